/*
 * Declares the secure module's API. It offers emulator detection as a stored result, a callback
 * answer and a wait budget, setters for session, priority and user data, and a packet exchange in
 * both directions, where the getters return bytes to send and the upload methods take bytes and
 * return a GSDKError as the outcome.
 */
package com.bytedance.ttgame.module.secure.api;

import android.app.Activity;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.secure.api.ISecureEmulatorCallback;
import com.bytedance.ttgame.module.secure.api.PopCheckCodeCallback;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * Implemented by SecureService; ModuleManager hands out its proxy.
 */
public interface ISecureService extends IModuleApi {
    boolean canShowVisitor();

    long emulatorJudgmentWaitTime();

    String getEmulatorType();

    byte[] getGPPacketData();

    byte[] getGPPacketText();

    int getIsEmulatorResult();

    void isEmulator(ISecureEmulatorCallback callback);

    void isEmulatorBackUp(ISecureEmulatorCallback callback);

    void popCheckCode(Activity ctx, String aid, String inviteCode, int accountProvideType, PopCheckCodeCallback callback);

    void reportNow(String message);

    void setParams(String field, String content);

    void setPriority(int priority);

    void setSession(String session);

    void setUserInfo(int sdkVersionCode, String deviceId, String installId);

    GSDKError uploadPacketData(byte[] gp);

    GSDKError uploadPacketText(byte[] txt);
}
