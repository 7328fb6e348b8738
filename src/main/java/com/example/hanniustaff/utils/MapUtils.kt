/*
 * DaoHang only shows a CustomToast with the text 导航 for the given context.
 */
package com.example.hanniustaff.utils

import android.content.Context
import com.elritra.common.utils.CustomToast

object MapUtils {
    fun DaoHang(context: Context) {
        CustomToast(context,"导航").show()
    }
}
