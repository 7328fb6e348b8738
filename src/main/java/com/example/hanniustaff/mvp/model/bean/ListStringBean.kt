/*
 * Wraps a single list of strings under the field name list.
 */
package com.example.hanniustaff.mvp.model.bean

class ListStringBean(
    val list:List<String>
)
