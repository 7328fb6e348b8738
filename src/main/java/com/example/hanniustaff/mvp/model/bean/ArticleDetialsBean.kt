/*
 * Read-only holder for an id, title, content and time, all strings.
 */
package com.example.hanniustaff.mvp.model.bean

class ArticleDetialsBean(
        val id: String,
        val title: String,
        val content: String,
        val time: String
)
