/*
 * Module interface for reporting login events: a failed login with its code, message and optional
 * token and key sign, the start of a switch login, and that switch's check outcome.
 */
package com.bytedance.ttgame.module.account.toutiao.account.api;

import androidx.annotation.Nullable;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.library.api_common.annotations.InternalApi;

@InternalApi
public interface IAppLogTransfer extends IModuleApi {

    void sendLoginFail(String service, String platform, int code, String msg, @Nullable String token, @Nullable String keySign, String log);

    void sendSwitchLoginBegin();

    void sendSwitchLoginCheckResult(boolean success);
}
