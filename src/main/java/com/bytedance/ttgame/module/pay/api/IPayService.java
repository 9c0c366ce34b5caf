/*
 * Declares the payment calls of the module; pay and queryGoods answer through an IPayCallback
 * typed by their result, RocketPayResult or RocketGoods, rather than returning it.
 */
package com.bytedance.ttgame.module.pay.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.rocketapi.pay.IPayCallback;
import com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams;
import com.bytedance.ttgame.rocketapi.pay.RocketGoods;
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo;
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult;

/**
 * Payment: orders and their results, the goods on sale, and orders left unconfirmed at login.
 */
public interface IPayService extends IModuleApi {
    void init(Context context, String extra);

    /**
     * Takes the logged-in account's sdkOpenId as its only argument.
     */
    void loginNotifyServerOrderInfo(String sdkOpenId);

    /**
     * Receives the arguments of an Activity's onActivityResult unchanged, with that Activity
     * first.
     */
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void pay(Activity activity, RocketPayInfo payInfo, IPayCallback<RocketPayResult> callback);

    void queryGoods(Context context, QueryGoodsParams params, IPayCallback<RocketGoods> callback);
}
