/*
 * Keeps at most one progress dialog in a static field. Showing it for a new activity first
 * dismisses the old one, and dismissing always drops the reference.
 */
package com.elritra.common.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.ProgressBar

/** The one shared progress dialog (IView.showLoading/hideLoading). It needs an Activity context. */
object DialogUtils {

    private var dialog: Dialog? = null

    @JvmStatic
    fun showProgressingDialog(context: Context?) {
        // A null or non-Activity context shows nothing.
        val activity = context as? Activity ?: return
        // A repeat call for the same activity keeps the dialog already showing and adds no second
        // one.
        if (activity.isFinishing || (dialog?.isShowing == true && dialog?.ownerActivity === activity)) return
        dismissProgressDialog()
        dialog = Dialog(activity).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setContentView(ProgressBar(activity))
            setCanceledOnTouchOutside(false)
            setOwnerActivity(activity)
            show()
        }
    }

    @JvmStatic
    fun dismissProgressDialog() {
        // Dismisses only while the dialog is shown and its owner isn't finishing; in every case
        // the reference is dropped.
        dialog?.takeIf { it.isShowing && it.ownerActivity?.isFinishing == false }?.dismiss()
        dialog = null
    }
}
