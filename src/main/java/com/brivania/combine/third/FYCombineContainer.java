/*
 * Adapts the combine container protocol to the MiCommplatform SDK: login, pay and exit are
 * forwarded to the SDK against the current top activity, and the SDK's integer result codes are
 * translated into FYCombineResponse statuses delivered through mCallback. setCallback has to run
 * before init, login, logout, pay, exit or product queries, because those methods call mCallback
 * without a null check. Payment copies the server order id and game order id into fields and then
 * into each pay listener. Logout and product queries reply at once without the SDK, and most
 * lifecycle hooks do nothing.
 */
package com.brivania.combine.third;

import android.content.Context;
import android.content.Intent;

import com.brivania.combine.FYCombine;
import com.brivania.combine.manager.FYCombineConfigManager;
import com.brivania.combine.model.FYCombineInitInfo;
import com.brivania.combine.model.FYCombinePayInfo;
import com.brivania.combine.model.FYCombineResponse;
import com.brivania.combine.model.FYCombineUserCenterInfo;
import com.brivania.core.base.FYAPP;
import com.brivania.core.manager.FYCoreConfigManager;
import com.brivania.core.utils.FYLog;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FYCombineContainer implements FYCombine.FYCombineContainerProtocol{

    private Boolean isInit = false;
    private FYCoreConfigManager mCoreConfig;
    private FYCombineConfigManager mCombineConfig;
    private FYCombine.FYCombineContainerCallback mCallback;
    private String productName = "";
    private String mOrderId;
    private String mCpOrderId;
    private int mPrice;
    JSONObject data = new JSONObject();

    public FYCombineContainer(){
        mCoreConfig = FYCoreConfigManager.getInstance();
        mCombineConfig = FYCombineConfigManager.getInstance();
    }

    /**
     * 此方法用于SDK内部修改交互对象
     *
     * @param callback
     */
    @Override
    public void setCallback(FYCombine.FYCombineContainerCallback callback) {
        // Replaces the single receiver for every later result, including SDK listeners still
        // pending from earlier calls, since they read this field when they fire.
        mCallback = callback;
    }

    /**
     * 初始化SDK
     *
     * @param initInfo
     */
    @Override
    public void doInit(FYCombineInitInfo initInfo) {
        // Reports status 0 synchronously right after onUserAgreed, without waiting for any SDK
        // result; initInfo is not read.
        isInit = true;
        MiCommplatform.getInstance().onUserAgreed(FYAPP.getInstance().getTopActivity());
        FYCombineResponse response = new FYCombineResponse();
        response.setStatus(0);
        mCallback.initCallback(response);
    }

    /**
     * 账号登录
     */
    @Override
    public void doLogin() {
        MiCommplatform.getInstance().miLogin(FYAPP.getInstance().getTopActivity(), new OnLoginProcessListener() {

            @Override
            public void finishLoginProcess(int arg0, MiAccountInfo arg1) {
                FYCombineResponse response = new FYCombineResponse();
                switch (arg0) {
                    case 0:
                        response.setStatus(0);
                        // On success the SDK uid fills both user_id and username, the session id
                        // becomes the token, and extra, identity_birthday and identity_age are
                        // sent as empty strings.
                        response.setDataValue("user_id", String.valueOf(arg1.getUid()));
                        response.setDataValue("username", String.valueOf(arg1.getUid()));
                        response.setDataValue("extra", "");
                        response.setDataValue("token", arg1.getSessionId());
                        response.setDataValue("identity_birthday", "");
                        response.setDataValue("identity_age", "");
                        mCallback.loginCallback(response);
                        break;
                    // Code -12 maps to status 10002, while -102 and any unlisted code map to
                    // 10001.
                    case -12:
                        response.setStatus(10002);
                        mCallback.loginCallback(response);
                        break;
                    case -102:
                        response.setStatus(10001);
                        mCallback.loginCallback(response);
                        break;
                    case -18006:
                        // no callback for this code
                        break;
                    default:
                        response.setStatus(10001);
                        mCallback.loginCallback(response);
                        break;
                }
            }
        });
    }

    @Override
    public void checkLoginCallback(FYCombineResponse response) {

    }

    @Override
    public void doLogout() {
        // Logout never calls the SDK; it only reports status 0 to the callback straight away.
        FYCombineResponse response = new FYCombineResponse();
        response.setStatus(0);
        mCallback.logoutCallback(response);
    }

    @Override
    public void doSwitchAccount() {
        // Switching account reruns the SDK login, so its outcome arrives through loginCallback
        // rather than a separate switch callback.
        doLogin();
    }

    /**
     * 支付
     *
     * @param payInfo
     * @param response
     */
    @Override
    public void doPay(FYCombinePayInfo payInfo, FYCombineResponse response) {

        // order_id is taken from the response passed in, not from payInfo.
        mOrderId = (String) response.getDataValue("order_id");
        mCpOrderId = payInfo.getGameOrderId();
        // payAmount is parsed as an integer and divided by 100 with Math.round: "650" becomes 6.5
        // then 7, "49" becomes 0.49 then 0. A non-numeric amount throws here, before the try
        // below, so the exception reaches the caller.
        int price =  Math.round(Integer.valueOf(payInfo.getPayAmount()) / 100f);//单位元，整數

        String notify_url = (String)response.getDataValue("notify_url");
        JSONObject data = (JSONObject) response.getDataValue("data");
        // productName is stored in a field and also sent to the SDK as the CP user info.
        productName = payInfo.getGoodsName();
            MiBuyInfo buyInfo = new MiBuyInfo();
            // The SDK receives the response's order_id as its CP order id, while the game order id
            // only travels back in the pay callbacks.
            buyInfo.setCpOrderId(mOrderId);
            buyInfo.setCpUserInfo(productName);
            buyInfo.setAmount(price);
        try {
            MiCommplatform.getInstance().miUniPay(FYAPP.getInstance().getTopActivity(), buyInfo, new OnPayProcessListener() {
                // The ids are captured per call when the listener is created, so a later doPay does
                // not replace them for any result still pending.
                private final String mOrderId = FYCombineContainer.this.mOrderId;
                private final String mCpOrderId = FYCombineContainer.this.mCpOrderId;
                public void finishPayProcess(int arg0) {
                    FYLog.d("arg0:"+arg0);
                    // Code 0 reports status 0; -12 and -18004 report 11003; -18003 reports 11004.
                    // Any other code sends no pay callback.
                    switch (arg0) {
                        case 0:
                            FYCombineResponse response = new FYCombineResponse();
                            response.setStatus(0);
                            // Every reply carries order_id and repeats the game order id under
                            // both game_order_id and cp_order_id.
                            response.setDataValue("order_id", mOrderId);
                            response.setDataValue("game_order_id", mCpOrderId);
                            response.setDataValue("cp_order_id", mCpOrderId);
                            mCallback.payCallback(response);
                            break;
                        case -12:
                        case -18004:
                            FYCombineResponse response1 = new FYCombineResponse();
                            response1.setStatus(11003);
                            response1.setDataValue("order_id", mOrderId);
                            response1.setDataValue("game_order_id", mCpOrderId);
                            response1.setDataValue("cp_order_id", mCpOrderId);
                            mCallback.payCallback(response1);
                            break;
                        case -18003:
                            FYCombineResponse response2 = new FYCombineResponse();
                            response2.setStatus(11004);
                            response2.setDataValue("order_id", mOrderId);
                            response2.setDataValue("game_order_id", mCpOrderId);
                            response2.setDataValue("cp_order_id", mCpOrderId);
                            mCallback.payCallback(response2);
                            break;
                        default:
                            break;
                    }
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while starting miUniPay are caught here; they are printed and
            // no pay callback is sent.
            e.printStackTrace();
        }
    }

    /**
     * 获取渠道支付需要额外传递的信息
     *
     * @param payInfo
     * @return
     */
    @Override
    public String getPaySpecialParams(FYCombinePayInfo payInfo) {
        // An empty string means this channel adds no extra pay parameters.
        return "";
    }

    @Override
    public void doUserCenter(FYCombineUserCenterInfo userCenterInfo) {
        // The user center opens the SDK login flow again; userCenterInfo is not read and results
        // come back through loginCallback.
        doLogin();
    }

    @Override
    public void doPause() {

    }

    @Override
    public void onPaused() {
        // Pausing sets isInit to true, the same flag doInit sets.
        isInit = true;
    }

    @Override
    public void doSetting(boolean isOpen) {
    }

    @Override
    public void doExitGame(){
        MiCommplatform.getInstance().miAppExit(FYAPP.getInstance().getTopActivity(), new OnExitListner() {
            @Override
            public void onExit(int code) {
                // Only exit code 10001 reports status 0 to exitGameCallback; any other code
                // produces no callback.
                if (code==10001){
                    FYCombineResponse response = new FYCombineResponse();
                    response.setStatus(0);
                    mCallback.exitGameCallback(response);
                }
            }
        });
    }

    @Override
    public void doCollectInfo(Map params) {
    }

    @Override
    public void queryLocalProducts(List<String> productList) {
        FYCombineResponse response = new FYCombineResponse();
        // Reports status -1 at once and ignores productList, without querying the SDK.
        response.setStatus(-1);
        mCallback.queryLocalProductsCallback(response);
    }

    @Override
    public FYCombineResponse handleLoginResponse(FYCombineResponse response) {
        // Returns null rather than a processed response, so callers get no login data from this
        // method.
        return null;
    }

    @Override
    public void doApplicationAttachBaseContext(Context context) {

    }

    @Override
    public void doApplicationOnCreate() {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onResumed() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void setDev(boolean isDev) {

    }

    @Override
    public void setDevURLMap(Map devMap) {

    }

    @Override
    public String getLoginSpecialParams() {
        // Returns null, unlike getPaySpecialParams, which returns an empty string.
        return null;
    }
}
