package com.elritra.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object PhoneUtils {

    /**
     * Opens the dialer with the number filled in; the user places the call, so no permission is needed.
     */
    fun callPhone2(context: Context, phone: String?) {
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }
}
