package com.bytedance.ttgame.module.gameinfo.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The zone list and the user's roles in one answer.
 */
@Keep
data class ServerRoleList(
    @SerializedName("server_list") var serverList: List<ZoneInfo>? = null,
    @SerializedName("role_list") var roleList: List<RoleInfo>? = null,
)
