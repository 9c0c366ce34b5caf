/*
 * Holds the fully qualified names of optional bridge modules and builds an instance of one by name
 * at run time, so nothing here refers to those module classes directly. A caller passes one of the
 * constants with a tunnel and an application provider. getBridgeInstance resolves the class, finds
 * its public two-argument constructor and invokes it, and any exception along that path is logged
 * and turned into a null return. No state is kept between calls, so each successful call creates a
 * new instance.
 */
package com.bytedance.ttgame.module.main.bridge.common;

import android.text.TextUtils;

import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.framework.gbridge.IBridgeModule;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;

import java.lang.reflect.Constructor;

public class OptionalBridgeManager {

    /**
     * Each constant is used verbatim by Class.forName, so it must match the module's package and
     * simple name exactly. Moving or renaming a module class without updating its string gives a
     * null result at run time instead of a compile error. Several modules can share a package, as
     * the three gna entries show.
     */
    public static final String ADIRON_CLASS_NAME = "com.bytedance.ttgame.module.adironsource.bridge.AdIronSourceModule";
    public static final String ADPANGLE_CLASS_NAME = "com.bytedance.ttgame.module.adpangle.bridge.AdPangleModule";
    public static final String REAL_NAME_CLASS_NAME = "com.bytedance.ttgame.module.account.bridge.CertificateModule";
    public static final String APPSFLYER_CLASS_NAME = "com.bytedance.ttgame.module.appsflyer.bridge.AppsFlyerModule";
    public static final String AGEGATE_CLASS_NAME = "com.bytedance.ttgame.module.compliance.bridge.agegate.AgeGateModule";
    public static final String ANTIADDICTION_CLASS_NAME = "com.bytedance.ttgame.module.compliance.bridge.antiaddiction.AntiAddictionModule";
    public static final String COOKIE_CLASS_NAME = "com.bytedance.ttgame.module.compliance.bridge.cookie.CookieModule";
    public static final String PRIVACY_CLASS_NAME = "com.bytedance.ttgame.module.compliance.bridge.privacy.PrivacyModule";
    public static final String PROTOCOL_CLASS_NAME = "com.bytedance.ttgame.module.compliance.bridge.protocol.ProtocolModule";
    public static final String MARKETING_CLASS_NAME = "com.bytedance.ttgame.module.marketing.bridge.MarketingModule";
    public static final String CRASH_CLASS_NAME = "com.bytedance.ttgame.module.crash.bridge.CrashModule";
    public static final String RATING_CLASS_NAME = "com.bytedance.ttgame.module.rating.bridge.RatingModule";
    public static final String PUSH_CLASS_NAME = "com.bytedance.ttgame.module.push.bridge.PushModule";
    public static final String SHARE_CLASS_NAME = "com.bytedance.ttgame.module.share.bridge.ShareModule";
    public static final String LIVE_CLASS_NAME = "com.bytedance.ttgame.module.live.bridge.LiveModule";
    public static final String RN_CLASS_NAME = "com.bytedance.ttgame.module.rn.bridge.ReactNativeModule";
    public static final String FIREBASE_CLASS_NAME = "com.bytedance.ttgame.module.firebase.bridge.FirebaseModule";
    public static final String GAME_LIVE_CLASS_NAME = "com.bytedance.ttgame.module.gamelivesdk.bridge.GameLiveModule";
    public static final String DOWNLOAD_CLASS_NAME = "com.bytedance.ttgame.module.download.bridge.DownloadModule";
    public static final String DEEPLINK_CLASS_NAME = "com.bytedance.ttgame.module.deeplink.bridge.DeeplinkModule";
    public static final String DEBUG_CLASS_NAME = "com.bytedance.ttgame.module.debug.bridge.DebugSdkModule";
    public static final String AD_CLASS_NAME = "com.bytedance.ttgame.module.ad.bridge.AdModule";
    public static final String IM_CLASS_NAME = "com.bytedance.ttgame.module.im.bridge.ImModule";
    public static final String LOCATION_CLASS_NAME = "com.bytedance.ttgame.module.location.bridge.LocationModule";
    public static final String RTC_CLASS_NAME = "com.bytedance.ttgame.module.rtc.bridge.RTCModule";
    public static final String GAME_RTC_CLASS_NAME = "com.bytedance.ttgame.module.rtc.bridge.GameRTCModule";
    public static final String VOICE_CLASS_NAME = "com.bytedance.ttgame.module.voice.bridge.VoiceModule";
    public static final String TRANSLATE_CLASS_NAME = "com.bytedance.ttgame.module.translate.bridge.TranslateModule";
    public static final String ASR_CLASS_NAME = "com.bytedance.ttgame.module.asr.bridge.AsrModule";
    public static final String WEBVIEW_CLASS_NAME = "com.bytedance.ttgame.module.webview.bridge.WebViewModule";
    public static final String SCREEN_RECORD_CLASS_NAME = "com.bytedance.ttgame.module.screenrecord.bridge.ScreenRecordModule";
    public static final String THANOS_CLASS_NAME = "com.bytedance.ttgame.module.thanos.bridge.ThanosModule";
    public static final String GEAS_CLASS_NAME = "com.bytedance.ttgame.module.geas.bridge.GeasModule";
    public static final String CLOUDGAME_CLASS_NAME = "com.bytedance.ttgame.module.cloudgame.bridge.CloudGameModule";
    public static final String GAMEROOM_CLASS_NAME = "com.bytedance.ttgame.module.gameroom.bridge.GameRoomModule";
    public static final String UPGRADE_CLASS_NAME = "com.bytedance.ttgame.module.upgrade.bridge.UpgradeModule";
    public static final String EMOTICON_CLASS_NAME = "com.bytedance.ttgame.module.emoticon.bridge.EmoticonModule";
    public static final String QRCODE_CLASS_NAME = "com.bytedance.ttgame.module.qrcode.bridge.QRCodeModule";
    public static final String MEDIAUPLOAD_CLASS_NAME = "com.bytedance.ttgame.module.mediaupload.bridge.MediaUploadModule";
    public static final String GAME_NET_DIAGNOSIS_CLASS_NAME = "com.bytedance.ttgame.module.gna.bridge.GameNetDiagnosisModule";
    public static final String NET_MPA_CLASS_NAME = "com.bytedance.ttgame.module.gna.bridge.NetMpaModule";
    public static final String NET_EXPERIENCE_CLASS_NAME = "com.bytedance.ttgame.module.gna.bridge.NetExperienceModule";

    // Optional modules are created by reflection; a module that is not packaged yields null.
    public static IBridgeModule getBridgeInstance(String className, String tunnel, IApplicationProvider applicationProvider) {
        // TextUtils.isEmpty covers both null and "", so an unset name returns null before any
        // reflection and logs nothing.
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        try {
            // Class.forName loads and initializes the class, running its static initializers; a
            // name not packaged in the app throws ClassNotFoundException here.
            Class clazz = Class.forName(className);
            // getConstructor finds only a public constructor taking exactly (String,
            // IApplicationProvider) in that order. A module with any other signature, such as one
            // taking only the tunnel, throws NoSuchMethodException and ends in null.
            Constructor<IBridgeModule> constructor = clazz.getConstructor(String.class, IApplicationProvider.class);
            // Because the Constructor is raw, the result is cast to IBridgeModule at this return.
            // A class that does not implement it fails the cast inside the try and also yields
            // null, and exceptions thrown by the module's own constructor arrive wrapped in
            // InvocationTargetException.
            return constructor.newInstance(tunnel, applicationProvider);
        } catch (Exception e) {
            // For a wrapped constructor failure the useful detail is in the exception's cause,
            // which the printed stack trace shows and the logged message may not.
            e.printStackTrace();
            SdkLog.e("getBridgeInstance", e.getMessage());
        }

        // Reached only after a caught exception, so null means the module is absent or could not
        // be built, and the return value alone does not say which.
        return null;
    }
}
