/*
 * Stand-in for the Douyin app (package com.ss.android.ugc.aweme) as the open SDK reaches it: it
 * takes an authorization request intent (DouYinLiteOpenApi.ACTION_AUTHORIZE) and answers the
 * caller's entry activity the way the app does, granted with an authorization code or refused
 * (-2, cancelled by the user).
 */
package com.ss.android.ugc.aweme;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public final class DouyinApp {
    private DouyinApp() {
    }

    /** The intent that carries the app's answer to the caller's entry activity. */
    public static Intent answerAuthorization(Context app, Intent request, boolean grant) {
        Intent answer = new Intent().setClassName(
                request.getStringExtra("_aweme_open_sdk_params_caller_package"),
                request.getStringExtra("_aweme_open_sdk_params_caller_local_entry"));
        answer.putExtra("_aweme_open_sdk_params_type", 2);
        answer.putExtra("_bytedance_params_state", request.getStringExtra("_bytedance_params_state"));
        if (grant) {
            answer.putExtra("_aweme_open_sdk_params_error_code", 0);
            answer.putExtra("_aweme_open_sdk_params_auth_code", "dy" + UUID.randomUUID().toString().replace("-", ""));
        } else {
            answer.putExtra("_aweme_open_sdk_params_error_code", -2);
            answer.putExtra("_aweme_open_sdk_params_error_msg", "cancelled by the user");
        }
        app.startActivity(answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return answer;
    }
}
