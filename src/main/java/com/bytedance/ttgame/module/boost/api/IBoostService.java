package com.bytedance.ttgame.module.boost.api;

import android.content.Context;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * Start-up speed-ups of the runtime, applied early in the launch.
 */
public interface IBoostService extends IModuleApi {
    void disableClassVerify(Context context);

    void shrinkVM(Context context);
}
