/*
 * Stand-in for the Douyin open SDK (com.bytedance.sdk.open), a sign-in and share service. The
 * Douyin app counts as installed when the device has its package (com.ss.android.ugc.aweme). An
 * authorization or share then goes to the app as an intent (the app's side: the stand-in
 * com.ss.android.ugc.aweme.DouyinApp); without the app, an authorization comes back at once to the
 * caller's entry activity as failed, the way the app's answer would arrive, and a share is refused.
 */
package com.bytedance.sdk.open.tt;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.ShareToContact;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

import java.util.ArrayList;

public class DouYinLiteOpenApi implements DouYinOpenApi {
    public static final int ERROR_NOT_INSTALLED = -2;
    public static final String DOUYIN_PACKAGE = "com.ss.android.ugc.aweme";
    /** The actions of the intents the Douyin app takes. */
    public static final String ACTION_AUTHORIZE = "com.ss.android.ugc.aweme.opensdk.AUTHORIZE";
    public static final String ACTION_SHARE = "com.ss.android.ugc.aweme.opensdk.SHARE";

    private final Activity activity;
    private final String clientKey;

    public DouYinLiteOpenApi(Activity activity, String clientKey) {
        this.activity = activity;
        this.clientKey = clientKey;
    }

    @Override
    public boolean isAppInstalled() {
        try {
            activity.getPackageManager().getPackageInfo(DOUYIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean isAppSupportShare() {
        // Here this equals being installed, while the SDK also checks that the installed Douyin
        // version supports sharing.
        return isAppInstalled();
    }

    @Override
    public boolean isAppSupportShareToContacts() {
        return isAppInstalled();
    }

    @Override
    public boolean isShareSupportFileProvider() {
        // This stub always answers false, while the SDK decides from the version of the installed
        // Douyin app.
        return false;
    }

    @Override
    public boolean authorize(Authorization.Request request) {
        if (request == null || TextUtils.isEmpty(request.callerLocalEntry) || TextUtils.isEmpty(clientKey)) {
            return false;
        }
        if (isAppInstalled()) {
            Intent intent = new Intent(ACTION_AUTHORIZE).setPackage(DOUYIN_PACKAGE)
                    .putExtra("_aweme_open_sdk_params_client_key", clientKey)
                    .putExtra("_aweme_open_sdk_params_caller_package", activity.getPackageName())
                    .putExtra("_aweme_open_sdk_params_caller_local_entry", request.callerLocalEntry)
                    .putExtra("_aweme_open_sdk_params_scope", request.scope)
                    .putExtra("_bytedance_params_state", request.state);
            activity.startActivity(intent);
            return true;
        }
        // This stub reports a failure to the entry activity when Douyin is missing, while the SDK
        // falls back to authorizing in a web page.
        Authorization.Response response = new Authorization.Response();
        response.errorCode = ERROR_NOT_INSTALLED;
        response.errorMsg = "Douyin is not installed";
        response.state = request.state;
        Bundle bundle = new Bundle();
        response.toBundle(bundle);
        bundle.putString("_bytedance_params_state", request.state);
        activity.startActivity(new Intent().setClassName(activity, request.callerLocalEntry).putExtras(bundle));
        return false;
    }

    @Override
    public boolean share(Share.Request request) {
        if (request == null || !isAppInstalled()) {
            return false;
        }
        Intent intent = shareIntent(request.getType(), request.mMediaContent);
        intent.putExtra("_aweme_open_sdk_params_state", request.mState);
        intent.putStringArrayListExtra("_aweme_open_sdk_params_hashtags", request.mHashTagList);
        if (request.mAnchorInfo != null) {
            intent.putExtra("_aweme_open_sdk_params_anchor_type", request.mAnchorInfo.anchorBusinessType);
            intent.putExtra("_aweme_open_sdk_params_anchor_content", request.mAnchorInfo.anchorContent);
        }
        activity.startActivity(intent);
        return true;
    }

    @Override
    public boolean shareToContacts(ShareToContact.Request request) {
        if (request == null || !isAppInstalled()) {
            return false;
        }
        Intent intent = shareIntent(request.getType(), request.mMediaContent);
        // This stub does not pass on the card's description and thumbnail, while the SDK sends the
        // whole card.
        if (request.htmlObject != null) {
            intent.putExtra("_aweme_open_sdk_params_html", request.htmlObject.getHtml());
            intent.putExtra("_aweme_open_sdk_params_html_title", request.htmlObject.getTitle());
        }
        activity.startActivity(intent);
        return true;
    }

    private Intent shareIntent(int type, MediaContent content) {
        Intent intent = new Intent(ACTION_SHARE).setPackage(DOUYIN_PACKAGE)
                .putExtra("_aweme_open_sdk_params_type", type)
                .putExtra("_aweme_open_sdk_params_client_key", clientKey)
                .putExtra("_aweme_open_sdk_params_caller_package", activity.getPackageName());
        if (content != null && content.mMediaObject != null) {
            intent.putStringArrayListExtra("_aweme_open_sdk_params_media_paths", new ArrayList<>(content.mMediaObject.paths()));
        }
        return intent;
    }

    @Override
    public boolean handleIntent(Intent intent, IApiEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (handler == null) {
            return false;
        }
        // This stub reads only authorization answers, while the SDK also hands share answers and
        // the Douyin app's requests to the handler.
        if (extras == null || extras.getInt("_aweme_open_sdk_params_type", 0) != 2) {
            handler.onErrorIntent(intent);
            return false;
        }
        Authorization.Response response = new Authorization.Response();
        response.errorCode = extras.getInt("_aweme_open_sdk_params_error_code");
        response.errorMsg = extras.getString("_aweme_open_sdk_params_error_msg");
        response.state = extras.getString("_bytedance_params_state");
        response.authCode = extras.getString("_aweme_open_sdk_params_auth_code");
        handler.onResp(response);
        return true;
    }
}
