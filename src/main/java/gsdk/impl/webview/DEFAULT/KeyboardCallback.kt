/*
 * Receives soft-keyboard visibility changes; the web page hides its navigation bar meanwhile.
 */
package gsdk.impl.webview.DEFAULT

/**
 * 软键盘弹出、收起时通知（KeyboardVisibilityListener）。
 */
interface KeyboardCallback {
    fun onKeyboardShown()

    fun onKeyboardHidden()
}
