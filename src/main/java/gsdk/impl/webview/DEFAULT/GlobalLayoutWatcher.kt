package gsdk.impl.webview.DEFAULT

import android.view.View
import android.view.ViewTreeObserver

internal class GlobalLayoutWatcher {
    var observer: ViewTreeObserver? = null
    var mode: Int? = 0
    var listener: KeyboardVisibilityListener? = null
    private var view: View? = null

    fun attach(view: View?, mode: Int?, listener: KeyboardCallback) {
        detach()
        this.view = view
        observer = view?.viewTreeObserver
        this.mode = mode
        this.listener = KeyboardVisibilityListener(view, listener)
        observer?.addOnGlobalLayoutListener(this.listener)
    }

    /**
     * Resetting previousHeight makes the next layout the new baseline, so the height jump from a
     * mode switch is not reported as a keyboard change.
     */
    fun changeMode(mode: Int?) {
        if (mode != this.mode) {
            listener?.previousHeight = 0
            this.mode = mode
        }
    }

    fun detach() {
        // The observer taken before the view is attached is merged into the window's one, so the
        // listener is removed through the view's current observer.
        view?.viewTreeObserver?.takeIf { it.isAlive }?.removeOnGlobalLayoutListener(listener)
        listener?.release()
        listener = null
        observer = null
        view = null
    }
}
