/*
 * Binds each string in the list to one image view and passes a default shop image resource to the
 * load call. A string starting with "http" is loaded as it is; any other string has a fixed image
 * host prepended first.
 */
package com.example.hanniustaff.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.elritra.common.extension.load

/**
 * Loads evaluation images; relative paths are prefixed with the image host.
 */
class EvaluateImgAdapter(data: MutableList<String>,layoutId:Int = R.layout.item_evaluate_img) : BaseQuickAdapter<String, BaseViewHolder>(layoutId, data),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: String) {
        // This is only a prefix test, so "https" addresses also match, and a relative path such as
        // "a/b.jpg" takes the else branch.
        if (item.startsWith("http")){
            holder.getView<ImageView>(R.id.iv_evaluate_img).load(item,R.mipmap.bg_shop_default)
        }else{
            holder.getView<ImageView>(R.id.iv_evaluate_img).load("http://www.assets.example/"+item,R.mipmap.bg_shop_default)
        }
    }
}
