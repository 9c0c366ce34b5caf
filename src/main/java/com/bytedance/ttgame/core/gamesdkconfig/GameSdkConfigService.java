/*
 * Answers the SDK's config service calls by forwarding nearly all of them to the static
 * GameSdkConfig store, so this class holds no session data of its own apart from the BOE header
 * field. Most getters and setters call GameSdkConfig methods, while role id, role name and server
 * id are read and written as public static fields of GameSdkConfig. Both version getters return
 * one constant, derived from BuildConfig.GIT_BRANCH when the class loads.
 */
package com.bytedance.ttgame.core.gamesdkconfig;

import android.content.Context;

import com.bytedance.ttgame.core.impl.BuildConfig;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;

/**
 * IGameSdkConfigService over GameSdkConfig, the SDK's session store. The SDK's version is the
 * release this core was built from (BuildConfig.GIT_BRANCH "release_3.12.1.0"); one build serves
 * both regions, so the global version is the same.
 */
public class GameSdkConfigService implements IGameSdkConfigService {
    /**
     * Keeps everything after the first underscore: a branch named "rel_1.2_b" gives "1.2_b". With
     * no underscore, indexOf gives -1, so substring(0) keeps the whole branch name.
     */
    private static final String SDK_VERSION = BuildConfig.GIT_BRANCH.substring(BuildConfig.GIT_BRANCH.indexOf('_') + 1);

    private volatile String boeHeader;

    @Override
    public void init(Context context) {
        // Only the context goes to GameSdkConfig here; the methods below call into GameSdkConfig
        // without checking that init ran.
        GameSdkConfig.init(context);
    }

    @Override
    public String getSdkVersion() {
        return SDK_VERSION;
    }

    @Override
    public String getGlobalSdkVersion() {
        // Returns the same constant as getSdkVersion, so the two can't differ within a build.
        return SDK_VERSION;
    }

    @Override
    public String getGMPatchVersion() {
        return GameSdkConfig.getGMPatchVersion();
    }

    @Override
    public void setGMPatchVersion(String version) {
        GameSdkConfig.setGMPatchVersion(version);
    }

    /**
     * The BOE lane of this launch ("prod" when none is set), kept with the session.
     */
    @Override
    public void setBoeHeader(String boeHeader) {
        this.boeHeader = boeHeader;
    }

    @Override
    public String getLoginId() {
        return GameSdkConfig.getLoginId();
    }

    @Override
    public void setLoginId() {
        // No value is passed in; GameSdkConfig.setLoginId decides the id itself.
        GameSdkConfig.setLoginId();
    }

    @Override
    public int getUiFlag() {
        return GameSdkConfig.getUiFlag();
    }

    @Override
    public void setUiFlag(int uiFlag) {
        GameSdkConfig.setUiFlag(uiFlag);
    }

    @Override
    public String getLoginWay() {
        return GameSdkConfig.getLoginWay();
    }

    @Override
    public void setLoginWay(String loginWay) {
        GameSdkConfig.setLoginWay(loginWay);
    }

    @Override
    public String getUniqueId() {
        return GameSdkConfig.getUniqueId();
    }

    @Override
    public boolean setUniqueId(String uniqueId) {
        // The boolean comes straight from GameSdkConfig.setUniqueId, with no check added here.
        return GameSdkConfig.setUniqueId(uniqueId);
    }

    @Override
    public String getsUniqueIdLast() {
        return GameSdkConfig.getsUniqueIdLast();
    }

    @Override
    public long getsUserId() {
        return GameSdkConfig.getsUserId();
    }

    @Override
    public String getAccessToken() {
        return GameSdkConfig.getAccessToken();
    }

    @Override
    public void setAccessToken(String accessToken) {
        GameSdkConfig.setAccessToken(accessToken);
    }

    @Override
    public void setUserCreateTime(String userCreateTime) {
        GameSdkConfig.setUserCreateTime(userCreateTime);
    }

    @Override
    public void setsIsVerify(boolean isVerify) {
        GameSdkConfig.setsIsVerify(isVerify);
    }

    @Override
    public String getAwemeName() {
        return GameSdkConfig.getAwemeName();
    }

    @Override
    public String getAdid() {
        return GameSdkConfig.getAdid();
    }

    @Override
    public String getAppsFlyerUID() {
        return GameSdkConfig.getAppsFlyerUID();
    }

    @Override
    public String getRoleId() {
        // Role and server values are static fields of GameSdkConfig used directly, so no
        // GameSdkConfig method runs on these calls and each set simply replaces the earlier value.
        return GameSdkConfig.roleId;
    }

    @Override
    public void setRoleId(String roleId) {
        GameSdkConfig.roleId = roleId;
    }

    @Override
    public void setRoleName(String roleName) {
        GameSdkConfig.roleName = roleName;
    }

    @Override
    public String getServerId() {
        return GameSdkConfig.serverID;
    }

    @Override
    public void setServerId(String serverId) {
        GameSdkConfig.serverID = serverId;
    }

    @Override
    public boolean isIsExitLogout() {
        return GameSdkConfig.isIsExitLogout();
    }

    @Override
    public void setIsExitLogout(boolean isExitLogout) {
        GameSdkConfig.setIsExitLogout(isExitLogout);
    }

    @Override
    public boolean isIsSwitchLogout() {
        return GameSdkConfig.isIsSwitchLogout();
    }

    @Override
    public void setIsSwitchLogout(boolean isSwitchLogout) {
        GameSdkConfig.setIsSwitchLogout(isSwitchLogout);
    }
}
