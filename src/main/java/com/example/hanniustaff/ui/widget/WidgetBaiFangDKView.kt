/*
 * Wraps a check-in layout with a photo view, an address text, a map and a commit button. The host
 * calls setData to make the photo tap open the camera, fills the address and picture through the
 * setters, and wires up the map and button itself through the getters.
 */
package com.example.hanniustaff.ui.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.amap.api.maps2d.MapView
import com.example.hanniustaff.R
import com.elritra.common.extension.load
import com.elritra.common.utils.selectpic.ImagePictureSelectorUtils
import kotlinx.android.synthetic.main.widget_baifang_daka_view.view.*

class WidgetBaiFangDKView : LinearLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.widget_baifang_daka_view, this)
    }

    fun setData() {
        iv_img.setOnClickListener {
            val name = "IMG_" + System.currentTimeMillis() + ".jpg"
            // Each tap builds a new file name stamped with the current milliseconds, so repeated
            // shots get distinct names. The cast needs the view to sit in an Activity context, or
            // it throws.
            ImagePictureSelectorUtils.showCameraAction(context as Activity, name)
        }
    }

    public fun getAddress(): String {
        return tv_local_address.text.toString().trim()
    }

    public fun setImgData(img : String){
        iv_img.load(img)
    }
    public fun getBtCommit(): TextView {
        return  bt_commit
    }

    public fun getMap(): MapView {
        return  mapView
    }

    public fun setAddress(address: String) {
        tv_local_address.text = address
    }
}
