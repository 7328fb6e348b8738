/*
 * Callback contract for a request: loading started, loading finished, or failed with a message.
 */
package com.elritra.common.callback

interface RequestLifecycle {
    fun startLoading()

    fun loadFinished()

    fun loadFailed(msg: String)
}
