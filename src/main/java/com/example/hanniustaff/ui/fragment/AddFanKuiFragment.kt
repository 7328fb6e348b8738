/*
 * Runs a feedback form: lazyLoad asks the presenter for the category list, which setCatData
 * appends to catList so the category dialog can offer it. On submit, the handler checks category,
 * title and content, and requires at least one picture in selectPic's adapter, which setCameraData
 * fills. Picture paths containing "http" are set aside, and the rest are uploaded first; the
 * returned URLs, joined by commas, become the img field of the feedback request that goes to the
 * presenter. When success() is called, the host activity is closed.
 */
package com.example.hanniustaff.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.example.hanniustaff.Constans
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.FanKuiContract
import com.example.hanniustaff.mvp.model.bean.CatBean
import com.example.hanniustaff.mvp.model.bean.FanKuiBean
import com.example.hanniustaff.mvp.presenter.FanKuiPresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.widget.ChooseFanKuiTypeDialog
import com.google.gson.Gson
import com.elritra.common.bean.UploadsBean
import com.elritra.common.extension.argument
import com.elritra.common.extension.showToast
import com.elritra.common.ui.base.BaseMvpFragment
import com.elritra.common.utils.DialogUtils
import com.elritra.common.utils.FileUploadLogicUtils
import com.elritra.common.utils.LogUtils
import com.elritra.common.utils.StringUtils
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.android.synthetic.main.fragment_add_fankui.*
import java.io.File

class AddFanKuiFragment : BaseMvpFragment<FanKuiContract.View, FanKuiContract.Presenter>(),
    FanKuiContract.View {
    /**
     * Read in initView to pick feed_type; the default is null.
     */
    private var mTitle: String? by argument(null)

    var is_noname = true
    var cat = ""
    /**
     * On each submit, paths containing "http" are added here; nothing in this class clears it.
     */
    var httpImgUrl = mutableListOf<String>()
    var imgUrl = ""
    /**
     * Sent as the feed_type field; initView sets it from mTitle.
     */
    var feed_type = "1"
    /**
     * Given to the category dialog; it is empty until setCatData has run.
     */
    var catList = mutableListOf<CatBean.listBean>()

    companion object {
        // The title is kept in the arguments (see argument()).
        fun getInstance(title: String): AddFanKuiFragment {
            val sf = AddFanKuiFragment()
            // The Bundle has to exist before mTitle is set, because the delegate keeps the value
            // in the arguments.
            sf.arguments = Bundle()
            sf.mTitle = title
            return sf
        }
    }


    override fun initView(view: View) {
        super.initView(view)
        commentView.setGoneEt()
        selectPic.setType("6")
        // Because the category starts with text in it, the empty-category check on submit passes
        // unless this text is cleared.
        tv_type.text = "建议"
        // Titles "1" and "2" give feed type "1"; any other title, null included, gives "2".
        feed_type = if (mTitle == "1" || mTitle == "2") "1" else "2"
    }

    override fun initListener() {
        super.initListener()

        tv_type.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                LogUtils.d("=====",""+Gson().toJson(catList))
               // Only the first value from the dialog is shown, and that text is later sent as the
               // cat field.
               val dialog =  ChooseFanKuiTypeDialog(context, Constans.Choose2Result { key1, key2 ->
                   tv_type.setText(key1)
               })

                dialog.setData(catList)
                dialog.show()
            }

        })
        //提交
        bt_commit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The shown category text, not an id, is what goes out as cat.
                val type = tv_type.text.toString().trim()
                val title = et_title.text.toString().trim()
                val content = et_content.text.toString().trim()
                // The checks run in the order category, title, content, and the first empty field
                // stops the submit with its own toast.
                if (TextUtils.isEmpty(type)) {
                    showToast("选择分类")
                    return
                }
                if (TextUtils.isEmpty(title)) {
                    showToast("填写标题")
                    return
                }
                if (TextUtils.isEmpty(content)) {
                    showToast("填写反馈内容")
                    return
                }
                // mAdapter is asserted non-null here, while setCameraData checks it for null.
                val mDatas = selectPic.mAdapter!!.getData()
                // Zero pictures only shows a toast, and nothing is sent.
                if (mDatas.size > 0) {
                    val upList = ArrayList<File>()
                    for (i in 0..mDatas.size - 1) {
                        // Example: two local photos and one "http" path give an upList of two
                        // files, and the path is added to httpImgUrl.
                        if (!TextUtils.isEmpty(mDatas.get(i).path) && mDatas.get(i).path.contains("http")) {
                            httpImgUrl.add(mDatas.get(i).path)
                        } else {
                            upList.add(File(StringUtils.getPath(mDatas.get(i))))
                        }
                    }
                    //有需要上传的图片
                    if (upList.isNotEmpty()) {
                        // This dialog is dismissed in uploadFailed, on a refused upload, or by the
                        // feedback request's own loading.
                        DialogUtils.showProgressingDialog(requireContext())
                        // The request is built only inside the callback, so img holds the server's
                        // URLs, not the local paths.
                        FileUploadLogicUtils.uploads(
                            context, upList,
                            object :
                                FileUploadLogicUtils.UploadsFileCallback {
                                override fun uploadFailed(msg: String?) {
                                    // Calling toString on a null message shows the text "null".
                                    showMsg(msg.toString())
                                    DialogUtils.dismissProgressDialog()
                                }

                                override fun uploadSuccess(uploadBean: UploadsBean) {
                                    // Only the code "SUCCESS" counts; any other code closes the
                                    // dialog and shows the server's message.
                                    if (uploadBean.code.equals("SUCCESS")) {
                                        var img = ""
                                        // Example: URLs a and b give "a,b"; a single URL is used
                                        // alone; an empty list leaves img as "".
                                        for (j in 0..uploadBean.data.url.size - 1) {
                                            img =
                                                if (TextUtils.isEmpty(img)) {
                                                    uploadBean.data.url.get(j)
                                                } else {
                                                    img + "," + uploadBean.data.url.get(j)
                                                }
                                        }
                                        // The keys and values line up by position: cat takes the
                                        // category text and is_ni takes commentView.getType().
                                        val map =
                                            RequestUtils.requestDataMap(
                                                mutableListOf(
                                                    "access_token",
                                                    "content",
                                                    "img",
                                                    "title",
                                                    "cat",
                                                    "is_ni",
                                                    "feed_type"
                                                ),
                                                mutableListOf(
                                                    RequestUtils.AccessToken("staff/feedback"),
                                                    content, img, title, type,
                                                    commentView.getType(), feed_type
                                                )
                                            )
                                        // The ?. call skips the request when no presenter is set,
                                        // and nothing here closes the progress dialog in that
                                        // case.
                                        mPresenter?.addFeedback(map)
                                    } else {
                                        DialogUtils.dismissProgressDialog()
                                        showMsg(uploadBean.msg)
                                    }
                                }
                            })
                    } else {
                        //没有需要上传的图片
                        val map =
                            RequestUtils.requestDataMap(
                                mutableListOf(
                                    "access_token",
                                    "content",
                                    "img",
                                    "title",
                                    "cat",
                                    "is_ni",
                                    "feed_type"
                                ),
                                mutableListOf(
                                    RequestUtils.AccessToken("staff/feedback"),
                                    content, "", title, type,
                                    commentView.getType(), feed_type
                                )
                            )
                        // This branch runs when every picture path contains "http"; img is sent as
                        // an empty string and no progress dialog is opened.
                        mPresenter?.addFeedback(map)
                    }
                } else {
                    showToast("请选择图片")
                }
            }
        })
    }

    override fun lazyLoad() {

      val map=  RequestUtils.requestDataMap(mutableListOf("access_token"), mutableListOf(RequestUtils.AccessToken("feedback/cat")))

        mPresenter?.getCat(map)

    }

    override fun success() {
        // Finishes the whole host activity, not only this fragment.
        requireActivity().finish()
    }

    /**
     * 获取cat
     */
    override fun setCatData(data: CatBean) {
        // Each call appends rather than replaces, so a second category result adds duplicate
        // entries.
        catList.addAll(data.list)
    }

    /**
     * 选择图片
     */
    fun setCameraData(list: MutableList<LocalMedia>) {
        // Nothing happens while the picker has no adapter.
        if (selectPic.mAdapter != null) {
            // The count is checked before adding, so 9 pictures plus 5 new ones give 14; the limit
            // toast only shows once 10 or more are present.
            if (selectPic.mAdapter!!.getData().size < 10) {
                selectPic.mAdapter!!.addList(list)
                selectPic.mAdapter!!.notifyDataSetChanged()
            } else {
                "最多选择9张图片".showToast()
            }
        }
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_add_fankui
    }

    override fun createPresenter(): FanKuiContract.Presenter {
        return FanKuiPresenter()
    }

    override fun setData(data: FanKuiBean) {
    }

    override fun uploadSuccess(data: UploadsBean) {
    }

}
