/*
 * Keeps the login token in SPUtil under TOKEN; the user counts as logged in whenever the stored
 * token is non-empty.
 */
package com.elritra.common.utils

import com.elritra.common.TOKEN

object TokenUtils {

    fun getToken(): String {
        return SPUtil.getString(TOKEN)
    }

    fun saveToken(token: String) {
        SPUtil.putString(TOKEN, token)
    }


    val isLogin: Boolean
        get() = SPUtil.getString(TOKEN).isNotEmpty()

}
