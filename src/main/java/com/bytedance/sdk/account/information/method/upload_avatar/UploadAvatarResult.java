/*
 * Avatar upload result whose web URI is the inherited responseValue, which UploadAvatarMethod
 * fills only on success.
 */
package com.bytedance.sdk.account.information.method.upload_avatar;

import com.bytedance.sdk.account.information.method.InformationRequest;

public class UploadAvatarResult extends InformationRequest {
    public UploadAvatarResult(boolean isSuccessful, int errorCode) {
        super(isSuccessful, errorCode);
    }

    public String getWebUri() {
        return responseValue;
    }
}
