/*
 * A dialog that asks for a packing quantity and hands it to a Constans.Choose2Result callback.
 * Cancel only closes it. Confirm trims the input: if it is empty, a toast is shown and the dialog
 * stays open; otherwise ChooseData gets the number and an empty second argument, and the dialog
 * closes.
 */
package com.example.hanniustaff.ui.widget.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.example.hanniustaff.Constans
import com.example.hanniustaff.R
import com.elritra.common.utils.CustomToast
import com.elritra.common.utils.UiUtils
import com.elritra.common.utils.dialog.YDialog

class InputNumDialog(context: Context, style: Int,result: Constans.Choose2Result) :YDialog(context, style){
    var choose2Result:Constans.Choose2Result?=null
    init {
        this.choose2Result =result
    }
    /**
     * Replaces YDialog's left padding with 40dp, converted to pixels.
     */
    override val paddingLeft: Int
        get() = UiUtils.dp2Px(_context, 40f)


    override fun provideLayoutId(): Int {
        return R.layout.dialog_input_num
    }

    override fun initView(v: View) {
        val etNumber=v.findViewById<EditText>(R.id.et_number)
        val tvCancle=v.findViewById<TextView>(R.id.tv_cancle)
        val tvConfirm=v.findViewById<TextView>(R.id.tv_confirm)

        tvCancle.setOnClickListener {
            dismiss()
        }
        tvConfirm.setOnClickListener {
            // Trimming means input made only of spaces counts as empty and brings up the toast.
            val packageNumber=etNumber.text.toString().trim()
            if(TextUtils.isEmpty(packageNumber)){
                CustomToast(_context,"请输入打包数量").show()
            }else{
                // The second argument is always an empty string here.
                choose2Result?.ChooseData(packageNumber,"")
                dismiss()
            }
        }
    }

}
