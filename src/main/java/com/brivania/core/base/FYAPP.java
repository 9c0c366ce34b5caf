package com.brivania.core.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The application and its activity on top (the last one resumed, or the one FYCombine's init was
 * given). The application is taken from the running ActivityThread, so the splash can read the
 * settings before the game calls init.
 */
public class FYAPP {
    private static FYAPP instance;

    private Application application;
    private Activity topActivity;

    private FYAPP() {
    }

    public static synchronized FYAPP getInstance() {
        if (instance == null) {
            instance = new FYAPP();
        }
        return instance;
    }

    public Application getApplication() {
        if (application == null) {
            try {
                setApplication((Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null));
            } catch (Exception e) {
                throw new IllegalStateException("no application", e);
            }
        }
        return application;
    }

    public void setTopActivity(Activity activity) {
        topActivity = activity;
        if (application == null) {
            setApplication(activity.getApplication());
        }
    }

    public Activity getTopActivity() {
        return topActivity;
    }

    private void setApplication(Application app) {
        application = app;
        app.registerActivityLifecycleCallbacks(new TopActivityTracker());
    }

    /** Keeps topActivity on the activity last resumed. */
    private class TopActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            topActivity = activity;
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (topActivity == activity) {
                topActivity = null;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
