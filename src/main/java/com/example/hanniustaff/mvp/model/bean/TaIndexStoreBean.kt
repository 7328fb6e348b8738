/*
 * Holds a store's id, name, image and mobile, all as strings.
 */
package com.example.hanniustaff.mvp.model.bean

data class TaIndexStoreBean(val id : String,
                            val name : String,
                            val img: String,
                            val mobile : String)
