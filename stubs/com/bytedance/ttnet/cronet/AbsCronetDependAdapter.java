/*
 * Stand-in for TTNet's Cronet adapter base (com.bytedance.ttnet.cronet.AbsCronetDependAdapter): what
 * the Cronet kernel asks the app for (ids, versions, default domain config, library loading) and
 * tells it (monitor events, connection type). There is no Cronet kernel here, so nothing calls it.
 */
package com.bytedance.ttnet.cronet;

public abstract class AbsCronetDependAdapter {
    public abstract void sendAppMonitorEvent(String json, String logType);

    public abstract String getBypassBOEJSON();

    public abstract boolean loggerDebug();

    public abstract String getIId();

    public abstract String getDeviceId();

    public abstract String getUserId();

    public abstract String getAppId();

    public abstract String getAppName();

    public abstract String getChannel();

    public abstract String getVersionCode();

    public abstract String getVersionName();

    public abstract String getUpdateVersionCode();

    public abstract String getManifestVersionCode();

    public abstract String getOpenUdid();

    public abstract String getSdkAppId();

    public abstract String getSdkVersion();

    public abstract String getGetDomainDefaultJSON();

    public abstract boolean needCustomLoadLibrary();

    public abstract void doLoadLibrary(String lib);

    public abstract void onEffectiveConnectionTypeChanged(int ectIndex);
}
