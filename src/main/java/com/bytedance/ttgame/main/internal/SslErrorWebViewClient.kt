package com.bytedance.ttgame.main.internal

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import com.just.agentweb.WebViewClient

/**
 * Asks the user whether to continue loading a page whose SSL certificate is invalid.
 */
class SslErrorWebViewClient: WebViewClient() {
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError?) {
        AlertDialog.Builder(view.context).setMessage("notification error ssl cert invalid")
            .setPositiveButton("continue", SslProceedListener(handler))
            .setNegativeButton("cancel", SslCancelListener(handler))
            .setOnCancelListener { handler.cancel() }.create().show()
    }
}
