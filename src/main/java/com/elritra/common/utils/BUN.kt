/*
 * Fills one Bundle through chained putString calls; ok() returns that same Bundle.
 */
package com.elritra.common.utils

import android.os.Bundle

/** Bundle builder: BUN().putString(k, v)....ok() */
class BUN {

    private val bundle = Bundle()

    fun putString(key: String, value: String?): BUN {
        bundle.putString(key, value)
        return this
    }

    fun ok(): Bundle = bundle
}
