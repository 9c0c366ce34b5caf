/*
 * Immutable settings for starting the live SDK, with no logic of their own. The five string fields
 * have no defaults and must always be passed. The flags, the orientation (landscape) and the
 * expanded height (178 dp) fall back to defaults when omitted.
 */
package com.bytedance.ttgame.module.gamelivesdk.api

data class GameLiveSDKInitConfig(
    val orientation: ScreenOrientation = ScreenOrientation.OrientationLandscape, // 默认值
    val useUrpOrOtherSpecialPipeline: Boolean = false,
    val appID: String,
    val webcastID: String,
    val msSDKCertContent: String,
    val ttSdKID: String,
    val ttSdkLicenseFilePath: String,
    //是否显示最小化转换按钮
    val isShowToggleWindow: Boolean = false,
    val isShowIntroduceTip: Boolean = true,
    val maxExpandedHeightDp: Int = 178,
) {
    /**
     * Replaces the generated data-class string with the same fields in declaration order. String
     * values are wrapped in single quotes, while enum, Boolean and Int values are not.
     */
    override fun toString(): String =
        "GameLiveSDKInitConfig(orientation=$orientation, useUrpOrOtherSpecialPipeline=$useUrpOrOtherSpecialPipeline, " +
            "appID='$appID', webcastID='$webcastID', msSDKCertContent='$msSDKCertContent', ttSdKID='$ttSdKID', " +
            "ttSdkLicenseFilePath='$ttSdkLicenseFilePath', isShowToggleWindow=$isShowToggleWindow, " +
            "isShowIntroduceTip=$isShowIntroduceTip, maxExpandedHeightDp=$maxExpandedHeightDp)"
}
