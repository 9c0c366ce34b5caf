/*
 * Builds the Bundle of custom headers given to AppLog and keeps the last one in a static cache.
 * getCommonBundle gathers ids from config services, optional IAdjustService and IAppsFlyerService
 * ids reached through reflection, and the emulator and location values held in static fields. The
 * update methods refresh those fields, rebuild the bundle and push it with
 * AppLog.setCustomerHeader. init must run first, because the builder reads the stored Context.
 * getChannel resolves the distribution channel on its own.
 */
package com.bytedance.ttgame.core.applog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;
import com.bytedance.ttgame.framework.module.util.StringUtil;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.cache.ICacheService;
import com.bytedance.ttgame.sdk.module.utils.AppInfoUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.applog.AppLog;

import java.lang.reflect.Method;

import timber.log.Timber;

public class ApplogUtils {

    public static final String APPSFLYER_ID = "appsflyer_id";
    public static final String IS_EMULATOR = "is_emulator";

    public static final String CLIENT_IP = "client_ip";
    public static final String COUNTRY = "country";
    public static final String PROVINCE = "province";
    public static final String CITY = "city";

    public static final String ENVIRONMENT_ONLINE = "online";
    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_BOE = "boe";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by init. While it is null, getEnvironment reports online and getCommonBundle leaves out
     * channel_op.
     */
    private static SdkConfig sdkConfig;

    /** these 2  method for invoke, do not use proguard*/
    private static Method getAdidMethod;
    private static Method getAppsFlyerUIDMethod;
    /**
     * These stay null when the class lookup fails, and the matching getter then returns null.
     */
    private static Class adjustServiceClass;
    private static Class appsFlyerServiceClass;

    private static Context context;
    /**
     * Holds the last headers, returned as-is by getCustomHeaders. It stays empty until an update
     * method runs.
     */
    private static Bundle customHeaders = new Bundle();

    /**
     * The emulator flag kept as text. The default "-1", and any value other than "0" or "1", keeps
     * the emulator keys out of every bundle.
     */
    private static String mIsEmulator = "-1";
    private static String mEmulatorType = "";

    /**
     * The last known location and client IP. getCommonBundle always writes them, so until
     * updateCustomHeadersLocation runs they are sent as empty strings.
     */
    private static String mCountry = "";
    private static String mProvince = "";
    private static String mCity = "";

    private static String mClientIP = "";

    static {
        // The four lookups run in order under one catch. A missing IAppsFlyerService still leaves
        // the adjust class and getAdid set, while a missing IAdjustService leaves all four null.
        try {
            adjustServiceClass = Class.forName("com.bytedance.ttgame.module.adjust.api.IAdjustService");
            getAdidMethod = adjustServiceClass.getDeclaredMethod("getAdid");
            appsFlyerServiceClass = Class.forName("com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService");
            getAppsFlyerUIDMethod = appsFlyerServiceClass.getDeclaredMethod("getAppsFlyerUID", Context.class);
        } catch (Exception e) {
            Timber.tag("gsdk_appslog").e("IAdjustService or IAppsFlyerService do not found");
        }
    }

    /**
     * Must run before any update method, since getCommonBundle calls context.getPackageName() and
     * passes context to the version and AppsFlyer lookups.
     */
    public static void init(Context context, SdkConfig sdkConfig) {
        ApplogUtils.context = context;
        ApplogUtils.sdkConfig = sdkConfig;
    }
    public static String getAdjustDid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect,true,"5d605596a67aef78cdd260bb9eacb910");
        if(result != null) {
            return (String) result.result;
        }
        // Invokes getAdid on whatever ModuleManager returns for the interface. It returns null
        // when the method was not found or the call throws, and getCommonBundle then falls back to
        // the config service's adid.
        try {
            if(getAdidMethod != null) {
                return (String)getAdidMethod.invoke(ModuleManager.INSTANCE.getService(adjustServiceClass));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String getAppsFlyerUID(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect,true,"965a48185ab5f8a8d5447e8da3d61555");
        if(result != null) {
            return (String) result.result;
        }
        // Follows the same pattern as getAdjustDid, passing context to getAppsFlyerUID.
        try {
            if(getAppsFlyerUIDMethod != null) {
                return (String)getAppsFlyerUIDMethod.invoke(ModuleManager.INSTANCE.getService(appsFlyerServiceClass), context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Rebuilds the custom headers and hands them to AppLog manually.
     **/
    public static void updateCustomHeaders() {
        if(PatchProxy.proxy(new Object[0], null, changeQuickRedirect,true,"d98fab108f32835217a3210bdc76fd51") != null) {
            return;
        }
        // Replaces the whole cache. Emulator keys survive only because getCommonBundle adds them
        // again from mIsEmulator.
        Bundle customHeaders = getCommonBundle();
        AppLog.setCustomerHeader(getCommonBundle());
        ApplogUtils.customHeaders = customHeaders;
    }

    public static void updateCustomHeadersEmulator(int isEmulator, String emulatorType) {
        if(PatchProxy.proxy(new Object[]{new Integer(isEmulator), emulatorType}, null, changeQuickRedirect,true,"dc1f3f4e912f7772096512749a471293") != null) {
            return;
        }

        // The fields are stored before the check, so later rebuilds by other update methods see
        // them even when this call sends nothing. For example, isEmulator 2 is kept as "2" but
        // never sent.
        mIsEmulator = String.valueOf(isEmulator);
        ApplogUtils.mEmulatorType = emulatorType;

        if ("0".equals(mIsEmulator) || "1".equals(mIsEmulator)) {
            Bundle customHeaders = getCommonBundle();
            customHeaders.putString(IS_EMULATOR, mIsEmulator);
            customHeaders.putString("emulator_type", mEmulatorType);

            AppLog.setCustomerHeader(customHeaders);
            // Unlike the other updates, this changes the cached bundle in place instead of
            // replacing it, so its other keys stay.
            ApplogUtils.customHeaders.putString(IS_EMULATOR, mIsEmulator);
            ApplogUtils.customHeaders.putString("emulator_type", mEmulatorType);
        }
    }

    public static void updateCustomHeadersLocation(String country, String province, String city,
                                                   String countryCode) {
        if(PatchProxy.proxy(new Object[]{country, province, city, countryCode}, null, changeQuickRedirect,true,"36e2a558f0dbed2d41e76c279b67ae36") != null) {
            return;
        }
        // The common bundle already holds the previous location, and the puts below overwrite
        // those keys.
        Bundle customHeaders = getCommonBundle();
        // The CN flavor sends the country name unchanged. Other flavors send the lowercased code,
        // so "US" becomes "us" and a null code becomes an empty string.
        if (FlavorUtilKt.isCnFlavor()) {
            customHeaders.putString(COUNTRY, country);
            mCountry = country;
        } else {
            customHeaders.putString(COUNTRY, countryCode != null ? countryCode.toLowerCase() : "");
            mCountry = countryCode != null ? countryCode.toLowerCase() : "";
        }
        customHeaders.putString(PROVINCE, province);
        mProvince = province;
        customHeaders.putString(CITY, city);
        mCity = city;

        // The client IP is not passed in; it is read from the cache repo, with an empty default.
        mClientIP =
            ModuleManager.INSTANCE.getService(ICacheService.class).getString("gsdk_cache_repo", CLIENT_IP, "");
        customHeaders.putString(CLIENT_IP, mClientIP);

        AppLog.setCustomerHeader(customHeaders);
        ApplogUtils.customHeaders = customHeaders;
    }

    public static String getChannel(Context context, SdkConfig sdkConfig) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, sdkConfig}, null, changeQuickRedirect,true,"2769db68638a65d43702a3c5d952b6e3");
        if(result != null) {
            return (String) result.result;
        }
        String channel;
        // Precedence is a non-empty getPangoLinkChannel result, then channel_data, then channel,
        // then "bsdk". For example, no link channel, empty channel_data and channel "gp" give
        // "gp". A null argument yields an empty string.
        if (context != null && sdkConfig != null) {
            channel = ModuleManager.INSTANCE
                .getService(ICoreInternalService.class).getPangoLinkChannel(context);
            if (!TextUtils.isEmpty(channel)) {
                return channel;
            }
        } else {
            return "";
        }
        if (!TextUtils.isEmpty(sdkConfig.channel_data)) {
            return sdkConfig.channel_data;
        }

        return StringUtil.isNullOrEmpty(sdkConfig.channel) ? "bsdk" : sdkConfig.channel;
    }

    /**
     * Returns the cached Bundle itself, so a caller's changes alter the cache.
     */
    public static Bundle getCustomHeaders() {
        return customHeaders;
    }

    private static String getEnvironment() {
        if (sdkConfig == null) {
            return ENVIRONMENT_ONLINE;
        }

        // Sandbox takes precedence over boe when both flags are set.
        if (sdkConfig.mIsSandBox) {
            return ENVIRONMENT_SANDBOX;
        }

        if (sdkConfig.mIsBoe) {
            return ENVIRONMENT_BOE;
        }
        return ENVIRONMENT_ONLINE;
    }

    private static Bundle getCommonBundle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect,true,"c9a74c8bbbc61399af602517d5599fd6");
        if(result != null) {
            return (Bundle) result.result;
        }
        // 有 userId 时同步设置到 AppLog
        if (ModuleManager.INSTANCE
                .getService(IGameSdkConfigService.class).getsUserId() != 0) {
            AppLog.setUserId(ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getsUserId());
        }

        Bundle bundle = new Bundle();
        String adjustDid = getAdjustDid();
        // A null or empty reflected id falls back to the value held by IGameSdkConfigService.
        bundle.putString("adjust_id", StringUtil.isNullOrEmpty(adjustDid) ? ModuleManager.INSTANCE
                .getService(IGameSdkConfigService.class).getAdid() : adjustDid);

        String appsFlyerUID = getAppsFlyerUID(context);
        bundle.putString(APPSFLYER_ID, StringUtil.isNullOrEmpty(appsFlyerUID) ? ModuleManager.INSTANCE
                .getService(IGameSdkConfigService.class).getAppsFlyerUID() : appsFlyerUID);
        bundle.putString("real_package_name", context.getPackageName());

        // 1 when the config service holds a non-empty unique id, otherwise 0.
        bundle.putInt("user_is_login", TextUtils.isEmpty(ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUniqueId()) ? 0 : 1);

        bundle.putInt("ban_odin", 1);
        bundle.putString("unique_id", ModuleManager.INSTANCE
                .getService(IGameSdkConfigService.class).getsUniqueIdLast());
        bundle.putString("gm_patch_version", ModuleManager.INSTANCE
                .getService(IGameSdkConfigService.class).getGMPatchVersion());
        if (sdkConfig != null) {
            bundle.putString("channel_op", sdkConfig.getChannelOp());
        }
        // The CN flavor reports getSdkVersion; other flavors report getGlobalSdkVersion.
        bundle.putString("gsdk_version", FlavorUtilKt.isCnFlavor()
                ? ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getSdkVersion()
                : ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getGlobalSdkVersion());
        bundle.putString("environment", getEnvironment());

        bundle.putString("app_version_minor", AppInfoUtil.getAppVersionName(context));
        if ("0".equals(mIsEmulator) || "1".equals(mIsEmulator)) {
            bundle.putString(IS_EMULATOR, mIsEmulator);
            bundle.putString("emulator_type", mEmulatorType);
        }

        bundle.putString(COUNTRY, mCountry);
        bundle.putString(PROVINCE, mProvince);
        bundle.putString(CITY, mCity);
        bundle.putString(CLIENT_IP, mClientIP);

        return bundle;
    }
}
