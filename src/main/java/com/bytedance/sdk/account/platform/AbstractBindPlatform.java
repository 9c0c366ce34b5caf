/*
 * Drives an account-binding flow for one third-party platform. startBind looks up a task factory
 * by platformName, creates a task that reports back through this object's callbacks, and runs it.
 * Task failures arrive at onError, are logged to PlatformMonitor and turned into a UserApiResponse
 * for onBindError. The nested BindListener relays server bind results. On a conflict, it asks
 * showBindConflict for confirmation and then resubmits the raw value through
 * platformApi.bindWithAuthCode. bindTask holds the current task so cancelBind can stop it, but a
 * new startBind replaces the old task without cancelling it.
 */
package com.bytedance.sdk.account.platform;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.account.UserApiCallback;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.api.call.UserApiResponse;
import com.bytedance.sdk.account.monitor.PlatformMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.AccountBindCallback;

import java.util.Map;

public abstract class AbstractBindPlatform extends BasePlatform implements BindPlatformCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by the Map constructor; with the other constructors it stays null.
     */
    Map<String, String> extras;
    /**
     * Starts false; only the boolean constructor and setEnabled change it. The Map constructor
     * chains to the three-argument one, so it leaves this false.
     */
    boolean enabled = false;
    /**
     * Task from the latest startBind. It is null before the first task is created and after
     * cancelBind, and startBind leaves it unchanged when no factory matches.
     */
    private LoginTask bindTask;

    public AbstractBindPlatform(Context context, String consumerKey, String channel) {
        super(context, consumerKey, channel);
    }

    public AbstractBindPlatform(Context context, String consumerKey, String channel, boolean isWxApp) {
        super(context, consumerKey, channel);
        enabled = isWxApp;
    }

    public AbstractBindPlatform(Context context, String consumerKey, String channel, Map<String, String> extras) {
        this(context, consumerKey, channel);
        this.extras = extras;
    }

    @Override
    public void startBind(Bundle bundle) {
        // When the patch redirect returns a result, the call is handled there and the body below
        // is skipped; each guarded method in these classes opens the same way.
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, "debd19a2d8b02411571ffd6f75e578eb") != null) {
            return;
        }
        // Records a bind start (status 1) before the factory lookup, so the start is logged even
        // when no task runs.
        PlatformMonitor.onAuthorizeResult(platformName, "bind", 1, null, null, false, null);
        LoginTask.LoginTaskFactory factory = taskFactories.get(platformName);
        // With no factory for platformName nothing runs and no callback fires, so the caller gets
        // neither success nor error.
        if (factory != null) {
            // The task gets this object as its callbacks, so its failures come back through
            // onError below.
            this.bindTask = factory.create(this);
            this.bindTask.bind(bundle);
        }
    }

    @Override
    public void onError(com.bytedance.sdk.account.platform.base.AuthError apiError) {
        if (PatchProxy.proxy(new Object[]{apiError}, this, changeQuickRedirect, false, "fb9d05175b299502de0f07673276fa79") != null) {
            return;
        }
        // Status 0 marks failure and is logged with the platform's code, message and cancelled
        // flag. A null apiError would throw here before onBindError runs.
        PlatformMonitor.onAuthorizeResult(platformName, "bind", 0, apiError.platformErrorCode, apiError.platformErrorMessage, apiError.cancelled, null);
        // The platform error is converted into the same UserApiResponse type the server callbacks
        // hand to onBindError.
        onBindError(toUserApiResponse(apiError));
    }

    public void cancelBind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "78a74f53a9d6d4362b49c7af13214a69") != null) {
            return;
        }
        // Repeat calls are harmless: after the first, bindTask is null and nothing happens.
        if (this.bindTask != null) {
            this.bindTask.cancelBind();
            // Dropping the cancelled task means a later cancelBind does not cancel it a second
            // time.
            this.bindTask = null;
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Relays server-side bind results back to the enclosing platform. The class is non-static, so
     * each listener belongs to one AbstractBindPlatform instance.
     */
    class BindListener extends AccountBindCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onBindConflict(UserApiResponse bindResponse, final String type, final String code, final String raw) {
            if (PatchProxy.proxy(new Object[]{bindResponse, type, code, raw}, this, changeQuickRedirect, false, "f0c5565b2471c19ea69bfc7779d8bba9") != null) {
                return;
            }
            // The type and code arguments go only to the conflict prompt; onConfirm below
            // resubmits raw.
            AbstractBindPlatform.this.showBindConflict(bindResponse, type, code, raw, new BindPlatformCallbacks.Callback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onConfirm() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e389ac8b4250be623dac13cfcd72d11f") != null) {
                        return;
                    }
                    // Rebinds with raw as the auth code, 0L and two nulls for the remaining
                    // arguments. Results go through a fresh callback rather than through this
                    // listener.
                    AbstractBindPlatform.this.platformApi.bindWithAuthCode(AbstractBindPlatform.this.platformAppId,
                            AbstractBindPlatform.this.platformName, raw, 0L, null, null, new UserApiCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onResponseSuccess(BaseApiResponse response) {
                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, "2fe2c5fda21384d781f23c1ec8f02465") != null) {
                                return;
                            }
                            // Assumes the server delivers a UserApiResponse; any other subtype
                            // would throw ClassCastException at this cast.
                            onSuccess((UserApiResponse) response);
                        }

                        @Override
                        public void onResponseError(BaseApiResponse response, int errorCode) {
                            if (PatchProxy.proxy(new Object[]{response, new Integer(errorCode)}, this, changeQuickRedirect, false, "df2d9a06fd9c354476957f1d3ba608fb") != null) {
                                return;
                            }
                            // This resolves to the anonymous callback's own
                            // onError(UserApiResponse, int), not the platform's
                            // onError(AuthError), because this class is the nearest one declaring
                            // onError.
                            onError((UserApiResponse) response, errorCode);
                        }

                        public void onSuccess(UserApiResponse response) {
                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, "435366aad98a70c83914fe67301aa14a") != null) {
                                return;
                            }
                            AbstractBindPlatform.this.onBindSuccess(response);
                        }

                        public void onError(UserApiResponse response, int errorCode) {
                            if (PatchProxy.proxy(new Object[]{response, new Integer(errorCode)}, this, changeQuickRedirect, false, "023366ca666b63ab67a73d2b1a493ba9") != null) {
                                return;
                            }
                            // errorCode is dropped; onBindError receives only the response.
                            AbstractBindPlatform.this.onBindError(response);
                        }
                    });
                }
            });
        }

        @Override
        public void onBindError(UserApiResponse bindResponse) {
            if (PatchProxy.proxy(new Object[]{bindResponse}, this, changeQuickRedirect, false, "61ba7f2ad6153556c88079513398ec89") != null) {
                return;
            }
            // Qualified with AbstractBindPlatform.this because this listener declares its own
            // onBindError; unqualified, the method would call itself forever.
            AbstractBindPlatform.this.onBindError(bindResponse);
        }

        @Override
        public void onBindSuccess(UserApiResponse bindResponse) {
            if (PatchProxy.proxy(new Object[]{bindResponse}, this, changeQuickRedirect, false, "d5e8ae3cacb08532d3c0c39d14174114") != null) {
                return;
            }
            AbstractBindPlatform.this.onBindSuccess(bindResponse);
        }
    }
}
