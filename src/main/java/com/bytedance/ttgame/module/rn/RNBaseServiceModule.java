/*
 * Runs a process-wide singleton that lets a game drive an embedded React Native layer through the
 * RNBaseInterface calls. init runs once: it configures image resizing, font lookup, native
 * accessor flags and the registered ReactPackage list, then starts bundle checks and a delayed
 * KV-config pull. Most public methods first check the static hasInit flag; when it is false they
 * report an error and answer their callback with a failure, an empty URL or nothing. The static
 * newVersion flag, taken from RnConfig, picks one of two paths throughout: ActivityConfigManager's
 * activity cache and notify list, or the KV config and red-icon scene fetch. Every method and
 * callback starts with a PatchProxy.proxy call, and a non-null result from it replaces the rest of
 * the body.
 */
package com.bytedance.ttgame.module.rn;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.bytedance.geckox.utils.n;
import com.bytedance.react.framework.GReactNativeActivity;
import com.bytedance.react.framework.RNConfig;
import com.bytedance.react.framework.RNUtil;
import com.bytedance.react.framework.bytesync.ByteSyncManager;
import com.bytedance.react.framework.bytesync.WsChannelManager;
import com.bytedance.react.framework.core.BRNBundleManager;
import com.bytedance.react.framework.core.BRNLogger;
import com.bytedance.react.framework.core.BRNManager;
import com.bytedance.react.framework.core.BRNReactManager;
import com.bytedance.react.framework.core.BRNReactPackage;
import com.bytedance.react.framework.core.BRNWindowCallback;
import com.bytedance.react.framework.core.BRNWindowManager;
import com.bytedance.react.framework.core.BundleNotExistException;
import com.bytedance.react.framework.core.IBRNWindow;
import com.bytedance.react.framework.core.ParamsException;
import com.bytedance.react.framework.core.RNLogUtil;
import com.bytedance.react.framework.monitor.RNPerformanceMonitorUtils;
import com.bytedance.react.framework.web.GeckoClientManager;
import com.bytedance.react.framework.web.WebOfflineConfig;
import com.bytedance.ttgame.module.rn.listener.ActivityNotify;
import com.bytedance.ttgame.module.rn.listener.GameInfo;
import com.bytedance.ttgame.module.rn.listener.GumihoActivityListener;
import com.bytedance.ttgame.module.rn.listener.GumihoConfigListener;
import com.bytedance.ttgame.module.rn.listener.GumihoDataListener;
import com.bytedance.ttgame.module.rn.listener.GumihoMarketListener;
import com.bytedance.ttgame.module.rn.listener.GumihoNotifyListener;
import com.bytedance.ttgame.module.rn.listener.GumihoPageListener;
import com.bytedance.ttgame.module.rn.listener.GumihoWindowListener;
import com.bytedance.ttgame.module.rn.listener.IRNConfigListener;
import com.bytedance.ttgame.module.rn.listener.RNBaseInterface;
import com.bytedance.ttgame.module.rn.modules.BRNPreFetchModule;
import com.bytedance.ttgame.module.rn.utils.NumberUtil;
import com.bytedance.ttgame.module.rn.utils.RNMonitorUtil;
import com.bytedance.ttgame.rn.api.ActivityConfigManager;
import com.bytedance.ttgame.rn.market.BundleListCallback;
import com.bytedance.ttgame.rn.market.IFissionUrlListener;
import com.bytedance.ttgame.rn.market.InvitationConfig;
import com.bytedance.ttgame.rn.market.NotifyCallback;
import com.bytedance.ttgame.rn.market.RelationShipCallback;
import com.bytedance.ttgame.rn.market.SceneResultCallback;
import com.bytedance.ttgame.rn.model.NofitfyResponse;
import com.bytedance.ttgame.rn.model.Scene;
import com.bytedance.ttgame.rn.window.KvConfigCallback;
import com.facebook.react.ReactPackage;
import com.facebook.react.config.ReactFeatureFlags;
import com.facebook.react.modules.fresco.FrescoModule;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.react.uimanager.UIManagerModuleConstantsHelper;
import com.facebook.react.views.image.ReactImageView;
import com.facebook.react.views.text.ReactFontManager;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class RNBaseServiceModule implements RNBaseInterface {
    /**
     * Handed to every PatchProxy.proxy call in this class. Static methods pass a null receiver and
     * true as the fourth argument; instance methods and anonymous callbacks pass themselves and
     * false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String LOG_TAG = "RNBaseServiceModule";
    /**
     * isWebUrl compares a URL's host against this value exactly, so it decides which activity URLs
     * getSceneData keeps as web pages even when they carry no rctModule.
     */
    private static final String WEB_HOST = "";//动态域名
    /**
     * Defaults to true and init sets it to the inverse of rnConfig.old_version. It chooses the
     * branch in initBundlePackages, fetchActivityUrlById, gameHomeDidLoadWithRoleId, getSceneData,
     * queryNotify, queryActivityNotify and appOpenMarketUrl, and it is also passed on to
     * BRNBundleManager.checkupdate and queryActivityRelations.
     */
    public static boolean newVersion = true;
    /**
     * Keyed by ActivityNotify.id and holding the last notify seen for each id. cacheAllTheData
     * compares against it to decide whether a poll found anything new. Because it is static, every
     * polling chain shares it, and so do all earlier queries.
     */
    private static Map<String, ActivityNotify> mCacheMap = Collections.synchronizedMap(new HashMap<String, ActivityNotify>());
    /**
     * Gates both preFetchNetData and preFetchImage. init sets it to the inverse of
     * rnConfig.pre_fetch_off, and a null rnConfig leaves it on.
     */
    private static boolean PREFETCH_DATA = true;//是否开启预加载 默认开启
    /**
     * Stays -1 until init reads it. init treats a value of exactly 1 as an emulator when it
     * chooses the ReactFeatureFlags native accessor settings. setEmulator can overwrite it later,
     * but the flags are not recomputed.
     */
    private static int isEmulator = -1;

    /**
     * Private so that getInstance is the only place an instance is created.
     */
    private RNBaseServiceModule() {
    }

    /**
     * Double-checked locking. The first null test skips the lock once the instance exists. The
     * second test, inside the class lock, stops two racing threads from each building one.
     */
    public static RNBaseServiceModule getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "");
        if (result != null) {
            return (RNBaseServiceModule) result.result;
        }
        if (sRNServiceModuleInstance == null) {
            synchronized (RNBaseServiceModule.class) {
                if (sRNServiceModuleInstance == null) {
                    sRNServiceModuleInstance = new RNBaseServiceModule();
                }
            }
        }
        return sRNServiceModuleInstance;
    }

    /**
     * Volatile, so a thread that sees a non-null value from the unlocked check also sees a fully
     * constructed object.
     */
    private volatile static RNBaseServiceModule sRNServiceModuleInstance = null;
    /**
     * Stored by init and used when initBundlePackages schedules pullKVConfig. It is null until
     * init reaches that assignment.
     */
    private static Application mApplication;
    /**
     * Read on every call of the image resize interface that init registers, so a value loaded from
     * preferences or set through setResizeMode takes effect without registering the interface
     * again.
     */
    private static boolean shouldResize = false;//关闭动态化适配

    /**
     * 是否初始化完成
     */
    private static boolean hasInit;
    /**
     * uiFPS and jsFPS come from the "ReactKVConfig" preferences in init, defaulting to 0, and
     * getFPSflag returns them in that order.
     */
    private static int uiFPS = 0;
    private static int jsFPS = 0;

    /**
     * Returns true at once on a repeat call. It returns false, leaving hasInit unset, when RN is
     * unsupported, so every hasInit-guarded method keeps failing and init can be tried again. A
     * null rnConfig keeps the defaults: newVersion on, prefetch on, BUNDLE_MODE unchanged and
     * loading_init treated as 0, so bundles start loading here.
     */
    @Override
    public boolean init(@NotNull Application application, @NotNull RnConfig rnConfig) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{application, rnConfig}, this, changeQuickRedirect, false, "");
        if (result != null) {
            return (Boolean) result.result;
        }
        if (hasInit) {
            return true;
        }
        // This event goes through this class's reportLog, while the error and end events below go
        // through RNLogUtil.reportLog.
        reportLog("rn_init", "begin");
        // Asset split mode is set before the support check, so it stays set even when init gives
        // up.
        RNConfig.ASSET_SPLIT_MODE = true;

        if (!RNUtil.isSupportRN()) {
            RNLogUtil.reportLog("rn_init", "error", "not support");
            return false;
        }
        RNMonitorUtil.reportSDKInit();
        isEmulator = BRNManager.newInstance().isEmulator();
        try {
            // The "ReactKVConfig" file is the same one queryConfigValueByKey reads for its
            // "success" flag. If reading throws, the exception is swallowed and the fields keep
            // whatever values they held when the read failed.
            SharedPreferences emulatorConfig = application.getSharedPreferences("ReactKVConfig", Context.MODE_PRIVATE);
            isEmulator = emulatorConfig.getInt("isEmulator", -1);
            uiFPS = emulatorConfig.getInt("uiFPS", 0);
            jsFPS = emulatorConfig.getInt("jsFPS", 0);
            shouldResize = emulatorConfig.getBoolean("shouldResize", false);
        } catch (Exception e) {

        }
        // The resize interface reads the static shouldResize field each time it is asked instead
        // of copying it now, which is why setResizeMode works after init.
        ReactImageView.ImageResizeInterface imageResizeInterface = new ReactImageView.ImageResizeInterface() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean shouldResize() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "");
                if (result != null) {
                    return (Boolean) result.result;
                } else {
                    return shouldResize;
                }
            }
        };
        ReactImageView.setImageResizeInterface(imageResizeInterface);
        // Fonts are resolved on demand. Each lookup builds a File from RNConfig.getRnPath(),
        // passes it with the Gecko access key and the font name to n.b, and returns that result as
        // the font path.
        ReactFontManager.GetChannelPathListener getChannelPathListener = new ReactFontManager.GetChannelPathListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public String getChannelPath(String fontName) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{fontName}, this, changeQuickRedirect, false, "");
                if (result != null) {
                    return (String) result.result;
                } else {
                    File fontZipFile = new File(RNConfig.getRnPath());
                    return n.b(fontZipFile, WebOfflineConfig.getGeckoAdAccessKey(), fontName);
                }
            }
        };
        ReactFontManager.setGetChannelPathListener(getChannelPathListener);

        BRNLogger.d(LOG_TAG, "rn init begin");
        mApplication = application;
        if (rnConfig != null) {
            // The config names the old path, so the flag is inverted. For example, old_version
            // true gives newVersion false.
            newVersion = !rnConfig.old_version;
            PREFETCH_DATA = !rnConfig.pre_fetch_off;//是否开启预加载
        }
        // The cached activity config is restored before BUNDLE_MODE is read below and before
        // initBundlePackages schedules any check or KV pull.
        ActivityConfigManager.restoreCachedConfig();
        // -1 means no bundle mode has been chosen yet. Only then does rnConfig's bundleMode apply,
        // so a mode that RNConfig already holds is kept.
        if (RNConfig.BUNDLE_MODE == -1 && rnConfig != null) {
            RNConfig.BUNDLE_MODE = rnConfig.bundleMode;
            BRNLogger.d(LOG_TAG, "setup rnconfig" + RNConfig.BUNDLE_MODE);
        }
        // A non-zero loading_init skips initBundlePackages during init. The public
        // initBundlePackages method can still be called later.
        int init = 0;
        if (rnConfig != null) {
            init = rnConfig.loading_init;
            BRNLogger.d(LOG_TAG, "setup rnconfig" + RNConfig.BUNDLE_MODE);
        }
        if (init == 0) {
            /** 初始化包 */
            initBundlePackages(null);
        }
        // True unless isEmulator is exactly 1. When it is 1, the result of isX86 decides. For
        // example, isEmulator -1 or 0 gives true without consulting isX86.
        boolean isSupport = isEmulator != 1 || isX86();
        ReactFeatureFlags.useArrayNativeAccessor = isSupport;
        ReactFeatureFlags.useMapNativeAccessor = isSupport;

        /** 初始化 RN 组件*/
        ArrayList<ReactPackage> packages = new ArrayList<>();
        // The default package can be null and is then left out. The list order is default, gesture
        // handler, main, then BRN package.
        ReactPackage mReactNativePackage = BRNReactManager.newInstance().getDefaultReactPackage();
        if (mReactNativePackage != null) {
            packages.add(mReactNativePackage);
        }
        packages.add(new RNGestureHandlerPackage());
        packages.add(new MainReactPackage());
        packages.add(new BRNReactPackage());
        // 注册所有的RN组件包
        UIManagerModuleConstantsHelper.setPakcages(packages);
        FrescoModule.initFresco(application);
        // hasInit is set only after every step above has run, so a method that checks it finds the
        // packages registered and Fresco started.
        hasInit = true;
        RNLogUtil.reportLog("rn_init", "end");
        // The support check is repeated here and its result returned, rather than a constant true.
        return RNUtil.isSupportRN();
    }

    /**
     * The field is static, so this changes the resize decision for every image view in the
     * process, not just for this instance.
     */
    public void setResizeMode(boolean resizeMode) {
        this.shouldResize = resizeMode;
    }

    /**
     * Returns a fresh two-element array, UI FPS first and JS FPS second. Both are 0 until init has
     * read the preferences.
     */
    public static int[] getFPSflag() {
        return new int[]{uiFPS, jsFPS};
    }

    /**
     * The activity argument is passed only to PatchProxy, and init calls this with null. New path:
     * the launch bundle check runs at once, and pullKVConfig is scheduled after 200 ms; it waits
     * another 1000 ms itself, so the KV fetch starts about 1.2 s after the call, without a later
     * bundle init. Old path: with BUNDLE_MODE unset the bundle init waits for the KV result;
     * otherwise it runs now and the KV pull follows.
     */
    @Override
    public void initBundlePackages(@NotNull Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "") != null) {
            return;
        }

        RNServiceLogUtil.reportBegin("initBundlePackages", "");
        // A main-looper Handler, so the delayed runnables and the KV fetch they start run on the
        // main thread whatever thread called this.
        Handler handler = new Handler(Looper.getMainLooper());
        BRNLogger.d(LOG_TAG, "initBundlePackages");
        if (newVersion) {
            initRNBundlewhenLaunch();
            handler.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {

                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "") != null) {
                        return;
                    }
                    pullKVConfig(mApplication, handler, false);
                }
            }, 200);

        } else {
            if (RNConfig.BUNDLE_MODE == -1) {
                pullKVConfig(mApplication, handler, true);
            } else {
                initRNBundle();
                pullKVConfig(mApplication, handler, false);
            }
        }

        // Reached as soon as the work is scheduled, before any delayed KV pull has run.
        RNServiceLogUtil.reportEnd("initBundlePackages", "");
    }

    /**
     * 是否初始化完成
     */
    public boolean isInitFinished() {
        return hasInit;
    }

    /**
     * Returns the static emulator flag: -1 before init, otherwise the value init loaded or
     * setEmulator wrote.
     */
    public int getEmulator() {
        return isEmulator;

    }

    /**
     * Writes the static field through the instance. init has already used the old value for the
     * native accessor flags, and those flags are not recomputed here.
     */
    public void setEmulator(int emulator) {
        this.isEmulator = emulator;
    }

    /**
     * 获取跳转用的 Url
     */
    @Override
    public void fetchActivityUrlById(@NotNull String activityId, @NotNull final GumihoMarketListener callback) {
        if (PatchProxy.proxy(new Object[]{activityId, callback}, this, changeQuickRedirect, false, "") != null) {
            return;
        }
        RNServiceLogUtil.reportBegin("fetchActivityUrlById", activityId);

        if (!hasInit) {
            if (callback != null) {
                callback.onMarketListGet("");
            }
            return;
        }
        if (callback == null || TextUtils.isEmpty(activityId)) {
            if (callback != null) {
                callback.onMarketListGet("");
            }
            return;
        }
        if (!newVersion) {
            // The old-path cache counts as empty when the key-name map is null, has no entries, or
            // holds only a non-null "common" entry. For example, a map with just "common" gives ""
            // and starts initRNBundle.
            if (ActivityConfigManager.activityByKeyName == null || ActivityConfigManager.activityByKeyName.size() == 0 || (ActivityConfigManager.activityByKeyName.size() == 1 && ActivityConfigManager.activityByKeyName.get("common") != null)) {
                initRNBundle();
                callback.onMarketListGet("");
            } else {
                boolean found = false;
                // The id is matched by scanning activityByIdMap and comparing keys, skipping null
                // entries and keys. A match whose value is null leaves found false, so the caller
                // still gets "".
                for (Map.Entry<String, Scene.SceneActivity> entry : ActivityConfigManager.activityByIdMap.entrySet()) {
                    if (entry != null && entry.getKey() != null && entry.getKey().equals(activityId)) {
                        if (entry.getValue() != null) {
                            callback.onMarketListGet(entry.getValue().activityUrl);
                            found = true;
                            break;
                        }
                    }
                }
                if (!found) {
                    callback.onMarketListGet("");
                }

            }
        } else {
            if (ActivityConfigManager.isActivityCacheEmpty()) {
                initRNBundle();
                callback.onMarketListGet("");
            } else {
                // On the new path the lookup goes through getActivityUrlByKey, and its result is
                // passed on as it is.
                callback.onMarketListGet(ActivityConfigManager.getActivityUrlByKey(activityId));
            }

        }
        RNServiceLogUtil.reportEnd("fetchActivityUrlById", activityId);
    }

    /**
     * 初始化RN预置bundle、先app启动的时候进行
     */
    private void initRNBundlewhenLaunch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "") != null) {
            return;
        }
        BRNBundleManager.checkupdate(newVersion, true);

    }

    /**
     * Static so that init can call it while choosing the native accessor flags. Any exception
     * thrown while reading the ABI yields false.
     */
    public static boolean isX86() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "");
        if (result != null) {
            return (Boolean) result.result;
        }
        try {
            String abi = Build.CPU_ABI.contains("") ? "" : "";
            return (!TextUtils.isEmpty(abi) && abi.equalsIgnoreCase("")) ? true : false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 初始化rn包，App启动，游戏启动会执行
     */
    public void initRNBundle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "") != null) {
            return;
        }
        BRNBundleManager.checkupdate(newVersion, false);

    }

    /**
     * 游戏首页加载成功回调接口
     */
    @Override
    public void gameHomeDidLoadWithRoleId(@NotNull final Activity gameActivity, @NotNull GameInfo gameInfo) {
        if (PatchProxy.proxy(new Object[]{gameActivity, gameInfo}, this, changeQuickRedirect, false, "") != null) {
            return;
        }
        RNServiceLogUtil.reportBegin("gameHomeDidLoadWithRoleId", "roleid:" + gameInfo.getRoleid() + "&serverid:" + gameInfo.getServerId());

        if (!hasInit) {
            RNServiceLogUtil.reportError("gameHomeDidLoadWithRoleId", "roleid:" + gameInfo.getRoleid() + "&serverid:" + gameInfo.getServerId(), "not init");
            return;
        }

        InvitationConfig.roleId = gameInfo.getRoleid();
        InvitationConfig.serverId = gameInfo.getServerId();
        InvitationConfig.roleName = gameInfo.getRolename();
        openFaceCheck(gameActivity, "home_show", new GumihoMarketListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onMarketListGet(String url) {
                if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, "") != null) {
                    return;
                }
                // The page is opened with no extra parameters and no callback, so its success or
                // failure is not reported back here.
                RNBaseServiceModule.this.appOpenMarketUrl(gameActivity, url, "", null, null);
            }

            @Override
            public void onNetworkError(int errorCode, String error) {
            }
        });

        // No bundle mode is known yet. The new path checks bundles directly. The old path pulls
        // the KV config, asking for a bundle init once the KV result arrives, unless a fetch is
        // already running.
        if (RNConfig.BUNDLE_MODE == -1) {
            if (newVersion) {
                initRNBundle();
            } else {
                if (!ActivityConfigManager.isFetchingKvConfig()) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    pullKVConfig(gameActivity.getApplication(), handler, true);
                }
            }
        }

        if (newVersion) {
            // Any state other than 1 is reset to 0 and a version refresh is started with no
            // callback. A state of exactly 1 skips the refresh but still reaches initRNBundle.
            if (ActivityConfigManager.bundleUpdateState != 1) {
                ActivityConfigManager.bundleUpdateState = 0;
                ActivityConfigManager.refreshBundleVersions("", null);
            }
            initRNBundle();
        }

        // This calls the private overload, which sends a "show_icon" message to the game for each
        // icon_click activity kept by getSceneData and ignores the listener results.
        notifyIconClickSceneDid(true);
        preFetchNetData(1, null);
        preFetchImage(1, null);
        RNServiceLogUtil.reportEnd("gameHomeDidLoadWithRoleId", "roleid:" + gameInfo.getRoleid() + "&serverid:" + gameInfo.getServerId());
    }

    @Override
    public void queryConfigValueByKey(@NotNull Activity gameActivity, @NotNull final String key, @NotNull final GumihoConfigListener callback) {
        if (PatchProxy.proxy(new Object[]{gameActivity, key, callback}, this, changeQuickRedirect, false, "") != null) {
            return;
        }
        RNServiceLogUtil.reportBegin("queryConfigValueByKey", key);

        if (!hasInit) {
            RNServiceLogUtil.reportError("queryConfigValueByKey", key, "not init");
            if (callback != null) {
                callback.onfailed(-3200002, "不支持九尾引擎");
            }
            return;
        }
        if (callback == null) {
            RNServiceLogUtil.reportError("queryConfigValueByKey", key, "call back is null");
            return;
        }
        boolean success = gameActivity.getSharedPreferences("ReactKVConfig", Context.MODE_PRIVATE).getBoolean("success", false);
        if (success) {
            callback.onsuccess(ActivityConfigManager.getCpConfig(key));
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "") != null) {
                        return;
                    }
                    ActivityConfigManager.fetchKvConfig(new KvConfigCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onResult(boolean status) {
                            if (PatchProxy.proxy(new Object[]{new Byte(status ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "") != null) {
                                return;
                            }
                            if (status) {
                                callback.onsuccess(ActivityConfigManager.getCpConfig(key));
                            } else {
                                callback.onfailed(-3200002, "不支持九尾引擎");
                            }
                        }
                    });
                }
            }, 1000);
        }

        RNServiceLogUtil.reportEnd("queryConfigValueByKey", key);
    }

    @Override
    public void queryActivityNotify(@NotNull Activity gameActivity, @NotNull GumihoConfigListener callback) {
        if (PatchProxy.proxy(new Object[]{gameActivity, callback}, this, changeQuickRedirect, false, "") != null) {
            return;
        }
        RNServiceLogUtil.reportBegin("queryActivityNotify", "");

        if (!hasInit) {
            if (callback != null) {
                callback.onfailed(-3200002, "不支持九尾引擎");
                return;
            }
            return;
        }
        // The answer arrives later from queryNotify's main-thread work, after reportEnd below has
        // run.
        queryNotify(gameActivity, null, "icon_click", callback, true);
        RNServiceLogUtil.reportEnd("queryActivityNotify", "");
    }

    /**
     * 游戏战斗完成
     */
    @Override
    public void gameWarDidFinish(@NotNull final Activity gameActivity) {
        if (PatchProxy.proxy(new Object[]{gameActivity}, this, changeQuickRedirect, false, "") != null) {
            return;
        }

        RNServiceLogUtil.reportBegin("gameWarDidFinish", "");
        if (!hasInit) {
            RNServiceLogUtil.reportError("gameWarDidFinish", "", "not init");
            return;
        }

        openFaceCheck(gameActivity, "", new GumihoMarketListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onMarketListGet(String url) {
                if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, "") != null) {
                    return;
                }
                RNBaseServiceModule.this.appOpenMarketUrl(gameActivity, url, "", null, null);
            }

            @Override
            public void onNetworkError(int errorCode, String error) {
            }
        });

        RNServiceLogUtil.reportEnd("gameWarDidFinish", "");
    }

    /**
     * 更新CP配置
     */
    @Override
    public void updateGameConfig(@NotNull final Activity gameActivity, @NotNull GameInfo gameInfo, @Nullable IRNConfigListener callback) {
        if (PatchProxy.proxy(new Object[]{gameActivity, gameInfo, callback}, this, changeQuickRedirect, false, "") != null) {
            return;
        }

        // gameInfo's getters run before the hasInit check, so the begin and error reports carry
        // the role and server ids even when the SDK is not initialized.
        RNServiceLogUtil.reportBegin("updateGameConfig", "roleid:" + gameInfo.getRoleid() + "&serverid:" + gameInfo.getServerId());
        if (!hasInit) {
            RNServiceLogUtil.reportError("updateGameConfig", "roleid:" + gameInfo.getRoleid() + "&serverid:" + gameInfo.getServerId(), "not init");
            if (!RNUtil.isSupportRN() && callback != null) {
                callback.onReceiveErrorCode(-3200002, "不支持九尾引擎");
            }
            return;
        }
        if ((TextUtils.isEmpty(gameInfo.getRoleid()) || TextUtils.isEmpty(gameInfo.getServerId())) && callback != null) {
            callback.onReceiveErrorCode(-3200001, "");
        }

        InvitationConfig.roleId = gameInfo.getRoleid();
        InvitationConfig.serverId = gameInfo.getServerId();
        InvitationConfig.roleName = gameInfo.getRolename();
        InvitationConfig.serverName = gameInfo.getServername();

        RNServiceLogUtil.reportEnd("updateGameConfig", "roleid:" + gameInfo.getRoleid() + "&serverid:" + gameInfo.getServerId());

        // The same refresh sequence as in gameHomeDidLoadWithRoleId: reset a bundle update state
        // other than 1 to 0, refresh versions with no callback, then run initRNBundle.
        if (newVersion) {
            if (ActivityConfigManager.bundleUpdateState != 1) {
                ActivityConfigManager.bundleUpdateState = 0;
                ActivityConfigManager.refreshBundleVersions("", null);
            }
            initRNBundle();
        }
        preFetchNetData(1, null);
        preFetchImage(1, null);
    }

    /**
     * The step number tells BRNPreFetchModule when it is called: 0 after a KV pull, 1 on game home
     * or config update, and 2 before a page opens, with that page's URL. Nothing happens when
     * PREFETCH_DATA is off.
     */
    private void preFetchNetData(int step, String activity) {
        if (PatchProxy.proxy(new Object[]{new Integer(step), activity}, this, changeQuickRedirect, false, "") != null) {
            return;
        }
        if (PREFETCH_DATA) {
            BRNPreFetchModule.preFetchData(step, activity);
        }
    }

    /**
     * Mirrors preFetchNetData with the same step values and the same PREFETCH_DATA gate, calling
     * BRNPreFetchModule.preFetchImage.
     */
    private void preFetchImage(int step, String activity) {
        if (PatchProxy.proxy(new Object[]{new Integer(step), activity}, this, changeQuickRedirect, false, "") != null) {
            return;
        }
        if (PREFETCH_DATA) {
            BRNPreFetchModule.preFetchImage(step, activity);
        }
    }

    @Override
    public void invitationPreBind(@NotNull Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "") != null) {
            return;
        }
        RNServiceLogUtil.reportBegin("invitationPreBind", "");
        if (!hasInit) {
            RNServiceLogUtil.reportError("invitationPreBind", "", "not init");
            return;
        }
        RNServiceLogUtil.reportEnd("invitationPreBind", "");
    }

    /**
     * 打开RN页面
     */
    @Override
    public void openPage(@NotNull Activity gameActivity, @NotNull Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{gameActivity, bundle}, this, changeQuickRedirect, false, "") != null) {
            return;
        }
        Intent intent = new Intent(gameActivity, GReactNativeActivity.class);
        intent.putExtras(bundle);
        gameActivity.startActivity(intent);
    }

    @Override
    public void openFaceCheck(@NotNull final Activity activity, @NotNull String report, @NotNull final GumihoMarketListener callback) {
        if (PatchProxy.proxy(new Object[]{activity, report, callback}, this, changeQuickRedirect, false, "") != null) {
            return;
        }
        RNServiceLogUtil.reportBegin("openFaceCheck", "type:" + report);
        if (!hasInit) {
            RNServiceLogUtil.reportError("openFaceCheck", "type:" + report, "not init");
            return;
        }
        ActivityConfigManager.queryActivityRelations(report, new RelationShipCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRelationShipResult(List<Scene.SceneActivity> activities) {
                if (PatchProxy.proxy(new Object[]{activities}, this, changeQuickRedirect, false, "") != null) {
                    return;
                }
                if (callback != null && activities != null && activities.size() > 0) {
                    // 只回传第一个有效的活动链接
                    for (Scene.SceneActivity data : activities) {
                        Map<String, String> dataMap = new HashMap<>();
                        if (data != null && !TextUtils.isEmpty(data.activityUrl)) {
                            callback.onMarketListGet(data.activityUrl);
                            return;
                        }
                    }
                }
                // No activity with a URL: an empty URL, as fetchActivityUrlById answers.
                if (callback != null) {
                    callback.onMarketListGet("");
                }
            }

            @Override
            public void onNetworkError() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "") != null) {
                    return;
                }
                if (callback != null) {
                    callback.onNetworkError(-3210001, "");
                }
            }
        }, newVersion);
        RNServiceLogUtil.reportEnd("openFaceCheck", "type:" + report);
    }

    @Override
    public void notifyIconClickSceneDid(@NotNull Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "") != null) {
            return;
        }
        RNServiceLogUtil.reportBegin("notifyIconClickSceneDid", "");
        if (!hasInit) {
            return;
        }
        notifyIconClickSceneDid(true);
        RNServiceLogUtil.reportEnd("notifyIconClickSceneDid", "");
    }

    /**
     * The listener ignores every outcome. The only effect is the "show_icon" messages that
     * getSceneData sends to the game when needNotify is true.
     */
    private void notifyIconClickSceneDid(final boolean needNotify) {
        if (PatchProxy.proxy(new Object[]{new Byte(needNotify ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "") != null) {
            return;
        }
        getSceneData("icon_click", needNotify, new GumihoDataListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(List<Map<String, String>> data) {
            }

            @Override
            public void onFailed() {
            }

            @Override
            public void onNetworkError(int errorCode, String error) {
            }
        });
    }

    /**
     * 获取场景信息，封装过
     */
    @Override
    public void getSceneData(@NotNull Activity activity, @NotNull String report, @NotNull final GumihoDataListener callback) {
        if (PatchProxy.proxy(new Object[]{activity, report, callback}, this, changeQuickRedirect, false, "") != null) {
            return;
        }
        RNServiceLogUtil.reportBegin("getSceneData", report);

        if (!hasInit) {
            RNServiceLogUtil.reportError("getSceneData", report, "not init");
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }
        RNServiceLogUtil.reportEnd("getSceneData", report);
        getSceneData(report, false, callback);
    }

    /**
     * The new path first refreshes bundle versions and builds the list only in the refresh
     * callback. A failed refresh maps to onFailed and a network error to -3210001. The old path
     * builds the list at once from the current cache, so its callback runs before this returns.
     */
    private void getSceneData(final String report, final boolean needNotify, final GumihoDataListener callback) {
        if (PatchProxy.proxy(new Object[]{report, new Byte(needNotify ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, false, "") != null) {
            return;
        }

        RNServiceLogUtil.reportBegin("getSceneData", "type:" + report + "&notify:" + needNotify);
        if (newVersion) {
            ActivityConfigManager.refreshBundleVersions("", new BundleListCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Map data) {
                    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, "") != null) {
                        return;
                    }
                    Map<String, Scene.SceneActivity> activities = getActivityList(report);

                    List<Map<String, String>> sceneList = getSceneData(report, needNotify, activities);
                    if (callback != null) {
                        callback.onSuccess(sceneList);
                    }
                }

                @Override
                public void onFailed(String error) {
                    if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, "") != null) {
                        return;
                    }
                    if (callback != null) {
                        callback.onFailed();
                    }
                }

                @Override
                public void onNetworkError() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "") != null) {
                        return;
                    }
                    if (callback != null) {
                        callback.onNetworkError(-3210001, "");
                    }
                }
            });
        } else {
            Map<String, Scene.SceneActivity> activities = getActivityList(report);
            List<Map<String, String>> sceneList = getSceneData(report, needNotify, activities);
            if (callback != null) {
                callback.onSuccess(sceneList);
            }
        }
    }

    /**
     * Returns ActivityConfigManager's activity map for the scene. getSceneData uses only its
     * values, not its keys.
     */
    private Map<String, Scene.SceneActivity> getActivityList(String report) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{report}, this, changeQuickRedirect, false, "");
        if (result != null) {
            return (Map<String, Scene.SceneActivity>) result.result;
        } else {
            return ActivityConfigManager.getSceneActivities(report);
        }
    }

    /**
     * Turns each non-null activity into a string map, adding notify fields only when notify is
     * set. Java binds && before ||, so an entry is kept when its rctModule is non-empty and it
     * either always shows its icon or its JS file exists, or else when isWebUrl is true. For
     * example, rctModule "shop" with alwaysShowIcon false and no local file is kept only as a web
     * URL.
     */
    private List<Map<String, String>> getSceneData(String report, boolean needNotify, Map<String, Scene.SceneActivity> activities) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{report, new Byte(needNotify ? (byte) 1 : (byte) 0), activities}, this, changeQuickRedirect, false, "");
        if (result != null) {
            return (List<Map<String, String>>) result.result;
        }
        List<Map<String, String>> list = new ArrayList<>();
        if (activities == null || activities.size() < 1) {
            // A null or empty map returns an empty list before the loop, so this path skips the
            // end report below.
            return list;
        }
        for (Scene.SceneActivity data : activities.values()) {
            if (data == null) {
                continue;
            }
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("activityUrl", data.activityUrl);
            dataMap.put("activityId", data.activityId);
            dataMap.put("", data.inGameId);
            if (data.notify != null) {
                dataMap.put("type", data.notify.type);
                dataMap.put("count", data.notify.count);
                dataMap.put("custom", data.notify.custom);
            }
            String rctModule = getRtcModule(data.activityUrl);
            boolean isWebUrl = isWebUrl(data.activityUrl);
            //返回数据
            if (!TextUtils.isEmpty(rctModule) && (data.alwaysShowIcon || RNUtil.jsFileExits(rctModule)) || isWebUrl) {
                list.add(dataMap);
                if (needNotify) {
                    // Each kept entry is also sent to the game as a "show_icon" message with the
                    // same map, but only when needNotify is true.
                    BRNManager.newInstance().sendMessageToGame("show_icon", dataMap, "");
                }
            }
        }
        RNServiceLogUtil.reportEnd("getSceneData", "type:" + report + "&notify:" + needNotify);
        return list;
    }

    /**
     * 解析出rn模块名字
     */
    public static String getRtcModule(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, "");
        if (result != null) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri urlInfo = Uri.parse(url);
        if (!urlInfo.isHierarchical()) {
            return "";
        }

        Set<String> paraKeys = urlInfo.getQueryParameterNames();

        Iterator<String> iterator = paraKeys.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            if ("rctModule".equals(key)) {
                String module = urlInfo.getQueryParameter(key);
                return module == null ? "" : module;
            }
        }
        return "";
    }


    /**
     * True only when the URL parses to a non-null host equal to WEB_HOST, compared
     * case-sensitively. Empty URLs and URLs without a host give false.
     */
    private boolean isWebUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, "");
        if (result != null) {
            return (Boolean) result.result;
        }
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null && uri.getHost() != null) {
                return uri.getHost().equals(WEB_HOST);
            }
        }
        return false;
    }

    /**
     * 九尾数据接口
     */
    @Override
    public void queryActivityNotifyByType(@NotNull Activity activity, @NotNull String report, @NotNull final GumihoConfigListener callback) {
        if (PatchProxy.proxy(new Object[]{activity, report, callback}, this, changeQuickRedirect, false, "") != null) {
            return;
        }
        RNServiceLogUtil.reportBegin("queryActivityNotifyByType", "type:" + report);
        if (!hasInit) {
            if (callback != null) {
                callback.onfailed(-3200002, "不支持九尾引擎");
            }
            return;
        }
        queryNotify(activity, null, report, callback, false);
        RNServiceLogUtil.reportEnd("queryActivityNotifyByType", "type:" + report);

    }

    @Override
    public void queryActivityNotifyById(@NotNull Activity activity, @NotNull String acticityId, @NotNull final GumihoConfigListener callback) {
        if (PatchProxy.proxy(new Object[]{activity, acticityId, callback}, this, changeQuickRedirect, false, "") != null) {
            return;
        }
        RNServiceLogUtil.reportBegin("queryActivityNotifyById", acticityId);
        if (!hasInit) {
            RNServiceLogUtil.reportError("queryActivityNotifyById", acticityId, "not init");
            if (callback != null) {
                callback.onfailed(-3200002, "不支持九尾引擎");
            }
            return;
        }
        queryNotify(activity, acticityId, null, callback, false);
        RNServiceLogUtil.reportEnd("queryActivityNotifyById", acticityId);
    }

    /**
     * The work is posted to the main thread, so reportEnd at the bottom runs before any answer.
     * Old path: a null scene or null activity list fails with -1, and the first activity that has
     * a notify gives {type, count}. New path: olddata false gives {"list": [...]}, and olddata
     * true gives the first entry's type, count and custom.
     */
    private void queryNotify(@NotNull final Activity activity, final String acticityId, final String report, final GumihoConfigListener callback, final boolean olddata) {
        if (PatchProxy.proxy(new Object[]{activity, acticityId, report, callback, new Byte(olddata ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "") != null) {
            return;
        }
        RNServiceLogUtil.reportBegin("queryNotify", "" + acticityId + "&type:" + report);
        Handler handle = new Handler(Looper.getMainLooper());
        handle.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "") != null) {
                    return;
                }

                if (!newVersion) {
                    ActivityConfigManager.fetchRedIconClickScene(new SceneResultCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onResult(Scene scene) {
                            if (PatchProxy.proxy(new Object[]{scene}, this, changeQuickRedirect, false, "") != null) {
                                return;
                            }
                            if (callback == null) {
                                return;
                            }
                            if (scene != null) {
                                Map<String, String> notify = new HashMap<>();
                                if (scene.activities == null) {
                                    callback.onfailed(-1, "");
                                    return;
                                }
                                for (int i = 0; i < scene.activities.size(); i++) {
                                    Scene.SceneActivity activity = scene.activities.get(i);
                                    if (activity != null) {
                                        notify.put("activityUrl", activity.activityUrl);
                                        if (activity.notify != null) {
                                            JSONObject jsonObject = new JSONObject();
                                            try {
                                                jsonObject.put("type", activity.notify.type);
                                                jsonObject.put("count", activity.notify.count);
                                            } catch (JSONException ignored) {
                                                ignored.printStackTrace();
                                            }

                                            callback.onsuccess(jsonObject.toString());
                                            return;
                                        }
                                    }
                                }
                                // No activity had a notify, so a zero default is sent: activityUrl
                                // "", type "0" and count "0".
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("activityUrl", "");
                                    jsonObject.put("type", "0");
                                    jsonObject.put("count", "0");
                                } catch (JSONException ignored) {
                                    ignored.printStackTrace();
                                }

                                callback.onsuccess(jsonObject.toString());
                            } else {
                                callback.onfailed(-1, "");
                            }
                        }

                        @Override
                        public void onNetworkError() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "") != null) {
                                return;
                            }
                            if (callback != null) {
                                callback.onfailed(-3210001, "");
                            }
                        }
                    }, report, acticityId);
                } else {
                    ActivityConfigManager.fetchNotifyList(report, acticityId, new NotifyCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(List<NofitfyResponse.NotifyData> list) {
                            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, "") != null) {
                                return;
                            }
                            // A null list is treated as empty. For example, with olddata false the
                            // callback then gets {"list":[]}, and with olddata true it gets
                            // -3210001.
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            try {
                                if (!olddata) {
                                    Map<String, List<NofitfyResponse.NotifyData>> listda2 = new HashMap<>();
                                    listda2.put("list", list);
                                    String json = new Gson().toJson(listda2);
                                    callback.onsuccess(json);
                                    return;
                                } else {
                                    try {
                                        JSONObject jsonObject = new JSONObject();
                                        // Only the first entry whose notify is set is reported.
                                        // The flat object is sent once and the method returns, so
                                        // later entries are dropped.
                                        for (int i = 0; i < list.size(); i++) {
                                            NofitfyResponse.NotifyData notifyData = list.get(i);
                                            if (notifyData != null && notifyData.notify != null) {
                                                jsonObject.put("type", notifyData.notify.type);
                                                jsonObject.put("count", notifyData.notify.count);
                                                jsonObject.put("custom", notifyData.notify.custom);
                                                callback.onsuccess(jsonObject.toString());
                                                return;
                                            }
                                        }
                                    } catch (JSONException ignored) {
                                        ignored.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.d("", "1111" + e.getMessage());
                            }
                            // Reached when the olddata scan found no entry with a notify or when
                            // an exception was caught. Both cases answer -3210001.
                            callback.onfailed(-3210001, "");

                        }

                        @Override
                        public void onFailed(String errorMsg) {
                            if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, "") != null) {
                                return;
                            }
                            // The server's error text is dropped; the callback always gets
                            // -3210001 with an empty message.
                            callback.onfailed(-3210001, "");
                        }
                    });
                }
            }
        });
        RNServiceLogUtil.reportEnd("queryNotify", "" + acticityId + "&type:" + report);
    }

    /**
     * Polling limits come from the red-dot config and default to one attempt with no delay. Each
     * read is cast inside one try, so a missing key, a wrong type or a null map stops it. For
     * example, refresh_times 3 with no refresh_interval keeps 3 attempts but leaves the interval
     * at 0, because the second unboxing throws.
     */
    private void queryActivityNotify(@NotNull final Activity activity, final String acticityId, final String report, final GumihoNotifyListener callback) {
        if (PatchProxy.proxy(new Object[]{activity, acticityId, report, callback}, this, changeQuickRedirect, false, "") != null) {
            return;
        }

        int refreshTime = 1;
        int refreshInterval = 0;
        HashMap<String, Object> configData = ActivityConfigManager.getRedDotConfig();
        try {
            refreshTime = (Integer) configData.get("refresh_times");
            refreshInterval = (Integer) configData.get("refresh_interval");
        } catch (Exception ignored) {

        }
        queryActivityNotify(acticityId, report, callback, refreshTime, refreshInterval);
    }

    /**
     * Stores every entry that has a notify in mCacheMap and sets anyNew when an id is uncached or
     * its count, type or custom differs. Once anyNew is true, later entries are stored without
     * being compared. A null or empty list is passed straight to onSuccess without polling, so it
     * may be null.
     */
    private void cacheAllTheData(List<ActivityNotify> notifies, final String acticityId, final String report, final GumihoNotifyListener callback, final int times, final int interval) {
        if (PatchProxy.proxy(new Object[]{notifies, acticityId, report, callback, new Integer(times), new Integer(interval)}, this, changeQuickRedirect, false, "") != null) {
            return;
        }
        if (notifies == null || notifies.size() <= 0) {
            if (callback != null) {
                callback.onSuccess(notifies);
            }
            return;
        }

        boolean anyNew = false;
        for (ActivityNotify notify : notifies) {
            String key = notify.id;
            if (notify.notify == null) {
                continue;
            }
            if (!anyNew) {
                if (mCacheMap.containsKey(key)) {
                    ActivityNotify oldData = mCacheMap.get(key);
                    if (oldData != null && oldData.notify != null) {
                        if (oldData.notify.count != notify.notify.count || oldData.notify.type != notify.notify.type) {//数据有变动
                            anyNew = true;
                        }
                        if (!TextUtils.isEmpty(notify.notify.custom) && TextUtils.isEmpty(oldData.notify.custom)) {
                            anyNew = true;
                        }
                        if (TextUtils.isEmpty(notify.notify.custom) ? !TextUtils.isEmpty(oldData.notify.custom) : !notify.notify.custom.equals(oldData.notify.custom)) {
                            anyNew = true;
                        }
                    }
                } else {
                    anyNew = true;
                }
            }
            mCacheMap.put(key, notify);
        }
        // One attempt is used up here. The data is delivered when something changed or none are
        // left; otherwise a fresh query runs after interval ms with the lower count. For example,
        // times 3 and unchanged data means retries with 2 and then 1, and the one that carries 1
        // delivers whatever it gets, making 3 fetches at most.
        int times1 = times - 1;
        if (anyNew || times1 <= 0) {
            if (callback == null) {
                return;
            }
            callback.onSuccess(notifies);
        } else {
            Handler handle = new Handler(Looper.getMainLooper());
            handle.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "") != null) {
                        return;
                    }
                    // The retry calls the five-argument queryActivityNotify, which fetches again
                    // and comes back here through cacheAllTheData with the reduced count.
                    queryActivityNotify(acticityId, report, callback, times1, interval);
                }
            }, interval);
        }
    }


    /**
     * 查询活动的信息并返回给CP
     */
    private void queryActivityNotify(final String acticityId, final String report, final GumihoNotifyListener callback, final int times, final int interval) {
        if (PatchProxy.proxy(new Object[]{acticityId, report, callback, new Integer(times), new Integer(interval)}, this, changeQuickRedirect, false, "") != null) {
            return;
        }
        if (!newVersion) {
            ActivityConfigManager.fetchRedIconClickScene(new SceneResultCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(Scene scene) {
                    if (PatchProxy.proxy(new Object[]{scene}, this, changeQuickRedirect, false, "") != null) {
                        return;
                    }
                    if (callback == null) {
                        return;
                    }
                    if (scene != null) {
                        if (scene.activities == null) {
                            if (times <= 0) {
                                callback.onFailed();
                            } else {
                                queryActivityNotify(acticityId, report, callback, times - 1, interval);
                            }
                            return;
                        }

                        for (int i = 0; i < scene.activities.size(); i++) {
                            Scene.SceneActivity activity = scene.activities.get(i);
                            if (activity != null) {
                                // Only the first activity that has a notify is turned into an
                                // ActivityNotify, with its activityUrl used as the cache id; later
                                // activities are not looked at.
                                List<ActivityNotify> notifies = new ArrayList<>();
                                if (activity.notify != null) {
                                    ActivityNotify notify = new ActivityNotify();
                                    notify.id = activity.activityUrl;
                                    notify.notify.count = NumberUtil.safeConvert(activity.notify.count);
                                    notify.notify.type = NumberUtil.safeConvert(activity.notify.type);
                                    notifies.add(notify);
                                    cacheAllTheData(notifies, acticityId, report, callback, times, interval);
                                    return;
                                }
                            }
                        }
                        // No activity carried a notify, so one fresh ActivityNotify goes through
                        // the cache comparison. It keeps whatever id and notify its own
                        // constructor gives.
                        List<ActivityNotify> notifies = new ArrayList<>();
                        ActivityNotify notify = new ActivityNotify();
                        notifies.add(notify);
                        cacheAllTheData(notifies, acticityId, report, callback, times, interval);
                    } else {
                        if (times <= 0) {
                            callback.onFailed();
                        } else {
                            queryActivityNotify(acticityId, report, callback, times - 1, interval);
                            return;
                        }

                    }
                }

                @Override
                public void onNetworkError() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "") != null) {
                        return;
                    }
                    if (callback != null) {
                        callback.onNetworkError(-3210001, "");
                    }
                }
            }, report, acticityId);
        } else {
            ActivityConfigManager.fetchNotifyList(report, acticityId, new NotifyCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(List<NofitfyResponse.NotifyData> list) {
                    if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, "") != null) {
                        return;
                    }
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    try {
                        // Each entry is copied into an ActivityNotify, with count and type passed
                        // through NumberUtil.safeConvert. Any exception here, such as a null
                        // entry, is caught and handled like a failed fetch.
                        List<ActivityNotify> notifies = new ArrayList<>();
                        for (NofitfyResponse.NotifyData notify : list) {
                            ActivityNotify activityNotify = new ActivityNotify();
                            activityNotify.notify.count = NumberUtil.safeConvert(notify.notify.count);
                            activityNotify.notify.type = NumberUtil.safeConvert(notify.notify.type);
                            activityNotify.notify.custom = notify.notify.custom;
                            activityNotify.id = notify.id;
                            notifies.add(activityNotify);
                        }
                        cacheAllTheData(notifies, acticityId, report, callback, times, interval);
                    } catch (Exception ignored) {
                        if (times <= 0) {
                            callback.onNetworkError(-3210001, "");
                        } else {
                            queryActivityNotify(acticityId, report, callback, times - 1, interval);
                        }

                    }
                }

                @Override
                public void onFailed(String errorMsg) {
                    if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, "") != null) {
                        return;
                    }
                    if (times <= 0) {
                        callback.onNetworkError(-3210001, "");
                    } else {
                        queryActivityNotify(acticityId, report, callback, times - 1, interval);
                    }

                }
            });
        }
    }

    @Override
    public void copyCommonBundle(@NotNull Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "") != null) {
            return;
        }
        RNUtil.copyFileFromAssets(context, "rn_bundle.zip", RNConfig.sRNPath);
    }

    @Override
    public void openFaceVerify(@NotNull final Activity activity, @NotNull String report, @NotNull final GumihoActivityListener callback) {
        if (PatchProxy.proxy(new Object[]{activity, report, callback}, this, changeQuickRedirect, false, "") != null) {
            return;
        }
        RNServiceLogUtil.reportBegin("openFaceVerify", report);
        if (!hasInit) {
            RNServiceLogUtil.reportError("openFaceVerify", report, "not init");
            return;
        }
        ActivityConfigManager.queryActivityRelations(report, new RelationShipCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRelationShipResult(List<Scene.SceneActivity> activities) {
                if (PatchProxy.proxy(new Object[]{activities}, this, changeQuickRedirect, false, "") != null) {
                    return;
                }
                if (callback != null) {
                    if (activities != null && activities.size() > 0) {
                        List<Map<String, String>> list = new ArrayList<>();
                        for (Scene.SceneActivity data : activities) {
                            Map<String, String> dataMap = new HashMap<>();

                            if (data == null) {
                                continue;
                            }
                            if (TextUtils.isEmpty(data.activityUrl)) {
                                continue;
                            }
                            dataMap.put("activityId", data.activityId);
                            dataMap.put("activityUrl", data.activityUrl);
                            dataMap.put("", data.inGameId);
                            list.add(dataMap);
                        }
                        callback.onMarketListGet(list);
                    } else {
                        callback.onMarketListGet(null);
                    }
                }
            }

            @Override
            public void onNetworkError() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "") != null) {
                    return;
                }
                if (callback != null) {
                    callback.onNetworkError(-3210001, "");
                }
            }
        }, newVersion);
        RNServiceLogUtil.reportEnd("openFaceVerify", report);
    }

    @Override
    public void queryActivityNotifyByType(@NotNull Activity activity, @NotNull String report, @NotNull final GumihoNotifyListener callback) {
        if (PatchProxy.proxy(new Object[]{activity, report, callback}, this, changeQuickRedirect, false, "") != null) {
            return;
        }

        if (!hasInit) {
            RNServiceLogUtil.reportError("queryActivityNotifyById", report, "not init");
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }
        queryActivityNotify(activity, null, report, callback);
    }

    @Override
    public void queryActivityNotifyById(@NotNull Activity activity, @NotNull String acticityId, @NotNull final GumihoNotifyListener callback) {
        if (PatchProxy.proxy(new Object[]{activity, acticityId, callback}, this, changeQuickRedirect, false, "") != null) {
            return;
        }
        if (!hasInit) {
            RNServiceLogUtil.reportError("queryActivityNotifyById", acticityId, "not init");
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }

        queryActivityNotify(activity, acticityId, null, callback);
    }

    //隐藏
    @Override
    public void hideRNWindow(final @NotNull Activity activity, @NotNull final String windowToken, final @NotNull BRNWindowManager.IOperationWindowListener callback) {
        if (PatchProxy.proxy(new Object[]{activity, windowToken, callback}, this, changeQuickRedirect, false, "") != null) {
            return;
        }
        BRNWindowManager.hide(activity, windowToken, callback);
    }

    @Override
    public void showRNWindow(final @NotNull Activity activity, @NotNull final String windowToken, final @NotNull BRNWindowManager.IOperationWindowListener callback) {
        if (PatchProxy.proxy(new Object[]{activity, windowToken, callback}, this, changeQuickRedirect, false, "") != null) {
            return;
        }
        BRNWindowManager.show(activity, windowToken, callback);
    }

    @Override
    public boolean closeRNWindow(@NotNull final Activity gameActivity, @NotNull final String windowToken, @NotNull final GumihoWindowListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameActivity, windowToken, listener}, this, changeQuickRedirect, false, "");
        if (result != null) {
            return (Boolean) result.result;
        }
        if (!hasInit) {
            RNServiceLogUtil.reportError("openFaceVerify", windowToken, "not init");
            if (listener != null) {
                listener.onWindowClosed(false);
            }
            return false;
        }
        RNServiceLogUtil.reportBegin("closeRNWindow", windowToken);
        gameActivity.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "") != null) {
                    return;
                }
                BRNWindowManager.closeWindow(gameActivity, windowToken, new BRNWindowManager.IOperationWindowListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onOperationResult(boolean success) {
                        if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "") != null) {
                            return;
                        }
                        listener.onWindowClosed(success);
                    }
                });
            }
        });
        RNServiceLogUtil.reportEnd("closeRNWindow", windowToken);
        return true;
    }

    @Override
    public void sendEventToRN(@NotNull Activity activity, @NotNull String eventName, @NotNull String data, @NotNull String windowToken) {
        if (PatchProxy.proxy(new Object[]{activity, eventName, data, windowToken}, this, changeQuickRedirect, false, "") != null) {
            return;
        }
        RNServiceLogUtil.reportBegin("sendEventToRN", "eventName:" + eventName + "&params:" + data + "&token:" + windowToken);
        if (!hasInit) {
            RNServiceLogUtil.reportError("sendEventToRN", "eventName:" + eventName + "&params:" + data + "&token:" + windowToken, "not init");
            return;
        }
        BRNWindowManager.sendEventToRN(eventName, data, windowToken);
        RNServiceLogUtil.reportEnd("sendEventToRN", "eventName:" + eventName + "&params:" + data + "&token:" + windowToken);
    }


    @Override
    public boolean appOpenMarketUrl(@NotNull Activity activity, @NotNull String url, @NotNull String inGameId, @NotNull Map<String, ?> extraParams, @NotNull GumihoPageListener callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, url, inGameId, extraParams, callback}, this, changeQuickRedirect, false, "");
        if (result != null) {
            return (Boolean) result.result;
        }

        RNServiceLogUtil.reportBegin("appOpenMarketUrl", "url:" + url + "" + inGameId);
        // The time is taken before any check and passed to startRNPage as "startTime" in
        // reportParams.
        long timeStamp = System.currentTimeMillis();

        Map<String, Object> reportParams = new HashMap<>();
        reportParams.put("startTime", timeStamp);
        if (!hasInit) {
            RNServiceLogUtil.reportError("appOpenMarketUrl", "url:" + url + "" + inGameId, "not init");
            reportOpenUrl(url, 9999, "RN not init");
            if (callback != null) {
                callback.onFailed();
            }
            return false;
        }
        if (TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(inGameId)) {
                Bundle bundle = new Bundle();
                bundle.putString("", inGameId);
                BRNManager.newInstance().handleError(new ParamsException("url is empty"), bundle);
                reportOpenUrl(url, 1004, "url is empty");
                if (callback != null) {
                    callback.onFailed();
                }
                return false;
            } else {
                // An empty URL with a non-empty inGameId is looked up in the activity config. For
                // example, url "" with inGameId "g1" opens whatever getActivityUrl("g1") returns,
                // or fails with 1004 if that is empty too.
                url = ActivityConfigManager.getActivityUrl(inGameId);
                if (TextUtils.isEmpty(url)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("", inGameId);
                    BRNManager.newInstance().handleError(new ParamsException("url&inGameID is empty"), bundle);
                    reportOpenUrl(url, 1004, "url is empty");
                    if (callback != null) {
                        callback.onFailed();
                    }
                    return false;
                }
            }
        }
        // BUNDLE_MODE -1 means no bundle mode is known yet, so the page is refused with 1001 after
        // a fetch or bundle check is started.
        if (RNConfig.BUNDLE_MODE == -1) {
            RNServiceLogUtil.reportError("appOpenMarketUrl", "url:" + url + "" + inGameId, "kv is pulling");
            if (!newVersion) {
                if (!ActivityConfigManager.isFetchingKvConfig()) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    pullKVConfig(activity.getApplication(), handler, true);
                }
            } else {
                BRNBundleManager.checkupdate(newVersion, false);
            }
            Bundle bundle = new Bundle();
            bundle.putString("", inGameId);
            BRNManager.newInstance().handleError(new BundleNotExistException(), bundle);
            reportOpenUrl(url, 1001, "RN is pull");
            if (callback != null) {
                callback.onFailed();
            }
            return false;
        }
        RNServiceLogUtil.reportEnd("appOpenMarketUrl", "url:" + url + "" + inGameId);
        preFetchNetData(2, url);
        preFetchImage(2, url);
        BRNManager.newInstance().logSceneStart(null);
        String finalUrl = url;
        return BRNBundleManager.startRNPage(activity, finalUrl, new BRNWindowCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(String windowToken) {
                if (PatchProxy.proxy(new Object[]{windowToken}, this, changeQuickRedirect, false, "") != null) {
                    return;
                }
                if (callback != null) {
                    // An empty window token means a full page was opened and onPageCreated is
                    // called; any other token names a window and is passed to onWindowCreated.
                    if ("".equals(windowToken)) {
                        callback.onPageCreated();
                    } else {
                        callback.onWindowCreated(windowToken);
                    }
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, "") != null) {
                    return;
                }
                if (callback != null) {
                    callback.onFailed();
                }
            }
        }, inGameId, reportParams, extraParams);
    }

    /**
     * Does nothing without a handler. Otherwise it waits 1000 ms and fetches the KV config. On the
     * result, whether status is true or false, it runs initRNBundle if initBundle is set and then
     * step-0 prefetch.
     */
    private void pullKVConfig(final Application mApplication, Handler mainThreadHandler, final boolean initBundle) {
        if (PatchProxy.proxy(new Object[]{mApplication, mainThreadHandler, new Byte(initBundle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "") != null) {
            return;
        }
        if (mainThreadHandler == null) {
            return;
        }
        mainThreadHandler.postDelayed(new Runnable() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "") != null) {
                    return;
                }
                ActivityConfigManager.fetchKvConfig(new KvConfigCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResult(boolean status) {
                        if (PatchProxy.proxy(new Object[]{new Byte(status ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "") != null) {
                            return;
                        }
                        if (initBundle) {
                            initRNBundle();
                        }
                        preFetchNetData(0, null);
                        preFetchImage(0, null);
                    }
                });
            }

        }, 1000L);
    }

    /**
     * Runs only when ActivityConfigManager reports byte sync as enabled, and an exception from
     * that check counts as disabled. The WebSocket channel is started before ByteSyncManager, and
     * any Throwable from either is only logged.
     */
    private void startSync() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "") != null) {
            return;
        }
        boolean userSync = false;
        try {
            userSync = ActivityConfigManager.isBytesyncEnabled();
        } catch (Exception ex) {

        }
        if (userSync) {
            Context context = BRNManager.newInstance().getAppContext();
            if (context != null) {
                try {
                    WsChannelManager.getInstance().init(context);
                    ByteSyncManager.init(context);
                } catch (Throwable ex) {
                    Log.d(LOG_TAG, "start sync error " + ex.getMessage());
                }
            }
        }
    }

    // RN 目前已打开的窗口列表
    @Override
    @NotNull
    public List<IBRNWindow> getOpenWindowList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "");
        if (result != null) {
            return (List<IBRNWindow>) result.result;
        }
        return BRNWindowManager.getOpenWindowList();
    }

    @Override
    public void popAllWindow(@NotNull Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "") != null) {
            return;
        }
        BRNWindowManager.popAll(activity);
    }

    /**
     * Reports only when RNConfig.USE_RELEASE_BUNDLE is set, sending the URL, code and message with
     * fixed values for the other fields.
     */
    private static void reportOpenUrl(String url, int code, String errormsg) {
        if (PatchProxy.proxy(new Object[]{url, new Integer(code), errormsg}, null, changeQuickRedirect, true, "") != null) {
            return;
        }
        if (!RNConfig.USE_RELEASE_BUNDLE) {
            return;
        }
        RNPerformanceMonitorUtils.reportOpenUrlError(url, "", "0.0", "0", 0, code, errormsg);
    }

    /**
     * Sends the event with a category of {"status": isSuccess} and two empty JSON objects to
     * BRNManager.reportMonitor. The extra object built here is not passed on.
     */
    private static void reportLog(String enventName, String isSuccess) {
        if (PatchProxy.proxy(new Object[]{enventName, isSuccess}, null, changeQuickRedirect, true, "") != null) {
            return;
        }
        JSONObject category = new JSONObject();
        try {
            category.put("status", isSuccess);
        } catch (JSONException ignored) {
        }
        JSONObject extra = new JSONObject();
        try {
            extra.put("extra", new JSONObject());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        BRNManager.newInstance().reportMonitor(enventName, category, new JSONObject(), new JSONObject());
    }

    @Override
    public void showTestPage(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "") != null) {
            return;
        }
        boolean isSanbox = BRNManager.newInstance().isSanbox();
        try {
            if (isSanbox) {
                String url = "snssdk{$appid}://rnpage?rctModule=access_verification_tool&rctModuleName=access_verification_tool&rctModuleParams=%7B%22window%22%3A3%7D";
                final String open_url = url.replace("{$appid}", BRNManager.newInstance().getAppID());
                BRNManager.newInstance().getLogger().d(LOG_TAG, open_url);
                GeckoClientManager geckoManager = GeckoClientManager.getInstance();
                List<String> packages = new ArrayList<>();
                packages.add("access_verification_tool");
                GeckoClientManager.getInstance().addPackagesAndUpdate(packages);
                boolean jump = appOpenMarketUrl(activity, open_url, null, null, null);
                if (!jump) {
                    BRNManager.newInstance().getLogger().d(LOG_TAG, "package is not exist");
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "") != null) {
                                return;
                            }
                            BRNManager.newInstance().getLogger().d(LOG_TAG, "open error,try once more");
                            boolean jump = appOpenMarketUrl(activity, open_url, null, null, null);
                            if (!jump) {
                                BRNManager.newInstance().getLogger().d(LOG_TAG, "open error try third time");
                                handler.postDelayed(new Runnable() {

                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void run() {
                                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "") != null) {
                                            return;
                                        }
                                        appOpenMarketUrl(activity, open_url, null, null, null);
                                    }
                                }, 2000);
                            } else {
                                BRNManager.newInstance().getLogger().d(LOG_TAG, "open success");
                            }
                        }
                    }, 2000);
                }
            } else {
                BRNManager.newInstance().getLogger().d(LOG_TAG, "此功能只能是在沙箱环境使用，线上环境不可使用");
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void getFissionUrl(final IFissionUrlListener fissionUrlListener) {
        if (PatchProxy.proxy(new Object[]{fissionUrlListener}, this, changeQuickRedirect, false, "") != null) {
            return;
        }
        ActivityConfigManager.fetchFissionUrl(fissionUrlListener);
    }

}
