/*
 * Reads and writes user values in SPUtil preferences: clears login data, stores two type flags
 * mapped from a string, and reads the user type. getUserType also posts an exit MsgEvent addressed
 * to MainActivity when no type is stored.
 */
package com.example.hanniustaff.utils

import android.text.TextUtils
import com.example.hanniustaff.ui.activity.MainActivity
import com.elritra.common.event.MsgEvent
import com.elritra.common.utils.SPUtil
import com.elritra.common.utils.TokenUtils
import org.greenrobot.eventbus.EventBus

object UserUtils {

    /**
     * Blanks avatar, phone, token and rong token; the type flags are left as stored.
     */
    fun exitLogin() {
        SPUtil.putString("user_info_avatar", "")
        SPUtil.putString("user_info_phone", "")
        TokenUtils.saveToken("")
        SPUtil.putString("user_rong_token", "")
    }

    fun getFenJianType():String{
        return SPUtil.getString("user_fenjianyun_type",
            "1")!!
    }

    fun setFenJianType(is_refund:String){
        // Only the exact string "0" stores "1"; any other input stores "2".
        if(is_refund=="0"){
            SPUtil.putString("user_fenjianyun_type", "1")
        }else{
            SPUtil.putString("user_fenjianyun_type", "2")
        }
    }

    fun getPeiSongType():String{
        return SPUtil.getString("user_peisongyuan_type",
            "1")!!
    }

    fun setPeiSongType(is_refund:String){
        if(is_refund=="0"){
            SPUtil.putString("user_peisongyuan_type", "1")
        }else{
            SPUtil.putString("user_peisongyuan_type", "2")
        }
    }


    fun getUserType():String{
        var user_type = SPUtil.getString("user_info_type", "")
        if (TextUtils.isEmpty(user_type)) {
            // no stored user type: ask the main screen to log out
            val hashMap = LinkedHashMap<String, String>()
            hashMap["type"] = "exit"
            EventBus.getDefault().post(MsgEvent(MainActivity::class.java, hashMap))
        }
        // Posting the event does not end the call; the stored value is still returned, or an empty
        // string for null.
        return user_type ?: ""
    }
}
