package com.bytedance.ttgame.rn.market;

import androidx.annotation.Keep;

/**
 * Kept through shrinking; each request ends in either onSuccess with the url or onFailed with a
 * message.
 */
@Keep
public interface IFissionUrlListener {
    /**
     * 请求邀请url成功回调
     *
     * @param url 邀请url
     */
    void onSuccess(String url);

    /**
     * 请求邀请url失败回调
     *
     * @param error 错误信息
     */
    void onFailed(String error);
}
