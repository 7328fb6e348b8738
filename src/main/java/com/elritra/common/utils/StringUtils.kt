/*
 * Small helpers: colour part of a string, copy text to the clipboard, pick a path for a picker
 * LocalMedia, and make image paths absolute URLs.
 */
package com.elritra.common.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import com.luck.picture.lib.entity.LocalMedia

object StringUtils {
    /**
     *  限定范围的颜色改变
     */
    fun setDiffColor(content: String, color: Int, start: Int, end: Int): SpannableString {
        var end = end
        // An end of -1 means the end of content; for example, "Hello" with start 2 colours "llo".
        if (end == -1) {
            end = content.length
        }
        val s = SpannableString(content)
        s.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return s
    }
    fun copyUtils(context: Context, content: String) {
        //获取剪贴板管理器：
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        // 将ClipData内容放到系统剪贴板里。
        val clip = ClipData.newPlainText("Label", content);
        // cm is nullable, so with no clipboard service the copy is skipped.
        cm?.setPrimaryClip(clip);
    }

    fun getPath(local: LocalMedia): String {
        // Order of preference is androidQToPath, then realPath, then path.
        return if (TextUtils.isEmpty(local.androidQToPath)) {
            if (local.realPath.isNullOrEmpty()) local.path
            else local.realPath
        } else {
            local.androidQToPath
        }
    }
    fun getPicUrl(url: String): String {
        // A leading slash is dropped, so "/a.jpg" and "a.jpg" give the same URL; anything starting
        // with "http", including https, is returned unchanged.
        return if(!url.startsWith("http")){
            if(url.startsWith("/")){
                ("http://www.images-host.example/" + url.substring(1, url.length))
            }else{
                ("http://www.images-host.example/" + url)
            }
        }else{
            url
        }
    }
}
