/*
 * Uploads an avatar by sending the avatar string as the "avatar" parameter to the upload URL, then
 * turns the reply into an UploadAvatarResult. parseResponse saves the web URI in a field that
 * buildCall copies into the result on success. On failure the response's error and message are
 * copied instead, and reportResult hands the result to the monitor.
 */
package com.bytedance.sdk.account.information.method.upload_avatar;

import android.content.Context;

import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.execute.ExecuteRequest;
import com.bytedance.sdk.account.execute.ExecuteResponse;
import com.bytedance.sdk.account.impl.BaseAccountApi;
import com.bytedance.sdk.account.information.InformationUrls;
import com.bytedance.sdk.account.monitor.AccountMonitor;

import org.json.JSONObject;

public class UploadAvatarMethod extends BaseAccountApi {
    /**
     * Shared between parseResponse, which writes it, and buildCall, which reads it; stays null if
     * no data was parsed.
     */
    private String webUri;

    public UploadAvatarMethod(Context context, ExecuteRequest mRequest, UploadAvatarConfig mConfig) {
        super(context, mRequest, mConfig);
    }

    public static UploadAvatarMethod create(Context applicationContext, String avatar, UploadAvatarConfig config) {
        ExecuteRequest request = new ExecuteRequest.Builder().url(InformationUrls.getUploadAvatarUrl())
                .parameter("avatar", avatar).build();
        return new UploadAvatarMethod(applicationContext, request, config);
    }

    @Override
    protected void parseExtra(JSONObject response, JSONObject data) {

    }

    @Override
    protected BaseApiResponse createResponse(boolean isSuccess, ExecuteResponse response) {
        return buildCall(isSuccess, response);
    }

    @Override
    protected void parseResponse(JSONObject response, JSONObject data) throws Exception {
        webUri = data.optString("web_uri");
    }

    protected UploadAvatarResult buildCall(boolean isSuccess, ExecuteResponse response) {
        // 80002 is the starting error code; only the failure branch overwrites it with the
        // response's code.
        UploadAvatarResult call = new UploadAvatarResult(isSuccess, 80002);
        if (isSuccess) {
            call.responseValue = webUri;
        } else {
            call.error = response.error;
            call.errorMsg = response.errorMsg;
        }
        return call;
    }

    @Override
    public void reportResult(BaseApiResponse call) {
        // The cast holds for results from createResponse, which always builds an
        // UploadAvatarResult.
        reportUploadResult((UploadAvatarResult) call);
    }

    public void reportUploadResult(UploadAvatarResult call) {
        AccountMonitor.report("user_update_upload_avatar", null, null, call, monitorExtra);
    }
}
