package com.elritra.common.http

import com.example.hanniustaff.net.RequestUtils as AppRequestUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.BigInteger
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date

class RequestUtilsTest {

    /** access_token = lowercase hex MD5 of endpoint name + today's date (yyyy-MM-dd) + key, through the app's name too. */
    @Test fun accessTokenIsMd5OfNameDateAndKey() {
        val plain = "order/index" + SimpleDateFormat("yyyy-MM-dd").format(Date()) + "YOUR_ACCESS_TOKEN_KEY"
        val md5 = "%032x".format(BigInteger(1, MessageDigest.getInstance("MD5").digest(plain.toByteArray())))
        assertEquals(md5, RequestUtils.AccessToken("order/index"))
        assertEquals(md5, AppRequestUtils.AccessToken("order/index"))
    }
}
