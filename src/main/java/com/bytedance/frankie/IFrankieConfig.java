package com.bytedance.frankie;

import android.app.Application;

/**
 * What the host app tells Frankie: its application, process, ids, where patches are kept and how
 * the patch query is sent.
 */
public interface IFrankieConfig {
    Application getApplication();

    /**
     * POSTs body (of the given content type) to url and answers the response text, or null when
     * the request could not be made. maxResponseSize bounds the answer.
     */
    String executePatchRequest(int maxResponseSize, String url, byte[] body, String contentType);

    boolean isMainProcess();

    long getAppId();

    String getChannel();

    String getDeviceId();

    /**
     * Name of the patch directory, also the name of the SharedPreferences that record the patches.
     */
    String getPatchDirName();
}
