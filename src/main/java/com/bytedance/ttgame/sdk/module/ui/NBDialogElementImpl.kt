package com.bytedance.ttgame.sdk.module.ui

import android.content.Context
import android.os.Bundle

/**
 * The element the DSL fills. A dialog without its own style gets a plain dialog window without a
 * title; forceWidthHeight sizes it to the SDK's landscape panel.
 */
internal class NBDialogElementImpl : NBDialogElement {
    override var context: Context? = null
    override var style: Int = android.R.style.Theme_Material_Light_Dialog_NoActionBar
    override var tag: String? = null
    override var layout: Int = 0
    override var bundle: Bundle? = null
    override var forceWidthHeight: Boolean = true
}
