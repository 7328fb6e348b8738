/*
 * Holds the shared fields of a network result, each starting as an empty string.
 */
package com.elritra.common.ui.base

/**
 *FUNCTION：封装网络请求结果
 **/
open class CommonModel{
    var code: String=""
    var status: String=""
    var msg: String = ""
    var time: String = ""
    var type: String = ""
}
