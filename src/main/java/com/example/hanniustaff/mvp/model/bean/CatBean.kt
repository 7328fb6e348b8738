/*
 * Wraps a list of listBean entries, and each entry carries a list of img strings.
 */
package com.example.hanniustaff.mvp.model.bean

class CatBean(val list:List<listBean>) {
    class listBean(
            val id:String,
            val img: List<String>,
            val time: String ,
            val name:String
    )
}
