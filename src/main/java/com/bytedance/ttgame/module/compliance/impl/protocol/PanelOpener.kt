/*
 * A Runnable that creates a new ProtocolDialog and shows it for the activity with the prepared
 * bundle. ProtocolService posts it through runOnUiThread.
 */
package com.bytedance.ttgame.module.compliance.impl.protocol

import android.app.Activity
import android.os.Bundle
import gsdk.impl.compliance.protocol.ProtocolDialog

class PanelOpener(private val activity: Activity, private val bundle: Bundle) : Runnable {
    override fun run() {
        val dialog = ProtocolDialog()
        dialog.show(activity, bundle)
    }
}
