/*
 * Stand-in for the log SDK's event check (com.ss.android.common.applog.EventVerify): when enabled
 * with a URL, AppLog also posts each event batch there, so a checking host sees what was sent.
 */
package com.ss.android.common.applog;

public class EventVerify {
    private static final EventVerify INSTANCE = new EventVerify();
    private volatile String url = "";
    private volatile boolean enable;

    public static EventVerify inst() {
        return INSTANCE;
    }

    public void setEventVerifyUrl(String url) {
        this.url = url != null ? url : "";
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    String activeUrl() {
        return enable && !url.isEmpty() ? url : null;
    }
}
