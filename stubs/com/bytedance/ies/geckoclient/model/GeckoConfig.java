/*
 * Stand-in for the Gecko client's settings (com.bytedance.ies.geckoclient.model.GeckoConfig): the
 * app id, device id, app version and the access key of the resource deployment.
 */
package com.bytedance.ies.geckoclient.model;

public class GeckoConfig {
    private long aid;
    private String deviceId;
    private String appVersion;
    private String accessKey;

    public long getAid() {
        return aid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAccessKey() {
        return accessKey;
    }
}
