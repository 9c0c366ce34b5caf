/*
 * React Native module that starts the DouYin authorization flow. It validates the bridge request,
 * takes the client key from the request or, failing that, from config read through the current
 * activity, and passes the key, scope, state and activity names to DouYinAuthHelper. The helper's
 * callback settles the promise, and BridgeLogUtil records the begin, error and end of each call.
 */
package com.bytedance.ttgame.module.rn.modules;

import android.text.TextUtils;

import com.bytedance.react.framework.RNUtil;
import com.bytedance.react.framework.modules.BridgeLogUtil;
import com.bytedance.ttgame.module.rn.utils.RNBridgeMapUtils;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import gsdk.impl.rn.DEFAULT.DouYinAuthHelper;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

import timber.log.Timber;

public class RNDouYinModule extends ReactContextBaseJavaModule {
    private static final String TAG = "RNDouYinModule";
    private static final String MODULE_NAME = "RNDouYinModule";

    public RNDouYinModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return MODULE_NAME;
    }

    /**
     * 抖音授权登录
     *
     * @param rnRequest 例如：{"clientKey":"YOUR_CLIENT_KEY","scope":"user_info","state":"1234"}
     * @param promise   RN回调上下文
     */
    @ReactMethod
    public void getDouYinAuthCode(final ReadableMap rnRequest, final Promise promise) {
        // A null request is reported and rejected before the begin event is logged.
        if (rnRequest == null) {
            BridgeLogUtil.reportError(getName() + "-getDouYinAuthCode", "", "params is null");
            promise.reject("-1", "params is null");
            return;
        }
        final String paramsString = rnRequest.toString();
        BridgeLogUtil.reportBegin(getName() + "-getDouYinAuthCode", paramsString);

        Timber.tag(TAG).i("call native method : getDouYinAuthCode, request:" + rnRequest);

        // When the helper is disabled the call rejects with "not support" before any parameters
        // are read, and it logs an end event so the begin event is paired.
        if (!DouYinAuthHelper.isEnabled()) {
            BridgeLogUtil.reportError(getName() + "-getDouYinAuthCode", paramsString, "not support");

            promise.reject("-1", "not support");
            BridgeLogUtil.reportEnd(getName() + "-getDouYinAuthCode", paramsString);
            return;
        }

        String clientKey = null;
        if (rnRequest.hasKey("clientKey")) {
            clientKey = rnRequest.getString("clientKey");
        }

        // An empty or missing clientKey in the request falls back to the key parsed from config
        // through the current activity.
        if (TextUtils.isEmpty(clientKey)) {
            clientKey = RNUtil.parseConfigDouYinKey(getCurrentActivity());
        }

        // The presence of scope is checked only after clientKey has been resolved; without it the
        // call rejects with code "-1".
        if (!rnRequest.hasKey("scope")) {
            BridgeLogUtil.reportError(getName() + "-getDouYinAuthCode", paramsString, "scope is empty");

            promise.reject("-1", "scope is emoty");
            return;
        }

        String scope = rnRequest.getString("scope");
        String state = RNBridgeMapUtils.getString(rnRequest, "state");
        String successActivity = RNBridgeMapUtils.getString(rnRequest, "successActivity");
        String failActivity = RNBridgeMapUtils.getString(rnRequest, "failActivity");

        Map<String, String> authParams = new HashMap<>();
        authParams.put("clientKey", clientKey);
        authParams.put("scope", scope);
        authParams.put("state", state);
        authParams.put("successActivity", successActivity);
        authParams.put("failActivity", failActivity);

        // Authorization runs asynchronously. The promise is resolved with the helper's response
        // map or rejected with code "-1" and the helper's error text.
        DouYinAuthHelper.authorizeDouYin(getCurrentActivity(), authParams, new DouYinAuthHelper.AuthCallback() {
            @Override
            public void onSuccess(Map<String, Object> response) {
                BridgeLogUtil.reportEnd(getName() + "-getDouYinAuthCode", "auth success&params:" + paramsString);
                promise.resolve(Arguments.makeNativeMap(response));
            }

            @Override
            public void onError(String errorMsg) {
                BridgeLogUtil.reportError(getName() + "-getDouYinAuthCode", paramsString, errorMsg);

                promise.reject("-1", errorMsg);
            }
        });
        // This end event is logged as soon as authorization has been started, before the callback
        // runs, so a successful call logs a second end event from onSuccess.
        BridgeLogUtil.reportEnd(getName() + "-getDouYinAuthCode", paramsString);

    }

}
