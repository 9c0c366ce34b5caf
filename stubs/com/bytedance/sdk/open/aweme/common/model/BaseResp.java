/*
 * Stand-in for the Douyin open SDK (com.bytedance.sdk.open): the Douyin app's answer (0 is success).
 */
package com.bytedance.sdk.open.aweme.common.model;

import android.os.Bundle;

public abstract class BaseResp {
    public int errorCode;
    public String errorMsg;

    public abstract int getType();

    public boolean isSuccess() {
        return errorCode == 0;
    }

    public void toBundle(Bundle bundle) {
        bundle.putInt("_aweme_open_sdk_params_error_code", errorCode);
        bundle.putString("_aweme_open_sdk_params_error_msg", errorMsg);
        bundle.putInt("_aweme_open_sdk_params_type", getType());
    }
}
