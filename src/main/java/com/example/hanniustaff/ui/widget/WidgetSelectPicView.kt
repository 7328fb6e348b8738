/*
 * A grid picker for images or a video, backed by a GridImageAdapter in a four-column RecyclerView.
 * Tapping the add cell opens ChoosePicOrVideoDialog. Its answer either starts the camera with a
 * generated file name or opens the PictureSelector gallery. The gallery result replaces the
 * adapter's list through MyResultCallback. Tapping an existing item plays the video or previews
 * the images. The context must be an Activity, because every path casts it to one.
 */
package com.example.hanniustaff.ui.widget

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.example.hanniustaff.Constans
import com.example.hanniustaff.R
import com.example.hanniustaff.utils.GlideEngine
import com.elritra.common.utils.selectpic.FullyGridLayoutManager
import com.elritra.common.utils.selectpic.GridImageAdapter
import com.elritra.common.utils.selectpic.ImagePictureSelectorUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.tools.ScreenUtils
import com.luck.picture.lib.tools.SdkVersionUtils

import java.lang.ref.WeakReference

import kotlinx.android.synthetic.main.widget_select_pic_view.view.*

/**
 * 图片/视频选择控件
 */
class WidgetSelectPicView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    // Set only when the camera branch runs, and read back through getMyFileName. It stays empty
    // until then.
    var fileName: String = ""
    // Read when the add cell is tapped, not at construction. So setType takes effect for any tap
    // that comes after it.
    var types: String = "1"

    // Must run after mAdapter is assigned. If mAdapter were still null, the safe call would skip
    // it and items would get no click listener.
    private fun initListener() {
        mAdapter?.run {
            setOnItemClickListener { _, position ->
                val selectList = mAdapter!!.data
                // A video opens in the external player, using androidQToPath when it is non-empty
                // and path otherwise. Any other mime type opens the image preview at the tapped
                // position, across the whole list.
                if (selectList.size > 0) {
                    val media = selectList[position]
                    val mediaType = PictureMimeType.getMimeType(media.mimeType)
                    when (mediaType) {
                        PictureMimeType.ofVideo() ->
                            PictureSelector.create(context as Activity)
                                    .themeStyle(R.style.picture_default_style)
                                    .externalPictureVideo(if (TextUtils.isEmpty(media.androidQToPath)) media.path else media.androidQToPath)
                        else -> PictureSelector.create(context as Activity)
                                .themeStyle(R.style.picture_default_style)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .isNotPreviewDownload(true) // 预览图片长按是否可以下载
                                .imageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectList)
                    }
                }
            }
        }
    }

    // The initializer is declared above the init block that assigns the adapter. Kotlin runs
    // initializers in source order, so moving this line below init would reset the adapter to
    // null.
    var mAdapter: GridImageAdapter? = null

    // Holds the adapter only weakly. The pending gallery request therefore does not keep the
    // adapter alive; if the adapter is collected first, the result is dropped.
    private class MyResultCallback(adapter: GridImageAdapter?) : OnResultCallbackListener<LocalMedia> {
        private val mAdapterWeakReference: WeakReference<GridImageAdapter>?
        override fun onResult(result: List<LocalMedia>) {
            mAdapterWeakReference?.get()?.run {
                // The current list was passed in as the preselection, so the result is the full
                // new selection. Clearing first stops items from being duplicated.
                data.clear()
                addList(result)
                notifyDataSetChanged()
            }
        }

        /**
         * A cancel keeps the previous selection untouched.
         */
        override fun onCancel() {}

        init {
            mAdapterWeakReference = WeakReference(adapter)
        }
    }

    // Key "2" opens images only. Any other key, including null, opens videos.
    internal fun selectPicOrVideo(key1: String?) {
        PictureSelector.create(context as Activity)
                .openGallery(if (key1 == "2") PictureMimeType.ofImage() else PictureMimeType.ofVideo())
                .imageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_white_style)// 主题样式设置
                .isWeChatStyle(true) // 是否开启微信图片选择风格
                .isUseCustomCamera(false) // 是否使用自定义相机
                .isPageStrategy(true, 10)// 是否开启分页策略 & 每页多少条
                .isWithVideoImage(false) // 图片和视频是否可以同选
                .isMaxSelectEnabledMask(false) // 选择数到了最大阀值列表是否启用蒙层效果
                .maxSelectNum(9)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .maxVideoSelectNum(1) // 视频最大选择数量
                .minVideoSelectNum(1)// 视频最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false) // 未选择数据时点击按钮是否可以返回
                .closeAndroidQChangeWH(true) //如果图片有旋转角度则对换宽高
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q()) // 如果视频有旋转角度则对换宽高
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 屏幕方向
                .isOriginalImageControl(false)// 是否显示原图控制按钮
                .isPreviewImage(false)// 是否可预览图片
                .isPreviewVideo(false) // 是否可预览视频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(false) // 图片列表点击缩放效果
                .queryMaxFileSize(30F) // 只查多少M以内的图片、视频、音频  单位M
                .selectionData(mAdapter!!.data)// 传入已选图片
                .videoMinSecond(1) // 查询视频的最短秒数
                .videoMaxSecond(16) // 查询视频的最长秒数
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(MyResultCallback(mAdapter))
    }

    init {
        inflate(context, R.layout.widget_select_pic_view, this)
        // The adapter is created before it is attached to the RecyclerView and before
        // initListener, because both steps depend on it.
        mAdapter = GridImageAdapter(context, GridImageAdapter.onAddPicClickListener {
            ChoosePicOrVideoDialog(context as Activity, object : Constans.Choose2Result {
                override fun ChooseData(key1: String?, key2: String?) {
                    // Key "1" takes a photo. Every other key goes to the gallery.
                    when (key1) {
                        "1" -> {
                            // The name comes from the current time in milliseconds, so successive
                            // shots get different names of the form IMG_<millis>.jpg.
                            fileName = "IMG_" + System.currentTimeMillis() + ".jpg"
                            ImagePictureSelectorUtils.showCameraAction(context as Activity, fileName)
                        }
                        else -> {
                            selectPicOrVideo(key1)
                        }
                    }
                }
            }, types).show()
        })


        val manager = FullyGridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = manager
        // The span count matches the manager's four columns. The 8 dp gap becomes about 16 px on a
        // screen with density 2.
        recyclerView.addItemDecoration(GridSpacingItemDecoration(4, ScreenUtils.dip2px(context, 8F), false))
        recyclerView.adapter = mAdapter

        initListener()
    }


    // Empties the adapter's list in place. The same list object stays in use.
    fun clearData(){
        mAdapter?.run {
           data?.clear()
        }
    }


    // Returns the name generated for the latest camera capture.
    fun getMyFileName(): String {
        return fileName
    }


    fun setType(type: String) {
        types = type
    }

}
