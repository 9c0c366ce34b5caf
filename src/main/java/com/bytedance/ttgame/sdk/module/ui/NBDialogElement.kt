/*
 * Declares the mutable settings a dialog is built from; NBDialogDSLImpl.element rejects a zero
 * layout or a null context.
 */
package com.bytedance.ttgame.sdk.module.ui

import android.content.Context
import android.os.Bundle

interface NBDialogElement {
    var context: Context?
    var style: Int
    var tag: String?
    var layout: Int
    var bundle: Bundle?
    var forceWidthHeight: Boolean
}
