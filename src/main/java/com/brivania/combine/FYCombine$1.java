package com.brivania.combine;

import com.brivania.combine.a.a_2;
import com.brivania.combine.manager.FYCombineUser;
import com.brivania.combine.model.FYCombineResponse;
import com.brivania.core.trace.FYLogTrace;
import com.brivania.core.trace.FYLogTraceInfo;
import com.brivania.core.utils.FYJSONUtils;
import com.brivania.core.utils.FYStringUtils;
import com.brivania.core.volley.FYVolley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * callback
 */
class FYCombine$1 implements FYCombine.FYCombineContainerCallback {

    /**
     * Outer FYCombine instance. Every callback below reaches container, volley, callback,
     * sendCallback and log through it.
     */
    final FYCombine combine; // synthetic field

    FYCombine$1(FYCombine combine) {
        super();
        this.combine = combine;
    }

    /**
     * Reports trace 10004, at level 1 for status 0 and level 2 otherwise. It then passes the
     * response to sendCallback, log and the game callback, in that order. The game callback is
     * skipped when none is set.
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
        info.setId("10004");
        FYLogTrace.getInstance().report(info);
        combine.sendCallback("FYCombineInitCallback", FYStringUtils.clearNull(response.toJSON()), response.getMessage(), response.getMessage());
        combine.log("FYCombineInitCallback", FYStringUtils.clearNull(response.toJSON()), response.getMessage(), "success", response.getMessage());
        if (combine.callback != null) {
            combine.callback.initCallback(response);
        }
    }

    /**
     * Handles three cases. A null response gets a substitute. Status 0 needs a server round trip
     * before the game is told. Any other status is passed on at once.
     */
    @Override
    public void loginCallback(final FYCombineResponse loginResponse) {
        FYLogTraceInfo info = new FYLogTraceInfo();
        info.setId("10003");
        info.setProject("combine");
        info.setProjectVersion("3.3.39");
        info.setDesc("login_callback");
        // A null response is replaced with a new one holding status 10001, so the game callback
        // still gets an object. This path returns early.
        if (loginResponse == null) {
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
            return;
        }
        // On status 0 the login is not final yet. The response is posted to the URL from a_2 with
        // the container's special params, and the game is told only inside the network handler.
        if (loginResponse.getStatus() == 0) {
            // loginHelper and loginResponse are final because the anonymous handler reads them
            // after this method returns.
            final a_2 loginHelper = new a_2();
            final String loginUrl = loginHelper.a();
            Map param = loginHelper.a(loginResponse, combine.container.getLoginSpecialParams());
            combine.volley.request(loginUrl, param, new FYVolley.FYVolleyResponse() {
                @Override
                public void onResponse(boolean isOK, String responseBody, Map headers) {
                    // The merged response, not the original one, decides the trace branch below.
                    FYCombineResponse finalLoginResponse = loginHelper.a(isOK, responseBody, loginResponse);
                    // With no game callback set, sendCallback and checkLoginCallback are skipped
                    // too, but the trace is still reported.
                    if (combine.callback != null) {
                        FYCombineResponse handleLoginResponse = combine.container.handleLoginResponse(finalLoginResponse);
                        // When handleLoginResponse returns null, the merged response is used
                        // instead. Whichever is chosen goes to sendCallback, the game callback and
                        // checkLoginCallback.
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

                    // Trace 10003 level is 1 for success and for status 10002, which is logged as
                    // a cancel. Anything else gets level 2. Only success attaches the open id.
                    if (finalLoginResponse.getStatus() == 0) {

                        Map extraMap = new HashMap<String, Object>();
                        extraMap.put("code", "0");
                        extraMap.put("message", "combine登录成功");
                        extraMap.put("extraMessage" , FYStringUtils.clearNull(responseBody));
                        info.setExtra(FYJSONUtils.jsonObjectToJSON(new JSONObject(extraMap)));

                        info.setLevel("1");
                        info.setOpenId(FYCombineUser.getInstance().getOpenId());
                        FYLogTrace.getInstance().report(info);
                        combine.log("FYCombineLoginCallback", FYStringUtils.clearNull(finalLoginResponse.toJSON()), finalLoginResponse.getMessage(), "success", finalLoginResponse.getMessage());
                    } else if (finalLoginResponse.getStatus() == 10002) {

                        Map extraMap = new HashMap<String, Object>();
                        extraMap.put("code", "2");
                        extraMap.put("message", "combine登录取消");
                        info.setExtra(FYJSONUtils.jsonObjectToJSON(new JSONObject(extraMap)));

                        info.setLevel("1");
                        FYLogTrace.getInstance().report(info);
                        combine.log("FYCombineLoginCallback", FYStringUtils.clearNull(finalLoginResponse.toJSON()), finalLoginResponse.getMessage(), "success", finalLoginResponse.getMessage());
                    } else {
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
            // A non-zero status skips the server check. The game is told first and the trace is
            // reported last.
            combine.sendCallback("FYCombineLoginCallback", FYStringUtils.clearNull(loginResponse.toJSON()), loginResponse.getMessage(), String.valueOf(loginResponse.getMessage()));
            combine.log("FYCombineLoginCallback", FYStringUtils.clearNull(loginResponse.toJSON()), loginResponse.getMessage(), "success", loginResponse.getMessage());
            if (combine.callback != null) {
                combine.callback.loginCallback(loginResponse);
            }
            // Status 10002 is traced at level 1 as a cancel, not as an error.
            if (loginResponse.getStatus() == 10002) {
                Map ErrorMap = new HashMap();
                ErrorMap.put("code", loginResponse.getStatus());// 登陆取消status 10002
                ErrorMap.put("message", "登录取消");// 登陆取消message
                JSONObject json = new JSONObject(ErrorMap);
                info.setLevel("1");
                info.setExtra(FYJSONUtils.jsonObjectToJSON(json));

            } else {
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
     * Pass-through only; no trace event is reported for logout.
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

    @Override
    public void payCallback(FYCombineResponse response) {
        //支付回调
        String orderid = String.valueOf(response.getDataValue("order_id"));
        FYLogTraceInfo info = new FYLogTraceInfo();
        info.setId("10010");
        info.setProject("combine");
        info.setProjectVersion("3.3.39");
        info.setDesc("pay_callback");
        info.setLevel("1");
        // Trace 10010 level is 1 for success and for status 11003, which is recorded as a payment
        // cancel. Every other status gets level 2.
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
        // The trace is reported before sendCallback and the game callback, so an exception thrown
        // there cannot drop it.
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
     * Only forwards to pausePageCallback. Pause gets no sendCallback, log or trace.
     */
    @Override
    public void pauseCallback(FYCombineResponse response) {
        //暂停回调
        if (combine.callback != null) {
            combine.callback.pausePageCallback(response);
        }
    }

    @Override
    public void realNameCallback(FYCombineResponse response) {
        combine.sendCallback("FYCombineRealNameCallback", FYStringUtils.clearNull(response.toJSON()), response.getMessage(), String.valueOf(response.getMessage()));
        combine.log("FYCombineRealNameCallback", FYStringUtils.clearNull(response.toJSON()), response.getMessage(), "success", response.getMessage());
        if (combine.callback != null) {
            combine.callback.realNameCallback(response);
        }
    }

    /**
     * Here sendCallback and log run before the trace is built, and the game callback runs last.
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
     * Here the game callback runs before trace 10038 is reported.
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
            // Both branches put the whole response JSON under message; only code and level differ.
            info.setLevel("2");
            Map extraMap = new HashMap<String, Object>();
            extraMap.put("code", response.getStatus());
            extraMap.put("message", FYStringUtils.clearNull(response.toJSON()));
            info.setExtra(FYJSONUtils.jsonObjectToJSON(new JSONObject(extraMap)));
        }
        FYLogTrace.getInstance().report(info);
    }
}
