package com.bytedance.ttgame.module.gameinfo.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The game's zones, each with its servers.
 */
@Keep
data class ServerList(
    @SerializedName("zone_list") var zoneList: List<ZoneInfo>? = null,
)
