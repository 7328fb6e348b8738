/*
 * Same shape as Uploads2Bean, except its nested data holds a list of url strings.
 */
package com.elritra.common.bean

public class UploadsBean(val msg:String, val code: String, val data: dataBean,val type:String){

    public class dataBean(val url:List<String>){
    }
}
