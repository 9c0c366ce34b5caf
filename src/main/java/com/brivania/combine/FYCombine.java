/*
 * Routes a game's calls through one channel container and brings the container's results back to
 * the game. FYCombine is a lazily made singleton, and init must run before any other call because
 * it sets the game callback, the FYVolley client and the container that every later task and
 * ContainerCallback read. Most operations post a small Runnable to a main-looper Handler, so those
 * container calls run on the main thread in the order they were made. pay instead sends a network
 * request first, and its CreateOrderResponse hands a good order to container.doPay.
 * ContainerCallback turns each container result into a trace report, a sendCallback event, a debug
 * log line and the matching FYCombineCallback method, and it sends a status 0 login to the server
 * before the game hears of it.
 */
package com.brivania.combine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.brivania.combine.a.a_2;
import com.brivania.combine.a.b;
import com.brivania.combine.manager.FYCombineConfigManager;
import com.brivania.combine.manager.FYCombineUser;
import com.brivania.combine.model.FYCombineInitInfo;
import com.brivania.combine.model.FYCombinePayInfo;
import com.brivania.combine.model.FYCombineResponse;
import com.brivania.combine.model.FYCombineUserCenterInfo;
import com.brivania.combine.third.FYCombineContainer;
import com.brivania.core.base.FYAPP;
import com.brivania.core.trace.FYLogTrace;
import com.brivania.core.trace.FYLogTraceInfo;
import com.brivania.core.utils.FYJSONUtils;
import com.brivania.core.utils.FYLog;
import com.brivania.core.utils.FYStringUtils;
import com.brivania.core.volley.FYVolley;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The combine SDK's entry for the game: each operation runs on the main thread through the channel
 * container (the task classes below), and each result comes back through ContainerCallback to the
 * game's callback, with an event sent by sendCallback.
 */
public class FYCombine {

    /** What the container answers with; ContainerCallback implements it. */
    public interface FYCombineContainerCallback {
        void initCallback(FYCombineResponse response);

        void loginCallback(FYCombineResponse response);

        void logoutCallback(FYCombineResponse response);

        void payCallback(FYCombineResponse response);

        void exitGameCallback(FYCombineResponse response);

        /**
         * ContainerCallback sends no event, log or trace for this one and hands it straight to the
         * game.
         */
        void pauseCallback(FYCombineResponse response);

        void realNameCallback(FYCombineResponse response);

        void queryLocalProductsCallback(FYCombineResponse response);

        void bindCallback(FYCombineResponse response);
    }

    /** What a channel container does for FYCombine. */
    public interface FYCombineContainerProtocol {
        /**
         * init gives a new container a new ContainerCallback each time it runs.
         */
        void setCallback(FYCombineContainerCallback callback);

        /**
         * Run from InitTask on the main thread, after setCallback has already been called by init.
         */
        void doInit(FYCombineInitInfo initInfo);

        void doLogin();

        /**
         * ContainerCallback calls this only on the server-checked login path, right after the
         * game's loginCallback, with the same response object the game got.
         */
        void checkLoginCallback(FYCombineResponse response);

        void doLogout();

        void doSwitchAccount();

        /**
         * Called only from CreateOrderResponse and only when the parsed order reply has status 0;
         * response is that parsed reply.
         */
        void doPay(FYCombinePayInfo payInfo, FYCombineResponse response);

        /**
         * Read on the caller's thread inside pay, before the order request goes out, not through
         * mainHandler.
         */
        String getPaySpecialParams(FYCombinePayInfo payInfo);

        void doUserCenter(FYCombineUserCenterInfo userCenterInfo);

        void doPause();

        void onPaused();

        void doSetting(boolean isOpen);

        void doExitGame();

        void doCollectInfo(Map params);

        void queryLocalProducts(List<String> productList);

        /**
         * A null return makes ContainerCallback pass on its own server-checked response unchanged;
         * a non-null return replaces it for the game but not for the trace.
         */
        FYCombineResponse handleLoginResponse(FYCombineResponse response);

        void doApplicationAttachBaseContext(Context context);

        void doApplicationOnCreate();

        void onCreate();

        void onStart();

        void onRestart();

        void onResumed();

        void onStop();

        void onDestroy();

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onNewIntent(Intent intent);

        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

        void setDev(boolean isDev);

        void setDevURLMap(Map devMap);

        /**
         * Read only when a status 0 login is sent to the server check.
         */
        String getLoginSpecialParams();
    }

    /** The game's listener: the container's results, pause as pausePageCallback. */
    public interface FYCombineCallback {
        void initCallback(FYCombineResponse response);

        void loginCallback(FYCombineResponse response);

        void logoutCallback(FYCombineResponse response);

        void payCallback(FYCombineResponse response);

        void exitGameCallback(FYCombineResponse response);

        void pausePageCallback(FYCombineResponse response);

        void realNameCallback(FYCombineResponse response);

        void queryLocalProductsCallback(FYCombineResponse response);

        void bindCallback(FYCombineResponse response);
    }

    /** The callback events (FYCombineInitCallback, FYCombineLoginCallback, ..., doPay). */
    public interface FYCombineEventListener {
        /**
         * event is a name such as FYCombineLoginCallback or doPay and json is the response as
         * JSON; in most callers the second message is the same text through String.valueOf, so a
         * null message arrives there as "null".
         */
        void onEvent(String event, String json, String message, String extraMessage);
    }

    /**
     * Made on the first getInstance call and kept for the life of the process.
     */
    private static FYCombine instance;

    /**
     * Replaced by every init; read by every task and by ContainerCallback, so it is null until
     * init runs.
     */
    FYCombineContainer container;
    FYVolley volley;
    /**
     * May be null; every place that calls it checks it first.
     */
    FYCombineCallback callback;
    /**
     * Optional; sendCallback drops events while it is unset rather than queueing them.
     */
    private FYCombineEventListener eventListener;
    /**
     * Bound to the main looper, so posted tasks run on the UI thread one after another in the
     * order they were posted.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FYCombine() {
    }

    /**
     * Synchronized so two threads calling at once cannot each create an instance.
     */
    public static synchronized FYCombine getInstance() {
        if (instance == null) {
            instance = new FYCombine();
        }
        return instance;
    }

    public void setEventListener(FYCombineEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * The callback, client and container are all set, and the container has its ContainerCallback,
     * before InitTask is posted. Because doInit is posted and not called directly, init returns
     * before the container starts; a second init replaces the client and container.
     */
    public void init(Activity activity, FYCombineInitInfo info, FYCombineCallback callback) {
        FYAPP.getInstance().setTopActivity(activity);
        this.callback = callback;
        volley = new FYVolley();
        container = new FYCombineContainer();
        container.setCallback(new ContainerCallback(this));
        mainHandler.post(new InitTask(this, info));
    }

    /**
     * LoginTask decides at run time, not here, whether the container is used at all.
     */
    public void login() {
        mainHandler.post(new LoginTask(this));
    }

    public void logout() {
        mainHandler.post(new LogoutTask(this));
    }

    public void switchAccount() {
        mainHandler.post(new SwitchAccountTask(this));
    }

    /** Creates the order on the combine server; on status 0 the container pays it. */
    public void pay(FYCombinePayInfo info) {
        // One b instance is used both to build the request and, kept in CreateOrderResponse, to
        // read its reply.
        b parser = new b();
        // getPaySpecialParams runs here on the caller's thread; the order result arrives later in
        // CreateOrderResponse.onResponse.
        volley.request(parser.a(), parser.a(info, container.getPaySpecialParams(info)), new CreateOrderResponse(this, info, parser));
    }

    public void exitGame() {
        mainHandler.post(new ExitGameTask(this));
    }

    public void pause() {
        mainHandler.post(new PauseTask(this));
    }

    public void setting(boolean enabled) {
        mainHandler.post(new SettingTask(this, enabled));
    }

    public void userCenter(FYCombineUserCenterInfo info) {
        mainHandler.post(new UserCenterTask(this, info));
    }

    public void collectInfo(Map map) {
        mainHandler.post(new CollectInfoTask(this, map));
    }

    public void queryLocalProducts(List list) {
        mainHandler.post(new QueryLocalProductsTask(this, list));
    }

    /** Sends a callback event to the game's event listener, if any. */
    void sendCallback(String event, String json, String message, String extraMessage) {
        FYLog.d("sendCallback " + event + " " + json);
        // Events sent before setEventListener are simply lost.
        if (eventListener != null) {
            eventListener.onEvent(event, json, message, extraMessage);
        }
    }

    /**
     * Writes a debug line only; the callbacks pass "success" as status whatever the response's
     * status, and the failed order path passes "false".
     */
    void log(String method, String params, String result, String status, String message) {
        FYLog.d(method + " params=" + params + " result=" + result + " status=" + status + " message=" + message);
    }

    /** This device's id for "single" games: made once, then kept. */
    String getuuId() {
        // Kept in the private "fysdk" preferences under "uuid", so the id stays the same until the
        // app's data is cleared.
        SharedPreferences prefs = FYAPP.getInstance().getApplication().getSharedPreferences("fysdk", Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            // apply writes in the background; the id is returned at once, and later calls in the
            // same process read the stored value back.
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    /**
     * LoginTask uses this with status 0 and an empty message for the device-id login.
     */
    FYCombineResponse createResponse(int status, String message) {
        FYCombineResponse response = new FYCombineResponse();
        response.setStatus(status);
        response.setMessage(message);
        return response;
    }

    /**
     * callback
     */
    static class ContainerCallback implements FYCombine.FYCombineContainerCallback {

        final FYCombine combine; // synthetic field

        ContainerCallback(FYCombine combine) {
            super();
            this.combine = combine;
        }

        /**
         * Status 0 gives trace level 1 with code "0"; any other status gives level 2, code "1" and
         * the container's message. The trace goes out first, then the event, the log line and last
         * the game's initCallback.
         */
        @Override
        public void initCallback(FYCombineResponse response) {
            FYLogTraceInfo info = new FYLogTraceInfo();
            info.setProjectVersion("3.3.39");
            info.setProject("combine");
            info.setDesc("init_callback");

            if (response.getStatus() == 0) {
                info.setLevel("1");
                Map extraMap = new HashMap<String, Object>();
                extraMap.put("code", "0");
                extraMap.put("message", "combine初始化成功");
                info.setExtra(FYJSONUtils.jsonObjectToJSON(new JSONObject(extraMap)));

            } else {
                info.setLevel("2");
                Map extraMap = new HashMap<String, Object>();
                extraMap.put("code", "1");
                extraMap.put("extraMessage", "combine初始化失败");
                extraMap.put("message", FYStringUtils.clearNull(response.getMessage()));
                info.setExtra(FYJSONUtils.jsonObjectToJSON(new JSONObject(extraMap)));
            }
            // Set after the branch, so both levels share the same trace id.
            info.setId("10004");
            FYLogTrace.getInstance().report(info);
            combine.sendCallback("FYCombineInitCallback", FYStringUtils.clearNull(response.toJSON()), response.getMessage(), response.getMessage());
            combine.log("FYCombineInitCallback", FYStringUtils.clearNull(response.toJSON()), response.getMessage(), "success", response.getMessage());
            if (combine.callback != null) {
                combine.callback.initCallback(response);
            }
        }

        /**
         * Three paths: a null response becomes a status 10001 response and is passed on at once;
         * status 0 goes to the server check and only the checked result reaches the game; any
         * other status is passed on unchanged and traced, 10002 at level 1 and the rest at level
         * 2.
         */
        @Override
        public void loginCallback(final FYCombineResponse loginResponse) {
            FYLogTraceInfo info = new FYLogTraceInfo();
            info.setId("10003");
            info.setProject("combine");
            info.setProjectVersion("3.3.39");
            info.setDesc("login_callback");
            if (loginResponse == null) {
                // Made here so the game still gets a login result, with status 10001, when the
                // container reports null.
                FYCombineResponse callbackLoginResponse = new FYCombineResponse();
                callbackLoginResponse.setStatus(10001);
                callbackLoginResponse.setMessage("loginResp null");
                info.setLevel("2");
                combine.sendCallback("FYCombineLoginCallback", FYStringUtils.clearNull(callbackLoginResponse.toJSON()), callbackLoginResponse.getMessage(), String.valueOf(callbackLoginResponse.getMessage()));
                if (combine.callback != null) {
                    combine.callback.loginCallback(callbackLoginResponse);
                }
                Map errmap = new HashMap();
                errmap.put("code", callbackLoginResponse.getStatus());
                errmap.put("message", FYStringUtils.clearNull(callbackLoginResponse.getMessage()));
                JSONObject errjson = new JSONObject(errmap);
                info.setExtra(FYJSONUtils.jsonObjectToJSON(errjson));
                FYLogTrace.getInstance().report(info);
                combine.log("FYCombineLoginCallback", FYStringUtils.clearNull(callbackLoginResponse.toJSON()), callbackLoginResponse.getMessage(), "success", callbackLoginResponse.getMessage());
                // Returns early so nothing below reads the null response.
                return;
            }
            // The game hears nothing on this path until the server request below answers.
            if (loginResponse.getStatus() == 0) {
                final a_2 loginHelper = new a_2();
                final String loginUrl = loginHelper.a();
                Map param = loginHelper.a(loginResponse, combine.container.getLoginSpecialParams());
                combine.volley.request(loginUrl, param, new FYVolley.FYVolleyResponse() {
                    @Override
                    public void onResponse(boolean isOK, String responseBody, Map headers) {
                        // Built whether isOK is true or false; this response, not the one from
                        // handleLoginResponse, decides the trace level below.
                        FYCombineResponse finalLoginResponse = loginHelper.a(isOK, responseBody, loginResponse);
                        // With no game callback set, handleLoginResponse and checkLoginCallback
                        // are skipped too, but the trace below still goes out.
                        if (combine.callback != null) {
                            FYCombineResponse handleLoginResponse = combine.container.handleLoginResponse(finalLoginResponse);
                            // Either way the game's callback runs first and checkLoginCallback
                            // gets the same object the game saw.
                            if (null != handleLoginResponse) {
                                combine.sendCallback("FYCombineLoginCallback", FYStringUtils.clearNull(handleLoginResponse.toJSON()), handleLoginResponse.getMessage(), String.valueOf(handleLoginResponse.getMessage()));
                                combine.callback.loginCallback(handleLoginResponse);
                                combine.container.checkLoginCallback(handleLoginResponse);
                            } else {
                                combine.sendCallback("FYCombineLoginCallback", finalLoginResponse.toJSON(), finalLoginResponse.getMessage(), String.valueOf(finalLoginResponse.getMessage()));
                                combine.callback.loginCallback(finalLoginResponse);
                                combine.container.checkLoginCallback(finalLoginResponse);
                            }
                        }
                        FYLogTraceInfo info = new FYLogTraceInfo();
                        info.setId("10003");
                        info.setProject("combine");
                        info.setProjectVersion("3.3.39");
                        info.setDesc("login_callback");

                        // Judged on finalLoginResponse, so a status changed by handleLoginResponse
                        // does not change what is traced.
                        if (finalLoginResponse.getStatus() == 0) {

                            Map extraMap = new HashMap<String, Object>();
                            extraMap.put("code", "0");
                            extraMap.put("message", "combine登录成功");
                            extraMap.put("extraMessage" , FYStringUtils.clearNull(responseBody));
                            info.setExtra(FYJSONUtils.jsonObjectToJSON(new JSONObject(extraMap)));

                            info.setLevel("1");
                            // The open id is read from FYCombineUser after the game's callback has
                            // already run.
                            info.setOpenId(FYCombineUser.getInstance().getOpenId());
                            FYLogTrace.getInstance().report(info);
                            combine.log("FYCombineLoginCallback", FYStringUtils.clearNull(finalLoginResponse.toJSON()), finalLoginResponse.getMessage(), "success", finalLoginResponse.getMessage());
                        } else if (finalLoginResponse.getStatus() == 10002) {

                            // Code "2" marks this status; success and failure both use code "0"
                            // and differ only by level.
                            Map extraMap = new HashMap<String, Object>();
                            extraMap.put("code", "2");
                            extraMap.put("message", "combine登录取消");
                            info.setExtra(FYJSONUtils.jsonObjectToJSON(new JSONObject(extraMap)));

                            info.setLevel("1");
                            FYLogTrace.getInstance().report(info);
                            combine.log("FYCombineLoginCallback", FYStringUtils.clearNull(finalLoginResponse.toJSON()), finalLoginResponse.getMessage(), "success", finalLoginResponse.getMessage());
                        } else {
                            // Any status other than 0 and 10002 lands here at level 2, with the
                            // server's raw body as extraMessage.
                            info.setLevel("2");

                            Map extraMap = new HashMap<String, Object>();
                            extraMap.put("code", "0");
                            extraMap.put("message", "combine登录失败");
                            extraMap.put("extraMessage" , FYStringUtils.clearNull(responseBody));
                            info.setExtra(FYJSONUtils.jsonObjectToJSON(new JSONObject(extraMap)));

                            FYLogTrace.getInstance().report(info);
                            combine.log("FYCombineLoginCallback", FYStringUtils.clearNull(finalLoginResponse.toJSON()), finalLoginResponse.getMessage(), "success", finalLoginResponse.getMessage());
                        }
                    }
                });
            } else {
                // On this path the event and log go out before the game's callback, and the trace
                // is reported last.
                combine.sendCallback("FYCombineLoginCallback", FYStringUtils.clearNull(loginResponse.toJSON()), loginResponse.getMessage(), String.valueOf(loginResponse.getMessage()));
                combine.log("FYCombineLoginCallback", FYStringUtils.clearNull(loginResponse.toJSON()), loginResponse.getMessage(), "success", loginResponse.getMessage());
                if (combine.callback != null) {
                    combine.callback.loginCallback(loginResponse);
                }
                if (loginResponse.getStatus() == 10002) {
                    Map ErrorMap = new HashMap();
                    ErrorMap.put("code", loginResponse.getStatus());// 登陆取消status 10002
                    ErrorMap.put("message", "登录取消");// 登陆取消message
                    JSONObject json = new JSONObject(ErrorMap);
                    info.setLevel("1");
                    info.setExtra(FYJSONUtils.jsonObjectToJSON(json));

                } else {
                    // Other failures keep the container's own status and message in the trace.
                    Map ErrorMap = new HashMap();
                    ErrorMap.put("code", loginResponse.getStatus());
                    ErrorMap.put("message", loginResponse.getMessage());
                    JSONObject json = new JSONObject(ErrorMap);
                    info.setLevel("2");
                    info.setExtra(FYJSONUtils.jsonObjectToJSON(json));

                }
                FYLogTrace.getInstance().report(info);
            }
        }

        /**
         * Passes the container's result on unchanged: event, log line, then the game's callback,
         * with no trace.
         */
        @Override
        public void logoutCallback(FYCombineResponse response) {
            //登出回调
            combine.sendCallback("FYCombineLogoutCallback", FYStringUtils.clearNull(response.toJSON()), response.getMessage(), String.valueOf(response.getMessage()));
            combine.log("FYCombineLogoutCallback", FYStringUtils.clearNull(response.toJSON()), response.getMessage(), "success", response.getMessage());
            if (combine.callback != null) {
                combine.callback.logoutCallback(response);
            }
        }

        /**
         * The trace goes out before the event and the game's callback. Status 0 and 11003 are
         * traced at level 1, every other status at level 2 with the container message; orderid is
         * the order_id data value as text, so a null value becomes "null".
         */
        @Override
        public void payCallback(FYCombineResponse response) {
            //支付回调
            String orderid = String.valueOf(response.getDataValue("order_id"));
            FYLogTraceInfo info = new FYLogTraceInfo();
            info.setId("10010");
            info.setProject("combine");
            info.setProjectVersion("3.3.39");
            info.setDesc("pay_callback");
            // Each branch sets the level again; only the last branch lowers it to 2.
            info.setLevel("1");
            if (response.getStatus() == 0) {
                Map ErrorMap = new HashMap();
                ErrorMap.put("code",  "0");
                ErrorMap.put("message",  FYStringUtils.clearNull(response.toJSON()));
                JSONObject json = new JSONObject(ErrorMap);
                info.setExtra(FYJSONUtils.jsonObjectToJSON(json));
                info.setLevel("1");
            } else if (11003 == response.getStatus()) {
                Map ErrorMap = new HashMap();
                ErrorMap.put("code",  response.getStatus());
                ErrorMap.put("message", "支付取消,订单号:" + orderid);
                JSONObject json = new JSONObject(ErrorMap);
                info.setExtra(FYJSONUtils.jsonObjectToJSON(json));
                info.setLevel("1");
            } else {
                Map ErrorMap = new HashMap();
                ErrorMap.put("code",  response.getStatus());
                ErrorMap.put("message", "支付失败:" + response.getMessage() + ",订单号:" + orderid);
                JSONObject json = new JSONObject(ErrorMap);
                info.setExtra(FYJSONUtils.jsonObjectToJSON(json));
                info.setLevel("2");
            }
            FYLogTrace.getInstance().report(info);

            combine.sendCallback("FYCombinePayCallback", FYStringUtils.clearNull(response.toJSON()), response.getMessage(), String.valueOf(response.getMessage()));
            combine.log("FYCombinePayCallback", FYStringUtils.clearNull(response.toJSON()), response.getMessage(), "success", response.getMessage());
            if (combine.callback != null) {
                combine.callback.payCallback(response);
            }
        }

        @Override
        public void exitGameCallback(FYCombineResponse response) {
            //退出游戏
            combine.sendCallback("FYCombineExitGameCallback", FYStringUtils.clearNull(response.toJSON()), response.getMessage(), String.valueOf(response.getMessage()));
            combine.log("FYCombineExitGameCallback", FYStringUtils.clearNull(response.toJSON()), response.getMessage(), "success", response.getMessage());
            if (combine.callback != null) {
                combine.callback.exitGameCallback(response);
            }
        }

        /**
         * The only result here with no event, log or trace; it goes straight to pausePageCallback
         * under that different name.
         */
        @Override
        public void pauseCallback(FYCombineResponse response) {
            //暂停回调
            if (combine.callback != null) {
                combine.callback.pausePageCallback(response);
            }
        }

        /**
         * Same pattern as logout: event, log line, then the game's callback, with no trace.
         */
        @Override
        public void realNameCallback(FYCombineResponse response) {
            combine.sendCallback("FYCombineRealNameCallback", FYStringUtils.clearNull(response.toJSON()), response.getMessage(), String.valueOf(response.getMessage()));
            combine.log("FYCombineRealNameCallback", FYStringUtils.clearNull(response.toJSON()), response.getMessage(), "success", response.getMessage());
            if (combine.callback != null) {
                combine.callback.realNameCallback(response);
            }
        }

        /**
         * Event and log first, then a trace holding the full JSON on status 0 or the status and
         * message otherwise, and the game's callback last.
         */
        @Override
        public void queryLocalProductsCallback(FYCombineResponse response) {
            combine.sendCallback("FYCombineQueryLocalProductsCallback", FYStringUtils.clearNull(response.toJSON()), response.getMessage(), String.valueOf(response.getMessage()));
            combine.log("FYCombineQueryLocalProductsCallback", FYStringUtils.clearNull(response.toJSON()), response.getMessage(), "success", response.getMessage());
            FYLogTraceInfo info = new FYLogTraceInfo();
            info.setId("10037");
            info.setProject("combine");
            info.setProjectVersion("3.3.39");
            info.setDesc("query_local_products_callback");

            if (response.getStatus() == 0) {
                Map extraMap = new HashMap<String, Object>();
                extraMap.put("code", "0");
                extraMap.put("message", FYStringUtils.clearNull(response.toJSON()));
                info.setExtra(FYJSONUtils.jsonObjectToJSON(new JSONObject(extraMap)));
                info.setLevel("1");

            } else {
                info.setLevel("2");
                Map extraMap = new HashMap<String, Object>();
                extraMap.put("code", response.getStatus());
                extraMap.put("message", FYStringUtils.clearNull(response.getMessage()));
                info.setExtra(FYJSONUtils.jsonObjectToJSON(new JSONObject(extraMap)));
            }
            FYLogTrace.getInstance().report(info);
            if (combine.callback != null) {
                combine.callback.queryLocalProductsCallback(response);
            }
        }

        /**
         * Unlike queryLocalProductsCallback, the game's callback runs before the trace is built;
         * both levels put the full JSON in the trace message.
         */
        @Override
        public void bindCallback(FYCombineResponse response) {
            combine.sendCallback("FYCombineBindCallback", FYStringUtils.clearNull(response.toJSON()), response.getMessage(), String.valueOf(response.getMessage()));
            combine.log("FYCombineBindCallback", FYStringUtils.clearNull(response.toJSON()), response.getMessage(), "success", response.getMessage());
            if (combine.callback != null) {
                combine.callback.bindCallback(response);
            }
            FYLogTraceInfo info = new FYLogTraceInfo();
            info.setId("10038");
            info.setProject("combine");
            info.setProjectVersion("3.3.39");
            info.setDesc("bind_callback");

            if (response.getStatus() == 0) {
                info.setLevel("1");
                Map extraMap = new HashMap<String, Object>();
                extraMap.put("code", "0");
                extraMap.put("message", FYStringUtils.clearNull(response.toJSON()));
                info.setExtra(FYJSONUtils.jsonObjectToJSON(new JSONObject(extraMap)));

            } else {
                info.setLevel("2");
                Map extraMap = new HashMap<String, Object>();
                extraMap.put("code", response.getStatus());
                extraMap.put("message", FYStringUtils.clearNull(response.toJSON()));
                info.setExtra(FYJSONUtils.jsonObjectToJSON(new JSONObject(extraMap)));
            }
            FYLogTrace.getInstance().report(info);
        }
    }

    /**
     * collectInfo
     */
    static class CollectInfoTask implements Runnable {

        final FYCombine combine; // synthetic field
        final Map map;

        CollectInfoTask(FYCombine combine, Map map) {
            super();
            this.combine = combine;
            this.map = map;

        }

        /**
         * Runs on the main thread; map reaches the container as the game passed it.
         */
        @Override
        public void run() {
            combine.container.doCollectInfo(map);
        }
    }

    /**
     * exit game
     */
    static class ExitGameTask implements Runnable {

        final FYCombine combine; // synthetic field

        ExitGameTask(FYCombine combine) {
            super();
            this.combine = combine;

        }

        @Override
        public void run() {
            // Any result from the container is handled in ContainerCallback.exitGameCallback.
            combine.container.doExitGame();
        }
    }

    /**
     * query local products
     */
    static class QueryLocalProductsTask implements Runnable {

        final FYCombine combine; // synthetic field
        final List list;

        QueryLocalProductsTask(FYCombine combine, List list) {
            super();
            this.combine = combine;
            this.list = list;

        }

        @Override
        public void run() {
            // The raw List from queryLocalProducts is passed on as is; results come back through
            // queryLocalProductsCallback.
            combine.container.queryLocalProducts(list);
        }
    }

    /**
     * init real
     */
    static class InitTask implements Runnable {

        final FYCombine combine; // synthetic field
        final FYCombineInitInfo info;

        InitTask(FYCombine combine, FYCombineInitInfo info) {
            super();
            this.combine = combine;
            this.info = info;

        }

        @Override
        public void run() {
            // By now init has already given the container its ContainerCallback.
            combine.container.doInit(info);
        }
    }

    /**
     * login real
     */
    static class LoginTask implements Runnable {

        final FYCombine combine; // synthetic field

        LoginTask(FYCombine combine) {
            super();
            this.combine = combine;

        }

        @Override
        public void run() {
            // For the "single" type the container is skipped: the game gets a status 0 response
            // carrying the device uuid straight from here, with no event, log line, trace or
            // server check, and nothing is sent if no callback is set.
            if("single".equals(FYCombineConfigManager.getInstance().getCombineExtra("type"))) {
                String uuid = combine.getuuId();
                FYCombineResponse response = combine.createResponse(0, "");
                response.setDataValue("uuid", uuid);
                if(combine.callback != null){
                    combine.callback.loginCallback(response);
                }
            } else {
                // Any other type leaves login to the container; ContainerCallback.loginCallback
                // handles whatever it reports.
                combine.container.doLogin();
            }
        }
    }

    /**
     * logout real
     */
    static class LogoutTask implements Runnable {

        final FYCombine combine; // synthetic field

        LogoutTask(FYCombine combine) {
            super();
            this.combine = combine;

        }

        @Override
        public void run() {
            // The container does the logout; ContainerCallback.logoutCallback handles any result.
            combine.container.doLogout();
        }
    }

    /**
     * switch account real
     */
    static class SwitchAccountTask implements Runnable {

        final FYCombine combine; // synthetic field

        SwitchAccountTask(FYCombine combine) {
            super();
            this.combine = combine;

        }

        @Override
        public void run() {
            // The container does the switch; no FYCombine code handles its result separately from
            // login and logout.
            combine.container.doSwitchAccount();
        }
    }

    /**
     * create pay order
     */
    static class CreateOrderResponse implements FYVolley.FYVolleyResponse {

        final FYCombine combine; // synthetic field
        final FYCombinePayInfo payInfo;
        final b parser;

        CreateOrderResponse(FYCombine combine, FYCombinePayInfo payInfo, b parser) {
            super();
            this.combine = combine;
            this.payInfo = payInfo;
            this.parser = parser;
        }

        /**
         * The reply is parsed with the same b instance pay used, whatever isOK is. On status 0 the
         * container pays at once and the trace records the order id; otherwise the failure goes
         * out as a doPay event and to the game's payCallback, and the container never sees it.
         */
        @Override
        public void onResponse(boolean isOK, String responseBody, Map headers) {
            FYLogTraceInfo info = new FYLogTraceInfo();
            info.setProjectVersion("3.3.39");
            info.setProject("combine");
            info.setDesc("create_order");
            info.setId("10009");
            // The open id and player id are set on the trace before the outcome is known, so both
            // levels carry them.
            info.setOpenId(FYCombineUser.getInstance().getOpenId());
            info.setPlayerId(payInfo.getPlayerId());
            FYCombineResponse cost = parser.a(isOK, responseBody);
            if (cost.getStatus() == 0) {
                // doPay runs before the trace is built or reported.
                combine.container.doPay(payInfo, cost);
                String orderid = String.valueOf(cost.getDataValue("order_id"));
                info.setLevel("1");
                Map extraMap = new HashMap<String, Object>();
                extraMap.put("code", "0");
                extraMap.put("message", "创建订单成功");
                extraMap.put("extraMessage",responseBody);
                extraMap.put("orderId", orderid);
                info.setExtra(FYJSONUtils.jsonObjectToJSON(new JSONObject(extraMap)));
            } else {
                info.setLevel("2");
                // The only log call that passes "false" as its status.
                combine.log("doPay", payInfo.getParams(), cost.getExtraMessage(), "false", "失败");
                // The extra message goes in the message slot and the message in the extra slot
                // here, the other way round from the callbacks.
                combine.sendCallback("doPay", cost.toJSON(), cost.getExtraMessage(), String.valueOf(cost.getMessage()));
                Map loginSubmitErrorMap = new HashMap<String, Object>();
                // Code "0" is used on failure too; level 2 is what marks it as failed.
                loginSubmitErrorMap.put("code", "0");
                loginSubmitErrorMap.put("message", "创建订单失败");
                loginSubmitErrorMap.put("extraMessage", FYStringUtils.clearNull(responseBody));
                info.setExtra(FYJSONUtils.jsonObjectToJSON(new JSONObject(loginSubmitErrorMap)));
                if (combine.callback != null) {
                    // The parsed order failure itself is what the game's payCallback receives.
                    combine.callback.payCallback(cost);
                }
            }
            FYLogTrace.getInstance().report(info);
        }
    }

    /**
     * pause
     */
    static class PauseTask implements Runnable {

        final FYCombine combine; // synthetic field

        PauseTask(FYCombine combine) {
            super();
            this.combine = combine;

        }

        @Override
        public void run() {
            // Any pause result comes back through ContainerCallback.pauseCallback.
            combine.container.doPause();
        }
    }

    /**
     * do setting
     */
    static class SettingTask implements Runnable {

        final FYCombine combine; // synthetic field
        final boolean enabled;

        SettingTask(FYCombine combine, boolean enabled) {
            super();
            this.combine = combine;
            this.enabled = enabled;

        }

        @Override
        public void run() {
            // enabled was captured when setting was called, not when the task runs.
            combine.container.doSetting(enabled);
        }
    }

    /**
     * user center
     */
    static class UserCenterTask implements Runnable {

        final FYCombine combine; // synthetic field
        final FYCombineUserCenterInfo info;

        UserCenterTask(FYCombine combine, FYCombineUserCenterInfo info) {
            super();
            this.combine = combine;
            this.info = info;

        }

        @Override
        public void run() {
            // info reaches the container as the game passed it, on the main thread.
            combine.container.doUserCenter(info);
        }
    }
}
