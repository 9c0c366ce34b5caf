/*
 * Checks through ManifestChecker that the app's manifest declares the push components with the
 * processes, permission and intent filters shown. checkPushComponents merges three separate
 * checks, one each for services, receivers and the SswoActivity activity. Each check builds a list
 * of ComponentModel entries whose process names come from the running package name. Like the other
 * helpers, each method first asks PatchProxy and returns the patched result when one is given.
 */
package com.melvirex.keepalive;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.bytedance.push.utils.ComponentModel;
import com.bytedance.push.utils.ManifestChecker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.message.MessageReceiver;
import com.ss.android.message.NotifyIntentService;
import com.ss.android.message.PushJobService;
import com.ss.android.message.sswo.SswoActivity;
import com.ss.android.message.sswo.SswoReceiver;
import com.ss.android.push.daemon.PushReceiver;
import com.ss.android.push.daemon.PushService;

import java.util.Arrays;

public class PushComponentChecker {
    public static ChangeQuickRedirect patchRedirect;

    public static boolean checkPushComponents(Context context, String str) throws PackageManager.NameNotFoundException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str}, null, patchRedirect, true, "fe82ad34b301d5d2b8667adbfdd71226");
        if (proxy != null) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The non-short-circuit & runs every check even after one returns false, and the result is
        // true only when all of them pass.
        return checkServices(context, str) & true & checkReceivers(context, str) & checkSswoActivity(context, str);
    }

    private static boolean checkSswoActivity(Context context, String str) throws PackageManager.NameNotFoundException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str}, null, patchRedirect, true, "8400d2bd39c05bd6384bf233eb0c47c8");
        // For package com.example.app the expected process is "com.example.app:push"; the "Push"
        // label and str are passed through unchanged.
        return proxy != null ? ((Boolean) proxy.result).booleanValue() : ManifestChecker.checkActivities(context, str, "Push", Arrays.asList(ComponentModel.Builder.create(SswoActivity.class.getName()).setProcess(context.getPackageName() + ":push").build()));
    }

    private static boolean checkReceivers(Context context, String str) throws PackageManager.NameNotFoundException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str}, null, patchRedirect, true, "293d971d06bbce03b97a851bad19d707");
        if (proxy != null) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return ManifestChecker.checkReceivers(context, str, "Push", Arrays.asList(ComponentModel.Builder.create(MessageReceiver.class.getName()).setProcess(context.getPackageName() + ":push").addIntentFilter(new ComponentModel.IntentFilterModel(Arrays.asList("android.intent.action.BOOT_COMPLETED", "android.net.conn.CONNECTIVITY_CHANGE", "android.intent.action.MEDIA_MOUNTED", "android.intent.action.MEDIA_UNMOUNTED", "android.intent.action.USER_PRESENT", "android.intent.action.SCREEN_OFF", "android.intent.action.SCREEN_ON", "android.intent.action.ACTION_POWER_CONNECTED", "android.intent.action.ACTION_POWER_DISCONNECTED"))).addIntentFilter(new ComponentModel.IntentFilterModel(Arrays.asList("android.intent.action.PACKAGE_ADDED", "android.intent.action.PACKAGE_REMOVED"), null, Uri.parse("package://" + context.getPackageName()))).build(), ComponentModel.Builder.create(PushReceiver.class.getName()).setProcess(context.getPackageName() + ":pushservice").build(), ComponentModel.Builder.create(SswoReceiver.class.getName()).setProcess(context.getPackageName() + ":push").addIntentFilter(new ComponentModel.IntentFilterModel(Arrays.asList("android.intent.action.USER_PRESENT", "android.intent.action.SCREEN_OFF", "android.intent.action.SCREEN_ON"))).build()));
    }

    private static boolean checkServices(Context context, String str) throws PackageManager.NameNotFoundException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str}, null, patchRedirect, true, "b1fa56d4795144406b683b8ce2eb7dac");
        if (proxy != null) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // NotifyIntentService and PushJobService run in ":push" and PushService runs in
        // ":pushservice". PushJobService must declare BIND_JOB_SERVICE, the permission Android
        // requires for a JobService to be bound by the system scheduler.
        return ManifestChecker.checkServices(context, str, "Push", Arrays.asList(ComponentModel.Builder.create(NotifyIntentService.class.getName()).setProcess(context.getPackageName() + ":push").build(), ComponentModel.Builder.create(PushJobService.class.getName()).setProcess(context.getPackageName() + ":push").setPermission("android.permission.BIND_JOB_SERVICE").build(), ComponentModel.Builder.create(PushService.class.getName()).setProcess(context.getPackageName() + ":pushservice").build()));
    }
}
