/*
 * Implements BRNActiveManager by asking the Gumiho backend which bundle channels to load and
 * passing their names back through a ResultCallback. Each of the three public methods builds a
 * HashMap body with deployment_type, a gumiho_version and an encrypted timestamp token. It sends
 * the body through a GumihoApi endpoint together with BRNManager's common params and attaches an
 * anonymous NetworkCallback. onResponse casts the result to the expected response type and hands
 * it to a handler, which ends in either onfail or onsucess with a list of strings, while onFailure
 * calls onfail with the throwable's text. The V2 path also pushes bundle mode, device level,
 * common package and preload list into BRNManager and saves the level to shared preferences.
 */
package com.bytedance.ttgame.rn;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.react.framework.acitive.BRNActiveManager;
import com.bytedance.react.framework.acitive.ResultCallback;
import com.bytedance.react.framework.core.BRNLogger;
import com.bytedance.react.framework.core.BRNManager;
import com.bytedance.react.framework.core.RNLogUtil;
import com.bytedance.ttgame.rn.api.ActivityConfigManager;
import com.bytedance.ttgame.rn.api.GumihoApi;
import com.bytedance.ttgame.rn.market.InvitationConfig;
import com.bytedance.ttgame.rn.model.ActivityListResponse;
import com.bytedance.ttgame.rn.model.CommonResponse;
import com.bytedance.ttgame.rn.model.GeckoPackage;
import com.bytedance.ttgame.rn.model.GeckoPackageResponse;
import com.bytedance.ttgame.rn.network.NetworkCallback;
import com.bytedance.ttgame.rn.network.NetworkTask;
import com.bytedance.ttgame.rn.utils.VersionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every method reads its inputs at call time from
 * BRNManager.newInstance(), VersionUtils and InvitationConfig.
 */
public class GeckoBundleProvider implements BRNActiveManager {
    /**
     * Redirect hook that the outer class's methods pass to PatchProxy.proxy; each anonymous
     * callback declares its own field of the same name and uses that one instead.
     */
    public static ChangeQuickRedirect patchRedirect;
    
    @Override
    public void getCommonBundle(final ResultCallback resultCallback) {
        // When PatchProxy.proxy returns non-null, the call is handled there and the whole body,
        // including the network request, is skipped.
        if (PatchProxy.proxy(new Object[]{resultCallback}, this, patchRedirect, false, "9c9782468636ae8ab7d72ca1cb16b72a") != null) {
            return;
        }
        RNLogUtil.reportLog("rn_gecko_request", "begin", "getCommonBundle");
        HashMap<String, Object> body = new HashMap();
        body.put("deployment_type", "online");
        // gumiho_version comes from BRNManager first and falls back to VersionUtils. For example,
        // an empty BRNManager version and a VersionUtils version "x" send "x", and if both are
        // empty the key is left out of the body.
        if (!TextUtils.isEmpty(BRNManager.newInstance().getGumihoVersion())) {
            body.put("gumiho_version", BRNManager.newInstance().getGumihoVersion());
        } else if (!TextUtils.isEmpty(VersionUtils.getVersion())) {
            body.put("gumiho_version", VersionUtils.getVersion());
        }
        try {
            // The token is the current time in milliseconds as a decimal string, encrypted by
            // BRNManager. If encryption throws, aes_token is simply absent and the request is
            // still sent.
            body.put("aes_token", BRNManager.newInstance().encrypt(String.valueOf(System.currentTimeMillis())));
        } catch (Exception e) {
            RNLogUtil.reportLog("rn_gecko_request", "error", "getCommonBundle error=" + "aestoken error");
            e.printStackTrace();
        }
        // The result is not returned from this method; it is delivered to onResponse or onFailure
        // of the callback attached here.
        GumihoApi.getFrontCommon(body, BRNManager.newInstance().getCommonParams(), CommonResponse.class).setCallback(new NetworkCallback() {
            public static ChangeQuickRedirect patchRedirect;
            @Override
            public void onResponse(NetworkTask networkTask, Object obj, int i) {
                if (PatchProxy.proxy(new Object[]{networkTask, obj, new Integer(i)}, this, patchRedirect, false, "76bbb725fc8da626f01e2ddc4e8bb0c8") != null) {
                    return;
                }
                // Casts the untyped result to CommonResponse; a null obj passes the cast and is
                // then treated as an invalid response.
                handleCommonResponse(networkTask, (CommonResponse) obj, i);
            }
    
            public void handleCommonResponse(NetworkTask<CommonResponse> task, CommonResponse commonResponse, int i) {
                if (PatchProxy.proxy(new Object[]{task, commonResponse, new Integer(i)}, this, patchRedirect, false, "37cc5bcbf5f08b7c3b5fd4e5160f37cb") != null) {
                    return;
                }
                // A null response, a non-zero code or missing data returns here after calling
                // onfail, so the caller still gets an answer for this request.
                if (commonResponse == null || commonResponse.code != 0 || commonResponse.data == null) {
                    resultCallback.onfail("getCommonBundle invalid response");
                    return;
                }
                // The success list always holds exactly one entry, the common channel name as the
                // server sent it.
                ArrayList arrayList = new ArrayList();
                arrayList.add(commonResponse.data.geckoCommonChannelName);
                resultCallback.onsucess(arrayList);
            }
    
            @Override
            public void onFailure(NetworkTask networkTask, Throwable th) {
                if (PatchProxy.proxy(new Object[]{networkTask, th}, this, patchRedirect, false, "d6552c6a3692d9b224a2ecc058c74c9e") != null) {
                    return;
                }
                // onfail receives th.toString(), which carries the exception class name and its
                // message, and the same text is logged.
                resultCallback.onfail("" + th.toString());
                RNLogUtil.reportLog("rn_gecko_request", "error", th.toString());
                th.printStackTrace();
            }
        });
        // Logged right after setCallback returns, regardless of whether onResponse or onFailure
        // has run yet.
        RNLogUtil.reportLog("rn_gecko_request", "end", "getCommonBundle");
    }
    
    @Override
    public void getActivityBundle(final ResultCallback resultCallback) {
        if (PatchProxy.proxy(new Object[]{resultCallback}, this, patchRedirect, false, "a74bfb26e556c7450d4163bfff7572a1") != null) {
            return;
        }
        RNLogUtil.reportLog("rn_gecko_request", "begin", "getActivityBundle");
        HashMap<String, Object> body = new HashMap();
        body.put("deployment_type", "online");
        // show_type is fixed at -1, and role_id and server_id are whatever InvitationConfig's
        // static fields hold at the moment of this call.
        body.put("show_type", -1);
        body.put("role_id", InvitationConfig.roleId);
        body.put("server_id", InvitationConfig.serverId);
        if (!TextUtils.isEmpty(BRNManager.newInstance().getGumihoVersion())) {
            body.put("gumiho_version", BRNManager.newInstance().getGumihoVersion());
        } else if (!TextUtils.isEmpty(VersionUtils.getVersion())) {
            body.put("gumiho_version", VersionUtils.getVersion());
        }
        try {
            body.put("aes_token", BRNManager.newInstance().encrypt(String.valueOf(System.currentTimeMillis())));
        } catch (Exception e) {
            RNLogUtil.reportLog("rn_gecko_request", "error", "getActivityBundle error=" + "aestoken error");
            e.printStackTrace();
        }
        GumihoApi.getActivityList(body, BRNManager.newInstance().getCommonParams(), ActivityListResponse.class).setCallback(new NetworkCallback() {
            public static ChangeQuickRedirect patchRedirect;
            @Override
            public void onResponse(NetworkTask networkTask, Object obj, int i) {
                if (PatchProxy.proxy(new Object[]{networkTask, obj, new Integer(i)}, this, patchRedirect, false, "10b37f57ad8c25a5f20b54ac48810fa3") != null) {
                    return;
                }
                // Same cast-and-delegate step as the common bundle callback, here with
                // ActivityListResponse.
                handleActivityListResponse(networkTask, (ActivityListResponse) obj, i);
            }
    
            public void handleActivityListResponse(NetworkTask<ActivityListResponse> task, ActivityListResponse activityListResponse, int i) {
                if (PatchProxy.proxy(new Object[]{task, activityListResponse, new Integer(i)}, this, patchRedirect, false, "ed229f5f9c038ccb2e1a6ecd9bfb21f3") != null) {
                    return;
                }
                // As with the common bundle, a null response or non-zero code calls onfail. The list
                // passed on is whatever ActivityConfigManager.parseActivityList builds from the
                // whole response.
                if (activityListResponse == null || activityListResponse.code != 0) {
                    resultCallback.onfail("getActivityBundle invalid response");
                    return;
                }
                BRNLogger.d("gsdk_bundle", "pull activity bundles");
                List<String> parseActivityList = ActivityConfigManager.parseActivityList(activityListResponse);
                resultCallback.onsucess(parseActivityList);
            }
    
            @Override
            public void onFailure(NetworkTask networkTask, Throwable th) {
                if (PatchProxy.proxy(new Object[]{networkTask, th}, this, patchRedirect, false, "368b15f04ce2284739f88298f7adbe6d") != null) {
                    return;
                }
                resultCallback.onfail("" + th.toString());
                RNLogUtil.reportLog("rn_gecko_request", "error", "getActivityBundle error=" + th.toString());
                th.printStackTrace();
            }
        });
        RNLogUtil.reportLog("rn_gecko_request", "end", "getActivityBundle");
    }
    
    @Override
    public void getActivityBundleV2(final ResultCallback resultCallback) {
        if (PatchProxy.proxy(new Object[]{resultCallback}, this, patchRedirect, false, "6a906a48283a0806dc972da8c143d21d") != null) {
            return;
        }
        RNLogUtil.reportLog("rn_gecko_request", "begin", "getActivityBundleV2");
        HashMap<String, Object> body = new HashMap();
        body.put("deployment_type", "online");
        if (!TextUtils.isEmpty(BRNManager.newInstance().getGumihoVersion())) {
            body.put("gumiho_version", BRNManager.newInstance().getGumihoVersion());
        } else if (!TextUtils.isEmpty(VersionUtils.getVersion())) {
            body.put("gumiho_version", VersionUtils.getVersion());
        }
        // Copy every non-empty device info entry into the request body
        Bundle commonDeviceInfo = BRNManager.newInstance().getCommonDeviceInfo();
        if (commonDeviceInfo != null) {
            // Only String values are copied: getString returns null for a key holding another
            // type, and isEmpty then skips it. A device key with the same name as an earlier
            // entry, such as deployment_type or gumiho_version, overwrites that entry.
            for (String str : commonDeviceInfo.keySet()) {
                if (!TextUtils.isEmpty(str)) {
                    String string = commonDeviceInfo.getString(str);
                    if (!TextUtils.isEmpty(string)) {
                        body.put(str, string);
                    }
                }
            }
        }
        // Put after the device info loop, so when encryption succeeds a device entry named
        // aes_token is replaced by the token.
        try {
            body.put("aes_token", BRNManager.newInstance().encrypt(String.valueOf(System.currentTimeMillis())));
        } catch (Exception e) {
            e.printStackTrace();
            RNLogUtil.reportLog("rn_gecko_request", "error", "getActivityBundleV2 error = " + "aestoken error");
        }
        GumihoApi.getGeckoPackage(body, BRNManager.newInstance().getCommonParams(), GeckoPackageResponse.class).setCallback(new NetworkCallback() {
            public static ChangeQuickRedirect patchRedirect;
            @Override
            public void onResponse(NetworkTask networkTask, Object obj, int i) {
                if (PatchProxy.proxy(new Object[]{networkTask, obj, new Integer(i)}, this, patchRedirect, false, "c7c1d837abf9a15c1ec7b6d0a1da52ae") != null) {
                    return;
                }
                handleGeckoPackageResponse(networkTask, (GeckoPackageResponse) obj, i);
            }
    
            public void handleGeckoPackageResponse(NetworkTask<GeckoPackageResponse> task, GeckoPackageResponse geckoPackageResponse, int i) {
                if (PatchProxy.proxy(new Object[]{task, geckoPackageResponse, new Integer(i)}, this, patchRedirect, false, "2fd16cfb7f459ba70dfc3b9c4e67e1bf") != null) {
                    return;
                }
                // A null response or non-zero code calls onfail. Past this check onsucess is always
                // reached, with an empty list if data or packages are missing.
                if (geckoPackageResponse == null || geckoPackageResponse.code != 0) {
                    resultCallback.onfail("getActivityBundleV2 invalid response");
                    return;
                }
                BRNLogger.d("gsdk_bundle", "pull activity bundles");
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();
                if (geckoPackageResponse != null) {
                    GeckoPackageResponse.GeckoBundle geckoBundle = geckoPackageResponse.data;
                    if (geckoBundle != null) {
                        // mode is parsed as a decimal integer. The value is stored in BRNManager
                        // and also decides below whether common packages are recorded.
                        int parseInt = Integer.parseInt(geckoBundle.mode);
                        BRNManager.newInstance().setBundleMode(parseInt);
                        // The server level replaces "medium" unless it is empty or "default"
                        String str = geckoBundle.gumiho_conf_level;
                        boolean isEmpty = TextUtils.isEmpty(str);
                        String str2 = "medium";
                        // For example, null or "" logs native-default and "default" logs
                        // server-default, and both keep "medium"; a level such as "high" is logged
                        // and used as it is.
                        if (isEmpty) {
                            RNLogUtil.reportLog("rn_level_init", "level", "native-default");
                        } else if ("default".equals(str)) {
                            RNLogUtil.reportLog("rn_level_init", "level", "server-default");
                        } else {
                            RNLogUtil.reportLog("rn_level_init", "level", str);
                            str2 = str;
                        }
                        BRNManager.newInstance().setDeviceLevel(str2);
                        Context applicatonContext = BRNManager.newInstance().getApplicatonContext();
                        if (applicatonContext != null) {
                            // The chosen level is saved under device_level in the ReactKVConfig
                            // preferences opened in mode 0 (private). commit writes synchronously
                            // on this thread and its boolean result is ignored. Without a context
                            // only setDeviceLevel is applied.
                            SharedPreferences.Editor edit = applicatonContext.getSharedPreferences("ReactKVConfig", 0).edit();
                            edit.putString("device_level", str2);
                            edit.commit();
                        }
                        List<GeckoPackage> list = geckoBundle.packages;
                        if (list != null && list.size() > 0) {
                            // Each package goes through three independent checks. Example with
                            // mode 0 and packages {"a", preload 1, type 1} and {"", preload 1,
                            // type 0}: the returned list is ["a"], the preload list is ["a", ""],
                            // and setCommonPackage is called once with "a". With mode 1 or 2,
                            // setCommonPackage is never called.
                            for (int i2 = 0; i2 < list.size(); i2++) {
                                GeckoPackage geckoPackage = list.get(i2);
                                String str3 = geckoPackage.gecko_channel_name;
                                if (geckoPackage.preload == 1) {
                                    arrayList2.add(str3);
                                }
                                if (parseInt != 1 && parseInt != 2 && geckoPackage.package_type == 1) {
                                    BRNManager.newInstance().setCommonPackage(str3);
                                }
                                if (!TextUtils.isEmpty(str3)) {
                                    arrayList.add(str3);
                                }
                            }
                        }
                    }
                    // Runs whenever the response passed the code check, so a response with no data
                    // still hands an empty preload list to BRNManager.
                    BRNManager.newInstance().setPrelodPackage(arrayList2);
                }
                resultCallback.onsucess(arrayList);
            }
    
            @Override
            public void onFailure(NetworkTask networkTask, Throwable th) {
                if (PatchProxy.proxy(new Object[]{networkTask, th}, this, patchRedirect, false, "30c26cc4cfeb11002f415c9de8fedce7") != null) {
                    return;
                }
                resultCallback.onfail("" + th.toString());
                // The log uses getMessage(), which can be null, while onfail gets toString() as in
                // the other two methods.
                RNLogUtil.reportLog("rn_gecko_request", "error", "getActivityBundleV2 error=" + th.getMessage());
                th.printStackTrace();
            }
        });
        RNLogUtil.reportLog("rn_gecko_request", "end", "getActivityBundleV2");
    }
}
