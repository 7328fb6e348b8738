/*
 * Rotates each bitmap Glide loads by one fixed angle in degrees, clockwise. transform does the
 * turning, while the disk cache key, equals and hashCode are all built from the angle, so Glide
 * keeps the results for different angles apart.
 */
package com.elritra.common.extension

import android.graphics.Bitmap
import android.graphics.Matrix
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Glide transformation that rotates the bitmap by the angle (degrees, clockwise). */
class RotateTransformation(private val rotateRotationAngle: Float) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val matrix = Matrix().apply { postRotate(rotateRotationAngle) }
        // The result's size comes from the rotation, not from outWidth/outHeight: a 100×50 bitmap
        // turned 90° comes out 50×100, and true smooths the pixels.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, toTransform.height, matrix, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$rotateRotationAngle".toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?) = other is RotateTransformation && other.rotateRotationAngle == rotateRotationAngle

    override fun hashCode() = ID.hashCode() + rotateRotationAngle.hashCode()

    private companion object {
        const val ID = "com.elritra.common.extension.RotateTransformation"
    }
}
