package com.bytedance.ttgame.module.gameinfo.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One game server of a zone, as the server list gives it. host and port are where the game
 * connects, and what pingServerList measures; ping is that measure in milliseconds (-1 while not
 * measured, or when the server could not be reached).
 */
@Keep
data class ServerInfo(
    @SerializedName("server_id") var serverId: String? = null,
    @SerializedName("server_name") var serverName: String? = null,
    @SerializedName("status") var status: Int = 0,
    @SerializedName("host") var host: String? = null,
    @SerializedName("port") var port: Int = 0,
    @SerializedName("extra") var extra: String? = null,
    var ping: Long = -1,
)
