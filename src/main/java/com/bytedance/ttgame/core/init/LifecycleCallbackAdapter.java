/*
 * Activity lifecycle callbacks that pass create, resume and pause events to TeaAgent. On resume
 * and pause it broadcasts an app-foreground or app-background intent whose action is the package
 * name plus ".cronet.APP_FOREGROUND" or ".cronet.APP_BACKGROUND". When the configured main
 * activity resumes it sends a "frontend" launch. It also counts live activities, so
 * TeaAgent.onAppQuit runs when the last one is destroyed.
 */
package com.bytedance.ttgame.core.init;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils;
import com.bytedance.ttnet.TTNetInit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.applog.TeaAgent;

public class LifecycleCallbackAdapter implements Application.ActivityLifecycleCallbacks {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Raised in onActivityCreated and lowered in onActivityDestroyed. Creating A and B and then
     * destroying both takes it 1, 2, 1, 0, and only the final step calls onAppQuit.
     */
    private int activityCount;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, "97695c1056f7442bb0223b8948fa57ce") != null) {
            return;
        }
        TeaAgent.onActivityCreate(activity);
        activityCount++;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "b84120812035e5c77d9faf041c23d4d2") != null) {
            return;
        }
        TeaAgent.onResume(activity);
        // Until the SDK config is loaded getMainActivity returns "", which matches no class name,
        // so no launch is sent.
        if (getMainActivity().equals(activity.getClass().getCanonicalName())) {
            CoreModuleIniter.INSTANCE.sendLaunch("frontend");
        }

        Intent intent = new Intent();
        String processName = activity.getPackageName();
        String action = processName + ".cronet.APP_FOREGROUND";
        // Limiting the intent to this package means only receivers inside the app get the
        // foreground signal.
        if (processName != null) {
            intent.setPackage(processName);
        }
        intent.setAction(action);
        activity.sendBroadcast(intent);

        // TTNet is only told about the resume in the app's main process; the broadcast above goes
        // out from every process.
        if (ProcessUtils.isInMainProcess(activity)) {
            TTNetInit.onActivityResume(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "a890a492d346fece462f3672fd0a798d") != null) {
            return;
        }
        // Mirrors onActivityResumed with the background action, but sends no launch event and
        // makes no TTNet call.
        TeaAgent.onPause(activity);
        Intent intent = new Intent();
        String processName = activity.getPackageName();
        String action = processName + ".cronet.APP_BACKGROUND";
        if (processName != null) {
            intent.setPackage(processName);
        }
        intent.setAction(action);
        activity.sendBroadcast(intent);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "6e6eeb3210077cd2c3fd1a1f5d364ce2") != null) {
            return;
        }
        activityCount--;
        if (activityCount == 0) {
            TeaAgent.onAppQuit();
        }
    }

    /**
     * Gives "" instead of failing when SdkCoreData has no config yet; otherwise returns the
     * configured main activity name.
     */
    private String getMainActivity() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "37ba9a242925149334e075f718e43b1d");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }
        if (SdkCoreData.getInstance().config == null) {
            return "";
        }
        return SdkCoreData.getInstance().config.mainActivityName;
    }
}
