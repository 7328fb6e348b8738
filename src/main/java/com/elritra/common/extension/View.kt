/*
 * Visibility shorthands; the vararg forms change each view given and skip nulls.
 */
package com.elritra.common.extension

import android.view.View

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun gone(vararg views: View?) = views.forEach { it?.gone() }

fun visible(vararg views: View?) = views.forEach { it?.visible() }
