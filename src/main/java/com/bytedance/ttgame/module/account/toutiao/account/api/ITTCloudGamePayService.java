package com.bytedance.ttgame.module.account.toutiao.account.api;

import android.app.Activity;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.module.pay.api.OrderResponse;
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo;

/**
 * Pay inside a cloud game: the host pays the created order instead of the channel.
 */
public interface ITTCloudGamePayService extends IModuleApi {
    boolean isCloudRuntime();

    void cloudGamePay(Activity activity, OrderResponse response, RocketPayInfo payInfo, ITTCloudGamePayListener listener);
}
