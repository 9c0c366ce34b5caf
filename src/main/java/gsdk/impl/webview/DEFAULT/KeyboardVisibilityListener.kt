/*
 * Detects the soft keyboard appearing or hiding by comparing the window's visible display height
 * across global layout passes, and reports each change to a KeyboardCallback.
 */
package gsdk.impl.webview.DEFAULT

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

import kotlin.math.abs

internal class KeyboardVisibilityListener(private var view: View?, private var callback: KeyboardCallback?) : ViewTreeObserver.OnGlobalLayoutListener {
    private var visibleFrame: Rect = Rect() //最大可见大小
    private var keyboardShown = false //是否弹出
    private val threshold = 200 //阈值
    var previousHeight: Int = 0 //上次可见的高度


    /**
     * 全局布局发生变化
     */
    override fun onGlobalLayout() {
        val currentHeight = Rect().apply {
            view?.getWindowVisibleDisplayFrame(this)
        }
        // Only right and bottom are copied, so with left and top at 0 the reference size is the
        // frame's bottom-right corner.
        if (visibleFrame.height() == 0 || visibleFrame.width() == 0) {
            //首次记录可见区域的右下边界
            visibleFrame.right = currentHeight.right
            visibleFrame.bottom = currentHeight.bottom
        }

        //当前可见高度
        val heightDiff = currentHeight.height()

        // Zero means unset, as on the first layout or after GlobalLayoutWatcher.changeMode, so the
        // first sample fires no callback.
        if (previousHeight == 0) {
            previousHeight = heightDiff
        }

        //未弹出且当前可见高度等于最大可见区域的高度或宽度时，直接return，不处理
        if (!keyboardShown && (heightDiff == visibleFrame.height() || heightDiff == visibleFrame.width())) {
            // This returns before previousHeight is updated.
            return
        }

        // For example, a drop from 1800 to 1000 is 800, which is at least 200, so it counts as
        // shown.
        if (abs(previousHeight - heightDiff) >= threshold) {
            if (previousHeight > heightDiff) {
                //弹出
                keyboardShown = true
                callback?.onKeyboardShown()
            } else {
                //收起
                keyboardShown = false
                callback?.onKeyboardHidden()
            }
        }

        previousHeight = heightDiff
    }

    fun release() {
        view = null
        callback = null
    }
}
