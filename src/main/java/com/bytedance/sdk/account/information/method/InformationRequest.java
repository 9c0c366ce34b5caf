/*
 * Extends ApiCall with one public responseValue string; the success flag and error code go
 * straight to ApiCall's constructor.
 */
package com.bytedance.sdk.account.information.method;

import com.bytedance.sdk.account.api.call.ApiCall;

public class InformationRequest extends ApiCall {
    public String responseValue;

    public InformationRequest(boolean isSuccess, int errorCode) {
        super(isSuccess, errorCode);
    }
}
