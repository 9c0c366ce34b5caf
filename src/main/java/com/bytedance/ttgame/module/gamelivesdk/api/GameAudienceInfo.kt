/*
 * Audience identity with a role ID that defaults to empty and a required server ID.
 */
package com.bytedance.ttgame.module.gamelivesdk.api

data class GameAudienceInfo(
        val audience_roleId: String = "",
        val audience_serverId: Int,
) {
    override fun toString(): String {
        return "GameAudienceInfo(audience_roleId='$audience_roleId', audience_serverId='$audience_serverId')"
    }
}
