/*
 * Stand-in for the log SDK's app description (com.ss.android.common.AppContext): what the app
 * tells AppLog about itself (ids, names, versions, channel). AppLog puts it in the header of the
 * device registration and of each event batch.
 */
package com.ss.android.common;

import android.content.Context;

public interface AppContext {
    Context getContext();

    String getStringAppName();

    String getAppName();

    String getVersion();

    String getChannel();

    String getTweakedChannel();

    String getDeviceId();

    int getVersionCode();

    int getUpdateVersionCode();

    int getManifestVersionCode();

    String getManifestVersion();

    int getAid();

    String getFeedbackAppKey();

    String getAbVersion();

    String getAbClient();

    String getAbFeature();

    String getAbGroup();

    long getAbFlag();
}
