/*
 * Shows a goods form that in mode "1" posts a find-goods request and in any other mode posts a
 * goods recommendation. Mode "2" is the one whose layout is adjusted. The mode comes from the
 * title argument set by getInstance and is read in initView, in the submit handler and in the
 * upload callback. Submitting checks the text fields, then either posts at once with an empty
 * image or goes through addImg, which uploads the first local picture and posts with the returned
 * URL. The rating and the picked category are kept in fields between user actions, and success
 * closes the host activity with RESULT_OK.
 */
package com.example.hanniustaff.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.CustomFindGoodsContract
import com.example.hanniustaff.mvp.model.bean.CustomFindGoodsBean
import com.example.hanniustaff.mvp.presenter.CustomFindGoodsPresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.activity.CommonActivity
import com.elritra.common.bean.Uploads2Bean
import com.elritra.common.extension.argument
import com.elritra.common.extension.gone
import com.elritra.common.extension.showToast
import com.elritra.common.ui.base.BaseMvpFragment
import com.elritra.common.utils.BUN
import com.elritra.common.utils.FileUploadLogicUtils
import com.elritra.common.utils.StringUtils
import com.elritra.common.utils.UiSwitch
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.android.synthetic.main.fragment_me_zhaohuo.*
import java.io.File
import java.util.ArrayList

class MeZhaoHuoFragment : BaseMvpFragment<CustomFindGoodsContract.View, CustomFindGoodsContract.Presenter>(),
    CustomFindGoodsContract.View {
    companion object {
        /**
         * The title is stored in the arguments Bundle. "1" selects the find-goods
         * form and "2" hides the category, item and quantity rows.
         */
        fun getInstance(title: String): MeZhaoHuoFragment {
            val fragment = MeZhaoHuoFragment()
            // An empty Bundle is assigned before mTitle, so the argument-backed title has a Bundle
            // to be written into.
            fragment.arguments = Bundle()
            fragment.mTitle = title
            return fragment
        }
    }

    private var mTitle: String? by argument(null)
    /**
     * Rating as text from starView. It stays "1" until the stars are moved, then takes the float's
     * string form, e.g. 3.5 gives "3.5" and 4 gives "4.0". It is sent as need_level or hot_level.
     */
    var start = "1"
    var post_img = ""
    /**
     * Category id from setGoodsClass. It stays empty until a category is picked and is sent only
     * in mode "1".
     */
    var cat_id = ""
    override fun createPresenter(): CustomFindGoodsContract.Presenter {
        return CustomFindGoodsPresenter()
    }

    override fun initView(view: View) {
        super.initView(view)
        // A title other than "1" or "2" keeps the full layout but still submits as a
        // recommendation, since the submit handler only tests for "1".
        if (mTitle == "2") {
            lineType.gone()
            line_zhao.gone()
            line_num.gone()
            tv_price_hite.text = "市场价格"
            tv_hite2.text = "畅销程度"
            tv_hite3.text = "详细描述"
            et_detials.hint = "填写详细描述 "
        }
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_me_zhaohuo
    }

    override fun lazyLoad() {

    }

    override fun initListener() {
        super.initListener()
        lineType.setOnClickListener {
            // Opens CommonActivity as the "goods_select_class" picker under request code 124;
            // setGoodsClass is what stores the chosen id and label.
            UiSwitch.bundleRes(
                context as Activity, CommonActivity::class.java, BUN()
                    .putString("title", "选择分类")
                    .putString("type", "goods_select_class").ok(), 124
            )
        }
        starView.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            showMsg("${rating}分")
            start = "" + rating
        }
        bt_commit.setOnClickListener {
            val category = tv_type.text.toString().trim()
            val findName = line_zhao.tvValue.text.toString().trim()
            val brand = line_pinpai.tvValue.text.toString().trim()
            val model = line_xinghao.tvValue.text.toString().trim()
            val spec = line_guige.tvValue.text.toString().trim()
            val goodsNo = line_huohao.tvValue.text.toString().trim()
            val num = line_num.tvValue.text.toString().trim()
            val price1 = tv_price_1.text.toString().trim()
            val price2 = tv_price_2.text.toString().trim()
            val other = line_qita.tvValue.text.toString().trim()
            val detail = et_detials.text.toString().trim()
            val phone = line_phone.tvValue.text.toString().trim()
            // Fields shared by both modes are checked first, one at a time, so only the first
            // empty one is reported; detail and phone may be left empty.
            if (TextUtils.isEmpty(brand)) {
                showMsg("填写品牌")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(model)) {
                showMsg("填写型号")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(spec)) {
                showMsg("填写规格")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(goodsNo)) {
                showMsg("填写货号")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(price1) || TextUtils.isEmpty(price2)) {
                showMsg("请输入采购价格")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(other)) {
                showMsg("填写其他数据")
                return@setOnClickListener
            }
            // Category, item name and quantity are required only in mode "1", matching the rows
            // that initView hides in mode "2".
            if (mTitle == "1") {
                if (TextUtils.isEmpty(category)) {
                    showMsg("请选择分类")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(findName)) {
                    showMsg("填写你要找的物品")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(num)) {
                    showMsg("填写数量")
                    return@setOnClickListener
                }

                // A picker with no adapter throws here instead of submitting. Any selected picture
                // sends the submit through addImg, which posts only after the upload.
                if ((selectPic.mAdapter?.getData()?.size ?: throw NullPointerException()) > 0) {
                    addImg(
                        brand,
                        model,
                        spec,
                        goodsNo,
                        price1,
                        price2,
                        start,
                        other,
                        post_img,
                        detail,
                        phone, cat_id, findName, num
                    )
                } else postData(
                    brand,
                    model,
                    spec,
                    goodsNo,
                    price1,
                    price2,
                    start,
                    other,
                    "",
                    detail,
                    phone, cat_id, findName, num
                )
            } else {
                // Here cat_id, name and num are passed as empty strings, but the upload callback
                // picks the 11-argument postData for any mode other than "1", so they are not
                // sent.
                if ((selectPic.mAdapter?.getData()?.size ?: throw NullPointerException()) > 0) {
                    addImg(
                        brand,
                        model,
                        spec,
                        goodsNo,
                        price1,
                        price2,
                        start,
                        other,
                        post_img,
                        detail,
                        phone, "", "", ""
                    )
                } else postData(
                    brand,
                    model,
                    spec,
                    goodsNo,
                    price1,
                    price2,
                    start,
                    other,
                    "",
                    detail,
                    phone
                )
            }
        }
    }

    private fun postData(
        pinpai: String, xinghao: String, guige: String, huohao: String, price1: String, price2: String,
        start: String, qita: String, postImg: String, xiangxiliuyan: String, phone: String, cat_id: String,
        name: String, num: String
    ) {
        // Keys and values are listed in the same order, so each value lines up with its key by
        // index: the goods number goes under "number" and the quantity under "num".
        val map = RequestUtils.requestDataMap(
            mutableListOf(
                "access_token",
                "brand",
                "model",
                "guige",
                "number",
                "price_min",
                "price_max",
                "need_level",
                "else_inro",
                "img",
                "intro",
                "mobile", "cat_id", "name", "num"
            ),
            mutableListOf<Any>(
                RequestUtils.AccessToken("staff/addfind"), pinpai, xinghao,
                guige, huohao, price1, price2, start, qita, postImg, xiangxiliuyan, phone, cat_id, name, num
            )
        )
        // mPresenter is nullable, so no request is made when it is absent.
        mPresenter?.postAddFind(map)
    }

    private fun postData(
        pinpai: String, xinghao: String, guige: String, huohao: String, price1: String, price2: String,
        start: String, qita: String, postImg: String, xiangxiliuyan: String, phone: String
    ) {
        // Same layout as the find request without cat_id, name and num. The rating goes under
        // hot_level instead of need_level, and the token is built for "staff/addrecommend".
        val map = RequestUtils.requestDataMap(
            mutableListOf(
                "access_token",
                "brand",
                "model",
                "guige",
                "number",
                "price_min",
                "price_max",
                "hot_level",
                "else_inro",
                "img",
                "intro",
                "mobile"
            ),
            mutableListOf<Any>(
                RequestUtils.AccessToken("staff/addrecommend"), pinpai, xinghao,
                guige, huohao, price1, price2, start, qita, postImg, xiangxiliuyan, phone
            )
        )
        mPresenter?.postRecommendGoods(map)
    }

    private fun addImg(
        pinpai: String, xinghao: String, guige: String, huohao: String,
        price1: String, price2: String, start: String, qita: String, postImg: String, xiangxiliuyan: String,
        phone: String, cat_id: String, name: String, num: String
    ) {
        val data: MutableList<LocalMedia> = selectPic.mAdapter?.getData()
                ?: throw NullPointerException()
        if (data.size > 0) {
            val list = mutableListOf<File>()
            // Paths containing "http" are gathered in httpImgUrl and the rest become Files; e.g.
            // one URL and two local pictures give one URL entry and a two-File list.
            for (i in 0 until data.size) {
                val s = data[i].path
                // Remote images are kept as URLs; only local files are uploaded
                if (!TextUtils.isEmpty(s) && s.contains("http")) {
                    httpImgUrl.add(data[i].path)
                } else {
                    val path = StringUtils.getPath(data[i])
                    list.add(File(path))
                }
            }
            // Only list[0] is uploaded, its path taken from File's string form. When every picture
            // is an http URL the list is empty, so the "choose a picture" toast is shown instead
            // of posting.
            if (list.isNotEmpty()) {
                FileUploadLogicUtils.upload(context, "" + list[0], object : FileUploadLogicUtils.UploadFileCallback2 {
                    override fun uploadSuccess(data: Uploads2Bean) {
                        // Any code other than "SUCCESS" shows the server message and posts
                        // nothing.
                        if (data.code == "SUCCESS") {
                            // The overload is chosen from mTitle, not from the arguments passed
                            // in, so mode "1" sends cat_id, name and num and other modes drop
                            // them.
                            if (mTitle == "1")
                                postData(
                                    pinpai, xinghao, guige, huohao, price1,
                                    price2, start, qita, data.data.url, xiangxiliuyan, phone, cat_id, name, num
                                )
                            else
                                postData(pinpai, xinghao, guige, huohao, price1, price2, start, qita, data.data.url, xiangxiliuyan, phone)
                        } else
                            showMsg(data.msg)
                    }

                    override fun uploadFailed(msg: String?) {
                        showMsg(msg.toString())
                    }
                })
            } else {
                showToast("请选择图片")
            }
        } else {
            showToast("请选择图片")
        }
    }

    override fun setData(data: CustomFindGoodsBean) {
    }

    override fun setDetails(data: CustomFindGoodsBean) {
    }

    /**
     * Updates only the category label; cat_id is set by setGoodsClass.
     */
    fun setType(name: String, id: String) {
        tv_type.text = name
    }

    override fun success() {
        (context as Activity).setResult(Activity.RESULT_OK)
        showMsg("发布成功")
        requireActivity().finish()
    }

    fun setCameraData(list: MutableList<LocalMedia>) {
        val mAdapter = selectPic.mAdapter
        if (mAdapter != null) {
            // Only the current count is checked, so a new list is added whole whenever fewer than
            // 10 items are held, e.g. 8 held plus 3 picked gives 11.
            if (mAdapter.getData().size < 10) {
                mAdapter.addList(list)
                mAdapter.notifyDataSetChanged()
            } else {
                "最多选择9张图片".showToast()
            }
        }
    }

    /**
     * Filled with remote image URLs by addImg; each submit appends to it and nothing here clears
     * it.
     */
    var httpImgUrl: MutableList<String> = ArrayList()

    /**
     * Stores the picked category id for the mode "1" request and shows its name in the category
     * row.
     */
    fun setGoodsClass(name: String, cat_id: String) {
        this.cat_id = cat_id
        tv_type.text = name
    }
}
