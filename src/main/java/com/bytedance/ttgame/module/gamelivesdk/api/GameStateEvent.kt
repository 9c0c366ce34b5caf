/*
 * Models one live-room game state change as a data record, tagged by an EventType and tied to a
 * room and its owner's role and server. The companion's factories each pick the event type and the
 * fields that event carries. Any field a factory leaves out keeps its default: a new empty
 * audience list, empty strings, and result -1. Because of @JvmOverloads, Java callers get
 * constructor overloads that drop trailing defaulted parameters. The equals and hashCode that a
 * data class generates still cover every field, even those that toString omits.
 */
package com.bytedance.ttgame.module.gamelivesdk.api

data class GameStateEvent @JvmOverloads constructor(
        val eventType: EventType,

        // 派对房间ID
        val roomID: String,

        // 主播id
        val owner_roleId: String,

        // 主播区服
        val owner_serverId: Int,

        // 成员信息
        val audienceList: MutableList<GameAudienceInfo> = ArrayList(),

        // 秒玩战斗id
        val battleId: String = "",

        val room_extra: String = "",

        // 对战类型
        val pvp_type: String = "",

        // 匹配类型
        val match_type: String = "",

        val result: Int = -1,

        val msg: String = ""
) {
    companion object Event {

        // 创建房间
        fun createRoomEvent(roomID: String, owner_roleId: String, owner_serverId: Int, room_extra: String, result: Int,  msg: String = ""): GameStateEvent {
            // No audience is passed, so audienceList is a fresh empty ArrayList, and battleId,
            // pvp_type and match_type stay empty.
            return GameStateEvent(
                    EventType.RoomCreate,
                    roomID,
                    owner_roleId,
                    owner_serverId,
                    room_extra = room_extra,
                    result = result,
                    msg = msg
            )
        }

        // 加入房间(观众)
        fun createJoinRoomEvent(roomID: String, owner_roleId: String, owner_serverId: Int, audienceInfo: GameAudienceInfo, result: Int,  msg: String = ""): GameStateEvent {
            // The single audienceInfo is wrapped in a new list, so a join event always holds
            // exactly one audience entry. room_extra and battleId stay empty.
            return GameStateEvent(
                    EventType.JoinRoom,
                    roomID,
                    owner_roleId,
                    owner_serverId,
                    mutableListOf(audienceInfo),
                    result = result,
                    msg = msg
            )
        }

        // 离开房间(观众)
        fun createLeaveRoomEvent(roomID: String, owner_roleId: String, owner_serverId: Int, audienceInfo: GameAudienceInfo): GameStateEvent {
            // Neither result nor msg is set, so a leave event always reports result -1 and an
            // empty msg.
            return GameStateEvent(
                    EventType.LeaveRoom,
                    roomID,
                    owner_roleId,
                    owner_serverId,
                    mutableListOf(audienceInfo)
            )
        }

        // 房间解散
        fun createRoomDisbandEvent(roomID: String, owner_roleId: String, owner_serverId: Int): GameStateEvent {
            // Only the room and owner identity are set; every other field keeps its default.
            return GameStateEvent(
                    EventType.RoomDisband,
                    roomID,
                    owner_roleId,
                    owner_serverId
            )
        }

        // 开始比赛
        fun createGameStartEvent(roomID: String,
                                 owner_roleId: String,
                                 owner_serverId: Int,
                                 audienceList: MutableList<GameAudienceInfo>,
                                 battleId: String,
                                 pvpType: String,
                                 matchType: String
        ): GameStateEvent {
            // battleId fills the sixth parameter by position. The caller's audienceList is stored
            // by reference, so later changes to that list show up in this event.
            return GameStateEvent(
                    EventType.GameStart,
                    roomID,
                    owner_roleId,
                    owner_serverId,
                    audienceList,
                    battleId,
                    pvp_type = pvpType,
                    match_type = matchType
            )
        }

        //胜利
        fun createGameWinEvent(roomID: String,
                               owner_roleId: String,
                               owner_serverId: Int,
                               audienceList: MutableList<GameAudienceInfo>,
                               battleId: String): GameStateEvent {
            // Win and lose events share this shape and differ only in eventType. Neither carries
            // pvp_type or match_type, which stay empty.
            return GameStateEvent(
                    EventType.GameWin,
                    roomID,
                    owner_roleId,
                    owner_serverId,
                    audienceList,
                    battleId
            )
        }

        //失败
        fun createGameLoseEvent(roomID: String,
                                owner_roleId: String,
                                owner_serverId: Int,
                                audienceList: MutableList<GameAudienceInfo>,
                                battleId: String): GameStateEvent {
            // This is identical to the win factory except that eventType is GameLose.
            return GameStateEvent(
                    EventType.GameLose,
                    roomID,
                    owner_roleId,
                    owner_serverId,
                    audienceList,
                    battleId
            )
        }
    }


    override fun toString(): String {
        // It replaces the data-class toString and leaves out pvp_type, match_type, result and msg.
        // It also quotes owner_serverId even though that field is an Int.
        return "GameStateEvent(eventType=$eventType, roomID='$roomID', owner_roleId='$owner_roleId', owner_serverId='$owner_serverId', audienceList=$audienceList, battleId='$battleId', room_extra='$room_extra')"
    }
}
