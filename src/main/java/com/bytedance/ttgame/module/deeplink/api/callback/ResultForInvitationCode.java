package com.bytedance.ttgame.module.deeplink.api.callback;

import com.bytedance.ttgame.base.GSDKError;

/**
 * 邀请码的结果
 */
public interface ResultForInvitationCode {

    /**
     * 邀请码的结果
     * @param error
     * @param invitationCode
     */
    default void onResultForInvitationCode(GSDKError error, String invitationCode){
    };
}
