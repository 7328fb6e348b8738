/*
 * Holds a mutable string together with a selection flag.
 */
package com.example.hanniustaff.mvp.model.bean

class DemoBean2(var s: String) {
    var isSelect: Boolean = false
}
