/*
 * Holds a user-info update result: the success flag and error code go to BaseApiResponse, while
 * two update items, a profile and the raw JSON sit in public fields that callers fill.
 */
package com.bytedance.sdk.account.information.method.update_user_info;

import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.information.method.update_user_info.data.UserInfoUpdateItem;
import com.bytedance.sdk.account.information.method.update_user_info.data.UserProfileData;

import org.json.JSONObject;

public class UpdateUserInfoCall extends BaseApiResponse {
    public UpdateUserInfoCall(boolean isSuccess, int error) {
        super(isSuccess, error);
    }

    public UserInfoUpdateItem firstItem;

    public UserProfileData userProfile;
    public UserInfoUpdateItem secondItem;
    public JSONObject rawResponse;
}
