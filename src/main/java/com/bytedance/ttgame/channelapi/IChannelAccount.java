/*
 * Declares what each channel must provide: init, login, exit, the real-name check and three role
 * reports. Answers come back through IChannelCallback as a code and a result. The role reports
 * take the role as one string and return nothing. The remaining methods are optional and carry
 * defaults, so a channel overrides only those it supports.
 */
package com.bytedance.ttgame.channelapi;

import android.app.Activity;
import android.content.Context;

/**
 * A channel's account: init, login, exit, role reports and real name. The user center and binding
 * methods have defaults for channels without those panels: they do nothing and answer -109800.
 */
public interface IChannelAccount {
    int NO_PANEL = -109800;

    void init(Context context, boolean debug, String config, IChannelCallback<String> callback);

    void login(Activity activity, String extra, IChannelCallback<String> callback);

    void exit(Context context, IChannelCallback<String> callback);

    void isVerifyV2(Activity activity, IChannelCallback<ChannelRealNameVerifyInfo> callback);

    void createNewRole(Activity activity, String roleInfo);

    void enterGame(Activity activity, String roleInfo);

    void roleLevelUp(Activity activity, String roleInfo);

    /**
     * The real-name defaults do nothing and never call the callback, so a caller gets no answer
     * from a channel that keeps them.
     */
    default void realNameVerify(Activity activity, int identityType, IChannelCallback<ChannelRealNameVerifyInfo> callback) {
    }

    default void realNameVerifyNoUI(String realName, String identityNumber, IChannelCallback<ChannelRealNameVerifyInfo> callback) {
    }

    default void checkRealNameResult(Activity activity, IChannelCallback<String> callback) {
    }

    default void canSupportRealNameWithDouyin(Activity activity, IChannelCallback<String> callback) {
    }

    default void realNameWithDouyin(Activity activity, String openId, String userTicket, IChannelCallback<ChannelRealNameVerifyInfo> callback) {
    }

    default boolean checkHasBindLoginType(int type) {
        return false;
    }

    /**
     * This is the only default that answers through its callback, and it does so at once, so the
     * callback must not be null.
     */
    default void releaseGuest(IChannelCallback<String> callback) {
        callback.onResult(NO_PANEL, "");
    }

    default int openAccountManagementPanel(Activity activity, IChannelAccountBindCallback callback) {
        return NO_PANEL;
    }

    default int openUserCenter(Activity activity, boolean needBindCallback, IChannelCallback<String> callback) {
        return NO_PANEL;
    }

    default int openUserCenter(Activity activity, IChannelCallback<String> callback) {
        return NO_PANEL;
    }

    default int openBindMobilePanel(Activity activity, IChannelAccountBindCallback callback) {
        return NO_PANEL;
    }
}
