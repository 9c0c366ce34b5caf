/*
 * Stand-in for the log SDK's URL set (com.ss.android.common.applog.UrlConfig). The arguments are
 * positional: event URLs (primary, backup), realtime event URLs, device_register URLs, the alert
 * check URL, the log_settings URL, success-rate URLs, the settings URL and the profile host. The
 * stand-in uses the event, device_register and log_settings URLs.
 */
package com.ss.android.common.applog;

public class UrlConfig {
    private final String[] sendUris;
    private final String[] realUris;
    private final String[] registerUris;
    private final String alertCheckUri;
    private final String configUri;
    private final String[] successRateUris;
    private final String settingUri;
    private final String profileHost;

    public UrlConfig(String[] sendUris, String[] realUris, String[] registerUris, String alertCheckUri,
                     String configUri, String[] successRateUris, String settingUri, String profileHost) {
        this.sendUris = sendUris;
        this.realUris = realUris;
        this.registerUris = registerUris;
        this.alertCheckUri = alertCheckUri;
        this.configUri = configUri;
        this.successRateUris = successRateUris;
        this.settingUri = settingUri;
        this.profileHost = profileHost;
    }

    public String[] getSendUris() {
        return sendUris;
    }

    public String[] getRegisterUris() {
        return registerUris;
    }

    public String getConfigUri() {
        return configUri;
    }
}
