package com.bytedance.ttgame.module.gamelivesdk.api

/**
 * onSuccess takes hasMore first and the list second.
 */
interface IGetGameLiveRoomListCallback {

    /**
     * 回传直播间列表
     * @param gameLiveRoomList 直播间信息列表
     * @param hasMore 是否还有下一页
     */
    fun onSuccess(hasMore: Boolean, gameLiveRoomList: List<GameLiveRoom>)

    /**
     * 失败回调
     */
    fun onFailure(throwable: Throwable)

}
