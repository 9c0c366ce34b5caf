/*
 * Passes the React Native framework's error, debug and info log calls to Timber, each under the
 * tag supplied by the caller. Each method first lets a patch registered through
 * changeQuickRedirect handle the call; a non-null PatchProxy result skips the Timber call.
 */
package gsdk.impl.rn.DEFAULT;

import com.bytedance.react.framework.core.BRNManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import timber.log.Timber;

public class RnLogger implements BRNManager.LoggerHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void e(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, this, changeQuickRedirect, false, "ae9bfbbbf9bb452c12c5e13a036471c4") != null) {
            return;
        }
        // Timber drops the message unless a tree has been planted.
        Timber.tag(tag).e(msg);
    }

    @Override
    public void d(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, this, changeQuickRedirect, false, "6d33d56acbc384576ce9429d8145531c") != null) {
            return;
        }
        Timber.tag(tag).d(msg);
    }

    @Override
    public void i(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, this, changeQuickRedirect, false, "709d51c2500b8115e42024b31683f67b") != null) {
            return;
        }
        Timber.tag(tag).i(msg);
    }
}
