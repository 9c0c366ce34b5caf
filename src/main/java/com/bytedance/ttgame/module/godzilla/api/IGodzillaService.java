package com.bytedance.ttgame.module.godzilla.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * Godzilla, the crash guard: start begins guarding.
 */
public interface IGodzillaService extends IModuleApi {
    void start();
}
