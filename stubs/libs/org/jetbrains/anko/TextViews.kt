// Stand-in for Anko's TextView.setTextColorResource (apart from the property of the same JVM name in Properties.kt).
package org.jetbrains.anko

import android.widget.TextView

fun TextView.setTextColorResource(colorRes: Int) {
    textColorResource = colorRes
}
