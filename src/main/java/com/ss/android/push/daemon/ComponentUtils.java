/*
 * Sets or queries the enabled state of a component that belongs to the calling app's own package,
 * identified by its class name. Each method first lets a Robust patch answer in its place and runs
 * its own body only when the patch proxy returns null.
 */
package com.ss.android.push.daemon;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ComponentUtils {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Resets the component to COMPONENT_ENABLED_STATE_DEFAULT, so the state declared in the
     * manifest applies again, and DONT_KILL_APP keeps the app's process running after the change.
     */
    public static void enableComponent(Context context, String componentName) {
        if (PatchProxy.proxy(new Object[]{context, componentName}, null, patchRedirect, true, "6033113c39af3f97c89c25db5dc8f991") != null) {
            return;
        } else {
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context.getPackageName(),
                            componentName),
                    PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
                    PackageManager.DONT_KILL_APP);
        }
    }

    public static boolean isComponentEnabled(Context context, String componentName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, componentName}, null, patchRedirect,
                true, "dd93574566fbbfde4db3cf4608b0ae0d");
        if (result != null) {
            return ((Boolean) result.result).booleanValue();
        } else {
            // Returns true only for the DEFAULT state, so a component explicitly set to
            // COMPONENT_ENABLED_STATE_ENABLED reports false here.
            return context.getPackageManager().getComponentEnabledSetting(
                    new ComponentName(context.getPackageName(), componentName)) == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT;
        }
    }

}
