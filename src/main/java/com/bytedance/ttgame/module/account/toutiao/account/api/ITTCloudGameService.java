/*
 * Module interface that tells whether the game runs in a cloud runtime and performs a cloud-game
 * login from an Activity, delivering user info through an IAccountCallback.
 */
package com.bytedance.ttgame.module.account.toutiao.account.api;

import android.app.Activity;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;

public interface ITTCloudGameService extends IModuleApi {
    boolean isCloudRuntime();

    void cloudGameLogin(Activity activity, final IAccountCallback<UserInfoResult> resultCallback);
}
