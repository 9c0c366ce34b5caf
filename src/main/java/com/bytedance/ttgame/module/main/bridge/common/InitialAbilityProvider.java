/*
 * Wraps RocketCn's init so the bridge can both start it and poll it later: initSdk records each
 * step in one volatile field, and getInitResult returns whatever that field holds at that moment.
 */
package com.bytedance.ttgame.module.main.bridge.common;

import android.util.Pair;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.rocketapi.RocketCn;
import com.bytedance.ttgame.rocketapi.callback.InitCallback;
import com.bytedance.ttgame.rocketapi.callback.InitResult;

/**
 * Runs RocketCn.init for the bridge and keeps where the last init stands: uninitialized, under
 * way, succeeded, or the failure's code and message.
 */
public class InitialAbilityProvider implements IInitialAbilityProvider {
    private final IApplicationProvider mApplication;
    /**
     * Volatile because the init callbacks may write it on a thread other than the one polling
     * getInitResult.
     */
    private volatile Pair<Integer, String> mInitResult = STATUS_UNINIT;

    public InitialAbilityProvider(IApplicationProvider application) {
        mApplication = application;
    }

    @Override
    public Pair<Integer, String> getInitResult() {
        return mInitResult;
    }

    @Override
    public void initSdk(final InitCallback callback) {
        // Set before init starts, so a callback that answers at once still leaves its own result
        // in place.
        mInitResult = STATUS_INITING;
        RocketCn.getInstance().init(mApplication.getApplication(), new InitCallback() {
            @Override
            public void onSuccess(InitResult initResult) {
                mInitResult = STATUS_INIT_SUCCESS;
                callback.onSuccess(initResult);
            }

            @Override
            public void onFailed(GSDKError gsdkError) {
                // A failure stores a fresh pair, never one of the STATUS_ constants, so identity
                // checks tell it apart; a null error becomes code -909999.
                mInitResult = gsdkError == null ? new Pair<>(-909999, "gsdkError is null.")
                        : new Pair<>(gsdkError.getCode(), gsdkError.getMessage());
                callback.onFailed(gsdkError);
            }
        });
    }
}
