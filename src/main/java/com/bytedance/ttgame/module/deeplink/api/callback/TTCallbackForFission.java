package com.bytedance.ttgame.module.deeplink.api.callback;

import com.bytedance.ttgame.base.GSDKError;

import java.util.List;

/**
 * 控制裂变逻辑的回调
 */
public interface TTCallbackForFission {

    /**
     * get accessToken, 默认返回 null
     */
    default String getAccessToken(){
        // Every method in this interface has a default, so an implementer overrides only the hooks
        // it needs. A null return means the value was not supplied.
        return null;
    };
    /**
     * get default access_token regex, 默认返回 null
     */
    default List<String> getDefaultTokenRegex(){
        // null here means no regex list was given, not an empty list.
        return null;
    };
    /**
     * 获取裂变域名, 默认返回 null
     * @return baseUrl
     */
    default String getRequestBaseUrlForFission(){
        // null means no fission base URL was supplied.
        return null;
    };

    /**
     * 获取邀请码结果
     * @param error
     * @param invitationCode 邀请码
     */
    default void onResultForInvitationCode(GSDKError error, String invitationCode){
    };

    /**
     * 处理裂变结果
     * @param canContinueDataFlow  是否可以继续数据流程
     * @param boostId
     * @param resultstring 裂变结果
     */
    default void onResultForCheckFission(boolean canContinueDataFlow,String boostId,String resultstring){

    };
}
