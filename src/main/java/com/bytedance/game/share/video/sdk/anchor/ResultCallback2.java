package com.bytedance.game.share.video.sdk.anchor;

/**
 * Implemented by callers of AnchorSdk.getAnchorInfo2.
 */
public interface ResultCallback2 {

    int CODE_OK = 0;

    /**
     * AnchorSdk pairs this code with an empty resultData string.
     */
    int CODE_ERROR = -1;

    /**
     * 业务方处理结果回调
     * @param resultCode 结果码，0-正常，其他-异常
     * @param resultData 结果数据
     */
    void onResult(int resultCode, String resultData);

}
