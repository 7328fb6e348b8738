/*
 * A form view where the user picks one of two tabs, optionally chooses a brand through
 * SelectPinPaiDialog, and attaches one picture. The tab click handlers set type and swap which
 * rows are visible. Brand data must be supplied through setData before the brand row is tapped,
 * because brandList is what the dialog receives. Callers read the results back through fileUrls,
 * types and getIds.
 */
package com.example.hanniustaff.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.example.hanniustaff.Constans
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.SelectPinPaiBean
import com.elritra.common.extension.gone
import com.elritra.common.extension.load
import com.elritra.common.extension.visible
import com.elritra.common.utils.LogUtils
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.android.synthetic.main.widget_invite_suppliers_view.view.*

import java.io.File

class WidgetInviteSuppliersView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    var fileName = ""
    var fileUrl = ""
    /**
     * Starts as "2" to match the tv_daili selection made in init. Each tab handler updates type
     * and both tabs' selected state together.
     */
    var type = "2"
    var idss=""
    var namess=""
    var brandList = mutableListOf<SelectPinPaiBean.listBean>()
     init {
       inflate(context,R.layout.widget_invite_suppliers_view,this)
         tv_daili.isSelected=true
         initListener()
    }

    private fun initListener() {
        tv_daili.setOnClickListener {
            type="2"
            tv_daili.isSelected=true
            tv_tonghuo.isSelected=false
           lllllll.visible()
            ll_pinpai.visible()
            ll_select_pinpai.gone()
        }
        tv_tonghuo.setOnClickListener {
            type="1"
            tv_tonghuo.isSelected=true
            tv_daili.isSelected=false
            lllllll.gone()
            ll_pinpai.gone()
            ll_select_pinpai.visible()
        }
        ll_select_pinpai.setOnClickListener {
          var   dialog= SelectPinPaiDialog(
                context,
              object : Constans.Choose2Result {
                  override fun ChooseData(
                      key1: String?,
                      key2: String?
                  ) {
                      LogUtils.d("======","${key1}")
                      LogUtils.d("======","${key2}")

                      idss=key1!!
                      namess=key2!!
                      tv_select_pinpai.text=namess
                  }
              })
            // A new dialog is built on every tap. Passing idss and namess in lets it open on the
            // previous choice, which the callback above writes back.
            dialog.setData(brandList,idss,namess)
            dialog.show()

        }
    }
    // 传图文件及内容
    fun setPic(selectList: List<LocalMedia>) {
        val file: File
        // Only the first entry of selectList is read, so the list must not be empty.
        // androidQToPath is used when it is non-empty, otherwise realPath.
        if (!selectList[0].androidQToPath.isNullOrEmpty()) {
            file = File(selectList[0].androidQToPath)
            iv_select_pic_icon.load(selectList[0].androidQToPath)
        } else {

            file = File(selectList[0].realPath)
            iv_select_pic_icon.load(selectList[0].realPath)
        }
        keepImgPath(file)


    }

    // Stores the picked file's path as the upload url
    private fun keepImgPath(file: File) {
       // Concatenating a File uses its toString, which is its path, so File("/x/a.jpg") stores
       // "/x/a.jpg".
       fileUrl=""+file
    }

    val selectPicIcon get()= iv_select_pic_icon


    // 传图文件及内容
    fun setCamera(cropImagePath: String) {
        val file = File(cropImagePath)
        iv_select_pic_icon.load(cropImagePath)
        keepImgPath(file)
    }


    fun setData(it: SelectPinPaiBean) {
        // Appends to brandList without clearing it, so each call adds to what the brand dialog
        // will list.
        brandList.addAll(it.list)

    }

    val fileUrls: String get() {
      return fileUrl
    }

    val types: String get() {
     return type
    }
    fun getIds(): String {
        return idss
    }

    val pinPaiName get()= ll_pinpai

}
