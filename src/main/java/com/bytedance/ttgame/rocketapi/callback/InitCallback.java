/*
 * Init outcome: onSuccess receives an InitResult, onFailed a GSDKError.
 */
package com.bytedance.ttgame.rocketapi.callback;

import com.bytedance.ttgame.base.GSDKError;

public interface InitCallback {
    void onSuccess(InitResult initResult);

    void onFailed(GSDKError gsdkError);
}
