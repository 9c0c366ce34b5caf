/*
 * Dialog click listener that cancels the pending SSL-error request by calling cancel on the stored
 * handler.
 */
package com.bytedance.ttgame.main.internal

import android.content.DialogInterface
import android.webkit.SslErrorHandler

class SslCancelListener(
    private val handler: SslErrorHandler
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        handler.cancel()
    }
}
