/*
 * Shows a rating as up to five star images inside an inflated layout. Both setData overloads map a
 * count string from "1" to "5" onto that many stars, starting from star1. The three-argument
 * overload also resizes all five stars to the given dp width and height first.
 */
package com.example.hanniustaff.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.example.hanniustaff.R
import com.elritra.common.extension.gone
import com.elritra.common.extension.visible
import com.elritra.common.utils.UiUtils
import kotlinx.android.synthetic.main.widget_huo_show.view.*

class WidgetHuoShowView : LinearLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.widget_huo_show, this)
    }

    // Values "1" to "5" show that many stars starting from star1, and any other value shows none;
    // a row bound again with a lower number hides the rest.
    fun setData(nums: String) {
        listOf(iv_star1, iv_star2, iv_star3, iv_star4, iv_star5).forEach { it.gone() }
        // Matching is by exact string, so "3" shows star1 to star3 with star4 and star5 hidden,
        // while "03" or "3.0" show no stars.
        when (nums) {
            "1" -> {
                iv_star1.visible()
            }
            "2" -> {
                iv_star1.visible()
                iv_star2.visible()
            }
            "3" -> {
                iv_star1.visible()
                iv_star2.visible()
                iv_star3.visible()
            }
            "4" -> {
                iv_star1.visible()
                iv_star2.visible()
                iv_star3.visible()
                iv_star4.visible()
            }
            "5" -> {
                iv_star1.visible()
                iv_star2.visible()
                iv_star3.visible()
                iv_star4.visible()
                iv_star5.visible()
            }
        }
    }

    // Takes sizes in dp, which UiUtils.dp2Px converts to pixels. Stars here are only made visible
    // and none is hidden, so a star keeps its current visibility unless the count includes it.
    fun setData(nums: String, widthSize: Float, heightSize: Float) {
        // Fresh params carry no constraints or margins, so any set on the stars in XML are
        // replaced.
        var layoutParams = ConstraintLayout.LayoutParams(UiUtils.dp2Px(context, widthSize), UiUtils.dp2Px(context, heightSize))
        // One params object is shared by all five stars, so each gets the same width and height.
        iv_star1.layoutParams = layoutParams
        iv_star2.layoutParams = layoutParams
        iv_star3.layoutParams = layoutParams
        iv_star4.layoutParams = layoutParams
        iv_star5.layoutParams = layoutParams
        // Uses the same count-to-star mapping as the one-argument setData.
        when (nums) {
            "1" -> {
                iv_star1.visible()
            }
            "2" -> {
                iv_star1.visible()
                iv_star2.visible()
            }
            "3" -> {
                iv_star1.visible()
                iv_star2.visible()
                iv_star3.visible()
            }
            "4" -> {
                iv_star1.visible()
                iv_star2.visible()
                iv_star3.visible()
                iv_star4.visible()
            }
            "5" -> {
                iv_star1.visible()
                iv_star2.visible()
                iv_star3.visible()
                iv_star4.visible()
                iv_star5.visible()
            }
        }
    }
}
