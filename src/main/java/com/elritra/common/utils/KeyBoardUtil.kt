/*
 * Hides the soft keyboard by asking InputMethodManager to close input for the window that the
 * given EditText is attached to.
 */
package com.elritra.common.utils

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyBoardUtil {

    fun closeKeyBord(editText: EditText, context: Context) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(editText.windowToken, 0)
    }
}
