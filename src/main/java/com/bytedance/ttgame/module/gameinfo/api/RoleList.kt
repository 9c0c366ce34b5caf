package com.bytedance.ttgame.module.gameinfo.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The signed-in user's roles.
 */
@Keep
data class RoleList(
    @SerializedName("role_list") var roleList: List<RoleInfo>? = null,
)
