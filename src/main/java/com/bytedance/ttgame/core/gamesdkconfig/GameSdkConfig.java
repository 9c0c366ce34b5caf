/*
 * Holds the SDK's login and session state in static fields, so every caller in the process reads
 * and writes one shared copy. Most values live only in memory. The advertising id, the AppsFlyer
 * UID and the last non-empty unique id are also written to shared preferences through SpUtil, and
 * their getters fall back to those preferences when the in-memory copy is null or empty. Those
 * preference-backed methods use the context stored by init, so init has to run before them.
 * setUniqueId and resetUserInfo also pass the current unique id to e when SdkCoreData reports the
 * cache service as enabled.
 */
package com.bytedance.ttgame.core.gamesdkconfig;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.news.common.settings.e;
import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.framework.module.util.SpUtil;
import com.bytedance.ttgame.framework.module.util.StringUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.UUID;

/**
 * 全局配置类
 */
public class GameSdkConfig {

    /**
     * Passed to every PatchProxy.proxy call in this class; whenever proxy returns non-null, the
     * calling method returns that result (or simply returns) and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * An empty value here is not treated as a real id: getAdid then reads the persisted "adid"
     * preference instead.
     */
    private static String aDid = "";
    /**
     * Only init assigns this, and the preference reads and writes below all depend on it.
     */
    private static Context context;
    private static final String APPSFLYER_UID = "appsflyer_uid";
    private static String appsFlyerUID = "";
    /**
     * Unlike sUniqueId this starts as null; getsUniqueIdLast treats null and empty alike and falls
     * back to preferences, so the last id outlives both restarts and resetUserInfo.
     */
    private static String sUniqueIdLast;
    private static String sUniqueId = "";
    private static String sAccessToken = "";
    private static String ttToken = "";
    public static String roleId = "";
    public static String roleName = "";

    /**
     * 区服信息
     */
    public static String serverID = "";

    private static long sUserId;
    private static String loginWay;
    private static String awemeName;
    private static String sUserCreateTime = "";
    private static boolean sIsVerify;

    /**
     * Stays empty until setLoginId runs; resetUserInfo does not clear it.
     */
    private static String loginId = "";

    private static int sAgeType;
    private static String patchVersion = "";
    /**
     * Kept apart from loginWay: resetUserInfo sets loginWay to null but leaves this value as it
     * was.
     */
    private static String loginType;

    public static String sourceToActivation = "";
    private static int uiFlag;
    private static boolean isCreateVisitor;
    private static boolean isLogOff;
    private static boolean isExitLogout;
    private static boolean isSwitchLogout;
    private static String phoneLoginType;
    private static long startSendLoginCallTime;
    private static long authPassportLoginResDuration;
    private static long firstLoginShowTime;

    /**
     * Call this before setAdid, setAppsFlyerUID, setUniqueId or the preference-backed getters,
     * because they pass the stored context to SpUtil.
     */
    public static void init(Context context) {
        GameSdkConfig.context = context;
    }

    public static boolean isIsSwitchLogout() {
        return isSwitchLogout;
    }

    public static void setIsSwitchLogout(boolean isSwitchLogout) {
        GameSdkConfig.isSwitchLogout = isSwitchLogout;
    }

    public static boolean isIsExitLogout() {
        return isExitLogout;
    }

    public static void setIsExitLogout(boolean isExitLogout) {
        GameSdkConfig.isExitLogout = isExitLogout;
    }

    public static boolean isIsLogOff() {
        return isLogOff;
    }

    public static void setIsLogOff(boolean isLogOff) {
        GameSdkConfig.isLogOff = isLogOff;
    }

    /**
     * Only this flag is volatile, so only its writes are guaranteed visible to other threads; the
     * other static fields carry no such guarantee.
     */
    private static volatile boolean isLogining;

    /**
     * Stores the id even when it is null or empty, so passing "" clears the current id. It returns
     * true only for a non-empty id, which is also kept as the last id in memory and in
     * preferences. For example, setUniqueId("abc") followed by setUniqueId("") leaves getUniqueId
     * returning "" and getsUniqueIdLast returning "abc".
     */
    public static boolean setUniqueId(String uniqueId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uniqueId}, null, changeQuickRedirect, true, "337289443b68a9d557c576871fc5c5de");
        if (proxyResult != null) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        sUniqueId = uniqueId;

        // Runs before the emptiness check, so an empty id is passed to e.b as well, followed by
        // e.a(true).
        if (SdkCoreData.getInstance().isEnableCacheService()) {
            e.b(uniqueId);
            e.a(true);
        }

        if (!TextUtils.isEmpty(uniqueId)) {
            setsUniqueIdLast(uniqueId);
            return true;
        }
        return false;
    }

    public static String getUniqueId() {
        return sUniqueId;
    }

    public static String getAccessToken() {
        return sAccessToken;
    }

    public static void setAccessToken(String accessToken) {
        GameSdkConfig.sAccessToken = accessToken;
    }

    public static String getTtToken() {
        return ttToken;
    }

    public static void setTtToken(String ttToken) {
        GameSdkConfig.ttToken = ttToken;
    }

    /**
     * Updates the memory copy and the "adid" preference together, so the value is still available
     * after the process restarts.
     */
    public static void setAdid(String adid) {
        if (PatchProxy.proxy(new Object[]{adid}, null, changeQuickRedirect, true, "4cab61b8f7ddbc6e3307a4702f8a311d") != null) {
            return;
        }
        aDid = adid;
        SpUtil.setSharedPreferences("adid", adid, context);
    }

    /**
     * Looks in memory first and falls back to the "adid" preference, with "" as the default. After
     * a restart aDid is "", so the persisted value is returned.
     */
    public static String getAdid() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "d6edc076c5178c33946a15e23f367ffc");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }
        if (!StringUtil.isNullOrEmpty(aDid)) {
            return aDid;
        }
        return SpUtil.getSharedPreferences("adid", context, "");
    }

    /**
     * Follows the same memory-plus-preferences pattern as setAdid, under the APPSFLYER_UID key.
     */
    public static void setAppsFlyerUID(String id) {
        if (PatchProxy.proxy(new Object[]{id}, null, changeQuickRedirect, true, "bced075dfa5f040b520e933c01ed112c") != null) {
            return;
        }
        appsFlyerUID = id;
        SpUtil.setSharedPreferences(APPSFLYER_UID, id, context);
    }

    /**
     * Returns the in-memory UID when it is non-empty; otherwise returns the stored preference, or
     * "" when nothing has been saved.
     */
    public static String getAppsFlyerUID() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "3efb73c30e4fbef82a6b1ff76b2bf607");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }
        if (!StringUtil.isNullOrEmpty(appsFlyerUID)) {
            return appsFlyerUID;
        }
        return SpUtil.getSharedPreferences(APPSFLYER_UID, context, "");
    }

    /**
     * Returns the most recent non-empty id passed to setUniqueId, reading the "unique_id_last"
     * preference when memory has none.
     */
    public static String getsUniqueIdLast() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "7368d891ed5942e83d025ef8d4dafb57");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }
        if (!StringUtil.isNullOrEmpty(sUniqueIdLast)) {
            return sUniqueIdLast;
        }
        return SpUtil.getSharedPreferences("unique_id_last", context, "");
    }

    /**
     * Only setUniqueId calls this, and only with a non-empty id, so an empty value is never
     * persisted here.
     */
    private static void setsUniqueIdLast(String sUniqueIdLast) {
        if (PatchProxy.proxy(new Object[]{sUniqueIdLast}, null, changeQuickRedirect, true, "39329e31c48d2d43cdba90f59a4e15f8") != null) {
            return;
        }
        GameSdkConfig.sUniqueIdLast = sUniqueIdLast;
        SpUtil.setSharedPreferences("unique_id_last", sUniqueIdLast, context);
    }

    public static long getsUserId() {
        return sUserId;
    }

    public static void setsUserId(long sUserId) {
        GameSdkConfig.sUserId = sUserId;
    }

    public static String getLoginWay() {
        return loginWay;
    }

    public static void setLoginWay(String loginWay) {
        GameSdkConfig.loginWay = loginWay;
    }

    public static String getAwemeName() {
        return awemeName;
    }

    public static void setAwemeName(String awemeName) {
        GameSdkConfig.awemeName = awemeName;
    }

    public static String getUserCreateTime() {
        return sUserCreateTime;
    }

    public static void setUserCreateTime(String sUserCreateTime) {
        GameSdkConfig.sUserCreateTime = sUserCreateTime;
    }

    public static boolean getsIsVerify() {
        return sIsVerify;
    }

    public static void setsIsVerify(boolean sIsVerify) {
        GameSdkConfig.sIsVerify = sIsVerify;
    }

    public static int getAgeType() {
        return sAgeType;
    }

    public static void setAgeType(int ageType) {
        GameSdkConfig.sAgeType = ageType;
    }

    public static void setGMPatchVersion(String version) {
        patchVersion = version;
    }

    public static String getGMPatchVersion() {
        return patchVersion;
    }

    public static String getLoginId() {
        return loginId;
    }

    /**
     * Each call replaces loginId with a new random UUID string, so calling it once per login
     * attempt gives every attempt its own id.
     */
    public static void setLoginId() {
        if (PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, "51817fa857b156e2fad541151fac7b96") != null) {
            return;
        }
        GameSdkConfig.loginId = UUID.randomUUID().toString();
    }

    public static int getUiFlag() {
        return uiFlag;
    }

    public static void setUiFlag(int uiFlag) {
        GameSdkConfig.uiFlag = uiFlag;
    }

    public static boolean isIsCreateVisitor() {
        return isCreateVisitor;
    }

    public static void setIsCreateVisitor(boolean isCreateVisitor) {
        GameSdkConfig.isCreateVisitor = isCreateVisitor;
    }

    // 保存此次登录的登录方式
    public static void setLoginType(String loginType) {
        GameSdkConfig.loginType = loginType;
    }

    // 获取此次登录的登录方式
    public static String getLoginType() {
        return loginType;
    }

    // 获取此次登录的手机号登录方式
    public static String getPhoneLoginType() {
        return phoneLoginType;
    }

    // 保存此次登录的手机号登录方式
    public static void setPhoneLoginType(String phoneLoginType) {
        GameSdkConfig.phoneLoginType = phoneLoginType;
    }

    public static long getStartSendLoginCallTime() {
        return startSendLoginCallTime;
    }

    public static void setStartSendLoginCallTime(long startSendLoginCallTime) {
        GameSdkConfig.startSendLoginCallTime = startSendLoginCallTime;
    }

    public static long getAuthPassportLoginResDuration() {
        return authPassportLoginResDuration;
    }

    public static void setAuthPassportLoginResDuration(long authPassportLoginResDuration) {
        GameSdkConfig.authPassportLoginResDuration = authPassportLoginResDuration;
    }

    public static long getFirstLoginShowTime() {
        return firstLoginShowTime;
    }

    public static void setFirstLoginShowTime(long firstLoginShowTime) {
        GameSdkConfig.firstLoginShowTime = firstLoginShowTime;
    }

    public static boolean isLogining() {
        return isLogining;
    }

    public static void setIsLogining(boolean isLogining) {
        GameSdkConfig.isLogining = isLogining;
    }

    /**
     * Clears the unique id, user id (to 0), access token, login way (to null rather than ""),
     * verify flag and TT token. It leaves the last unique id, the role and server fields, loginId,
     * loginType, the age type and the stored ids untouched.
     */
    public static void resetUserInfo() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "a6b03f6dad0612f114bf37b065de5d90") != null) {
            return;
        }
        sUniqueId = "";
        sUserId = 0;
        sAccessToken = "";
        loginWay = null;
        sIsVerify = false;
        ttToken = "";

        // Mirrors setUniqueId(""): when the cache service is enabled, e.b receives an empty id and
        // then e.a(true) is called.
        if (SdkCoreData.getInstance().isEnableCacheService()) {
            e.b("");
            e.a(true);
        }
    }
}
