package com.elritra.common.utils

import java.security.MessageDigest

object MD5 {

    /** 32 lowercase hex digits of the MD5 of the UTF-8 bytes. */
    fun md5(s: String): String =
        MessageDigest.getInstance("MD5").digest(s.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
}
