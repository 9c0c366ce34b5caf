/*
 * Looks up views by id once and keeps them in a map created on first use. clearViewCache empties
 * the map so later calls search the layout again.
 */
package com.bytedance.ttgame.module.webview

import android.view.View

import gsdk.impl.webview.DEFAULT.BaseByteWebActivity

import java.util.HashMap

class MainByteWebActivity : BaseByteWebActivity() {
  private var viewCache: HashMap<Int, View?>? = null

  @Suppress("UNCHECKED_CAST")
  override fun findCachedView(id: Int): View? {
    if (viewCache == null) {
      viewCache = HashMap()
    }

    var view = viewCache!![id]
    // Null results are stored but still trigger a new findViewById on every later call.
    if (view == null) {
      view = super.findViewById(id)
      viewCache!![id] = view
    }
    return view
  }

  override fun clearViewCache() {
    viewCache?.clear()
  }
}
