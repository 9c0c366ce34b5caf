/*
 * Helpers for the React Native bridge, chiefly a Douyin authorization flow plus crash reporting
 * and small capability queries. authorizeDouYin reads its parameters from the RN request map and
 * initializes the Douyin open API with a client key. It then registers a result callback on
 * DouYinEntryActivity and finally sends the authorization request. The result arrives later
 * through that callback. The callback forwards it to the caller's AuthCallback and may then open a
 * success or failure activity.
 */
package gsdk.impl.rn.DEFAULT;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.react.framework.RNUtil;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.bytedance.ttgame.framework.module.util.StringUtil;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.crash.api.ICrashService;
import com.bytedance.ttgame.module.deeplink.api.IDeeplinkService;
import com.bytedance.ttgame.module.rn.DouYinEntryActivity;
import com.bytedance.ttgame.rocketapi.IRocketCnApi;
import com.bytedance.ttgame.rocketapi.RocketCn;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class DouYinAuthHelper {
    /**
     * A non-null PatchProxy result in any method here means a patch took over the call, so the
     * original body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reports e to the crash service as a custom exception. The message is prefixed with the
     * module package name and a CRLF, and map is passed as both extra arguments. Nothing is
     * reported when the service is missing or e is null.
     */
    public static void reportCrash(Exception e, HashMap map) {
        if (PatchProxy.proxy(new Object[]{e, map}, null, changeQuickRedirect, true, "3497737dfaab2ea4921335fed4026598") != null) {
            return;
        }
        ICrashService crashService = RocketCn.getInstance().getComponent(ICrashService.class);
        if (crashService != null && e != null) {
            crashService.reportCrash("customer",
                    "exception", "com.bytedance.ttgame.module.rn \r\n" + e.toString(), map, map);
        }
    }

    /**
     * callback must not be null, because even the null-request path calls it. The entry activity's
     * callback is set before authorize runs, so a response delivered to DouYinEntryActivity can
     * find it.
     */
    public static void authorizeDouYin(Activity activity, Map<String, String> rnRequest, AuthCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, rnRequest, callback}, null, changeQuickRedirect, true, "5b80db3bb979774058cf67227ddcf06d") != null) {
            return;
        }
        if (null == rnRequest) {
            callback.onError("rnRequest is null");
            return;
        }

        // Missing keys in the map give null values. Only clientKey has a fallback.
        String clientKey = rnRequest.get("clientKey");
        // 为空则用注册的
        if (StringUtil.isNullOrEmpty(clientKey)) {
            clientKey = RNUtil.parseConfigDouYinKey(activity);
        }
        String scope = rnRequest.get("scope");
        String stateString = rnRequest.get("state");
        // Optional class names of the activities to open after success or failure. An empty or
        // missing name means no activity is opened.
        String successActivity = rnRequest.get("successActivity");
        String failActivity = rnRequest.get("failActivity");

        // The factory is initialized on every call, so each request can carry its own client key.
        DouYinOpenApiFactory.init(new DouYinOpenConfig(clientKey));
        DouYinOpenApi douyinOpenApi = DouYinOpenApiFactory.create(activity);

        Authorization.Request request = new Authorization.Request();
        request.scope = scope;
        request.state = stateString;
        // Names DouYinEntryActivity, the activity in this module that receives the authorization
        // response.
        request.callerLocalEntry = "com.bytedance.ttgame.module.rn.DouYinEntryActivity";
        DouYinEntryActivity.setAuthCallback(new DouYinEntryActivity.AuthCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAuthSuccess(Authorization.Response response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, "62b2f914f22d906cecac35b7e6f66f28") != null) {
                    return;
                }
                // Only the auth code is passed back. For example, a response with authCode "abc"
                // reaches the caller as {authCode=abc}.
                Map<String, Object> content = new HashMap<>();
                content.put("authCode", response.authCode);
                callback.onSuccess(content);

                // The caller is told of success first. Opening successActivity afterwards is best
                // effort: a bad class name or a failed start is caught and ignored.
                if (!TextUtils.isEmpty(successActivity)) {
                    try {
                        if (activity != null) {
                            Class clazz = Class.forName(successActivity);
                            Intent success = new Intent(activity, clazz);
                            activity.startActivity(success);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onAuthFailure(Authorization.Response response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, "e994ebc124ec281f745f58b52c55cc8d") != null) {
                    return;
                }
                // Only the response's errorMsg is forwarded. The optional failActivity is then
                // opened the same best-effort way as on success.
                callback.onError(response.errorMsg);

                if (!TextUtils.isEmpty(failActivity)) {
                    try {
                        if (activity != null) {
                            Class clazz = Class.forName(failActivity);
                            Intent fail = new Intent(activity, clazz);
                            activity.startActivity(fail);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
        // Sends the request. The outcome comes back later through the callback set above, not from
        // this call.
        douyinOpenApi.authorize(request);
    }

    /**
     * Result contract for authorizeDouYin. onSuccess receives a map holding authCode, and onError
     * receives a message string.
     */
    public interface AuthCallback {
        void onSuccess(Map<String, Object> content);

        void onError(String errorMsg);
    }

    /**
     * True when the module manager can supply a deeplink service.
     */
    public static boolean isDeeplinkAvailable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "515c8c4e9cca47b35bb143c2835e4dac");
        if (result != null) {
            return (Boolean) result.result;
        } else
            return null != ModuleManager.INSTANCE.getService(IDeeplinkService.class);
    }

    public static boolean isEnabled() {
        return true;
    }

    public static int getDefaultCode() {
        return 0;
    }


    /**
     * Reads the version of the rn component from the public Rocket CN API service. The service's
     * result is dereferenced directly, so that service has to be registered.
     */
    public static String getRocketVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "e338de00adbae376b8d74eb7754d755e");
        if (result != null) {
            return (String) result.result;
        } else
            return ModuleManager.INSTANCE.getPublicService(IRocketCnApi.class).getComponentVersion("rn");
    }

}
