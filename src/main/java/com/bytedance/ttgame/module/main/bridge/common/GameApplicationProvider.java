package com.bytedance.ttgame.module.main.bridge.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService;

import java.lang.ref.WeakReference;

/**
 * The game's app for the bridge modules: the activity on top (from the lifecycle service) and the
 * Application the SDK was attached to.
 */
public class GameApplicationProvider implements IApplicationProvider {
    @Override
    public Activity getCurrentActivity() {
        ILifecycleService lifecycle = ModuleManager.INSTANCE.getService(ILifecycleService.class);
        WeakReference<Activity> top = lifecycle == null ? null : lifecycle.getTopActivity();
        return top == null ? null : top.get();
    }

    @Override
    public Application getApplication() {
        Context context = ModuleManager.INSTANCE.getAppContext();
        if (context == null || context instanceof Application) {
            return (Application) context;
        }
        return (Application) context.getApplicationContext();
    }
}
