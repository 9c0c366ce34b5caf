package com.bytedance.ttgame.module.loccom.api;

import android.content.Context;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.sdk.module.location.model.Location;

/**
 * The device's stored location, for modules that need the player's country.
 */
public interface ILocationCommonService extends IModuleApi {
    Location getLocationInfo(Context context);
}
