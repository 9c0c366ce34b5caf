package com.bytedance.react.framework.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.react.framework.GReactNativeActivity;
import com.bytedance.react.framework.RNConfig;
import com.bytedance.react.framework.RNUtil;
import com.bytedance.react.framework.acitive.ResultCallback;
import com.bytedance.react.framework.web.GeckoClientManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The bundles of the pages: the built-in ones (asset rn_bundle.zip, unpacked at launch) and the
 * Gecko channels the activity platform names; and the opening of a page URL from its bundle.
 */
public class BRNBundleManager {
    private static final String TAG = "BRNBundleManager";
    private static final String ASSET_BUNDLE = "rn_bundle.zip";

    /**
     * Brings the bundles up to date: at launch the built-in bundles are unpacked first; then the
     * channels of the platform (common and activity bundles; the v2 list in the new version) are
     * added to the Gecko client, which downloads what is new.
     */
    public static void checkupdate(boolean newVersion, boolean launch) {
        Context context = BRNManager.newInstance().getAppContext();
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(RNConfig.sRNPath)) {
            RNConfig.sRNPath = new File(context.getFilesDir(), "rn").getAbsolutePath();
        }
        if (launch || !new File(RNConfig.sRNPath, RNConfig.RN_BUNDLE_DIR_NAME).isDirectory()) {
            boolean copied = RNUtil.copyFileFromAssets(context, ASSET_BUNDLE, RNConfig.sRNPath);
            BRNLogger.d(TAG, "built-in bundles " + (copied ? "ready in " + RNConfig.sRNPath : "missing"));
        }
        ResultCallback channels = new ResultCallback() {
            @Override
            public void onsucess(List list) {
                List<String> names = new ArrayList<>();
                if (list != null) {
                    for (Object name : list) {
                        if (name != null && !TextUtils.isEmpty(String.valueOf(name))) {
                            names.add(String.valueOf(name));
                        }
                    }
                }
                BRNLogger.d(TAG, "channels " + names);
                if (!names.isEmpty()) {
                    GeckoClientManager.getInstance().addPackagesAndUpdate(names);
                }
            }

            @Override
            public void onfail(String error) {
                BRNLogger.e(TAG, "channel list failed: " + error);
            }
        };
        BRNManager.newInstance().getCommonBundle(channels);
        if (newVersion) {
            BRNManager.newInstance().getActivityBundleV2(channels);
        } else {
            BRNManager.newInstance().getActivityBundle(channels);
        }
    }

    public static boolean startRNPage(Activity activity, String url, BRNWindowCallback callback) {
        return startRNPage(activity, url, callback, "", null, null);
    }

    /**
     * Opens the page of the URL: as a window over the activity when its params name a window
     * (callback gets the token), else in GReactNativeActivity (callback gets ""). False, with
     * onFailed, when the URL names no bundle or the bundle is not on the device.
     */
    public static boolean startRNPage(Activity activity, String url, BRNWindowCallback callback, String inGameId,
                                      Map<String, Object> report, Map<String, ?> extra) {
        BRNPageInfo page = BRNPageInfo.parse(url);
        if (page == null || activity == null) {
            if (callback != null) {
                callback.onFailed("url has no rctModule: " + url);
            }
            return false;
        }
        File bundle = RNUtil.findBundleFile(page.bundleName);
        if (bundle == null) {
            BRNLogger.e(TAG, "bundle not exist: " + page.bundleName);
            if (callback != null) {
                callback.onFailed("bundle not exist: " + page.bundleName);
            }
            return false;
        }
        if (page.windowType != 0) {
            String token = BRNWindowManager.open(activity, page, bundle, inGameId, extra);
            if (callback != null) {
                callback.onSuccess(token);
            }
            return true;
        }
        Intent intent = new Intent(activity, GReactNativeActivity.class);
        intent.putExtra(GReactNativeActivity.EXTRA_URL, url);
        intent.putExtra(GReactNativeActivity.EXTRA_BUNDLE_FILE, bundle.getAbsolutePath());
        intent.putExtra(GReactNativeActivity.EXTRA_MODULE_NAME, page.moduleName);
        intent.putExtra(GReactNativeActivity.EXTRA_PROPS, page.props(inGameId, extra));
        activity.startActivity(intent);
        if (callback != null) {
            callback.onSuccess("");
        }
        return true;
    }
}
