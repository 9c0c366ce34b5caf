/*
 * Chooses the version string reported by BRNManager: the SDK version when isCnFlavor is true,
 * otherwise the global version. A non-null Robust PatchProxy result is returned instead of either.
 */
package com.bytedance.ttgame.rn.utils;

import com.bytedance.react.framework.core.BRNManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class VersionUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getVersion() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "aa53e3fa618e305c0e1bea4287fb8dc8");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }

        if (BRNManager.newInstance().isCnFlavor()) {
            return BRNManager.newInstance().getSDKVersion();
        }
        return BRNManager.newInstance().getGlobalVersion();
    }
}
