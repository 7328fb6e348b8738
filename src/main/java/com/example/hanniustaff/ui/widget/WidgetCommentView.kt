/*
 * Presents a choice between a confirm option and a no option, each made of a circle icon and a
 * label, plus a text box and a commit button. Tapping either option swaps the two icons and
 * records the choice in types, which getType returns alongside the trimmed text from getContent.
 */
package com.example.hanniustaff.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.example.hanniustaff.R
import com.elritra.common.extension.gone
import kotlinx.android.synthetic.main.widget_comment_view.view.*

class WidgetCommentView : LinearLayout {
    // Holds "1" when the confirm option was last picked and "2" for the no option, and stays "1"
    // until an option is tapped.
    var types: String = "1"

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.widget_comment_view, this)
        // The icon and the label of each option run the same handler body, so tapping either one
        // gives the same result.
        iv_select.setOnClickListener {
            iv_select.setImageResource(R.mipmap.ic_circle_select)
            iv_no.setImageResource(R.mipmap.ic_circle)
            types = "1"
        }
        tv_ensure.setOnClickListener {
            iv_select.setImageResource(R.mipmap.ic_circle_select)
            iv_no.setImageResource(R.mipmap.ic_circle)
            types = "1"
        }
        iv_no.setOnClickListener {
            iv_no.setImageResource(R.mipmap.ic_circle_select)
            iv_select.setImageResource(R.mipmap.ic_circle)
            types = "2"
        }
        tv_no.setOnClickListener {
            iv_no.setImageResource(R.mipmap.ic_circle_select)
            iv_select.setImageResource(R.mipmap.ic_circle)
            types = "2"
        }
    }

    fun getContent(): String {
        return et_content.text.toString().trim()
    }

    fun getCommit(): TextView{
        return tv_commit
    }

    fun getEtContent(): EditText {
        return et_content
    }

    fun getType(): String{
        return types
    }

    // Hides only the input and the commit button; the options stay usable and getType still
    // reports the choice.
    fun setGoneEt(){
        et_content.gone()
        tv_commit.gone()
    }

    fun setData(num: String) {

    }

}
