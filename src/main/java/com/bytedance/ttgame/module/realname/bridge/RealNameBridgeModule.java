/*
 * Exposes real-name verification actions to H5 pages through a JS bridge: face identification, a
 * POST request proxy, closing the page, and opening a web view or dialog. The annotated
 * faceIdentify and fetch methods pack the page's parameters into a map and pass them to the web
 * view service's async action handler under the same names that the constructor registers as
 * commands. The registered AsyncCommand objects do the real work and report through an
 * IWebAidlResultCallback, and the bridge methods turn that into a result for the page. An instance
 * must be constructed before any bridge call, because construction stores the static callback and
 * logger those calls use and registers both commands.
 */
package com.bytedance.ttgame.module.realname.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.annotation.Keep;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.sdk.bridge.annotation.BridgeContext;
import com.bytedance.sdk.bridge.annotation.BridgeMethod;
import com.bytedance.sdk.bridge.annotation.BridgeParam;
import com.bytedance.sdk.bridge.model.b;
import com.bytedance.sdk.bridge.model.d;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.channel.account.api.RealNameApi;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.main.internal.sdkmonitor.IModuleLogger;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;
import com.bytedance.ttgame.module.database.api.IDatabaseService;
import com.bytedance.ttgame.module.database.api.UserInfoData;
import com.bytedance.ttgame.module.realname.ui.VerifyDialog;
import com.bytedance.ttgame.module.webview.api.IWebViewService;
import com.bytedance.ttgame.module.webview.api.aidl.AsyncCommand;
import com.bytedance.ttgame.module.webview.api.aidl.Command;
import com.bytedance.ttgame.module.webview.api.aidl.IWebAidlResultCallback;
import com.bytedance.ttgame.rocketapi.realname.ICertificateService;
import com.bytedance.ttgame.rocketapi.realname.callback.IFaceLiveCallback;
import com.bytedance.ttgame.rocketapi.realname.callback.IRealNameCallback;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

@Keep
public class RealNameBridgeModule {
    private static final String TAG = "RealNameBridgeModule";
    private static final String EVENT_NAME = "RealName";
    /**
     * Static and shared by every instance. It is assigned only in registerMonitor, and only when
     * the monitor log service exists; the bridge methods and commands call it directly.
     */
    private static IModuleLogger logger;

    /**
     * Static, so each new instance replaces the callback that close reports to, for all instances.
     */
    private static IRealNameCallback mCallback;

    public RealNameBridgeModule(IRealNameCallback mCallback) {
        RealNameBridgeModule.mCallback = mCallback;
        // The commands are registered before the monitor logger is created, but neither runs until
        // a page calls the bridge.
        registerCommands();
        registerMonitor();
    }

    /**
     * 注册监控
     */
    private void registerMonitor() {
        ISdkMonitorLogService sdkMonitorLogService = ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class);
        if (sdkMonitorLogService != null) {
            logger = sdkMonitorLogService.newModuleLogger(TAG);
        }
    }

    /**
     * 注册JSBridge ，JS能调用 faceLive 和 fetch
     */
    private void registerCommands() {
        IWebViewService service = ModuleManager.INSTANCE.getService(IWebViewService.class);
        if (service != null) {
            // Both commands are registered with the same value 1. The faceLive and fetch bridge
            // methods dispatch with that same 1 and the command name, "faceIdentify" or "fetch".
            service.registerCommand(1, faceLive);
            service.registerCommand(1, fetch);
        }
    }

    // 本地使用的 faceLive方法
    private final Command faceLive = new AsyncCommand() {
        @Override
        public String name() {
            return "faceIdentify";
        }

        @Override
        public void execute(Context context, final Map data, final IWebAidlResultCallback callback) {
            // Verification runs on executor 0 of the main internal service rather than on the
            // calling thread. The callback therefore fires later, from that executor or from the
            // face-live flow.
            ModuleManager.INSTANCE.getService(IMainInternalService.class).getExecutor(0).execute(() -> verifyFaceLive(data, callback, context));
        }

        private void verifyFaceLive(Map data, IWebAidlResultCallback callback, Context context) {
            ICertificateService certificateService = ModuleManager.INSTANCE.getService(ICertificateService.class);
            if (certificateService != null) {
                String name = (String) data.get("name");
                String code = (String) data.get("code");
                String ticket = (String) data.get("ticket");
                String youthCertScene = (String) data.get("youthCertScene");
                // All four fields are required. When the call comes through the faceLive bridge
                // method, youthCertScene is never null because it was converted with
                // String.valueOf, so in practice only a missing name, code or ticket reaches this
                // branch.
                if (name == null || code == null || youthCertScene == null || ticket == null) {
                    logger.e("RealName", "identity name or code is empty.");
                    callback.onError(name(), new GSDKError(-1, "没有添加实名认证功能"));
                    return;
                }

                // Ticket and scene are applied first, then face-live runs with the command's
                // context cast to Activity. The command must therefore be executed with an
                // activity context.
                certificateService.setInfo(ticket, youthCertScene).doFaceLive((Activity) context, code, name, new IFaceLiveCallback() {
                    @Override
                    public void onSuccess() {
                        // On success the page receives the JSON {"code":1}. The faceLive bridge
                        // method's onResult casts this object to JSONObject.
                        Map<String, Object> jsonObject = new HashMap<>();
                        jsonObject.put("code", 1);
                        JSONObject data = new JSONObject(jsonObject);
                        callback.onResult(name(), data);
                    }

                    @Override
                    public void onFailed(@NotNull GSDKError e) {
                        callback.onError(name(), e);
                    }
                });
            } else {
                logger.w("RealName", "call jsbridge - faceLive failed, because real name service is null");
                callback.onError(name(), new GSDKError(0, "没有添加实名认证功能"));
            }
        }
    };


    private final Command fetch = new AsyncCommand() {
        @Override
        public String name() {
            return "fetch";
        }

        @Override
        public void execute(Context context, final Map data, final IWebAidlResultCallback callback) {
            IRetrofitService retrofitService = ModuleManager.INSTANCE.getService(IRetrofitService.class);
            // When no retrofit service exists, the command returns without invoking the callback.
            if (retrofitService==null){
                return ;
            }


            String url = (String) data.get("url");
            String method = (String) data.get("method");

            // The comparison is an exact, case-sensitive match on "POST". Any other method,
            // including a missing one, gets the "unsupported method." error.
            if ("POST".equals(method)){
                Map<String,Object> queryJsonMap = new HashMap<>();
                try {
                    // The "data" entry is expected to be JSON text, which the fetch bridge method
                    // produces with toString. Only top-level keys are copied, and nested objects
                    // stay JSONObject values. A parse error or a missing entry is only logged, and
                    // the request still goes out with whatever keys were copied, possibly none.
                    JSONObject jsonObject = new JSONObject((String) Objects.requireNonNull(data.get("data")));
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        Object value = jsonObject.get(key);
                        queryJsonMap.put(key,value);
                    }
                } catch (Exception e) {
                    Timber.tag("RealNameBridgeModule").e("get json data error: " + e);
                }
                // The page-supplied url is handed to RealNameApi.sendPostRequest on a retrofit
                // instance created for this single request, with the copied keys as the request
                // map.
                Call<JsonObject> request = retrofitService
                        .createNewRetrofit("https://api.example/")
                        .create(RealNameApi.class)
                        .sendPostRequest(url,true,queryJsonMap);

                request.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, SsResponse<JsonObject> response) {
                        JSONObject result = new JSONObject();
                        try {
                            // An HTTP success with a body is then judged by the body's
                            // status_code. For example, the body {"status_code":0,"message":"ok"}
                            // yields {"code":1,"data":{"status_code":0,"message":"ok"}}. A
                            // status_code of 5 yields an error with code 5 and the body's message.
                            // A body with no status_code makes get return null, and the resulting
                            // exception ends in the "json error." branch.
                            if (response.isSuccessful() && response.body() != null) {
                                JsonObject jsonObject = response.body();
                                Timber.tag("RealNameBridgeModule").d(response.body().toString());
                                int statusCode =  jsonObject.get("status_code").getAsInt();
                                if (statusCode == 0){
                                    result.put("code", 1);
                                    // The Gson object is converted to an org.json object by
                                    // round-tripping it through its text form, so the whole
                                    // response body is forwarded unchanged.
                                    JSONObject data = new JSONObject(jsonObject.toString());
                                    result.put("data", data);
                                    callback.onResult("fetch", result);
                                }else {
                                    callback.onError("fetch", new GSDKError(statusCode, jsonObject.get("message").getAsString()));
                                }
                            } else {
                                // A non-successful HTTP status or an empty body produces the same
                                // error as a transport failure in onFailure.
                                callback.onError("fetch", new GSDKError(-101003, "network error."));
                            }
                        } catch (Exception e) {
                            Timber.tag("RealNameBridgeModule").e("json error, e: " + e);
                            callback.onError("fetch", new GSDKError(-1, "json error."));
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable throwable) {
                        Timber.tag("RealNameBridgeModule").e("sendPostRequest fail: " + throwable);
                        callback.onError("fetch", new GSDKError(-101003, "network error."));
                    }
                });
            } else {
                callback.onError("fetch", new GSDKError(-1, "unsupported method."));
            }
        }
    };

    /**
     * h5 端调用人脸识别
     *
     * @param bridgeContext H5传的参数
     * @param code          身份证号码
     * @param name          姓名
     * @param ticket        票据
     * @param youth_cert_scene 人脸识别场景
     */
    @BridgeMethod(value = "faceIdentify", privilege = "public", sync = "ASYNC")
    public void faceLive(@BridgeContext final d bridgeContext,
                         @BridgeParam("code") final String code,
                         @BridgeParam("name") final String name,
                         @BridgeParam("ticket") final String ticket,
                         @BridgeParam("youth_cert_scene") final int youth_cert_scene) {

        logger.i("RealName", "called FaceLive jsbridge method");
        IWebViewService service = ModuleManager.INSTANCE.getService(IWebViewService.class);
        if (service != null) {
            Map<String, Object> data = new HashMap<>();
            // Missing values are only logged here. They are still placed in the map as null, and
            // the faceIdentify command then rejects them.
            if (code == null || name == null) {
                logger.e("RealName", "identity name or code is empty.");
            }
            data.put("code", code);
            data.put("name", name);
            data.put("ticket", ticket);
            // The int is sent as text because the command reads youthCertScene as a String. For
            // example, 2 becomes "2".
            data.put("youthCertScene", String.valueOf(youth_cert_scene));

            Timber.tag(TAG).d("faceLive: code " + code + " name " + name + " ticket " + ticket + " youth " + youth_cert_scene);

            service.handleWebAsyncAction(bridgeContext.d(),
                    1,
                    "faceIdentify",
                    data,
                    new IWebAidlResultCallback() {
                        @Override
                        public void onResult(String s, Object o) {
                            // The command's result is the JSONObject built in its onSuccess, which
                            // is wrapped and passed back to the page unchanged.
                            b result = b.b_3.a((JSONObject) o, null);
                            Timber.tag(TAG).d("faceLive onResult：" + result.d().toString());
                            bridgeContext.a(result);
                        }

                        @Override
                        public void onError(String s, GSDKError gsdkError) {
                            // The face-live error payload uses the error's extra error code, while
                            // the fetch error payload below uses getCode. A JSONException while
                            // building it only prints a stack trace and leaves the object partly
                            // filled.
                            JSONObject error = new JSONObject();
                            try {
                                error.put("error_code", gsdkError.getExtraErrorCode());
                                error.put("error_message", gsdkError.getMessage());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            b result = b.b_3.a(gsdkError.getMessage(), new JSONObject());
                            result.a(0);
                            result.a("");
                            result.a(error);

                            Timber.tag(TAG).e("faceLive onError：" + result.d().toString());
                            bridgeContext.a(result);
                        }
                    }
            );
        } else {
            logger.w("faceIdentify", "failed, because webviewService is null");
            bridgeContext.a(b.b_3.a("webviewService not exists", null));
        }
    }

    /**
     * 发起后端数据请求
     *
     * @param bridgeContext H5传的参数
     * @param params        H5传过来的所有的data
     */
    @BridgeMethod(value = "fetch", privilege = "public", sync = "ASYNC")
    public void fetch(@BridgeContext final d bridgeContext,
                      @BridgeParam("__all_params__") final JSONObject params) {

        IWebViewService service = ModuleManager.INSTANCE.getService(IWebViewService.class);
        try {
            // getString and getJSONObject throw JSONException when url, method or data is missing
            // or has the wrong type. The outer catch answers that with "params error".
            String url = params.getString("url");
            String method = params.getString("method");
            JSONObject data = params.getJSONObject("data");

            Map<String, Object> request = new HashMap<>();


            Timber.tag(TAG).d("fetch: method " + method + " url " + url + " data " + data.toString());

            if (service != null) {
                try {
                    request.put("method", method);
                    request.put("url", url);
                    // data is sent as text because the fetch command parses it back with new
                    // JSONObject(String) before building the POST map.
                    request.put("data", data.toString());

                    // Exceptions thrown while dispatching are only printed, and no result is
                    // returned to the page in that case.
                    service.handleWebAsyncAction(bridgeContext.d(),
                            1,
                            "fetch",
                            request,
                            new IWebAidlResultCallback() {
                                @Override
                                public void onResult(String channel, Object response) {
                                    b result = b.b_3.a((JSONObject) response, null);
                                    Timber.tag(TAG).d("fetch onResult：" + result.d().toString());
                                    bridgeContext.a(result);
                                }

                                @Override
                                public void onError(String channel, GSDKError gsdkError) {
                                    JSONObject error = new JSONObject();
                                    try {
                                        JSONObject dataError = new JSONObject();
                                        // The code and message appear twice, at the top level and
                                        // nested under "data". A fetch error with code 5 and
                                        // message "bad" becomes
                                        // {"error_code":5,"error_message":"bad","data":{"code":5,"message":"bad"}}.
                                        error.put("error_code", gsdkError.getCode());
                                        error.put("error_message", gsdkError.getMessage());
                                        dataError.put("code", gsdkError.getCode());
                                        dataError.put("message", gsdkError.getMessage());
                                        error.put("data",dataError);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    b result = b.b_3.a(gsdkError.getMessage(), new JSONObject());
                                    result.a(1);
                                    result.a("");
                                    result.a(error);

                                    Timber.tag(TAG).e("fetch onError：" + result.d().toString());
                                    bridgeContext.a(result);
                                }
                            }
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                logger.w("faceIdentify", "failed, because webviewService is null");
                bridgeContext.a(b.b_3.a("webviewService not exists", null));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            bridgeContext.a(b.b_3.a("params error", null));
        }
    }

    /**
     * h5 端调用关闭页面，并标记当前账号已实名
     *
     * @param bridgeContext H5传的参数
     */
    @BridgeMethod(value = "close", privilege = "public", sync = "SYNC")
    @NotNull
    public b close(@BridgeContext final d bridgeContext) {
        // The activity is finished first, then the verified flag is written on
        // AsyncTask.THREAD_POOL_EXECUTOR. The callback and return value below are produced at
        // once, before that database work completes.
        final Activity activity = bridgeContext.d();
        if (activity != null) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
            AsyncTask.THREAD_POOL_EXECUTOR.execute(
                    new Runnable() {
                        @Override
                        public void run() {
                            try {
                                IDatabaseService service = ModuleManager.INSTANCE
                                        .getService(IDatabaseService.class);
                                if (service != null) {
                                    List<UserInfoData> dataList = service.getUserInfoDao().getHistoryAccountByThread();

                                    // When there is no stored account history, nothing is marked,
                                    // and the page has already been told it succeeded.
                                    if (dataList == null || dataList.size() == 0) {
                                        Timber.tag(TAG).e("verify get userInfoList from Dao is empty.");
                                        return;
                                    }

                                    // Only the first entry of the history list is flagged. A clone
                                    // of that flagged entry is written back through
                                    // insertUserInfo.
                                    UserInfoData data = dataList.get(0);
                                    data.isVerified = true;
                                    service.getUserInfoDao().insertUserInfo(data.clone());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Timber.tag("gsdk").e(e);
                            }
                        }
                    }
            );

            // Success is reported whether or not the background update finds a service, finds an
            // account or throws.
            mCallback.onResult(new GSDKError(0, "success"));
            JSONObject data = new JSONObject();
            return b.b_3.a(data, "success");
        } else {
            mCallback.onResult(new GSDKError(-105999, "context is nul"));
            return b.b_3.a("context is null", new JSONObject());
        }
    }

    /**
     * h5 端调用打开webview
     *
     * @param bridgeContext H5传的参数
     */
    @BridgeMethod(value = "open", privilege = "public", sync = "SYNC")
    @NotNull
    public b open(@BridgeContext final d bridgeContext, @BridgeParam("__all_params__") final JSONObject params) {
        JSONObject data = new JSONObject();
        try {
            String url = params.getString("url");
            // webStyle is required: a missing url or webStyle throws JSONException and returns
            // "params error". Values other than 1 or 2 open nothing, but the call still returns
            // code 1.
            int web_style = params.getInt("webStyle");

            if (web_style == 2) {
                // Style 2 opens a web view through the web view service. Its error callback only
                // logs, so the page is told it succeeded regardless.
                ModuleManager.INSTANCE.getService(IWebViewService.class).showWebViewWithCallback(bridgeContext.d(), null, url, null, null,
                        gsdkError -> Timber.tag("RealNameBridgeModule").e("web open webview error: " + gsdkError));
            } else if (web_style == 1) {
                Activity activity = bridgeContext.d();
                // Style 1 launches VerifyDialog on the bridge context's activity, passing the url
                // and a status extra of 1.
                final Intent intent = new Intent(activity, VerifyDialog.class);
                intent.putExtra("url", url);
                intent.putExtra("status", 1);
                activity.startActivity(intent);
            }
            data.put("code", 1);
        } catch (JSONException e) {
            e.printStackTrace();
            return b.b_3.a("params error", new JSONObject());
        }

        return b.b_3.a(data, "success");
    }
}
