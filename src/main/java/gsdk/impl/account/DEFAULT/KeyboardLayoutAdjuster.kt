/*
 * Shrinks an activity's content view to the visible window area when the soft keyboard covers more
 * than a quarter of the root view, and restores it otherwise. attach creates an instance that
 * stays alive through the global layout listener it registers. On every layout pass, that listener
 * picks a full height from the first content size it saw, then adjustContentHeight compares the
 * visible frame with the last one handled. attach must run after the content view has a child,
 * since that first child is the view that gets resized.
 */
package gsdk.impl.account.DEFAULT

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

class KeyboardLayoutAdjuster private constructor(activity: Activity) {
    private var fullHeight = 0
    private var contentHeight = 0
    private var contentWidth = 0
    private var firstLayout = true

    private val contentChild: View
    private val contentLayoutParams: FrameLayout.LayoutParams

    init {
        val content = activity.findViewById<FrameLayout>(android.R.id.content)
        contentChild = content!!.getChildAt(0)

        contentChild.viewTreeObserver.addOnGlobalLayoutListener {
            // The size is captured only on the first layout, so later resizes do not move the
            // reference. With a first size of 1080 by 1920, fullHeight is 1080 in landscape and
            // 1920 in portrait.
            if (firstLayout) {
                contentHeight = contentChild.height
                contentWidth = contentChild.width
                firstLayout = false
            }
            // 横屏取初始宽高中较小值，竖屏取较大值
            fullHeight = if (isLandscape()) {
                contentHeight.coerceAtMost(contentWidth)
            } else {
                contentHeight.coerceAtLeast(contentWidth)
            }
            updateLayout()
        }

        // The listener only runs on later layout passes, so these params are set before it first
        // reads them.
        contentLayoutParams = contentChild.layoutParams as FrameLayout.LayoutParams
    }

    private fun adjustContentHeight() {
        val visibleHeight = getVisibleHeight()
        // lastVisibleHeight starts at 0, so the first pass always applies. After that, the
        // requestLayout below triggers another layout pass with the same visible height, which
        // this check turns into a no-op instead of a loop.
        if (visibleHeight != lastVisibleHeight) {
            val rootView = contentChild.rootView
            val heightDiff = rootView.height - visibleHeight
            val contentHeight = rootView.height

            // contentHeight here is the root view height, not the field. Example: a root of 2000
            // and a visible height of 1200 give a diff of 800, above 500, so the height becomes
            // 1200, the visible height. A visible height of 1900 gives a diff of 100, and the
            // height goes back to fullHeight.
            if (heightDiff > contentHeight / 4) {
                // 键盘高度超过控件 1/4，调整高度
                contentLayoutParams.height = contentHeight - heightDiff
            } else {
                // 键盘高度小于控件 1/4，恢复高度
                contentLayoutParams.height = fullHeight
            }

            contentChild.requestLayout()
            lastVisibleHeight = visibleHeight
        }
    }

    private var lastVisibleHeight = 0

    private fun getVisibleHeight(): Int {
        val r = Rect()
        contentChild.getWindowVisibleDisplayFrame(r)
        return r.bottom - r.top
    }

    /**
     * Orientation is judged from the aspect ratio of the root's visible frame, not from the
     * configuration.
     */
    private fun isRootLandscape(): Boolean {
        val r = Rect()
        contentChild.rootView.getWindowVisibleDisplayFrame(r)
        return r.width() > r.height()
    }

    private fun isLandscape(): Boolean = isRootLandscape()

    private fun updateLayout() {
        adjustContentHeight()
    }

    companion object Helper {
        fun attach(activity: Activity) {
            KeyboardLayoutAdjuster(activity)
        }
    }
}
