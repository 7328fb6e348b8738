/*
 * Supplies PictureSelector's image loading through Glide from one shared instance. Plain, folder,
 * grid and GIF requests go straight into an ImageView, with folder and grid images center-cropped.
 * The preview overloads choose by the long-image view's visibility: a visible
 * SubsamplingScaleImageView gets the picture as a bitmap, and otherwise the plain ImageView path
 * is used.
 */
package com.example.hanniustaff.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * PictureSelector's image loading (gallery, folders, preview) through Glide.
 */
class GlideEngine private constructor() : ImageEngine {

    companion object {
        /**
         * The engine is lazy, so it is built on the first createGlideEngine call. The private
         * constructor makes this the only way to obtain an engine.
         */
        private val instance by lazy { GlideEngine() }

        fun createGlideEngine(): GlideEngine = instance
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    /** The preview shows a long picture in [longImageView] (then visible) and any other in [imageView]. */
    override fun loadImage(context: Context, url: String, imageView: ImageView,
                           longImageView: SubsamplingScaleImageView?, callback: OnImageCompleteCallback?) {
        // A null longImageView counts as not visible, so the image falls back to imageView.
        // callback is used in neither branch.
        if (longImageView?.visibility != View.VISIBLE) return loadImage(context, url, imageView)
        Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // Wraps the loaded bitmap as the long view's image source.
                longImageView.setImage(ImageSource.cachedBitmap(resource))
            }

            // Left empty because this target keeps no reference of its own to clear.
            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView, longImageView: SubsamplingScaleImageView?) {
        // Passes a null callback, so both preview overloads follow the same visibility rule.
        loadImage(context, url, imageView, longImageView, null)
    }

    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).centerCrop().into(imageView)
    }

    override fun loadAsGifImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).asGif().load(url).into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).centerCrop().into(imageView)
    }
}
