/*
 * onFail gives only the error, with no voice id.
 */
package com.bytedance.ttgame.module.vtranslate.api;

import com.bytedance.ttgame.base.GSDKError;

/**
 * 语音翻译结果：成功时是翻译出的文字。
 */
public interface IVoiceTranslateListener {
    void onSuccess(String translateData);

    void onFail(GSDKError error);
}
