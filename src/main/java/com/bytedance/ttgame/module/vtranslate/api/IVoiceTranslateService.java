/*
 * Offers three ways into translation: by an uploaded voice's id, with or without a target
 * language, and from a local file together with its spoken language, region and target text
 * language.
 */
package com.bytedance.ttgame.module.vtranslate.api;

import com.bytedance.ttgame.module.vtranslate.api.IVoiceTranslateListener;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * Implemented by VoiceTranslateService; ModuleManager hands out its proxy.
 */
public interface IVoiceTranslateService extends IModuleApi {
    void translate(java.lang.String voiceId, IVoiceTranslateListener callback);

    void translate(java.lang.String voiceId, java.lang.String language, IVoiceTranslateListener callback);

    void translateLocalVoice(java.lang.String voiceFilePath, java.lang.String voiceLanguage, java.lang.String voiceRegion, java.lang.String textLanguage, IVoiceTranslateListener callback);
}
