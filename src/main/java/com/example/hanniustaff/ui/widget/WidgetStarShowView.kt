/*
 * A row of five star images that shows a rating given as a string from "1" to "5" by making the
 * first stars in order visible. The three-argument overload first gives every star one shared
 * size, from dp values converted by UiUtils.dp2Px, then shows stars the same way. Call order
 * matters for the sized overload: stars left visible by an earlier call stay visible.
 */
package com.example.hanniustaff.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.hanniustaff.R
import com.elritra.common.extension.gone
import com.elritra.common.extension.visible
import com.elritra.common.utils.UiUtils
import kotlinx.android.synthetic.main.widget_star_show.view.*

class WidgetStarShowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {


    init {
        // Inflating with this view as the root puts the layout's stars under it, so the synthetic
        // iv_star references can find them.
        inflate(context, R.layout.widget_star_show, this)
    }

    // Shows the first num stars; a row bound again with a lower number hides the rest. Any value
    // other than "1" to "5" shows none.
    fun setData(num: String) {
        // Because every star is hidden first, each when branch below only has to turn on its
        // stars. For example, "2" after "4" leaves stars one and two shown.
        listOf(iv_star1, iv_star2, iv_star3, iv_star4, iv_star5).forEach { it.gone() }
        when (num) {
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


    fun setData(num: String,widthSize:Float,heightSize:Float) {
        // A single LayoutParams object is built from the two dp sizes and shared by all five
        // stars, so every star gets the same width and height.
        val mParams: ConstraintLayout.LayoutParams =
            ConstraintLayout.LayoutParams(
                UiUtils.dp2Px(context, widthSize),
                UiUtils.dp2Px(context, heightSize)
            )
        iv_star1.layoutParams=mParams
        iv_star2.layoutParams=mParams
        iv_star3.layoutParams=mParams
        iv_star4.layoutParams=mParams
        iv_star5.layoutParams=mParams
        // Unlike the single-argument setData, this one only shows stars and never hides any.
        when (num) {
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
