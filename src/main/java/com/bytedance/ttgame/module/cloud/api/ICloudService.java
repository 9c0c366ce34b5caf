/*
 * Reads the SDK's cloud config and answers questions from it: loading, per-key request state,
 * hidden login ways, protocol and policy URLs, and the flag for an earlier SDK account.
 */
package com.bytedance.ttgame.module.cloud.api;

import com.bytedance.ttgame.module.cloud.api.ICloudServiceCallback;
import com.bytedance.ttgame.module.cloud.api.RequestState;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolAddressData;

/**
 * Implemented by CloudService; ModuleManager hands out its proxy.
 */
public interface ICloudService extends IModuleApi {
    Object fetchValue(String key);

    boolean getHasByteHistoryAccount();

    /**
     * The state is kept per key, so each source can be at a different RequestState.
     */
    RequestState getRequestState(String key);

    void init();

    boolean isHideLoginWay(int loginWay);

    boolean isRequestSuccess();

    void loadCloudInfo(ICloudServiceCallback<ProtocolAddressData> callback);

    void loadCloudInfo(String list);

    String privatePolicyUrl();

    void setHasByteHistoryAccount(boolean hasByteHistoryAccount);

    String userProtocolUrl();
}
