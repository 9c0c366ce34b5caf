/*
 * Decides whether the privacy guide must be shown, and shows it one at a time. privacyProtection
 * stores the caller's callback, registers on the event bus and opens PrivacyActivity; onEvent
 * hands the answer back and unregisters. The agreed flag is read from shared preferences. The
 * panel-open flag blocks a second launch until setOpenPrivacyPanel(false) clears it; onEvent does
 * not clear it.
 */
package com.bytedance.ttgame.module.compliance.impl.privacy;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.util.SpUtil;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.compliance.api.privacy.IPrivacyService;
import com.bytedance.ttgame.module.compliance.impl.privacy.ui.PrivacyActivity;
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import gsdk.impl.compliance.privacy.HandlerRegistry;

/**
 * The privacy protection guide: PrivacyActivity asks the player, PrivacyProtectionFragment keeps
 * the answer under "is_agree_privacy_protection" and posts it on the event bus, and the caller's
 * callback gets it here.
 */
public class PrivacyService implements IPrivacyService {
    static final String KEY_AGREED = "is_agree_privacy_protection";

    private ICallback<Boolean> agreeResultCallback;
    /**
     * Volatile, so a flag set on one thread is seen by a check on another.
     */
    private volatile boolean openPrivacyPanel;

    @Override
    public boolean isNeedPrivateVerify() {
        IMainInternalService main = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        // A missing main service or SDK config counts as no verification needed.
        return main != null && main.getSdkConfig() != null && main.getSdkConfig().isNeedPrivacyProtection
                && !isAgreedPrivacyProtection();
    }

    @Override
    public void privacyProtection(Activity activity, String url, ICallback<Boolean> agreeResultCallback) {
        // In these cases the call returns without storing or calling the callback.
        if (activity == null || openPrivacyPanel) {
            return;
        }
        this.agreeResultCallback = agreeResultCallback;
        // The check avoids registering twice, which the event bus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setOpenPrivacyPanel(true);
        activity.startActivity(new Intent(activity, PrivacyActivity.class));
    }

    @Subscribe
    public void onEvent(HandlerRegistry event) {
        // The callback is taken and cleared before it is called, so a second event cannot deliver
        // it again.
        ICallback<Boolean> callback = agreeResultCallback;
        agreeResultCallback = null;
        EventBus.getDefault().unregister(this);
        if (callback != null) {
            callback.onSuccess(event.isAgree());
        }
    }

    @Override
    public boolean isAgreedPrivacyProtection() {
        Context context = ModuleManager.INSTANCE.getAppContext();
        // Without an app context the player counts as not agreed.
        return context != null && SpUtil.getSharedPreferences(KEY_AGREED, context, false);
    }

    /** True in the process that hosts only the guide, when the manifest gives it one of its own. */
    @Override
    public boolean isPrivacyProtectionProcess(Context context) {
        try {
            String guideProcess = context.getPackageManager()
                    .getActivityInfo(new ComponentName(context, PrivacyActivity.class), 0).processName;
            // Any lookup failure, or a guide activity with no process name, lands in the catch and
            // yields false.
            return !context.getPackageName().equals(guideProcess)
                    && guideProcess.equals(ProcessUtils.getProcessName(context));
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void setOpenPrivacyPanel(boolean open) {
        openPrivacyPanel = open;
    }
}
