/*
 * Holds the bridge's own copies of the game-info server, zone and role types, and functions that
 * convert between them. Every constructor parameter has a default, so Kotlin generates a
 * parameterless constructor that Gson can use, and a key missing from the JSON keeps its default,
 * such as ping -1.
 */
package com.bytedance.ttgame.module.main.bridge.model

import com.bytedance.ttgame.module.gameinfo.api.RoleInfo
import com.bytedance.ttgame.module.gameinfo.api.ServerInfo
import com.bytedance.ttgame.module.gameinfo.api.ZoneInfo

/**
 * The game info as the game sees it (GameInfoModule writes these as JSON with Gson, and reads a
 * server list to ping as a JSON array of GMServerModel).
 */
data class GMServerModel(
    val serverId: String? = null,
    val serverName: String? = null,
    val status: Int = 0,
    val host: String? = null,
    val port: Int = 0,
    val extra: String? = null,
    val ping: Long = -1,
)

data class GMZoneModel(
    val zoneId: String? = null,
    val zoneName: String? = null,
    val servers: List<GMServerModel> = emptyList(),
)

data class GMRoleModel(
    val roleId: String? = null,
    val roleName: String? = null,
    val roleLevel: Int = 0,
    val serverId: String? = null,
    val serverName: String? = null,
    val lastLoginTime: Long = 0,
)

data class GMServerAndRoleModel(
    val serverList: List<GMZoneModel> = emptyList(),
    val roleList: List<GMRoleModel> = emptyList(),
)

/**
 * Both transform overloads pass the seven fields by position, so a change in either constructor's
 * parameter order must be mirrored here.
 */
fun transform(server: ServerInfo): GMServerModel =
    GMServerModel(server.serverId, server.serverName, server.status, server.host, server.port, server.extra, server.ping)

fun transform(server: GMServerModel): ServerInfo =
    ServerInfo(server.serverId, server.serverName, server.status, server.host, server.port, server.extra, server.ping)

/**
 * A null zone list, or a zone whose servers are null, becomes an empty list rather than null.
 */
fun transformServerZone(zones: List<ZoneInfo>?): List<GMZoneModel> = zones.orEmpty().map { zone ->
    GMZoneModel(zone.zoneId, zone.zoneName, zone.servers.orEmpty().map { transform(it) })
}

fun transformRole(roles: List<RoleInfo>?): List<GMRoleModel> = roles.orEmpty().map { role ->
    GMRoleModel(role.roleId, role.roleName, role.roleLevel, role.serverId, role.serverName, role.lastLoginTime)
}
