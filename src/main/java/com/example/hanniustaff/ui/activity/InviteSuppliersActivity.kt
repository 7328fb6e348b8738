/*
 * Screen where a staff member invites either a supplier or, when the stored user type is
 * "post_waiqin", a customer. initView relabels and hides rows for customer mode, and initListener
 * wires up the area picker, the photo buttons and submission. Picked or captured images come back
 * through onActivityResult, and pic_type decides whether they feed the image in iv_select_pic or
 * the w_select brand widget. In supplier mode, submit uploads the local files one after another
 * through FileUploadLogicUtils and only then calls postData, which hands the request map to the
 * presenter. start loads the brand list, which returns through setBrand.
 */
package com.example.hanniustaff.ui.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.TextUtils

import com.example.hanniustaff.Constans
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.InviteSuppliersContract
import com.example.hanniustaff.mvp.model.bean.SelectPinPaiBean
import com.example.hanniustaff.mvp.presenter.InviteSuppliersPresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.widget.ChoosePicOrVideoDialog
import com.example.hanniustaff.utils.GlideEngine
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elritra.common.bean.ProvinceNameBean
import com.elritra.common.bean.Uploads2Bean
import com.elritra.common.extension.gone
import com.elritra.common.extension.load
import com.elritra.common.extension.showToast
import com.elritra.common.ui.base.BaseMvpActivity
import com.elritra.common.utils.FileUploadLogicUtils
import com.elritra.common.utils.LogUtils
import com.elritra.common.utils.SPUtil
import com.elritra.common.utils.SelectAddressUtils
import com.elritra.common.utils.StringUtils
import com.elritra.common.utils.ormutils.CitySelectPicker
import com.elritra.common.utils.selectpic.ImagePictureSelectorUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.tools.SdkVersionUtils
import kotlinx.android.synthetic.main.activity_invite_suppliers.*

import java.io.File

/**
 * 邀请供应商页面
 */
class InviteSuppliersActivity : BaseMvpActivity<InviteSuppliersContract.View, InviteSuppliersContract.Presenter>(), InviteSuppliersContract.View {

    /**
     * Id of the third-level area matched by name in the area picker. It stays empty until a pick
     * matches a town and is sent in the request either way.
     */
    var town_id = ""
    /**
     * "1" sends the next picked or captured image to iv_select_pic and fileUrl, and "2" sends it
     * to w_select. Each picture icon sets it before opening the dialog, and onActivityResult reads
     * it.
     */
    var pic_type: String = "1"
    /**
     * Local path of the image shown in iv_select_pic, set by keepImgPath. It is uploaded only at
     * submit. While it is empty, that upload is skipped and "" is sent as yyzz.
     */
    var fileUrl: String = ""
    /**
     * Filled by setBrand with addAll, so each load appends to what is already there.
     */
    var brandList = mutableListOf<SelectPinPaiBean.listBean>()

    override fun attachLayoutRes(): Int {
        return R.layout.activity_invite_suppliers
    }

    override fun createPresenter() = InviteSuppliersPresenter()

    override fun initView() {
        super.initView()
        titleBar.setView(this)
        // The invite code comes from SPUtil, and tv_copy copies it to the clipboard.
        tv_number.text=SPUtil.getString("user_invite_code")
        // Customer mode hides the account, password and contact-mobile rows, llll and the brand
        // selector, and relabels rows 3 and 4 as customer name and phone. A missing user type
        // defaults to "post_kefu", which gives supplier mode.
        if (SPUtil.getString("user_info_type", "post_kefu") == "post_waiqin") {
            titleBar.setTitle("邀请客户")
            ll1.tvKey.text = "用户账户"
            ll1.gone()
            ll1.tvValue.hint = "请输入用户账户"
            ll2.gone()
            ll2.tvKey.text = "用户密码"
            ll2.tvValue.hint = "请输入用户密码"
            ll3.tvKey.text = "客户姓名"
            ll3.tvValue.hint = "请输入客户名称"
            ll4.tvKey.text = "客户电话"
            ll4.tvValue.hint = "请输入手机号码"
            ll5.gone()
            tv_address_hite.text = "用户所在区域"
            tv_address_detials_hite.text = "用户详细地址"
            et_shop_address.hint = "请输入详细门店地址"
            llll.gone()
            w_select.gone()
        }
    }

    override fun initListener() {
        super.initListener()
        tv_copy.setOnClickListener {
            StringUtils.copyUtils(this,tv_number.text.toString().trim())
            showMsg("复制成功")
        }
        ll_address.setOnClickListener {
            // The province, city and town tree is stored as JSON under this key. It is parsed here
            // both to feed the picker and to look up the chosen town's id.
            val optString = SPUtil.getString("llllll", "")
            var list1 = Gson().fromJson<List<ProvinceNameBean>>(optString, object : TypeToken<List<ProvinceNameBean>>() {}.type)
            CitySelectPicker.getInstance(this, list1, object : SelectAddressUtils.SelectCallback {
                // The picker returns names only, so the id is found by walking the levels in
                // order: a province with the chosen name, then a city with that name inside it,
                // then a town inside that city. For example, picking A, B and C sets town_id to
                // the id of town C under city B under province A. If nothing matches, town_id
                // keeps its previous value.
                override fun selectAddress(province: String?, city: String?, area: String?) {
                    tv_address.text = "$province$city$area"
                    for (i in list1.indices) {//第一级
                        if (list1.get(i).name == province) {
                            for (j in 0 until list1[i].city.size) {//第二级
                                if (list1.get(i).city.get(j).name == city) {
                                    for (h in 0 until list1.get(i).city.get(j).town.size) {//第三级
                                        if (list1.get(i).city.get(j).town.get(h).name == area) {
                                            town_id = list1.get(i).city.get(j).town.get(h).id
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            })
        }
        // Image for iv_select_pic. Dialog key1 "1" opens the camera, handled as request 100 in
        // onActivityResult. Any other key opens the gallery, handled as request 6666.
        iv_select_pic.setOnClickListener {
            pic_type = "1"
            ChoosePicOrVideoDialog(this@InviteSuppliersActivity, object : Constans.Choose2Result {
                override fun ChooseData(key1: String?, key2: String?) {
                    if (key1 == "1") {
                        // The current time in milliseconds gives each capture its own file name.
                        val fileName = "IMG_" + System.currentTimeMillis() + ".jpg"
                        ImagePictureSelectorUtils.showCameraAction(this@InviteSuppliersActivity, fileName)
                    } else {
                        selectPicOrVideo()
                    }
                }
            }, "1").show()
        }
        // Same dialog and flow as above, but the result goes to the brand widget because pic_type
        // is "2".
        w_select.selectPicIcon.setOnClickListener {
            pic_type = "2"
            ChoosePicOrVideoDialog(this@InviteSuppliersActivity, object : Constans.Choose2Result {
                override fun ChooseData(key1: String?, key2: String?) {
                    if (key1 == "1") {
                        val fileName = "IMG_" + System.currentTimeMillis() + ".jpg"
                        ImagePictureSelectorUtils.showCameraAction(this@InviteSuppliersActivity, fileName)
                    } else {
                        selectPicOrVideo()
                    }
                }
            }, "1").show()
        }
        // Collects the trimmed field values, checks them in a fixed order, shows the message for
        // the first empty one and stops.
        tv_commit.setOnClickListener {
            val userName: String = ll1.tvValue.text.toString().trim()
            val passWord: String = ll2.tvValue.text.toString().trim()
            val name: String = ll3.tvValue.text.toString().trim()
            val con_name: String = ll4.tvValue.text.toString().trim()
            val con_mobile: String = ll5.tvValue.text.toString().trim()
            val address: String = tv_address.text.toString().trim()
            val shop_address: String = et_shop_address.text.toString().trim()
            // The area and the detailed address are required in both modes.
            if (TextUtils.isEmpty(address)) {
                showMsg("请选择所在区域")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(shop_address)) {
                showMsg("请输入详细地址")
                return@setOnClickListener
            }
            // Customer mode sends staff/addmem straight away with no uploads. The ll4 value goes
            // under "mobile" and the ll3 value under "name".
            if (SPUtil.getString("user_info_type", "post_kefu") == "post_waiqin") {
                if (TextUtils.isEmpty(name)) {
                    showMsg("请输入客户姓名")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(con_name)) {
                    showMsg("请输入客户电话")
                    return@setOnClickListener
                }
                val map = RequestUtils.requestDataMap(mutableListOf("access_token", "mobile", "name", "town_id", "address"), mutableListOf(RequestUtils.AccessToken("staff/addmem"), con_name, name, town_id,shop_address))
                mPresenter?.addMen(map)
            } else {
                // Supplier mode requires the contact, mobile, account, password and name fields in
                // that order. The brand requirements then depend on w_select.types.
                if (TextUtils.isEmpty(con_name)) {
                    showMsg("请输入联系人姓名")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(con_mobile)) {
                    showMsg("请输入手机号码")
                    return@setOnClickListener
                }

                if (TextUtils.isEmpty(userName)) {
                    showMsg("请输入店铺账户")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(passWord)) {
                    showMsg("请输入密码")
                    return@setOnClickListener
                }

                if (TextUtils.isEmpty(name)) {
                    showMsg("请输入供应商名称")
                    return@setOnClickListener
                }
                // When type is "1", the selected ids must not be empty. Any other type needs a
                // typed brand name and a local logo path in w_select.fileUrls.
                val type = w_select.types
                val ids = w_select.getIds()
                if (type == "1") {
                    if (TextUtils.isEmpty(ids)) {
                        showMsg("请选择代理品牌")
                        return@setOnClickListener
                    }
                } else {
                    if (TextUtils.isEmpty(w_select.pinPaiName.tvValue.text.toString())) {
                        showMsg("请填写品牌名称")
                        return@setOnClickListener
                    }
                    if (TextUtils.isEmpty(w_select.fileUrls)) {
                        showMsg("请上传品牌logo")
                        return@setOnClickListener
                    }
                }
                // There are four upload paths. No image and type "1": post at once with an empty
                // yyzz. No image and another type: upload the logo, then post its URL. Image and
                // type "1": upload the image, then post its URL as yyzz. Image and another type:
                // upload the image, upload the logo inside that success callback, then post both.
                // The nesting means postData runs only after every needed upload succeeds. Any
                // failure shows its message and stops the chain.
                if (TextUtils.isEmpty(fileUrl)) {
                    if (type == "1") {
                        postData(userName, passWord, name, con_name, con_mobile, town_id, "", shop_address, type, "", "", ids)
                    } else {
                        FileUploadLogicUtils.upload(this, w_select.fileUrls, object : FileUploadLogicUtils.UploadFileCallback2 {
                            override fun uploadFailed(msg: String?) {
                                showMsg(msg!!)
                            }

                            override fun uploadSuccess(bean: Uploads2Bean?) {
                                LogUtils.d("======", "" + Gson().toJson(bean))
                                // For a typed brand, the brand name and uploaded logo URL are sent
                                // and brand_id is "".
                                postData(userName, passWord, name, con_name, con_mobile, town_id, "", shop_address, type, w_select.pinPaiName.tvValue.text.toString(), bean!!.data.url, "")
                            }
                        })
                    }
                } else {
                    FileUploadLogicUtils.upload(this, fileUrl, object : FileUploadLogicUtils.UploadFileCallback2 {
                        override fun uploadFailed(msg: String?) {
                            showMsg(msg!!)
                        }

                        override fun uploadSuccess(bean: Uploads2Bean?) {
                            // The image URL is kept in a local value so the nested logo callback
                            // can still pass it to postData.
                            val fileurl = bean!!.data.url
                            if (type == "1") {
                                postData(userName, passWord, name, con_name, con_mobile, town_id, fileurl, shop_address, type, "", "", ids)
                            } else {
                                FileUploadLogicUtils.upload(this@InviteSuppliersActivity, w_select.fileUrls, object : FileUploadLogicUtils.UploadFileCallback2 {
                                    override fun uploadFailed(msg: String?) {
                                        showMsg(msg!!)
                                    }

                                    override fun uploadSuccess(bean: Uploads2Bean?) {
                                        postData(userName, passWord, name, con_name, con_mobile, town_id, fileurl, shop_address, type, w_select.pinPaiName.tvValue.text.toString(), bean!!.data.url, "")
                                    }
                                })
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Keys and values are paired by position, so both lists must keep the same length and order.
     * For example, userName is sent under "mobile" and yyzz carries the uploaded image URL or "".
     * The access token is built for staff/addsupplier.
     */
    fun postData(userName: String, passWord: String, name: String, con_name: String, con_mobile: String, townId: String, yyzz: String, shopAddress: String, types: String, brand_name: String, brand_img: String, ids: String) {
        val map = RequestUtils.requestDataMap(mutableListOf("access_token", "mobile", "pass", "name", "con_name", "con_mobile", "town_id", "yyzz", "address", "type", "brand_name", "brand_img", "brand_id"),
                mutableListOf(RequestUtils.AccessToken("staff/addsupplier"), userName, passWord, name, con_name, con_mobile, townId, yyzz, shopAddress, types, brand_name, brand_img, ids))
        // password and token are left out of the log
        LogUtils.d("======", "" + Gson().toJson(map.filterKeys { it != "pass" && it != "access_token" }))
        // The presenter reports success through addSupplierSuccess.
        mPresenter?.addSupplier(map)
    }

    /**
     * Opens the gallery for images only, with at most one selection. The result arrives in
     * onActivityResult with request code 6666.
     */
    fun selectPicOrVideo() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_white_style)
                .isWeChatStyle(true)
                .isUseCustomCamera(false)
                .isPageStrategy(true, 10)//分页
                .isMaxSelectEnabledMask(false) // 选择数到了最大阀值列表是否启用蒙层效果
                .maxSelectNum(1)
                .minSelectNum(0) // 最小选择数量 int
                .imageSpanCount(4) // 每行显示个数 int
                .isReturnEmpty(false) // 未选择数据时点击按钮是否可以返回
                .closeAndroidQChangeWH(true) //如果视频有旋转角度appQ要不要changSize
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q()) //如果视频有旋转角度要不要changSizeS
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) // 设置屏幕方向
                .isOriginalImageControl(false) // 是否开启原图功能 true带原图按钮并返回状态，不设置没有原图按钮
                .isPreviewImage(false) // 是否可预览图片
                .isZoomAnim(false) // 图片列表点击 缩放效果
                .queryMaxFileSize(30f)  // 只查多少M以内的图片、视频、音频  单位M
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(6666)
    }

    /**
     * Requests the brand list with a token built for staff/getbrand. The presenter delivers the
     * result to setBrand.
     */
    override fun start() {
        val map = RequestUtils.requestDataMap(mutableListOf("access_token"), mutableListOf(RequestUtils.AccessToken("staff/getbrand")))
        mPresenter?.getbrand(map)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 6666 matches the gallery request from selectPicOrVideo, and 100 is the camera capture.
        // Only the first selected item is used for iv_select_pic.
        if (requestCode == 6666 && resultCode == RESULT_OK) {
            val mSelectList = PictureSelector.obtainMultipleResult(data)
            if (mSelectList.isNotEmpty()) {
                if (pic_type == "1") {
                    val file: File
                    // androidQToPath is used when it is non-empty, otherwise realPath. The same
                    // path is used for the preview and, through keepImgPath, for the later upload.
                    if (!TextUtils.isEmpty(mSelectList[0].androidQToPath)) {
                        file = File(mSelectList[0].androidQToPath)
                        iv_select_pic.load(mSelectList[0].androidQToPath)
                    } else {
                        file = File(mSelectList[0].realPath)
                        iv_select_pic.load(mSelectList[0].realPath)
                    }
                    keepImgPath(file)
                } else {
                    // The brand widget receives the whole selection list.
                    w_select.setPic(mSelectList)
                }
            }
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            // The camera writes to the file held in ImagePictureSelectorUtils.tempFile. If it is
            // null there is nothing to show or upload, so a toast is shown and the method returns.
            val tempFile = ImagePictureSelectorUtils.tempFile
            if (tempFile == null) {
                "失败".showToast()
                return
            }
            val photoPath: String = tempFile.absolutePath
            if (pic_type == "1") {
                val file = File(photoPath)
                iv_select_pic.load(photoPath)
                keepImgPath(file)
            } else {
                w_select.setCamera(photoPath)
            }
        }
    }

    /**
     * Callers always pass a non-null File, so the string concatenation stores its path string for
     * the upload at submit.
     */
    private fun keepImgPath(file: File?) {
        fileUrl = "" + file
    }

    /**
     * After the success message the screen closes, so the filled-in form is not kept.
     */
    override fun addSupplierSuccess() {
        showMsg("邀请成功")
        finish()
    }

    /**
     * The brands are appended to brandList, and the whole bean is passed to w_select to display
     * the choices.
     */
    override fun setBrand(it: SelectPinPaiBean) {
        brandList.addAll(it.list)
        w_select.setData(it)
    }
}
