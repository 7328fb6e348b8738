/*
 * Four mutable fields; img is an Int, unlike the string fields.
 */
package com.example.hanniustaff.mvp.model.bean

class SelectIdentityBean (
   var id : String,
   var name : String,
   var img: Int,
   var tag : String
)
