/*
 * Holds msg, code, type and a nested data object carrying one url string.
 */
package com.elritra.common.bean

public class Uploads2Bean(val msg:String, val code: String, val data: dataBean,val type:String){

    public class dataBean(val url: String){
    }
}
