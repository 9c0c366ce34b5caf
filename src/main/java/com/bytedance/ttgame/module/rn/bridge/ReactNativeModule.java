/*
 * Bridges game-engine calls to the SDK's RN and RU services, keyed by the tunnel name given at
 * construction. The constructor registers the GMRNUnityNotification event on that tunnel, installs
 * a listener that turns Unity messages into events on it, and wires RN bridge registration. Each
 * @GBridgeMethod handler looks up IRNService or IRUService through ServiceManager, usually passes
 * the activity current at call time, and answers through its GBridgeContext with a JSONObject or
 * Map. Most failure paths answer with "code" and "message" from a GSDKError, or with an empty
 * object when that error is null.
 */
package com.bytedance.ttgame.module.rn.bridge;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.gbridge.GBridgeContext;
import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.framework.gbridge.rn.IRNEventHandler;
import com.bytedance.ttgame.framework.gbridge.rn.RNBridgeManager;
import com.bytedance.ttgame.framework.gbridge.spi.ServiceManager;
import com.bytedance.ttgame.framework.gbridge.utils.JsonMapper;
import com.bytedance.ttgame.module.rn.api.IActivityListener;
import com.bytedance.ttgame.module.rn.api.IConfigListener;
import com.bytedance.ttgame.module.rn.api.IConfigLoadListener;
import com.bytedance.ttgame.module.rn.api.IMarketListener;
import com.bytedance.ttgame.module.rn.api.IQueryNotifyListener;
import com.bytedance.ttgame.module.rn.api.IRNPageListener;
import com.bytedance.ttgame.module.rn.api.IRNService;
import com.bytedance.ttgame.module.rn.api.IRURequestListener;
import com.bytedance.ttgame.module.rn.api.IRUService;
import com.bytedance.ttgame.module.rn.api.IUnityNotificationListener;
import com.bytedance.ttgame.module.rn.api.IWindowOperationListener;
import com.bytedance.ttgame.module.rn.api.ScenseDataListener;
import com.bytedance.ttgame.module.rn.api.WindowListener;
import com.bytedance.ttgame.module.rn.api.model.GmUploadInfo;
import com.bytedance.ttgame.module.rn.api.model.NotifyData;
import com.bytedance.ttgame.module.rn.api.model.UnityMessage;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * RN 模块
 */
public class ReactNativeModule implements BaseModule {
    /**
     * Event name registered on the tunnel in the constructor and reused by the Unity notification
     * listener when it sends events.
     */
    private static final String GMRNUnityNotification = "GMRNUnityNotification";

    private static final String TAG = "ReactNativeModule";

    /**
     * Tunnel name fixed at construction. Events are sent on it, and getBridgeTunnel reports it.
     */
    private String mTunnel;
    /**
     * Source of the current Activity. Handlers query it on each call rather than caching it, so
     * they act on whichever activity is in front when the call arrives.
     */
    private IApplicationProvider mGameApplication;

    /**
     * The order matters: the event is registered before the listener that sends it is installed.
     * The listener is also set up outside the try block, so it stays in place even if the RN
     * bridge wiring below throws.
     */
    public ReactNativeModule(String tunnel, IApplicationProvider gameApplication) {
        mTunnel = tunnel;
        mGameApplication = gameApplication;
        GBridgeManager.registerEvent(mTunnel, GMRNUnityNotification);

        // IRNService is looked up once here for the constructor's own registrations. Handlers
        // repeat the lookup on each call.
        IRNService service = ServiceManager.get().getService(IRNService.class);
        // Turns each Unity message into a JSON event on the tunnel. For example, action "open"
        // with params {"id":3} becomes
        // {"action":"open","message":…,"messageType":…,"params":{"id":3}}.
        service.registerRNUnityNotificationListener(new IUnityNotificationListener() {
            @Override
            public void OnUnityRegisterUpdateListener(UnityMessage message) {
                // A null message is dropped silently, so no event is sent.
                if (message == null) {
                    return;
                }
                // An empty or null action also drops the message. Any event that is sent always
                // carries a non-empty action.
                if (TextUtils.isEmpty(message.getAction())) {
                    return;
                }
                JSONObject object = new JSONObject();
                BaseModule.add(object, "action", message.getAction());
                BaseModule.add(object, "message", message.getMessage());
                BaseModule.add(object, "messageType", message.getMessageType());
                // Params are copied entry by entry into a fresh JSONObject so they nest as an
                // object rather than as a string.
                Map<String, Object> params = message.getParams();
                JSONObject objectParams = null;
                if (params != null) {
                    objectParams = new JSONObject();
                    for (Map.Entry<String, Object> entry : params.entrySet()) {
                        BaseModule.add(objectParams, entry.getKey().toString(), entry.getValue());
                    }
                }
                // When the message had no params map, "params" is still present as {}. JS callers
                // can therefore always read the key.
                BaseModule.add(object, "params", objectParams == null ? new JSONObject() : objectParams);
                GBridgeManager.sendEvent(mTunnel, GMRNUnityNotification, object);
            }
        });

        // Exceptions from the module registration and RN init below are swallowed. Construction
        // still succeeds, and only the RN-to-native message forwarding may be missing.
        try {
            // Registers the bridge instance that RNBridgeManager resolves from the given class
            // name and the game application.
            RNBridgeManager.registerModule(RNBridgeManager.getBridgeInstance("com.bytedance.ttgame.module.im.bridge.ImModule", gameApplication));
            CommonRNGBridge commonRNGBridge = new CommonRNGBridge();
            // The same CommonRNGBridge instance is handed to the service and captured by the event
            // handler below. Messages raised by RNBridgeManager therefore reach the bridge the
            // service knows about.
            service.registerRNAPI(commonRNGBridge);
            RNBridgeManager.init(new IRNEventHandler() {
                @Override
                public void sendMessage(String eventName, HashMap map) {
                    // Events with an empty name are dropped before they reach commonRNGBridge.
                    if (TextUtils.isEmpty(eventName)) {
                        return;
                    }
                    commonRNGBridge.sendMessage(eventName, map);
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Resolves an activity URL by id asynchronously. The reply arrives only when the
     * IMarketListener fires, as {"activityUrl": url} on success or as error fields otherwise.
     */
    @GBridgeMethod(callName = "fetchActivityUrlWithId")
    public void fetchActivityUrlWithId(@GBridgeParam("activityId") final String activityId, @GBridgeParam final GBridgeContext bridgeContext) {
        SdkLog.v(TAG, "fetchActivityUrlWithId");
        IRNService service = ServiceManager.get().getService(IRNService.class);
        service.fetchActivityUrlById(activityId, new IMarketListener() {

            @Override
            public void onMarketListGet(String string) {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "activityUrl", string);
                bridgeContext.callBackResult(jsonObject);
            }

            // On network error the reply holds "code" and "message" when an error object is
            // present, and is {} when it is null.
            @Override
            public void onNetworkError(GSDKError gsdkError) {
                SdkLog.v(TAG, "fetchActivityUrlWithId onNetworkError");
                JSONObject jsonObject = new JSONObject();
                if (gsdkError != null) {
                    BaseModule.add(jsonObject, "code", gsdkError.getCode());
                    BaseModule.add(jsonObject, "message", gsdkError.getMessage());
                }
                bridgeContext.callBackResult(jsonObject);
            }
        });

    }

    /**
     * Opens the URL on the current activity and replies {} right away, without waiting for any
     * result from the service.
     */
    @GBridgeMethod(callName = "openUrl")
    public void openUrl(@GBridgeParam("url") String url, @GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.v(TAG, "openUrl");
        IRNService service = ServiceManager.get().getService(IRNService.class);
        service.appOpenMarketUrl(mGameApplication.getCurrentActivity(), url);
        bridgeContext.callBackResult(new JSONObject());
    }

    /**
     * Packs role id, role name and server id into a GmUploadInfo and passes it to the service,
     * then replies {} without waiting for a result.
     */
    @GBridgeMethod(callName = "gameHomeDidLoadWithRoleId")
    public void gameHomeDidLoadWithRoleId(@GBridgeParam("roleId") String roleId,
                                          @GBridgeParam("roleName") String roleName,
                                          @GBridgeParam("serverId") String serverId,
                                          @GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.v(TAG, "gameHomeDidLoadWithRoleId");
        GmUploadInfo uploadInfo = new GmUploadInfo.Builder()
                .setRoleid(roleId)
                .setServerId(serverId)
                .setRolename(roleName)
                .build();
        IRNService service = ServiceManager.get().getService(IRNService.class);
        service.gameHomeDidLoadWithRoleId(mGameApplication.getCurrentActivity(), uploadInfo);
        bridgeContext.callBackResult(new JSONObject());
    }

    /**
     * Notifies the service on the current activity and replies {} at once.
     */
    @GBridgeMethod(callName = "warDidFinish")
    public void warDidFinish(@GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.v(TAG, "warDidFinish");
        IRNService service = ServiceManager.get().getService(IRNService.class);
        service.gameWarDidFinish(mGameApplication.getCurrentActivity());
        bridgeContext.callBackResult(new JSONObject());
    }

    /**
     * Looks up a config value asynchronously. The success reply is {"values": value}.
     */
    @GBridgeMethod(callName = "queryConfigValueByKey")
    public void queryConfigValueByKey(@GBridgeParam("key") String key, @GBridgeParam final GBridgeContext bridgeContext) {
        SdkLog.v(TAG, "queryConfigValueByKey");
        ServiceManager.get().getService(IRNService.class).queryConfigValueByKey(mGameApplication.getCurrentActivity(), key, new IConfigLoadListener() {
            @Override
            public void onsuccess(String value) {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "values", value);
                SdkLog.v(TAG, "queryConfigValueByKey: " + value);
                bridgeContext.callBackResult(jsonObject);
            }

            // The failure reply still includes "values" as "", so callers can read that key on
            // both paths. Error code and message are added when an error object is present.
            @Override
            public void onfailed(GSDKError error) {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "values", "");
                if (error != null) {
                    BaseModule.add(jsonObject, "code", error.getCode());
                    BaseModule.add(jsonObject, "message", error.getMessage());
                }
                SdkLog.v(TAG, "queryConfigValueByKey: null");
                bridgeContext.callBackResult(jsonObject);
            }
        });
    }

    /**
     * Queries activity notifications. On success the service's string is parsed as JSON and
     * returned as the whole reply object.
     */
    @GBridgeMethod(callName = "queryActivityNotify")
    public void queryActivityNotify(@GBridgeParam final GBridgeContext bridgeContext) {
        SdkLog.v(TAG, "queryActivityNotify");
        ServiceManager.get().getService(IRNService.class).queryActivityNotify(mGameApplication.getCurrentActivity(), new IConfigLoadListener() {
            @Override
            public void onsuccess(String value) {
                // A string that does not parse as JSON reaches the catch. The stack trace is
                // printed, and callBackResult is not called on that path.
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(value);
                    bridgeContext.callBackResult(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SdkLog.v(TAG, "queryConfigValueByKey: " + value);
            }

            // The failure reply always carries "type" and "count" as the strings "0", plus error
            // fields when an error object is present.
            @Override
            public void onfailed(GSDKError error) {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "type", "0");
                BaseModule.add(jsonObject, "count", "0");
                if (error != null) {
                    BaseModule.add(jsonObject, "code", error.getCode());
                    BaseModule.add(jsonObject, "message", error.getMessage());
                }
                SdkLog.v(TAG, "queryConfigValueByKey: null");
                bridgeContext.callBackResult(jsonObject);
            }
        });
    }

    /**
     * Triggers the pre-bind step on the current activity and replies {} without waiting.
     */
    @GBridgeMethod(callName = "invitationPreBind")
    public void invitationPreBind(@GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.v(TAG, "invitationPreBind");
        IRNService service = ServiceManager.get().getService(IRNService.class);
        service.invitationPreBind(mGameApplication.getCurrentActivity());
        bridgeContext.callBackResult(new JSONObject());
    }

    /**
     * Calls the service's openFaceCheck with the given type and returns its result under the key
     * "url".
     */
    @GBridgeMethod(callName = "getSenceUrl")
    public void getSenceUrl(@GBridgeParam("type") String type, @GBridgeParam final GBridgeContext bridgeContext) {
        SdkLog.v(TAG, "getSenceUrl");
        IRNService service = ServiceManager.get().getService(IRNService.class);
        service.openFaceCheck(mGameApplication.getCurrentActivity(), type, new IMarketListener() {
            @Override
            public void onMarketListGet(String string) {
                JSONObject jsonObject = new JSONObject();
                // A null or empty string from the service is sent as "", so "url" is always a
                // string.
                BaseModule.add(jsonObject, "url", TextUtils.isEmpty(string) ? "" : string);
                bridgeContext.callBackResult(jsonObject);
            }

            @Override
            public void onNetworkError(GSDKError gsdkError) {
                SdkLog.v(TAG, "getSenceUrl onNetworkError");
                JSONObject jsonObject = new JSONObject();
                if (gsdkError != null) {
                    BaseModule.add(jsonObject, "code", gsdkError.getCode());
                    BaseModule.add(jsonObject, "message", gsdkError.getMessage());
                }
                bridgeContext.callBackResult(jsonObject);
            }
        });
    }

    /**
     * Sends role data to the service. The reply is either the error payload from the listener or a
     * default {}.
     */
    @GBridgeMethod(callName = "updateGameConfig")
    public void updateGameConfig(@GBridgeParam("roleId") String roleId,
                                 @GBridgeParam("roleName") String roleName,
                                 @GBridgeParam("serverId") String serverId,
                                 @GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.v(TAG, "updateGameConfig");
        GmUploadInfo uploadInfo = new GmUploadInfo.Builder()
                .setRoleid(roleId)
                .setServerId(serverId)
                .setRolename(roleName)
                .build();
        IRNService service = ServiceManager.get().getService(IRNService.class);
        // Single-element array so the anonymous listener can set the flag, since a captured local
        // must be effectively final.
        final boolean[] replied = {false};
        // Only an error callback exists on this listener, so success has no callback of its own
        // and is covered by the default reply below.
        service.updateGameConfig(mGameApplication.getCurrentActivity(), uploadInfo, new IConfigListener() {
            @Override
            public void onReceiveErrorCode(GSDKError gsdkError) {
                SdkLog.v(TAG, "updateGameConfig onReceiveErrorCode");
                replied[0] = true;
                JSONObject jsonObject = new JSONObject();
                if (gsdkError != null) {
                    BaseModule.add(jsonObject, "code", gsdkError.getCode());
                    BaseModule.add(jsonObject, "message", gsdkError.getMessage());
                }
                bridgeContext.callBackResult(jsonObject);
            }
        });
        // The default {} is skipped only when onReceiveErrorCode ran before updateGameConfig
        // returned. If the error arrives later, the {} has already been sent and the error reply
        // follows it.
        if (!replied[0]) {
            bridgeContext.callBackResult(new JSONObject());
        }
    }

    /**
     * Notifies the service and replies {} at once.
     */
    @GBridgeMethod(callName = "notifyIconClickSceneDid")
    public void notifyIconClickSceneDid(@GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.v(TAG, "notifyIconClickSceneDid");
        ServiceManager.get().getService(IRNService.class).notifyIconClickSceneDid(mGameApplication.getCurrentActivity());
        bridgeContext.callBackResult(new JSONObject());
    }

    /**
     * Starts bundle package initialisation on the current activity and replies {} without waiting
     * for it to finish.
     */
    @GBridgeMethod(callName = "initBundlePackages")
    public void initBundlePackages(@GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.v(TAG, "initBundlePackages");
        ServiceManager.get().getService(IRNService.class).initBundlePackages(mGameApplication.getCurrentActivity());
        bridgeContext.callBackResult(new JSONObject());
    }

    /**
     * Fetches scene data as a list of string maps and replies with it wrapped as {"list":[...]}.
     */
    @GBridgeMethod(callName = "getSceneData")
    public void getSceneData(@GBridgeParam("type") String type, @GBridgeParam final GBridgeContext bridgeContext) {
        SdkLog.v(TAG, "getSceneData");
        IRNService service = ServiceManager.get().getService(IRNService.class);
        service.getSceneData(mGameApplication.getCurrentActivity(), type, new ScenseDataListener() {
            @Override
            public void onSuccess(List<Map<String, String>> list) {
                // A null list becomes empty, so the reply is {"list":[]} rather than lacking the
                // key.
                List<Map<String, String>> receiveList = list == null ? new ArrayList<Map<String, String>>() : list;
                Map<String, Object> data = new HashMap<>();
                Gson gson = new Gson();
                data.put("list", receiveList);
                // Gson writes the map out, and org.json re-parses it. For example, [{"a":"1"}]
                // gives {"list":[{"a":"1"}]} as a JSONObject that callBackResult can take.
                String json = gson.toJson(data);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // If re-parsing failed, an empty object is sent instead of null.
                jsonObject = jsonObject == null ? new JSONObject() : jsonObject;
                bridgeContext.callBackResult(jsonObject);
            }

            // Failure without an error object yields the same shape as an empty success,
            // {"list":[]}.
            @Override
            public void onFailed() {
                List<Map<String, String>> receiveList = new ArrayList<>();
                Map<String, Object> data = new HashMap<>();
                Gson gson = new Gson();
                data.put("list", receiveList);
                String json = gson.toJson(data);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonObject = jsonObject == null ? new JSONObject() : jsonObject;
                bridgeContext.callBackResult(jsonObject);
            }

            // The network error path uses the error fields instead of the list shape.
            @Override
            public void onNetworkError(GSDKError gsdkError) {
                SdkLog.v(TAG, "getSceneData onNetworkError");
                JSONObject jsonObject = new JSONObject();
                if (gsdkError != null) {
                    BaseModule.add(jsonObject, "code", gsdkError.getCode());
                    BaseModule.add(jsonObject, "message", gsdkError.getMessage());
                }
                bridgeContext.callBackResult(jsonObject);
            }
        });
    }

    /**
     * The IConfigLoadListener argument selects the service overload that yields a raw JSON string.
     * The IQueryNotifyListener overload is used by queryActivityNotifyDataByType.
     */
    @GBridgeMethod(callName = "queryActivityNotifyByType")
    public void queryActivityNotifyByType(@GBridgeParam("type") String type, @GBridgeParam final GBridgeContext bridgeContext) {
        SdkLog.v(TAG, "queryActivityNotifyByType");
        IRNService service = ServiceManager.get().getService(IRNService.class);
        service.queryActivityNotifyByType(mGameApplication.getCurrentActivity(), type, new IConfigLoadListener() {
            @Override
            public void onsuccess(String value) {
                try {
                    // An empty value gives {} without parsing. Otherwise the string itself becomes
                    // the reply, e.g. "{\"count\":2}" → {"count":2}.
                    JSONObject jsonObject = TextUtils.isEmpty(value) ? new JSONObject() : new JSONObject(value);
                    bridgeContext.callBackResult(jsonObject);
                } catch (JSONException e) {
                    // Unparseable JSON is answered with {}, so every success callback produces a
                    // reply.
                    JSONObject jsonObject = new JSONObject();
                    bridgeContext.callBackResult(jsonObject);
                }
            }

            // The failure reply holds error fields when present and is {} otherwise.
            @Override
            public void onfailed(GSDKError error) {
                JSONObject jsonObject = new JSONObject();
                if (error != null) {
                    BaseModule.add(jsonObject, "code", error.getCode());
                    BaseModule.add(jsonObject, "message", error.getMessage());
                }
                bridgeContext.callBackResult(jsonObject);
            }
        });
    }

    /**
     * Same flow as queryActivityNotifyByType, but keyed by id through the service's by-id
     * overload.
     */
    @GBridgeMethod(callName = "queryActivityNotifyById")
    public void queryActivityNotifyById(@GBridgeParam("id") String id, @GBridgeParam final GBridgeContext bridgeContext) {
        SdkLog.v(TAG, "queryActivityNotifyById");
        IRNService service = ServiceManager.get().getService(IRNService.class);
        service.queryActivityNotifyById(mGameApplication.getCurrentActivity(), id, new IConfigLoadListener() {
            @Override
            public void onsuccess(String value) {
                try {
                    JSONObject jsonObject = TextUtils.isEmpty(value) ? new JSONObject() : new JSONObject(value);
                    bridgeContext.callBackResult(jsonObject);
                } catch (JSONException e) {
                    JSONObject jsonObject = new JSONObject();
                    bridgeContext.callBackResult(jsonObject);
                }
            }

            @Override
            public void onfailed(GSDKError error) {
                JSONObject jsonObject = new JSONObject();
                if (error != null) {
                    BaseModule.add(jsonObject, "code", error.getCode());
                    BaseModule.add(jsonObject, "message", error.getMessage());
                }
                bridgeContext.callBackResult(jsonObject);
            }
        });
    }

    /**
     * Same query as queryActivityNotifyByType, but uses the typed-list overload. The reply has an
     * integer code: 0 on success, -1 on plain failure.
     */
    @GBridgeMethod(callName = "queryActivityNotifyDataByType")
    public void queryActivityNotifyDataByType(@GBridgeParam("type") String type, @GBridgeParam final GBridgeContext bridgeContext) {
        SdkLog.v(TAG, "queryActivityNotifyByType");
        IRNService service = ServiceManager.get().getService(IRNService.class);
        service.queryActivityNotifyByType(mGameApplication.getCurrentActivity(), type, new IQueryNotifyListener() {
            @Override
            public void onSuccess(List<NotifyData> data) {
                // A null list is replaced with an empty one before serialisation, so "data" is
                // always produced on success.
                List<NotifyData> notifyDataList = data == null ? new ArrayList<NotifyData>() : data;
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "data", JsonMapper.toJson(notifyDataList));
                bridgeContext.callBackResult(jsonObject);
            }

            // Failure without an error object replies {"code":-1} and no message.
            @Override
            public void onFailed() {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", -1);
                bridgeContext.callBackResult(jsonObject);
            }

            @Override
            public void onNetworkError(GSDKError gsdkError) {
                JSONObject jsonObject = new JSONObject();
                if (gsdkError != null) {
                    BaseModule.add(jsonObject, "code", gsdkError.getCode());
                    BaseModule.add(jsonObject, "message", gsdkError.getMessage());
                }
                bridgeContext.callBackResult(jsonObject);
            }
        });
    }

    /**
     * By-id counterpart of queryActivityNotifyDataByType, with the same reply shapes.
     */
    @GBridgeMethod(callName = "queryActivityNotifyDataById")
    public void queryActivityNotifyDataById(@GBridgeParam("id") String id, @GBridgeParam final GBridgeContext bridgeContext) {
        SdkLog.v(TAG, "queryActivityNotifyById");
        IRNService service = ServiceManager.get().getService(IRNService.class);
        service.queryActivityNotifyById(mGameApplication.getCurrentActivity(), id, new IQueryNotifyListener() {
            @Override
            public void onSuccess(List<NotifyData> data) {
                List<NotifyData> notifyDataList = data == null ? new ArrayList<NotifyData>() : data;
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "data", JsonMapper.toJson(notifyDataList));
                bridgeContext.callBackResult(jsonObject);
            }

            @Override
            public void onFailed() {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", -1);
                bridgeContext.callBackResult(jsonObject);
            }

            @Override
            public void onNetworkError(GSDKError gsdkError) {
                JSONObject jsonObject = new JSONObject();
                if (gsdkError != null) {
                    BaseModule.add(jsonObject, "code", gsdkError.getCode());
                    BaseModule.add(jsonObject, "message", gsdkError.getMessage());
                }
                bridgeContext.callBackResult(jsonObject);
            }
        });
    }

    /**
     * Opens an RN page for a URL with an optional JSON object of extra params. The reply says
     * whether a page or a window was created.
     */
    @GBridgeMethod(callName = "openPage")
    public void openPage(@GBridgeParam("url") String url,
                         @GBridgeParam("inGameId") String gameId,
                         @GBridgeParam("params") String params,
                         @GBridgeParam final GBridgeContext bridgeContext) {
        SdkLog.v(TAG, "openPage");
        IRNService service = ServiceManager.get().getService(IRNService.class);
        Activity activity = mGameApplication.getCurrentActivity();

        // Params is an optional JSON object string. When it is null or empty, an empty map is
        // passed.
        Map<String, Object> paramsMap = new HashMap<>();
        if (!TextUtils.isEmpty(params)) {
            try {
                JSONObject jsonObject = new JSONObject(params);
                Iterator keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key =(String) keys.next();
                    // Values keep their JSON types: {"n":1,"o":{"k":true}} maps "n" to Integer 1
                    // and "o" to a JSONObject. If the string fails to parse, the constructor
                    // throws before any put, so the map stays empty.
                    paramsMap.put(key, jsonObject.get(key));
                }
            } catch (JSONException e) {

            }
        }

        // The listener replies once for whichever of its four outcomes the service reports.
        service.appOpenMarketUrl(activity, url, gameId, paramsMap, new IRNPageListener() {
            @Override
            public void onPageCreated() {
                // Page creation is reported as type 2 with the fixed windowId "0".
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "type", 2);
                BaseModule.add(jsonObject, "windowId", "0");
                bridgeContext.callBackResult(jsonObject);
            }

            // Window creation is reported as type 1 with the id the service supplies.
            @Override
            public void onWindowCreated(String id) {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "type", 1);
                BaseModule.add(jsonObject, "windowId", id);
                bridgeContext.callBackResult(jsonObject);
            }

            // Failure without an error object replies {"code":-1}.
            @Override
            public void onFailed() {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", -1);
                bridgeContext.callBackResult(jsonObject);
            }

            @Override
            public void onNetworkError(GSDKError gsdkError) {
                JSONObject jsonObject = new JSONObject();
                if (gsdkError != null) {
                    BaseModule.add(jsonObject, "code", gsdkError.getCode());
                    BaseModule.add(jsonObject, "message", gsdkError.getMessage());
                }
                bridgeContext.callBackResult(jsonObject);
            }
        });
    }

    /**
     * Runs the face verification flow for a type. A received list is returned wrapped as
     * {"list":[...]}, the same way getSceneData does.
     */
    @GBridgeMethod(callName = "openFaceVerify")
    public void openFaceVerify(@GBridgeParam("type") String type, @GBridgeParam final GBridgeContext bridgeContext) {
        SdkLog.v(TAG, "openFaceVerify");
        IRNService service = ServiceManager.get().getService(IRNService.class);
        Activity activity = mGameApplication.getCurrentActivity();

        service.openFaceVerify(activity, type, new IActivityListener() {
            @Override
            public void onMarketListGet(List<Map<String, String>> list) {
                // Same Gson-then-org.json conversion as getSceneData. A null list yields
                // {"list":[]}.
                Map<String, Object> data = new HashMap<>();
                List<Map<String, String>> receiveList = list == null ? new ArrayList<Map<String, String>>() : list;
                Gson gson = new Gson();
                data.put("list", receiveList);
                String json = gson.toJson(data);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonObject = jsonObject == null ? new JSONObject() : jsonObject;
                bridgeContext.callBackResult(jsonObject);
            }

            @Override
            public void onNetworkError(GSDKError gsdkError) {
                JSONObject jsonObject = new JSONObject();
                if (gsdkError != null) {
                    BaseModule.add(jsonObject, "code", gsdkError.getCode());
                    BaseModule.add(jsonObject, "message", gsdkError.getMessage());
                }
                bridgeContext.callBackResult(jsonObject);
            }
        });
    }

    /**
     * Closes the RN window with the given id and replies with a Map {"status": true|false} taken
     * from the service callback.
     */
    @GBridgeMethod(callName = "closePage")
    public void closePage(@GBridgeParam("windowId") String windowId, @GBridgeParam final GBridgeContext bridgeContext) {
        IRNService service = ServiceManager.get().getService(IRNService.class);
        service.closeRNWindow(mGameApplication.getCurrentActivity(), windowId, new WindowListener() {
            @Override
            public void onWindowClosed(boolean status) {
                Map<String, Object> data = new HashMap<>();

                data.put("status", status);

                bridgeContext.callBackResult(data);
            }
        });
    }

    /**
     * Hides the window by id. The reply is a Map carrying the service's boolean status.
     */
    @GBridgeMethod(callName = "hidePage")
    public void hidePage(@GBridgeParam("windowId") String windowId, @GBridgeParam final GBridgeContext bridgeContext) {
        IRNService service = ServiceManager.get().getService(IRNService.class);
        service.hideRNWindow(mGameApplication.getCurrentActivity(), windowId, new IWindowOperationListener() {
            @Override
            public void onOperationResult(boolean status) {
                Map<String, Object> data = new HashMap<>();

                data.put("status", status);

                bridgeContext.callBackResult(data);
            }
        });
    }

    /**
     * Shows a previously hidden window by id, with the same {"status": boolean} reply as hidePage.
     */
    @GBridgeMethod(callName = "showPage")
    public void showPage(@GBridgeParam("windowId") String windowId, @GBridgeParam final GBridgeContext bridgeContext) {
        IRNService service = ServiceManager.get().getService(IRNService.class);
        service.showRNWindow(mGameApplication.getCurrentActivity(), windowId, new IWindowOperationListener() {
            @Override
            public void onOperationResult(boolean status) {
                Map<String, Object> data = new HashMap<>();

                data.put("status", status);

                bridgeContext.callBackResult(data);
            }
        });
    }

    /**
     * Forwards a named event and message string to the RN window with the given id.
     */
    @GBridgeMethod(callName = "sendMessageToPage")
    public void sendMessageToPage(@GBridgeParam("windowId") String windowId, @GBridgeParam("event") String event, @GBridgeParam("message") String message, @GBridgeParam final GBridgeContext bridgeContext) {
        IRNService service = ServiceManager.get().getService(IRNService.class);
        Activity activity = mGameApplication.getCurrentActivity();
        // The service is called only when an event name is present. A null message is sent as "",
        // and the reply {"code":0} is immediate.
        if (!TextUtils.isEmpty(event)) {
            service.sendEventToRN(activity, event, message == null ? "" : message, windowId);
            Map<String, Object> data = new HashMap<>();
            data.put("code", 0);
            bridgeContext.callBackResult(data);
        }
        else {
            // An empty or null event skips the service and replies with code -1 and a fixed
            // message.
            Map<String, Object> data = new HashMap<>();
            data.put("code", -1);
            data.put("message", "event is null");
            bridgeContext.callBackResult(data);
        }
    }

    /**
     * Sets the RN debug flag. The method takes no GBridgeContext, so it sends no reply.
     */
    @GBridgeMethod(callName = "setRNDebug")
    public void setRNDebug(@GBridgeParam("rnDebug") boolean rnDebug) {
        IRNService service = ServiceManager.get().getService(IRNService.class);
        service.setRNDebug(rnDebug);
    }

    /**
     * Reads the debug flag synchronously and returns it through the callback as {"status":
     * boolean}.
     */
    @GBridgeMethod(callName = "getRNDebug")
    public void getRNDebug(@GBridgeParam GBridgeContext bridgeContext) {
        IRNService service = ServiceManager.get().getService(IRNService.class);
        boolean status = service.getRNDebug();

        Map<String, Object> data = new HashMap<>();

        data.put("status", status);

        bridgeContext.callBackResult(data);
    }

    /**
     * Starts the bind page. Replies use the same four shapes as openPage: type 2 for a page, type
     * 1 with an id for a window, code -1 on failure, and error fields on network error.
     */
    @GBridgeMethod(callName = "startBindPage")
    public void startBindPage(@GBridgeParam final GBridgeContext bridgeContext) {
        SdkLog.v(TAG, "startBindPage");
        ServiceManager.get().getService(IRNService.class).startBind(mGameApplication.getCurrentActivity(), new IRNPageListener() {

            @Override
            public void onPageCreated() {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "type", 2);
                BaseModule.add(jsonObject, "windowId", "0");
                bridgeContext.callBackResult(jsonObject);
            }

            @Override
            public void onWindowCreated(String windowId) {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "type", 1);
                BaseModule.add(jsonObject, "windowId", windowId);
                bridgeContext.callBackResult(jsonObject);
            }

            @Override
            public void onFailed() {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", -1);
                bridgeContext.callBackResult(jsonObject);
            }

            @Override
            public void onNetworkError(GSDKError gsdkError) {
                JSONObject jsonObject = new JSONObject();
                if (gsdkError != null) {
                    BaseModule.add(jsonObject, "code", gsdkError.getCode());
                    BaseModule.add(jsonObject, "message", gsdkError.getMessage());
                }
                bridgeContext.callBackResult(jsonObject);
            }
        });
    }

    /**
     * Opens the test page and replies {"code":0} without waiting on the service.
     */
    @GBridgeMethod(callName = "showTestPage")
    public void showTestPage(@GBridgeParam final GBridgeContext bridgeContext) {
        SdkLog.v(TAG, "showTestPage");
        ServiceManager.get().getService(IRNService.class).showTestPage(mGameApplication.getCurrentActivity());
        JSONObject jsonObject = new JSONObject();
        BaseModule.add(jsonObject, "code", 0);
        bridgeContext.callBackResult(jsonObject);
    }

    /**
     * Synchronous bridge method: the open window list is serialised by BaseModule.toJson and
     * returned as a String instead of through a callback.
     */
    @GBridgeMethod(callName = "getRNPages", sync = true)
    public String getRNPages() {
        return BaseModule.toJson(ServiceManager.get().getService(IRNService.class).getOpenWindowList());
    }

    /**
     * Closes every RN window on the current activity. There is no context parameter, so nothing is
     * replied.
     */
    @GBridgeMethod(callName = "closeAllPages")
    public void closeAllPages() {
        IRNService service = ServiceManager.get().getService(IRNService.class);
        service.popAllWindow(mGameApplication.getCurrentActivity());
    }

    /**
     * Returns the tunnel name fixed in the constructor, the same one used for registering and
     * sending events.
     */
    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }

    /**
     * Performs an HTTP request through IRUService. Params and headers arrive as JSON object
     * strings and are flattened to string maps before the call.
     */
    @GBridgeMethod(callName = "RURequest")
    public void request(@GBridgeParam("url") String url, @GBridgeParam("type") String method, @GBridgeParam("params") String parameters, @GBridgeParam("headers") String headers, @GBridgeParam("isJson") int isJson, @GBridgeParam GBridgeContext bridgeContext) {
        // parameters and headers may carry tokens, so they are not logged
        Log.d(TAG, "call request url = " + url + ", method = " + method + ", isJson: " + isJson);
        IRUService service = ServiceManager.get().getService(IRUService.class);
        // optString turns every value into text: {"n":5,"o":{"a":1}} becomes n→"5" and
        // o→"{\"a\":1}". A malformed string leaves the map empty.
        Map<String, String> paramsMap = new HashMap<>();
        if (!TextUtils.isEmpty(parameters)) {
            try {
                JSONObject jsonObject = new JSONObject(parameters);
                Iterator keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = (String)keys.next();
                    paramsMap.put(key, jsonObject.optString(key));
                }
            }
            catch (JSONException e) {

            }
        }
        // Headers are flattened the same way as params. An empty or unparseable headers string
        // yields an empty map.
        Map<String, String> headersMap = new HashMap<>();
        if (!TextUtils.isEmpty(headers)) {
            try {
                JSONObject jsonObject = new JSONObject(headers);
                Iterator keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = (String)keys.next();
                    headersMap.put(key, jsonObject.optString(key));
                }
            }
            catch (JSONException e) {

            }
        }

        // The raw parameters string is passed alongside the flattened map, and the int isJson is
        // forwarded unchanged, so the service can choose which form to send.
        service.request(url, method, paramsMap, headersMap, parameters, isJson, new IRURequestListener() {
            @Override
            public void onSuccess(String data) {
                Log.d(TAG, "request success");
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "data", data);
                bridgeContext.callBackResult(jsonObject);
            }

            // Failure and error replies share one shape, with "code" as the string "-1" rather
            // than an integer.
            @Override
            public void onFail(String message) {
                Log.d(TAG, "request onFail " + message);
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", "-1");
                BaseModule.add(jsonObject, "message", message);
                bridgeContext.callBackResult(jsonObject);
            }

            @Override
            public void onError(String message) {
                Log.d(TAG, "request onError " + message);
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", "-1");
                BaseModule.add(jsonObject, "message", message);
                bridgeContext.callBackResult(jsonObject);
            }
        });
    }

    /**
     * Same effect as openUrl: opens the URL on the current activity and replies {} at once, but it
     * also logs the URL.
     */
    @GBridgeMethod(callName = "RUOpenUrl")
    public void ruOpenUrl(@GBridgeParam("url")String url, @GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.v(TAG, "ruOpenUrl " + url);
        IRNService service = ServiceManager.get().getService(IRNService.class);
        service.appOpenMarketUrl(mGameApplication.getCurrentActivity(), url);
        bridgeContext.callBackResult(new JSONObject());
    }

    /**
     * Replies {"data":{...}} holding the access token, unique id and, when present, the channel
     * from the common params.
     */
    @GBridgeMethod(callName = "RUGetUserInfo")
    public void ruGetUserInfo(@GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.v(TAG, "ruGetUserInfo");
        JSONObject jsonObject = new JSONObject();
        IRUService service = ServiceManager.get().getService(IRUService.class);
        BaseModule.add(jsonObject, "access_token", service.getAccessToken());
        BaseModule.add(jsonObject, "sdk_open_id", service.getUniqueId());
        HashMap<String, String> parameters = service.getCommonParams();
        // "channel" is added only if the common params map exists and has that key. Otherwise the
        // data object has no channel entry.
        if (parameters != null) {
            if (parameters.containsKey("channel"))
                BaseModule.add(jsonObject, "channel", parameters.get("channel"));
        }

        JSONObject result = new JSONObject();
        BaseModule.add(result, "data", jsonObject);
        bridgeContext.callBackResult(result);
    }

    /**
     * Collects the service's common params and session values into one object. The reply is
     * {"data":…, "code":0, "message":"success"}.
     */
    @GBridgeMethod(callName = "RUGetCommonParams")
    public void ruGetCommonParams(@GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.v(TAG, "ruGetCommonParams");
        JSONObject data = new JSONObject();

        IRUService service = ServiceManager.get().getService(IRUService.class);
        HashMap<String, String> parameters = service.getCommonParams();
        if (parameters != null) {
            // Common params are added first. The fixed keys that follow are added after them, in
            // the order written.
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                BaseModule.add(data, entry.getKey(), entry.getValue());
            }
        }

        BaseModule.add(data, "access_token", service.getAccessToken());
        // Built from the default Locale as language_country, e.g. "en_US". With an empty country
        // this gives "en_".
        BaseModule.add(data, "sdk_language", Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry());
        BaseModule.add(data, "did", service.getDeviceId());
        BaseModule.add(data, "sdk_app_id", service.getAppId());
        BaseModule.add(data, "sdk_version", service.getSdkVersion());
        BaseModule.add(data, "gumiho_version", service.getGumihoVersion());
        BaseModule.add(data, "server_id", service.getServerId());
        BaseModule.add(data, "role_id", service.getRoleId());
        BaseModule.add(data, "role_name", service.getRoleName());
        BaseModule.add(data, "friend_role_id", service.getHostRoleId());
        BaseModule.add(data, "friend_uid", service.getHostGsdkOpenId());
        BaseModule.add(data, "sdk_open_id", service.getUniqueId());
        // The server region is written under two keys, "hostLoaction" and "serverRegion", with the
        // same value.
        BaseModule.add(data, "hostLoaction", service.getServerRegion());
        BaseModule.add(data, "serverRegion", service.getServerRegion());
        BaseModule.add(data, "secretUid", service.getSecretUid());
        BaseModule.add(data, "sdk_open_id", service.getUniqueId());
        BaseModule.add(data, "channel_op", service.getChannelOp());

        JSONObject result = new JSONObject();
        BaseModule.add(result, "data", data);
        BaseModule.add(result, "code", 0);
        BaseModule.add(result, "message", "success");
        bridgeContext.callBackResult(result);
    }

    /**
     * Reports a monitor event. The category, metric and extra strings are each parsed into a
     * JSONObject before being handed to the service.
     */
    @GBridgeMethod(callName = "RUMonitorEvent")
    public void ruMonitorEvent(@GBridgeParam("eventName")String eventName, @GBridgeParam("category")String category, @GBridgeParam("metric")String metric, @GBridgeParam("extra")String extra, @GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.v(TAG, "ruMonitorEvent");
        JSONObject categoryJson = null;
        // An empty or unparseable category falls back to {}, so the service always receives a
        // non-null object. The metric and extra strings below follow the same rule.
        if (!TextUtils.isEmpty(category)) {
            try {
                categoryJson = new JSONObject(category);
            } catch (JSONException e) {
                e.printStackTrace();
                categoryJson = new JSONObject();
            }
        } else {
            categoryJson = new JSONObject();
        }

        JSONObject metricJson = null;
        if (!TextUtils.isEmpty(metric)) {
            try {
                metricJson = new JSONObject(metric);
            } catch (JSONException e) {
                e.printStackTrace();
                metricJson = new JSONObject();
            }
        } else {
            metricJson = new JSONObject();
        }

        JSONObject extraJson = null;
        if (!TextUtils.isEmpty(extra)) {
            try {
                extraJson = new JSONObject(extra);
            } catch (JSONException e) {
                e.printStackTrace();
                extraJson = new JSONObject();
            }
        } else {
            extraJson = new JSONObject();
        }

        IRUService service = ServiceManager.get().getService(IRUService.class);
        // The service call runs before the reply, and the reply is always {}, whatever
        // monitorEvent does.
        service.monitorEvent(eventName, categoryJson, metricJson, extraJson);
        bridgeContext.callBackResult(new JSONObject());
    }

    /**
     * Replies with the KV config and bundle path. The JSONObject is built directly from a Map
     * holding the keys "config" and "bundlePrePath".
     */
    @GBridgeMethod(callName = "RUGetKVConfig")
    public void ruGetKvConfig(@GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.v(TAG, "RUGetKVConfig");
        JSONObject data = new JSONObject();
        IRUService service = ServiceManager.get().getService(IRUService.class);
        Map<String, Object> config = new HashMap<>();
        config.put("config", service.getKvConfig());
        config.put("bundlePrePath", service.bundlePrePath());

        // JSONObject(Map) wraps the map's values. The reply has no "code" key, unlike the other RU
        // handlers.
        bridgeContext.callBackResult(new JSONObject(config));
    }
}
