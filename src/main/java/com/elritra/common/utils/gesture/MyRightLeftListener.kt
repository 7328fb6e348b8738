package com.elritra.common.utils.gesture

/**
 * One callback per swipe direction, plus onSlide for sliding.
 */
interface MyRightLeftListener {

    fun onLeft()//向左

    fun onRight()//向右

    fun onUp()//向上

    fun onDown()//向下

    fun onSlide()//滑动


}
