package com.bytedance.ttgame.module.gameinfo.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One role of the signed-in user, and the server it lives on.
 */
@Keep
data class RoleInfo(
    @SerializedName("role_id") var roleId: String? = null,
    @SerializedName("role_name") var roleName: String? = null,
    @SerializedName("role_level") var roleLevel: Int = 0,
    @SerializedName("server_id") var serverId: String? = null,
    @SerializedName("server_name") var serverName: String? = null,
    @SerializedName("last_login_time") var lastLoginTime: Long = 0,
)
