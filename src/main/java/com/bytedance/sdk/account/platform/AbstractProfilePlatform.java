/*
 * Fetches a user's OAuth profile for one platform. startProfile creates a task from the factory
 * registered under platformName and asks it for the profile. Task failures reach onError and are
 * turned into an OAuthProfileResponse for onProfileError. ProfileListener relays server responses
 * to onProfileSuccess or onProfileError. Unlike the login and bind flows, no monitor event is
 * logged and the task is not kept, so nothing here can cancel it.
 */
package com.bytedance.sdk.account.platform;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.account.api.AccountApi;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.impl.AccountApiImpl;
import com.bytedance.sdk.account.information.method.oauth_profile.OAuthProfileCallback;
import com.bytedance.sdk.account.information.method.oauth_profile.OAuthProfileResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class AbstractProfilePlatform extends BasePlatform implements ProfilePlatformCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared AccountApi instance. api starts as this same object; both fields are protected and
     * non-final, so subclasses may reassign api.
     */
    protected AccountApi defaultApi = AccountApiImpl.getInstance();
    /**
     * Relies on field order: defaultApi is initialized first, so api receives the instance rather
     * than null.
     */
    protected AccountApi api = this.defaultApi;

    /**
     * The constructor is package-private, so only classes in this package can subclass this one.
     */
    AbstractProfilePlatform(Context context, String consumerKey, String channel) {
        super(context, consumerKey, channel);
    }

    @Override
    public void startProfile(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, "f3e74f646c763bbe3e38ce05c2d7f5c1") != null) {
            return;
        }
        LoginTask.LoginTaskFactory factory = taskFactories.get(platformName);
        if (factory != null) {
            // The created task is used once and not stored; with no factory nothing runs and no
            // callback fires.
            factory.create(this).fetchProfile(bundle);
        }
    }

    @Override
    public void onError(com.bytedance.sdk.account.platform.base.AuthError apiError) {
        if (PatchProxy.proxy(new Object[]{apiError}, this, changeQuickRedirect, false, "4b710be76fe4730c84511da5122cc3a3") != null) {
            return;
        }
        // The error code passed to the constructor is overwritten below by the
        // platform's own code when that code is a decimal integer.
        OAuthProfileResponse response = new OAuthProfileResponse(false, 10025);
        // platformErrorCode should be a decimal integer string. A null or non-numeric value
        // leaves the constructor's error code in place.
        try {
            // For example, "40001" gives 40001 and "-5" gives -5. " 5", or a value beyond int
            // range such as "3000000000", throws and keeps 10025.
            response.errorCode = Integer.parseInt(apiError.platformErrorCode);
        } catch (NumberFormatException e) {
            // keep the constructor's error code
        }
        response.errorMessage = apiError.platformErrorMessage;
        // Both message fields carry the same platform text.
        response.detailErrorMessage = apiError.platformErrorMessage;
        onProfileError(response);
    }

    protected class ProfileListener extends OAuthProfileCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        protected ProfileListener() {
        }

        @Override
        public void onResponseSuccess(BaseApiResponse profileResponse) {
            if (PatchProxy.proxy(new Object[]{profileResponse}, this, changeQuickRedirect, false, "dbfbecf6785a519f2aaec85b774947ed") != null) {
                return;
            }
            // The cast assumes the server delivered an OAuthProfileResponse.
            onSuccess((OAuthProfileResponse) profileResponse);
        }

        @Override
        public void onResponseError(BaseApiResponse profileResponse, int retryCount) {
            if (PatchProxy.proxy(new Object[]{profileResponse, new Integer(retryCount)}, this, changeQuickRedirect, false, "9ecf8ab8dd4cfbffc104cdad2b53548f") != null) {
                return;
            }
            // Calls this listener's own onError overload; the int is passed in, but onError
            // forwards only the response.
            onError((OAuthProfileResponse) profileResponse, retryCount);
        }

        public void onSuccess(OAuthProfileResponse profileResponse) {
            if (PatchProxy.proxy(new Object[]{profileResponse}, this, changeQuickRedirect, false, "b2681cb7e70eaef3ffc5b2e10398c61b") != null) {
                return;
            }
            // Hands the typed response to the enclosing platform's success callback.
            AbstractProfilePlatform.this.onProfileSuccess(profileResponse);
        }

        public void onError(OAuthProfileResponse profileResponse, int errorCode) {
            if (PatchProxy.proxy(new Object[]{profileResponse, new Integer(errorCode)}, this, changeQuickRedirect, false, "a503c348937910c65dd5a9036e326b64") != null) {
                return;
            }
            AbstractProfilePlatform.this.onProfileError(profileResponse);
        }
    }
}
