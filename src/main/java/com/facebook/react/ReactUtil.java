/*
 * Offers a static helper that returns a CatalystInstance's JavaScript source URL, unless a
 * PatchProxy.proxy check first supplies a non-null result.
 */
package com.facebook.react;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.CatalystInstance;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ReactUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    public static String getSourceUrl(CatalystInstance catalystInstance) {
        // As a static method it passes null as the target and true as the static flag; if the
        // proxy yields nothing, a null catalystInstance throws NullPointerException below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{catalystInstance}, null, changeQuickRedirect, true, "6df67264c0f5239633d97e9f76cd7c95");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }
        return catalystInstance.getSourceURL();
    }
}
