package com.bytedance.ttgame.module.deeplink.api.callback;

import com.bytedance.ttgame.base.GSDKError;

/**
 * check 裂变结果
 */
public interface ResultForCheckFission {
    /**
     * check 裂变结果
     * @param error 错误返回 GSDKError
     * @param json 结果
     */
    default void onResultForCheckFission(GSDKError error, String json){
    };
}
