/*
 * Stand-in for the push SDK's manifest checker (com.bytedance.push.utils.ManifestChecker): reads
 * the app's declared activities, receivers and services from the package manager and checks each
 * expected component: declared, in its process, with its permission, and (receivers) reached by
 * each action of its intent filters. Every mismatch is logged; the answer is whether all matched.
 */
package com.bytedance.push.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.util.Log;

import java.util.List;

/**
 * Each check method fetches one kind of component for the app's own package, and throws
 * NameNotFoundException if that package is unknown. When several declared entries share a model's
 * name, the last one is checked. Process is compared only when the model names one. Permission is
 * compared only on services. Intent filters are checked only for receivers, by resolving each
 * action, with the filter's data URI, against the package's receivers. Filter categories are not
 * used.
 */
public final class ManifestChecker {
    private static final String TAG = "ManifestChecker";

    private ManifestChecker() {
    }

    public static boolean checkActivities(Context context, String caller, String sdk, List<ComponentModel> models)
            throws PackageManager.NameNotFoundException {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        return check(context, caller, sdk, "activity", info.activities, models, false);
    }

    public static boolean checkReceivers(Context context, String caller, String sdk, List<ComponentModel> models)
            throws PackageManager.NameNotFoundException {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS);
        return check(context, caller, sdk, "receiver", info.receivers, models, true);
    }

    public static boolean checkServices(Context context, String caller, String sdk, List<ComponentModel> models)
            throws PackageManager.NameNotFoundException {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
        return check(context, caller, sdk, "service", info.services, models, false);
    }

    private static boolean check(Context context, String caller, String sdk, String kind, ComponentInfo[] declared,
                                 List<ComponentModel> models, boolean receivers) {
        boolean ok = true;
        for (ComponentModel model : models) {
            ComponentInfo found = null;
            if (declared != null) {
                for (ComponentInfo info : declared) {
                    if (model.name.equals(info.name)) {
                        found = info;
                    }
                }
            }
            if (found == null) {
                Log.e(TAG, caller + ": " + sdk + " " + kind + " " + model.name + " is not declared");
                ok = false;
                continue;
            }
            if (model.process != null && !model.process.equals(found.processName)) {
                Log.e(TAG, caller + ": " + sdk + " " + kind + " " + model.name + " runs in " + found.processName + ", not " + model.process);
                ok = false;
            }
            if (model.permission != null && found instanceof ServiceInfo && !model.permission.equals(((ServiceInfo) found).permission)) {
                Log.e(TAG, caller + ": " + sdk + " " + kind + " " + model.name + " lacks permission " + model.permission);
                ok = false;
            }
            if (!receivers) {
                continue;
            }
            for (ComponentModel.IntentFilterModel filter : model.intentFilters) {
                for (String action : filter.actions) {
                    Intent intent = new Intent(action).setPackage(context.getPackageName());
                    if (filter.data != null) {
                        intent.setData(filter.data);
                    }
                    if (!reaches(context.getPackageManager().queryBroadcastReceivers(intent, 0), model.name)) {
                        Log.e(TAG, caller + ": " + sdk + " " + kind + " " + model.name + " does not take " + action);
                        ok = false;
                    }
                }
            }
        }
        return ok;
    }

    private static boolean reaches(List<ResolveInfo> resolved, String name) {
        if (resolved != null) {
            for (ResolveInfo info : resolved) {
                if (info.activityInfo != null && name.equals(info.activityInfo.name)) {
                    return true;
                }
            }
        }
        return false;
    }
}
