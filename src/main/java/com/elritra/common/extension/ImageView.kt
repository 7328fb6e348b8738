/*
 * Glide-backed extensions that load a URL or bitmap into an ImageView with rounded corners, a
 * rotation, caller-built RequestOptions or a chosen placeholder. Most overloads hand the request
 * straight to the view as target. The loadPicsFitWidth pair adds a RequestListener that resets the
 * view's layout height from the decoded drawable before Glide shows it. The loadPicsAutoWH pair
 * decode into a CustomTarget, size the view from the bitmap's pixel dimensions and set the bitmap
 * themselves. Every sizing variant forces FIT_XY so the image stretches to exactly the computed
 * box.
 */
package com.elritra.common.extension

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.elritra.common.R
import com.elritra.common.R.mipmap.bg_default_loading
import com.elritra.common.utils.UiUtils
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlin.math.roundToInt

/**
 * 加载圆角图片
 */
fun ImageView.load(url: String,
                         round: Float = 0.toFloat(), cornerType: RoundedCornersTransformation.CornerType = RoundedCornersTransformation.CornerType.ALL) {
    // A zero radius skips the transformation and delegates to the plain overload, which also sets
    // an error image; otherwise the radius goes through dp2px with a margin of 0.
    if (round == 0f) this.load(url = url) else
        Glide.with(context)
            .load(url)
            .apply(RequestOptions
                .bitmapTransform(RoundedCornersTransformation(round.dp2px(), 0, cornerType))
                .placeholder(bg_default_loading)
            )
            .into(this)
}

/*
 * 通用加载(最常用)
 * */
fun ImageView.load(url: String) {
    // One drawable serves while loading and on failure, so a failed URL leaves the default image
    // visible.
    Glide.with(context)
        .load(url)
        .placeholder(bg_default_loading)
        .error(bg_default_loading)
        .into(this)
}

/*
 * 通用加载 指定占位图和错误图
 * */

fun ImageView.load(url: String, res: Int) {
    // res is both the placeholder and the error drawable.
    Glide.with(context)
        .load(url)
        .placeholder(res)
        .error(res)
        .into(this)
}

/* 加载图 可以旋转 */
fun ImageView.loadRotate(url: String, rotateRotationAngle: Float) {
    // The angle is handed to RotateTransformation as a bitmap transformation; no placeholder or
    // error image is set.
    Glide.with(context)
        .load(url)
        .apply(RequestOptions.bitmapTransform(RotateTransformation(rotateRotationAngle)))
        .into(this)
}

fun ImageView.load(bitmap: Bitmap, rotateRotationAngle: Float) {
    Glide.with(context)
        .load(bitmap)
        .apply(RequestOptions.bitmapTransform(RotateTransformation(rotateRotationAngle)))
        .into(this)
}

/**
 * Glide 给你定制实现更多
 */
fun ImageView.load(url: String, options: RequestOptions.() -> RequestOptions) {
    // The lambda runs with a fresh RequestOptions as receiver and its return value is what gets
    // applied, so it must return the built chain, e.g. { centerCrop().placeholder(id) }.
    Glide.with(context)
        .load(url)
        .apply(RequestOptions().options())
        .into(this)
}

fun ImageView.loadPicsFitWidth(
    imageUrl: String?, @DrawableRes
    erroImageId: Int = R.mipmap.bg_default_loading,
    @DrawableRes placeImageId: Int = R.mipmap.bg_default_loading
) {
    // Memory cache is skipped for this request, and both callbacks return false so Glide still
    // sets the placeholder, drawable or error image on the view itself.
    Glide.with(context).load(imageUrl).skipMemoryCache(true).listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            if (this@loadPicsFitWidth == null) {
                return false
            }
            //根据原始图的比例动态修改宽高
            if (this@loadPicsFitWidth.scaleType != ImageView.ScaleType.FIT_XY) {
                this@loadPicsFitWidth.scaleType = ImageView.ScaleType.FIT_XY
            }
            val params = this@loadPicsFitWidth.layoutParams
            //设置自适应的宽度
            val vw = this@loadPicsFitWidth.width - this@loadPicsFitWidth.paddingLeft - this@loadPicsFitWidth.paddingRight
            // The scale maps the drawable's intrinsic width onto the view's content width, so the
            // height keeps the image's aspect ratio.
            val scale = vw / resource.intrinsicWidth.toFloat()
            //自适应的高度
            var vh = (resource.intrinsicHeight * scale).roundToInt() + this@loadPicsFitWidth.paddingTop + this@loadPicsFitWidth.paddingBottom
            // Height is capped at 150 pixels: a 540x300 image in a 1080-pixel content width scales
            // by 2 to 600, then becomes 150.
            if (vh>150){
                vh=150
            }
            params.height = vh
            // Reassigning layoutParams makes the view request a layout with the new height.
            this@loadPicsFitWidth.layoutParams = params
            return false
        }

    }).placeholder(placeImageId).error(erroImageId).into(this)
}


fun ImageView.loadPicsFitWidth(
    imageUrl: String?
) {
    Glide.with(context).load(imageUrl).skipMemoryCache(true).listener(object : RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            if (this@loadPicsFitWidth == null) {
                return false
            }
            //根据原始图的比例动态修改宽高
            if (this@loadPicsFitWidth.scaleType != ImageView.ScaleType.FIT_XY) {
                this@loadPicsFitWidth.scaleType = ImageView.ScaleType.FIT_XY
            }
            val params = this@loadPicsFitWidth.layoutParams
            //设置自适应的宽度
            val vw =
                this@loadPicsFitWidth.width - this@loadPicsFitWidth.paddingLeft - this@loadPicsFitWidth.paddingRight
            val scale = vw / resource.intrinsicWidth.toFloat()
            //自适应的高度
            val vh =
                (resource.intrinsicHeight * scale).roundToInt() + this@loadPicsFitWidth.paddingTop + this@loadPicsFitWidth.paddingBottom
            params.height = vh
            this@loadPicsFitWidth.layoutParams = params
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

    }).placeholder(bg_default_loading).error(bg_default_loading).into(this)
}

/**
 * @desc 按图片宽高比例和父布局宽度调整控件宽高
 */
fun ImageView.loadPicsAutoWH(imageUrl: String?, parentWidth: Int) {
    // A CustomTarget shows nothing by itself, hence the setImageBitmap at the end; onLoadCleared
    // is empty, so clearing the request does not touch the view.
    Glide.with(this)
        .asBitmap()
        .load(imageUrl)
        .into(object : CustomTarget<Bitmap>() {
            override fun onLoadCleared(placeholder: Drawable?) {}
            override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                val imageView = this@loadPicsAutoWH ?: return
                if (this@loadPicsAutoWH.scaleType != ImageView.ScaleType.FIT_XY) {
                    this@loadPicsAutoWH.scaleType = ImageView.ScaleType.FIT_XY
                }
                val width = bitmap.width
                val height = bitmap.height
                val viewWidth: Int
                val viewHeight: Int
                // With parentWidth 900: 1000x500 (wider than tall) gives 600x400, 400x600 gives
                // 450x675, and 100x350 (between three and four times as tall) gives 450x750.
                when {
                    height > 3 * width -> {
                        // More than four times as tall: parentWidth is ignored and the raw pixel
                        // width and height each go through UiUtils.dp2Px.
                        if (height > width * 4) {

                            viewWidth = UiUtils.dp2Px(context, width)
                            viewHeight = UiUtils.dp2Px(context, height)
                        } else {
                            viewWidth = parentWidth / 2
                            viewHeight = viewWidth * 5 / 3
                        }
                    }
                    height < width -> {
                        viewWidth = parentWidth * 2 / 3
                        viewHeight = viewWidth * 2 / 3
                    }
                    else -> {
                        viewWidth = parentWidth / 2
                        // Square images and heights up to exactly three times the width land here;
                        // height is multiplied before dividing so the ratio is not truncated
                        // first.
                        viewHeight = height * viewWidth / width
                    }
                }
                val params = this@loadPicsAutoWH.layoutParams
                params.width = viewWidth
                params.height = viewHeight
                this@loadPicsAutoWH.layoutParams = params
                imageView.setImageBitmap(bitmap)
            }

        })
}

/**
 * @desc 按原图宽高设置控件宽高，长图按 dp 换算
 */
fun ImageView.loadPicsAutoWH2(imageUrl: String?, parentWidth: Int) {
    Glide.with(this)
        .asBitmap()
        .load(imageUrl)
        .into(object : CustomTarget<Bitmap>() {
            override fun onLoadCleared(placeholder: Drawable?) {}
            override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                val imageView = this@loadPicsAutoWH2 ?: return
                if (this@loadPicsAutoWH2.scaleType != ImageView.ScaleType.FIT_XY) {
                    this@loadPicsAutoWH2.scaleType = ImageView.ScaleType.FIT_XY
                }
                var viewWidth = bitmap.width
                var viewHeight = bitmap.height
                when {
                    // Only images more than three times as tall as wide have each side passed
                    // through UiUtils.dp2Px; others keep the bitmap's pixel size.
                    viewHeight > 3 * viewWidth -> {
                        viewWidth = UiUtils.dp2Px(context, viewWidth)
                        viewHeight = UiUtils.dp2Px(context, viewHeight)
                    }
                }
                val params = this@loadPicsAutoWH2.layoutParams
                params.width = viewWidth
                params.height = viewHeight
                this@loadPicsAutoWH2.layoutParams = params
                imageView.setImageBitmap(bitmap)
            }

        })
}
