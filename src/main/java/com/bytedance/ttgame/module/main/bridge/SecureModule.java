/*
 * Exposes a secure service to the bridge: each bridge-callable method looks up ISecureService from
 * ServiceManager on every call and forwards to it. Text on the bridge side is Base64 while the
 * service side works with raw bytes. readPacketText and writePacketText are the byte-carrying
 * pair; setPriority and setUserInfo log their plain values and pass them through unchanged.
 */
package com.bytedance.ttgame.module.main.bridge;

import android.util.Base64;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.framework.gbridge.spi.ServiceManager;
import com.bytedance.ttgame.module.secure.api.ISecureService;

import org.json.JSONObject;

public class SecureModule implements BaseModule {
    /**
     * Tunnel name fixed at construction and reported back through getBridgeTunnel.
     */
    private final String mTunnel;

    public SecureModule(String tunnel) {
        mTunnel = tunnel;
    }

    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }

    @GBridgeMethod(callName = "readPacketText", sync = true)
    public String readPacketText() {
        byte [] data = ServiceManager.get().getService(ISecureService.class).getGPPacketText();
        // Base64.DEFAULT wraps its output with line breaks, so the returned text can contain
        // newlines.
        return new String(Base64.encode(data, Base64.DEFAULT));
    }

    @GBridgeMethod(callName = "writePacketText", sync = true)
    public JSONObject writePacketText(@GBridgeParam(value = "data") String data) {
        // Decoding with DEFAULT skips whitespace, so text produced by readPacketText, line breaks
        // included, can be passed straight back in.
        byte [] decodeData = Base64.decode(data, Base64.DEFAULT);
        GSDKError error = ServiceManager.get().getService(ISecureService.class).uploadPacketText(decodeData);

        SdkLog.i("SdkInteraction","writePacketText result:"+error);
        JSONObject result = new JSONObject();
        // The reply carries all five GSDKError fields under the same keys that
        // AccountErrorManager.convertGSDKErrorToJson uses, so callers can read both kinds of reply
        // the same way.
        BaseModule.add(result, "code", error.getCode());
        BaseModule.add(result, "message", error.getMessage());
        BaseModule.add(result, "extraErrorCode", error.getExtraErrorCode());
        BaseModule.add(result, "extraErrorMessage", error.getExtraErrorMessage());
        BaseModule.add(result, "additionalInfo", error.getAdditionalInfo());
        return result;
    }

    @GBridgeMethod(callName = "setPriority")
    public void setPriority(@GBridgeParam(value = "data") int data) {
        SdkLog.i("SdkInteraction","setPriority---data="+data);
        // The int goes to the service unchanged; no range check is made here.
        ServiceManager.get().getService(ISecureService.class).setPriority(data);
    }

    @GBridgeMethod(callName = "setUserInfo")
    public void setUserInfo(@GBridgeParam(value = "userType") int userType,
                            @GBridgeParam(value = "roleId") String roleId,
                            @GBridgeParam(value = "serverId") String serverId) {
        SdkLog.i("SdkInteraction","setUserInfo---userType="+userType+"---roleId="+roleId+"---serverId="+serverId);
        ServiceManager.get().getService(ISecureService.class).setUserInfo(userType,roleId,serverId);
    }

}
