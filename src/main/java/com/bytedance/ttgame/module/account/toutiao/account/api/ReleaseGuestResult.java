/*
 * Response model for releasing a guest account: Gson fills data from the JSON "data" key, while
 * code and message come from BaseResponse.
 */
package com.bytedance.ttgame.module.account.toutiao.account.api;

import androidx.annotation.Keep;

import com.bytedance.ttgame.base.BaseResponse;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.database.api.UserInfoData;
import com.google.gson.annotations.SerializedName;

@Keep
public class ReleaseGuestResult extends BaseResponse {

    @SerializedName("data")
    public Data data;

    /**
     * Has no SerializedName and is left out of toString, so logged output of this object does not
     * show it.
     */
    public GSDKError gsdkError;

    @Override
    public String toString() {
        return "ReleaseGuestResult{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * Payload object under "data", holding the visitor flag and the user record read from the JSON
     * keys is_visitor and user_info.
     */
    @Keep
    public class Data{
        @SerializedName("is_visitor")
        public boolean is_visitor;
        @SerializedName("user_info")
        public UserInfoData userInfo;

        @Override
        public String toString() {
            return "Data{" +
                    "is_visitor=" + is_visitor +
                    ", userInfo=" + userInfo +
                    '}';
        }
    }
}
