/*
 * Receives permission request results and the privacy prompt's outcome.
 */
package com.bytedance.ttgame.rocketapi.privacy;

public interface IPermissionReqListener {
    void onPermissionRequest(boolean isAllGranted, String[] permissions, int[] grantResults);

    void onPrivacyResult(boolean needDialog, boolean success);
}
