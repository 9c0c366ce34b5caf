/*
 * Adds a key to a JSONObject without letting a null key or a JSONException escape; a failed put is
 * only logged through printStackTrace.
 */
package com.android.ttcjpaysdk.base.ktextension

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

@JvmField
var jsonRedirect: ChangeQuickRedirect? = null;
fun JSONObject.putSafely(key: String?, value: Any?) {
    if (PatchProxy.proxy(arrayOf(this, key, value), null, jsonRedirect, true, "6c79899569f242f7dcd0ebe948426f9f") != null) {
        return
    }
    try {
        // A null key skips the put entirely. A null value leaves no mapping, because org.json
        // removes the key on a null put.
        key?.let { put(key, value) }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
