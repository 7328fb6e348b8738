/*
 * Builds a search bar from the CommonSearch styleable attributes: a hint, search button text,
 * right-side text and a right-side image. Each attribute replaces the layout's default only when
 * it is set and non-empty. Hosts then read the trimmed query through etContent and attach their
 * own listeners to the button, text and image views exposed as properties.
 */
package com.example.hanniustaff.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.example.hanniustaff.R
import kotlinx.android.synthetic.main.widget_common_search_view.view.*

class WidgetCommomSearchView : LinearLayout {

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.widget_common_search_view, this)
        // attrs may be null when the view is built in code; every read then yields null and all
        // layout defaults stay.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonSearch)
        // attribute indices within R.styleable.CommonSearch
        val hint = typedArray.getString(R.styleable.CommonSearch_cs_hint)
        // cs_left_img is never read.
        val btText = typedArray.getString(R.styleable.CommonSearch_cs_search_text)
        val rightText = typedArray.getString(R.styleable.CommonSearch_cs_right_text)
        val rightImg = typedArray.getDrawable(R.styleable.CommonSearch_cs_right_img)
        // TextUtils.isEmpty treats both null and "" as empty, so an attribute set to an empty
        // string also keeps the default.
        if (!TextUtils.isEmpty(hint)) {
            et_search_key.hint = hint
        }
        if (!TextUtils.isEmpty(btText)) {
            tv_search_commit.text = btText
        }
        if (!TextUtils.isEmpty(rightText)) {
            tv_search_right.text = rightText
        }
        if (null != rightImg) {
            iv_right_left.setImageDrawable(rightImg)
        }
        // Runs only after every value has been read, since the TypedArray must not be used once
        // recycled.
        typedArray.recycle()
    }

    val etContent: String get() {
        return et_search_key.text.toString().trim()
    }

    val rightTv: TextView get() {
        return tv_search_right
    }

    fun setHite(hite: String){
        et_search_key.hint = hite
    }

    val etView: EditText get() {
        return et_search_key
    }

    val tvCommit: TextView get() {
        return  tv_search_commit
    }

    val ivRightLeft: ImageView get() {
        return  iv_right_left
    }

}
