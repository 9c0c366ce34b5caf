package com.bytedance.ttgame.module.gameinfo.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A zone of the game and its servers.
 */
@Keep
data class ZoneInfo(
    @SerializedName("zone_id") var zoneId: String? = null,
    @SerializedName("zone_name") var zoneName: String? = null,
    @SerializedName("servers") var servers: List<ServerInfo>? = null,
)
