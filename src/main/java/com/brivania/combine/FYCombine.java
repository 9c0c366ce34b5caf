package com.brivania.combine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.brivania.combine.a.b;
import com.brivania.combine.model.FYCombineInitInfo;
import com.brivania.combine.model.FYCombinePayInfo;
import com.brivania.combine.model.FYCombineResponse;
import com.brivania.combine.model.FYCombineUserCenterInfo;
import com.brivania.combine.third.FYCombineContainer;
import com.brivania.core.base.FYAPP;
import com.brivania.core.utils.FYLog;
import com.brivania.core.volley.FYVolley;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The combine SDK's entry for the game: each operation runs on the main thread through the channel
 * container (FYCombine$N), and each result comes back through FYCombine$1 to the game's callback,
 * with an event sent by sendCallback. No anonymous classes here: javac would name them FYCombine$N
 * and clash with the operation classes.
 */
public class FYCombine {

    /** What the container answers with; FYCombine$1 implements it. */
    public interface FYCombineContainerCallback {
        void initCallback(FYCombineResponse response);

        void loginCallback(FYCombineResponse response);

        void logoutCallback(FYCombineResponse response);

        void payCallback(FYCombineResponse response);

        void exitGameCallback(FYCombineResponse response);

        void pauseCallback(FYCombineResponse response);

        void realNameCallback(FYCombineResponse response);

        void queryLocalProductsCallback(FYCombineResponse response);

        void bindCallback(FYCombineResponse response);
    }

    /** What a channel container does for FYCombine. */
    public interface FYCombineContainerProtocol {
        void setCallback(FYCombineContainerCallback callback);

        void doInit(FYCombineInitInfo initInfo);

        void doLogin();

        void checkLoginCallback(FYCombineResponse response);

        void doLogout();

        void doSwitchAccount();

        void doPay(FYCombinePayInfo payInfo, FYCombineResponse response);

        String getPaySpecialParams(FYCombinePayInfo payInfo);

        void doUserCenter(FYCombineUserCenterInfo userCenterInfo);

        void doPause();

        void onPaused();

        void doSetting(boolean isOpen);

        void doExitGame();

        void doCollectInfo(Map params);

        void queryLocalProducts(List<String> productList);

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
        void onEvent(String event, String json, String message, String extraMessage);
    }

    private static FYCombine instance;

    FYCombineContainer container;
    FYVolley volley;
    FYCombineCallback callback;
    private FYCombineEventListener eventListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FYCombine() {
    }

    public static synchronized FYCombine getInstance() {
        if (instance == null) {
            instance = new FYCombine();
        }
        return instance;
    }

    public void setEventListener(FYCombineEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void init(Activity activity, FYCombineInitInfo info, FYCombineCallback callback) {
        FYAPP.getInstance().setTopActivity(activity);
        this.callback = callback;
        volley = new FYVolley();
        container = new FYCombineContainer();
        container.setCallback(new FYCombine$1(this));
        mainHandler.post(new FYCombine$6(this, info));
    }

    public void login() {
        mainHandler.post(new FYCombine$7(this));
    }

    public void logout() {
        mainHandler.post(new FYCombine$8(this));
    }

    public void switchAccount() {
        mainHandler.post(new FYCombine$9(this));
    }

    /** Creates the order on the combine server; on status 0 the container pays it. */
    public void pay(FYCombinePayInfo info) {
        b parser = new b();
        volley.request(parser.a(), parser.a(info, container.getPaySpecialParams(info)), new FYCombine$10(this, info, parser));
    }

    public void exitGame() {
        mainHandler.post(new FYCombine$3(this));
    }

    public void pause() {
        mainHandler.post(new FYCombine$11(this));
    }

    public void setting(boolean enabled) {
        mainHandler.post(new FYCombine$12(this, enabled));
    }

    public void userCenter(FYCombineUserCenterInfo info) {
        mainHandler.post(new FYCombine$13(this, info));
    }

    public void collectInfo(Map map) {
        mainHandler.post(new FYCombine$2(this, map));
    }

    public void queryLocalProducts(List list) {
        mainHandler.post(new FYCombine$4(this, list));
    }

    /** Sends a callback event to the game's event listener, if any. */
    void sendCallback(String event, String json, String message, String extraMessage) {
        FYLog.d("sendCallback " + event + " " + json);
        if (eventListener != null) {
            eventListener.onEvent(event, json, message, extraMessage);
        }
    }

    void log(String method, String params, String result, String status, String message) {
        FYLog.d(method + " params=" + params + " result=" + result + " status=" + status + " message=" + message);
    }

    /** This device's id for "single" games: made once, then kept. */
    String getuuId() {
        SharedPreferences prefs = FYAPP.getInstance().getApplication().getSharedPreferences("fysdk", Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    FYCombineResponse createResponse(int status, String message) {
        FYCombineResponse response = new FYCombineResponse();
        response.setStatus(status);
        response.setMessage(message);
        return response;
    }
}
