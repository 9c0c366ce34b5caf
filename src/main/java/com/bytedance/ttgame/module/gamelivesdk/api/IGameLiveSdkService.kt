/*
 * Declares the live-streaming service contract that a game calls through the module API. It covers
 * setup (launch, initialize, shutdown), broadcasting and pausing the picture push, local
 * recording, room lists and room entry, and the auth and push-state callbacks. Callers get results
 * either as direct Boolean, String or nullable returns, or through the callback interfaces they
 * pass in. List queries, auth checks and recording report back through those callbacks.
 */
package com.bytedance.ttgame.module.gamelivesdk.api

import android.app.Activity

import com.bytedance.ttgame.framework.module.spi.IModuleApi

import java.util.HashMap

interface IGameLiveSdkService : IModuleApi {

    fun startLive(activity: Activity)

    fun stopLive(activity: Activity)

    fun pausePicturePush()

    fun resumePicturePush()

    fun isPausingPicturePush(): Boolean

    fun launchGameLiveSdk(activity: Activity)

    fun shutdownGameLiveSdk(activity: Activity)

    fun getGameLiveSdkVersion(): String

    fun enterGameLiveRoom(activity: Activity, roomID: String, extra: HashMap<String, String>): Boolean

    fun getGameLiveFollowList(activity: Activity, getGameLiveRoomListCallback: IGetGameLiveRoomListCallback)

    /**
     * pageCount defaults to 10 for callers that leave it out. The callback comes after it and is
     * not a fun interface, so a caller who skips pageCount must pass the callback by name.
     */
    fun getGameLiveRoomList(activity: Activity, scene: String, isRefresh: Boolean, pageCount: Int = 10, getGameLiveRoomListCallback: IGetGameLiveRoomListCallback)

    fun setGameLiveAuthCallback(authCallback: ILiveAuthCallback?)

    fun initializeGameLiveSdk(activity: Activity, gameLiveSdkInitConfig: GameLiveSDKInitConfig, logExtra: Map<String, String>)

    fun initializeGameLiveSdk(activity: Activity, gameLiveSdkInitConfig: GameLiveSDKInitConfig)

    fun isGameLiveSdkInitialized(): Boolean

    fun isGameLiveRecording(): Boolean

    fun startLiveRecord(activity: Activity, filePathStr: String, gameLiveSDKRecordConfig: GameLiveSdkRecordConfig, recordResultDelegate: IGameLiveRecordStateCallback)

    fun stopLiveRecord()

    fun isGameLiveSdkLaunched(): Boolean

    fun isFeatureAvailable(gameLiveSDKFeatureCapacity: GameLiveSDKFeatureCapacity): Boolean

    fun isFeatureHardwareSupport(gameLiveSDKFeatureCapacity: GameLiveSDKFeatureCapacity): Boolean

    fun isBroadcasting(): Boolean

    fun currentBroadcastingRoomInfo(): BroadcastingRoomInfo?

    fun reportGameStateEvent(gameStateEvent: GameStateEvent?)

    fun checkAwemeAuth(activity: Activity, schema: String, awemeAuthCheckedCallback: IAwemeAuthCheckedCallback)

    fun unRegisterGameLiveRevokeAuthCallback(revokeAuthCallback: ILiveRevokeAuthCallback)
    /**
     * Registration hands back an (Activity) -> Unit function rather than Unit, so the caller gets
     * something to invoke later with an Activity.
     */
    fun registerGameLiveRevokeAuthCallback(revokeAuthCallback: ILiveRevokeAuthCallback): (Activity) -> Unit

    fun unRegisterPushStateCallback(livePushCallback: ILivePushCallback)

    fun registerPushStateCallback(livePushCallback: ILivePushCallback)

}
