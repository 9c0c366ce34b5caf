/*
 * Declares the module API holding the session's values. Most are getter and setter pairs, so one
 * module stores a value, such as the role, server or login way, and others read it back later.
 * setLoginId takes no argument, and setUniqueId alone among the setters answers a boolean.
 */
package com.bytedance.ttgame.main.internal;

import android.content.Context;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * The SDK's versions and the session's state: who is logged in and how, the game's role and
 * server, and the ids kept for reporting.
 */
public interface IGameSdkConfigService extends IModuleApi {
    void init(Context context);

    String getSdkVersion();

    String getGlobalSdkVersion();

    String getGMPatchVersion();

    void setGMPatchVersion(String version);

    void setBoeHeader(String boeHeader);

    String getLoginId();

    /**
     * The channel login calls this only when getUiFlag is not -1, then sets the flag to 0.
     */
    void setLoginId();

    int getUiFlag();

    void setUiFlag(int uiFlag);

    String getLoginWay();

    void setLoginWay(String loginWay);

    String getUniqueId();

    boolean setUniqueId(String uniqueId);

    String getsUniqueIdLast();

    long getsUserId();

    String getAccessToken();

    void setAccessToken(String accessToken);

    void setUserCreateTime(String userCreateTime);

    void setsIsVerify(boolean isVerify);

    String getAwemeName();

    String getAdid();

    String getAppsFlyerUID();

    String getRoleId();

    void setRoleId(String roleId);

    void setRoleName(String roleName);

    String getServerId();

    void setServerId(String serverId);

    boolean isIsExitLogout();

    void setIsExitLogout(boolean isExitLogout);

    boolean isIsSwitchLogout();

    void setIsSwitchLogout(boolean isSwitchLogout);
}
