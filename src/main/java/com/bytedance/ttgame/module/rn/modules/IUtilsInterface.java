/*
 * Each helper answers through an IRNCallback. toast, sendMessageToUnity, openWebView,
 * openAccountManagementPanel, openUrl and jumpPage also take an Activity, and the rest take none.
 */
package com.bytedance.ttgame.module.rn.modules;

import android.app.Activity;

import java.util.HashMap;

/** Helpers a page calls: toasts, AES, messages to the game, web views, pages. Implemented by RNUtilsImpl. */
public interface IUtilsInterface {
    void setName(String name);

    void toast(String message, Activity activity, IRNCallback callback);

    void getDeviceLevel(IRNCallback callback);

    /**
     * The request arrives as one string, and the encrypted or decrypted result goes back only
     * through the callback.
     */
    void aesEncrypt(String rnRequest, IRNCallback callback);

    void aesDecrypt(String rnRequest, IRNCallback callback);

    void getCommonRiskInfo(IRNCallback callback);

    void clearFrescoMemory(IRNCallback callback);

    /**
     * Carries an action, params and a message, the same parts UnityMessage holds apart from
     * messageType.
     */
    void sendMessageToUnity(String action, HashMap params, String message, Activity activity, IRNCallback callback);

    void openWebView(HashMap map, Activity activity, IRNCallback callback);

    void openAccountManagementPanel(Activity activity, IRNCallback callback);

    void openUrl(String url, Activity activity, IRNCallback callback);

    void jumpPage(HashMap map, Activity activity, IRNCallback callback);

    void checkBundlePackages(IRNCallback callback);
}
