/*
 * Bridges share requests arriving over a named GBridge tunnel to the native IShareService, and
 * reports outcomes back as events on that tunnel. requestShareContent copies the JSON fields into
 * a Bundle and attaches a ShareTransferFragment to the current activity. doShare takes those same
 * fields plus that fragment, maps the numeric share source to a platform type and branches on the
 * content type. Each branch builds a TTShareModel and either shows a selection panel or shares
 * directly. Results come back through ShareEventCallback or the panel callbacks as
 * requestShareContentResult events, while the silent video path uses its own event name. Three
 * static flags, shared by every instance, decide when the transfer fragment is removed: the panel
 * choice, whether a result arrived and whether the panel closed.
 */
package com.bytedance.ttgame.module.share.bridge;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.framework.gbridge.spi.ServiceManager;
import com.bytedance.ttgame.module.share.api.IShareService;
import com.bytedance.ttgame.module.share.api.TTPanelItemType;
import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.entity.TTDYAnchorAppInfo;
import com.bytedance.ttgame.module.share.api.entity.TTShareContentType;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.api.entity.TTWBExtra;
import com.bytedance.ttgame.module.share.api.panel.ITTPanelItem;
import com.bytedance.ttgame.module.share.api.panel.OnTTPanelActionCallback;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContent;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContentBuilder;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.bytedance.ttgame.module.share.bridge.view.ShareTransferFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance is bound to one tunnel, but the panel and result flags are static, so shares
 * started through different instances read and write the same flags.
 */
public class ShareModule implements BaseModule {
    /**
     * Named platform error codes that the static block below maps to GMShareErrorType values.
     */
    private static final int ERROR_SDK_APP_INIT_FAILED = 10016;
    private static final int ERROR_SDK_APP_VERSION_NOT_SUPPORT = 10015;
    private static final int ERROR_SDK_IMAGE_LOCAL_URL_ERROR = 10053;
    private static final int ERROR_SDK_IMAGE_URL_NOT_SUPPORT = 10054;
    /**
     * Set by requestNeedUsePanel and static, so the latest call applies to every later share from
     * any instance. shareContent copies it into the bundle, and ShareEventCallback reads it
     * directly when deciding whether to remove the fragment.
     */
    private static boolean mUsePanel = false;
    /**
     * Set true when ShareEventCallback delivers a result and reset by doShare; onPanelDismiss
     * checks it to learn whether the result came before the panel closed.
     */
    private static boolean receivedShareResult = false;
    /**
     * Set true by onPanelDismiss and reset by doShare. In panel mode ShareEventCallback removes
     * the fragment only once this is true, so whichever of dismiss and result comes second does
     * the removal.
     */
    private static boolean panelDismiss = false;
    /**
     * Event name for panel and direct shares; doShare registers it on the tunnel before starting a
     * share, and sendUnknownType, ShareEventCallback and the panel cancel callback all send under
     * it.
     */
    private static final String SDK_SHARE_CONTENT_RESULT = "requestShareContentResult";

    /**
     * Separate event name used only by the silent video path in shareBehind, so its results are
     * never delivered as requestShareContentResult.
     */
    private static final String SDK_SHARE_CONTENT_BEHINE_RESULT = "requestShareContentBehindResult";


    public static final String SERVICE_SHARE = "com.bytedance.ttgame.module.share.api.IShareService";

    /**
     * Translates raw share-service error codes into the GMShareErrorType values below; several raw
     * codes collapse onto one value, e.g. 10010 and 10013 both become 1018 (data null), and 10062
     * and 10092 both become 1011.
     */
    private static SparseIntArray mErrorCodeMap = new SparseIntArray();

    static {
        //初始化错误码map
        mErrorCodeMap.put(10011, GMShareErrorType.GMShareErrorTypeAppNotInstalled);
        mErrorCodeMap.put(10010, GMShareErrorType.GMShareErrorTypeDataNull);
        mErrorCodeMap.put(10090, GMShareErrorType.GMShareErrorTypeExceedMaxFileSize);
        mErrorCodeMap.put(10091, GMShareErrorType.GMShareErrorTypeExceedMaxImageSize);
        mErrorCodeMap.put(10012, GMShareErrorType.GMShareErrorTypeContextNull);
        mErrorCodeMap.put(10072, GMShareErrorType.GMShareErrorTypeFileNameNull);
        mErrorCodeMap.put(10070, GMShareErrorType.GMShareErrorTypeNotSupportFile);
        mErrorCodeMap.put(10071, GMShareErrorType.GMShareErrorTypeFilePathNull);
        mErrorCodeMap.put(10023, GMShareErrorType.GMShareErrorTypeIconNull);
        mErrorCodeMap.put(10020, GMShareErrorType.GMShareErrorTypeNotSupportH5);
        mErrorCodeMap.put(10021, GMShareErrorType.GMShareErrorTypeNoTitle);
        mErrorCodeMap.put(10001, GMShareErrorType.GMShareErrorTypeUserCancel);
        mErrorCodeMap.put(10013, GMShareErrorType.GMShareErrorTypeDataNull);
        mErrorCodeMap.put(10061, GMShareErrorType.GMShareErrorTypeNoVideo);
        mErrorCodeMap.put(10060, GMShareErrorType.GMShareErrorTypeNotSupportVideo);
        mErrorCodeMap.put(10063, GMShareErrorType.GMShareErrorTypeVideoFileNull);
        mErrorCodeMap.put(10041, GMShareErrorType.GMShareErrorTypeNoTitle);
        mErrorCodeMap.put(10040, GMShareErrorType.GMShareErrorTypeNotSupportText);
        mErrorCodeMap.put(10051, GMShareErrorType.GMShareErrorTypeNoImage);
        mErrorCodeMap.put(10052, GMShareErrorType.GMShareErrorTypeImageError);
        mErrorCodeMap.put(10050, GMShareErrorType.GMShareErrorTypeNotSupportImage);
        mErrorCodeMap.put(10032, GMShareErrorType.GMShareErrorTypeNoImage);
        mErrorCodeMap.put(10031, GMShareErrorType.GMShareErrorTypeNoTitle);
        mErrorCodeMap.put(10030, GMShareErrorType.GMShareErrorTypeNotSupportTW);
        mErrorCodeMap.put(10022, GMShareErrorType.GMShareErrorTypeNoWebPageURL);
        mErrorCodeMap.put(10062, GMShareErrorType.GMShareErrorTypeExceedMaxVideoSize);
        mErrorCodeMap.put(10092, GMShareErrorType.GMShareErrorTypeExceedMaxVideoSize);
        mErrorCodeMap.put(10014, GMShareErrorType.GMShareErrorTypeOther);
        mErrorCodeMap.put(ERROR_SDK_IMAGE_LOCAL_URL_ERROR, GMShareErrorType.GMShareErrorTypeLocalImagePathError);
        mErrorCodeMap.put(ERROR_SDK_IMAGE_URL_NOT_SUPPORT, GMShareErrorType.GMShareErrorTypeNotSupportImageUrl);
        mErrorCodeMap.put(ERROR_SDK_APP_VERSION_NOT_SUPPORT, GMShareErrorType.GMShareErrorTypeNotSupportAppVersion);
        mErrorCodeMap.put(ERROR_SDK_APP_INIT_FAILED, GMShareErrorType.GMShareErrorTypeNotAppInit);
        mErrorCodeMap.put(11000, GMShareErrorType.GMShareErrorTypeBehindAuthError);
        mErrorCodeMap.put(11004, GMShareErrorType.GMShareErrorTypeNotDouyinLogin);
        mErrorCodeMap.put(11003, GMShareErrorType.GMShareErrorTypeNotToutiaoChannel);
        mErrorCodeMap.put(11001, GMShareErrorType.GMShareErrorTypeBehindCreateVideo);
        mErrorCodeMap.put(11002, GMShareErrorType.GMShareErrorTypeBehindUploadVideo);
        mErrorCodeMap.put(10055, GMShareErrorType.GMShareErrorTypeImageFetchFailed);
        mErrorCodeMap.put(10066, GMShareErrorType.GMShareErrorTypeVideoFetchFailed);
        mErrorCodeMap.put(10064, GMShareErrorType.GMShareErrorTypeVideoTitleEmpty);
        mErrorCodeMap.put(10065, GMShareErrorType.GMShareErrorTypeTargetUrlEmpty);

    }

    /**
     * Numeric platform identifiers received as shareSource; getShareItemType turns each into a
     * TTShareItemType, with 0 (None) mapping to null.
     */
    public class GMUGShareSource {
        static final int GMUGShareSourceNone = 0;
        static final int GMUGShareSourceQQZone = 1;
        static final int GMUGShareSourceQQFriend = 2;
        static final int GMUGShareSourceWeChatFriend = 3;
        static final int GMUGShareSourceWeChatTimeLine = 4;
        static final int GMUGShareSourceWeibo = 5;
        static final int GMUGShareSourceAwe = 6;
        static final int GMUGShareSourceFacebook = 7;
        static final int GMUGShareSourceMessenger = 8;
        static final int GMUGShareSourceInstagram = 9;
        static final int GMUGShareSourceWhatsApp = 10;
        static final int GMUGShareSourceLine = 11;
        static final int GMUGShareSourceKakao = 12;
        static final int GMUGShareSourceTiktok = 13;
        static final int GMUGShareSourceTwitter = 14;
        static final int GMUGShareSourceSystem = 15;
        static final int GMUGShareSourceAweIM = 16;
        static final int GMUGShareSourceVK = 17;
        static final int GMUGShareSourceImageShare = 18;

    }

    /**
     * Values of contentType that doShare switches on; 2 (ImageUrl) and 3 (WebPage) both take the
     * link path, and any other number falls to the unknown-type reply.
     */
    public class GMShareContentType {
        static final int GMShareContentTypeText = 0;
        static final int GMShareContentTypeImage = 1;
        static final int GMShareContentTypeImageUrl = 2;
        static final int GMShareContentTypeWebPage = 3;
        static final int GMShareContentTypeVideo = 4;
        static final int GMShareContentTypeImageAndText = 5;
        static final int GMShareContentTypeSuperGroup = 6;
    }

    /**
     * Result codes of this module. sendUnknownType sends 1003 when a platform is known but the
     * content type isn't, and the literal -1, equal to NotSupportApp, when no platform is known.
     */
    static class GMShareErrorType {

        public static final int GMShareErrorTypeNotSupportApp = -1;
        /**
         * 平台未安装。
         */
        public static final int GMShareErrorTypeAppNotInstalled = 1001;
        /**
         * 平台版本不支持分享api
         */
        public static final int GMShareErrorTypeAppNotSupportAPI = 1002;
        /**
         * 平台版本不支持分享内容类型
         */
        public static final int GMShareErrorTypeAppNotSupportShareType = 1003;

        /**
         * 错误的分享内容。
         */
        public static final int GMShareErrorTypeInvalidContent = 1004;
        /**
         * 缺少需要设置的title。
         */
        public static final int GMShareErrorTypeNoTitle = 1005;
        /**
         * 缺少需要设置的WebPageURL。
         */
        public static final int GMShareErrorTypeNoWebPageURL = 1006;
        /**
         * 缺少需要设置的Image。
         */
        public static final int GMShareErrorTypeNoImage = 1007;
        /**
         * 缺少需要设置的Video。
         */
        public static final int GMShareErrorTypeNoVideo = 1008;
        /**
         * 用户取消。
         */
        public static final int GMShareErrorTypeUserCancel = 1009;
        /**
         * 缺少可用的分享平台。
         */
        public static final int GMShareErrorTypeNoValidItemInPanel = 1010;
        /**
         * 需要分享的视频太大。
         */
        public static final int GMShareErrorTypeExceedMaxVideoSize = 1011;
        /**
         * 分享的图片太大。
         */
        public static final int GMShareErrorTypeExceedMaxImageSize = 1012;
        /**
         * 分享的标题太长。
         */
        public static final int GMShareErrorTypeExceedMaxTitleSize = 1013;
        /**
         * 分享的内容描述太长。
         */
        public static final int GMShareErrorTypeExceedMaxDescSize = 1014;
        /**
         * 分享的网页链接太长。
         */
        public static final int GMShareErrorTypeExceedMaxWebPageURLSize = 1015;
        /**
         * 分享的文件太大。
         */
        public static final int GMShareErrorTypeExceedMaxFileSize = 1016;
        /**
         * 其他错误。
         */
        public static final int GMShareErrorTypeOther = 1017;
        /**
         * 内容为空。
         */
        public static final int GMShareErrorTypeDataNull = 1018;
        /**
         * 上下文为空。
         */
        public static final int GMShareErrorTypeContextNull = 1019;
        /**
         * icon为空。
         */
        public static final int GMShareErrorTypeIconNull = 1020;
        /**
         * 图片资源错误。
         */
        public static final int GMShareErrorTypeImageError = 1021;
        /**
         * 视频文件为空。
         */
        public static final int GMShareErrorTypeVideoFileNull = 1022;
        /**
         * 文件路径为空。
         */
        public static final int GMShareErrorTypeFilePathNull = 1023;
        /**
         * 文件名为空。
         */
        public static final int GMShareErrorTypeFileNameNull = 1024;
        /**
         * 不支持分享H5。
         */
        public static final int GMShareErrorTypeNotSupportH5 = 1025;
        /**
         * 不支持分享第三方。
         */
        public static final int GMShareErrorTypeNotSupportTW = 1026;
        /**
         * 不支持分享文本。
         */
        public static final int GMShareErrorTypeNotSupportText = 1027;
        /**
         * 不支持分享图片。
         */
        public static final int GMShareErrorTypeNotSupportImage = 1028;
        /**
         * 不支持分享视频。
         */
        public static final int GMShareErrorTypeNotSupportVideo = 1029;
        /**
         * 不支持分享视频文件。
         */
        public static final int GMShareErrorTypeNotSupportFile = 1030;
        /**
         * 本地图片路径不支持。
         */
        public static final int GMShareErrorTypeLocalImagePathError = 1031;
        /**
         * 不支持分享图片url。
         */
        public static final int GMShareErrorTypeNotSupportImageUrl = 1032;
        /**
         * 平台版本不支持当前分享
         */
        public static final int GMShareErrorTypeNotSupportAppVersion = 1033;
        /**
         * 平台没有其实化
         */
        public static final int GMShareErrorTypeNotAppInit = 1034;
        /**
         * 图片下载失败
         */
        public static final int GMShareErrorTypeImageFetchFailed = 1035;

        /**
         * 缺少分享标题
         */
        public static final int GMShareErrorTypeVideoTitleEmpty = 1036;

        /**
         * 缺少分享链接
         */
        public static final int GMShareErrorTypeTargetUrlEmpty = 1037;

        /**
         * 视频下载失败
         */
        public static final int GMShareErrorTypeVideoFetchFailed = 1038;
        /**
         * 静默分享鉴权失败
         */
        public static final int GMShareErrorTypeBehindAuthError = 1039;
        /**
         * 静默分享视频创建失败
         */
        public static final int GMShareErrorTypeBehindCreateVideo = 1040;
        /**
         * 静默分享视频上传失败
         */
        public static final int GMShareErrorTypeBehindUploadVideo = 1041;

        /**
         * 静默分享失败,非头条渠道
         */
        public static final int GMShareErrorTypeNotToutiaoChannel = 1042;

        /**
         * 静默分享失败,抖音未登陆
         */
        public static final int GMShareErrorTypeNotDouyinLogin = 1043;

    }

    /**
     * Tunnel name given at construction; events are registered and sent on it, and getBridgeTunnel
     * returns it.
     */
    private String mTunnel;
    /**
     * Supplies the current activity that hosts the transfer fragment and receives the silent
     * share.
     */
    private IApplicationProvider mApplication;

    public ShareModule(String tunnel, IApplicationProvider application) {
        mTunnel = tunnel;
        mApplication = application;
    }

    /**
     * Only stores the flag; it affects the next requestShareContent, which copies it into the
     * bundle, and result handling, which reads the static field.
     */
    @GBridgeMethod(callName = "requestNeedUsePanel")
    public void setUserPanel(@GBridgeParam("need") boolean usePanel) {
        mUsePanel = usePanel;
    }

    @GBridgeMethod(callName = "requestShareContent")
    public void shareContent(@GBridgeParam("data") JSONObject jsonData) {
        SdkLog.v("SdkInteraction", "share");
        final Bundle bundle = new Bundle();
        // The flag is copied into the bundle at this moment, while ShareEventCallback later reads
        // the static field as it is when the result arrives.
        bundle.putBoolean("userPanel", mUsePanel);
        bundle.putString("title", jsonData.optString("title"));
        bundle.putString("desc", jsonData.optString("desc"));
        bundle.putString("imagePath", jsonData.optString("imagePath"));
        bundle.putString("thumbImagePath", jsonData.optString("thumbImagePath"));
        bundle.putString("imageUrl", jsonData.optString("imageUrl"));
        bundle.putString("webPageUrl", jsonData.optString("webPageUrl"));
        bundle.putString("videoUrl", jsonData.optString("videoUrl"));
        bundle.putString("videoPath", jsonData.optString("videoPath"));
        bundle.putInt("contentType", jsonData.optInt("contentType"));
        bundle.putInt("shareSource", jsonData.optInt("shareSource"));
        bundle.putString("aweUniqueId", jsonData.optString("aweUniqueId"));
        bundle.putString("aweHashtag", jsonData.optString("aweHashtag"));
        bundle.putString("aweExtraJson", jsonData.optString("aweExtraJson"));
        bundle.putString("weiboSgName", jsonData.optString("weiboSgName"));
        bundle.putString("weiboSecName", jsonData.optString("weiboSecName"));
        bundle.putString("weiboExparam", jsonData.optString("weiboExparam"));
        // doShare is static and takes the tunnel as a parameter, so the bundle carries it
        // alongside the share fields.
        bundle.putString("tunnel", mTunnel);

        // The fragment is added with only the tag ShareTransferFragment and no container view, so
        // it shows no layout of its own; getCurrentActivity must return a live activity here.
        Fragment fragment = ShareTransferFragment.getInstance(bundle);
        mApplication.getCurrentActivity().getFragmentManager()
                .beginTransaction()
                .add(fragment, "ShareTransferFragment")
                .commit();
    }

    /**
     * Declared sync, so the boolean goes straight back to the bridge caller; the answer comes
     * entirely from IShareService.
     */
    @GBridgeMethod(callName = "requestShareBehindEnable", sync = true)
    public boolean shareBehindEnable() {
        IShareService shareService = ServiceManager.get().getService(IShareService.class);
        return shareService.shareBehindEnable();
    }

    /**
     * Shares a video to Douyin without the panel and reports on requestShareContentBehindResult;
     * it uses neither the transfer fragment nor the static flags.
     */
    @GBridgeMethod(callName = "requestShareContentBehindWithStatus")
    public void shareBehind(@GBridgeParam("data") JSONObject jsonData) {
        GBridgeManager.registerEvent(mTunnel, SDK_SHARE_CONTENT_BEHINE_RESULT);
        IShareService shareService = ServiceManager.get().getService(IShareService.class);
        // withAnchor defaults to false when absent and reaches shareContentBehind as
        // conjoinActivitySelected.
        boolean conjoinActivitySelected = jsonData.optBoolean("withAnchor");
        String videoPath = jsonData.optString("videoPath");
        // Here videoPath wins and videoUrl is only the fallback, the reverse of doShare's video
        // branch; e.g. an empty videoPath with videoUrl "u" shares "u".
        if (TextUtils.isEmpty(videoPath)) {
            videoPath = jsonData.optString("videoUrl");
        }

        // Always targets DOUYIN whatever the request says, and takes the title from the request,
        // whereas shareVideo passes an empty title.
        TTShareModel ttShareModel = buildVideoShareModel(jsonData.optString("title"),
                videoPath,
                TTShareItemType.DOUYIN,
                jsonData.optString("aweHashtag"),
                jsonData.optString("aweExtraJson"),
                new TTShareEventCallback.EmptyShareEventCallBack() {
                    @Override
                    public void onShareResultEvent(TTShareResult result) {
                        JSONObject jsonData = new JSONObject();
                        // When the result or its error is null an empty JSON object is still sent,
                        // so each callback produces exactly one event.
                        if (result != null && result.error != null) {
                            BaseModule.add(jsonData, "code", result.error.getCode());
                            BaseModule.add(jsonData, "message", result.error.getMessage());
                            BaseModule.add(jsonData, "extraErrorCode", result.error.getExtraErrorCode());
                            BaseModule.add(jsonData, "extraErrorMessage", result.error.getExtraErrorMessage());
                            BaseModule.add(jsonData, "additionalInfo", result.error.getAdditionalInfo());
                            BaseModule.add(jsonData, "channel", result.shareType);
                        }

                        GBridgeManager.sendEvent(mTunnel, SDK_SHARE_CONTENT_BEHINE_RESULT, jsonData);
                    }
                });
        shareService.shareContentBehind(mApplication.getCurrentActivity(), ttShareModel, conjoinActivitySelected);
    }

    /**
     * Runs one share from the bundled fields plus the fragment to remove when done. It resets the
     * per-share flags, registers the result event, resolves the platform, then hands off to a
     * helper chosen by contentType that builds the model and shows the panel or shares directly.
     */
    public static void doShare(final String tunnel, Activity activity, boolean usePanel, String panelId, String title, String desc,
                               String imagePath, String thumbImagePath, String imageUrl, String webPageUrl,
                               String videoUrl, String videoPath, int contentType, int shareSource, String publicUniqueId,
                               String aweHashtag, String aweExtraJson, String weiboSgName, String weiboSecName, String weiboExparam,
                               ShareTransferFragment fragment) {

        SdkLog.v("SdkInteraction", " title: " + title
                + " desc: " + desc
                + " imagePath: " + imagePath
                + " thumbImagePath: " + thumbImagePath
                + " imageUrl: " + imageUrl
                + " webPageUrl: " + webPageUrl
                + " videoUrl: " + videoUrl
                + " videoPath: " + videoPath
                + " shareContentType: " + contentType
                + " shareSource: " + shareSource
                + "aweHashTag:" + aweHashtag
                + "aweExtJson:" + aweExtraJson
                + "weiboSgName:" + weiboSgName
                + "weiboSecName:" + weiboSecName
                + "weiboExparam" + weiboExparam);

        // Both flags must be cleared before any callback can fire; values left by an earlier share
        // would otherwise let a dismiss or a result remove the fragment too early.
        panelDismiss = false;
        receivedShareResult = false;

        GBridgeManager.registerEvent(tunnel, SDK_SHARE_CONTENT_RESULT);

        // Null for source 0 or any number outside 1..18.
        TTShareItemType shareType = getShareItemType(shareSource);

        // A null platform is rejected only when sharing directly; with a panel the user picks the
        // platform, so null is passed on. Example: shareSource 0 and usePanel false sends code -1
        // and removes the fragment.
        if (!usePanel && shareType == null) {
            //unexcept share item type
            //异常的分享类型
            sendUnknownType(tunnel, fragment, null);
            return;
        }

        switch (contentType) {

            case GMShareContentType.GMShareContentTypeText: {
                SdkLog.v("SdkInteraction", "share text ");
                shareText(tunnel, activity, usePanel, panelId, title, desc, shareType, fragment);
            }
            break;

            case GMShareContentType.GMShareContentTypeVideo: {
                SdkLog.v("SdkInteraction", "share video.");
                //优先使用videoUrl，为空时使用videoPath
                videoUrl = TextUtils.isEmpty(videoUrl) ? videoPath : videoUrl;
                shareVideo(tunnel, activity, usePanel, panelId, videoUrl, shareType, aweHashtag, publicUniqueId, aweExtraJson, fragment);
            }
            break;

            case GMShareContentType.GMShareContentTypeImage: {
                SdkLog.v("SdkInteraction", "share image.");
                //优先使用imageUrl，为空时使用imagePath
                imageUrl = TextUtils.isEmpty(imageUrl) ? imagePath : imageUrl;
                shareImage(tunnel, activity, usePanel, panelId, title, desc, imageUrl, shareType, aweHashtag, aweExtraJson, fragment);
            }
            break;

            // ImageUrl requests share a link too, where an image URL stands in as the link when
            // webPageUrl is empty.
            case GMShareContentType.GMShareContentTypeImageUrl:
            case GMShareContentType.GMShareContentTypeWebPage: {
                SdkLog.v("SdkInteraction", "share link.");
                shareLink(tunnel, activity, usePanel, panelId, title, desc, thumbImagePath, imageUrl, webPageUrl, videoUrl, shareType, fragment);
            }
            break;

            case GMShareContentType.GMShareContentTypeImageAndText: {
                SdkLog.v("SdkInteraction", "share image and text ");
                //优先使用imageUrl，为空时使用imagePath
                imageUrl = TextUtils.isEmpty(imageUrl) ? imagePath : imageUrl;
                shareImageAndText(tunnel, activity, usePanel, panelId, title, imageUrl, shareType, fragment);
            }
            break;

            case GMShareContentType.GMShareContentTypeSuperGroup: {
                SdkLog.v("SdkInteraction", "share super group ");
                //优先使用imageUrl，为空时使用imagePath
                imageUrl = TextUtils.isEmpty(imageUrl) ? imagePath : imageUrl;
                shareSuperGroup(tunnel, activity, usePanel, panelId, title, imageUrl, weiboSgName, weiboSecName, weiboExparam, shareType, fragment);
            }
            break;

            default: {
                //unkown share content type
                //异常的分享类型
                SdkLog.v("SdkInteraction", "share unkown type.");
                // Passes the resolved platform so the reply separates an unknown content type for
                // a known platform (1003) from one with no platform at all (-1), which happens in
                // panel mode with source 0.
                sendUnknownType(tunnel, fragment, shareType);
            }
            break;
        }
    }

    /**
     * Builds a SUPER_GROUP model carrying the three Weibo fields in a TTWBExtra; panel mode wraps
     * it through constructTTPanelContent, direct mode shares it with the resolved platform.
     */
    private static void shareSuperGroup(String tunnel, Activity activity, boolean usePanel, String panelId, String title,
                                        String imageUrl, String weiboSgName, String weiboSecName, String weiboExparam,
                                        TTShareItemType shareType, ShareTransferFragment fragment) {
        IShareService shareService = ServiceManager.get().getService(IShareService.class);
        TTWBExtra ttWBExtra = new TTWBExtra();
        ttWBExtra.setSgName(weiboSgName);
        ttWBExtra.setSecName(weiboSecName);
        ttWBExtra.setSgExtParam(weiboExparam);

        TTShareModel ttShareModel = new TTShareModel.Builder()
                .setTitle(title)
                .setImageUrl(imageUrl)
                .setWBExtra(ttWBExtra)
                .setShareType(shareType)
                .setShareContentType(TTShareContentType.SUPER_GROUP)
                .setEventCallBack(new ShareEventCallback(tunnel, fragment))
                .build();

        if (usePanel) {
            TTPanelContent panelContent = constructTTPanelContent(tunnel, activity, panelId, ttShareModel, fragment);
            //usePanel为true，以面板形式进行分享
            shareService.showPanel(activity, panelContent);
        } else {
            //否则直接分享
            shareService.share(activity, ttShareModel);
        }
    }

    /**
     * Builds a TEXT_IMAGE model from the title and one image address; the description field isn't
     * passed on this path.
     */
    private static void shareImageAndText(final String tunnel, Activity activity, boolean usePanel, String panelId, String title,
                                          String imageUrl, TTShareItemType shareType, ShareTransferFragment fragment) {
        IShareService shareService = ServiceManager.get().getService(IShareService.class);
        TTShareModel ttShareModel = new TTShareModel.Builder().setTitle(title)
                .setImageUrl(imageUrl)
                .setShareType(shareType)
                .setShareContentType(TTShareContentType.TEXT_IMAGE)
                .setEventCallBack(new ShareEventCallback(tunnel, fragment))
                .build();

        if (usePanel) {
            TTPanelContent panelContent = constructTTPanelContent(tunnel, activity, panelId, ttShareModel, fragment);
            shareService.showPanel(activity, panelContent);
        } else {
            shareService.share(activity, ttShareModel);
        }
    }

    /**
     * Sends one failure event, then ends the share by removing the fragment when one is given; it
     * leaves the static flags untouched.
     */
    private static void sendUnknownType(String tunnel, ShareTransferFragment fragment, TTShareItemType item) {
        JSONObject jsonData = new JSONObject();

        if (item == null) {
            BaseModule.add(jsonData, "code", -1);
        } else {
            BaseModule.add(jsonData, "code", GMShareErrorType.GMShareErrorTypeAppNotSupportShareType);
        }

        BaseModule.add(jsonData, "message", "share unkown type.");
        GBridgeManager.sendEvent(tunnel, SDK_SHARE_CONTENT_RESULT, jsonData);

        if (fragment != null) {
            fragment.removeFragment();
        }
    }

    /**
     * The desc field arrives here as text; shareType may be null in panel mode, where the panel
     * supplies the platform.
     */
    private static void shareText(final String tunnel, Activity activity, boolean usePanel, String panelId, String title,
                                  String text, TTShareItemType shareType, ShareTransferFragment fragment) {
        IShareService shareService = ServiceManager.get().getService(IShareService.class);
        TTShareModel ttShareModel = new TTShareModel.Builder().setTitle(title)
                .setText(text)
                .setShareType(shareType)
                .setIsOnlyShareText(true)
                .setEventCallBack(new ShareEventCallback(tunnel, fragment))
                .build();

        if (usePanel) {
            TTPanelContent panelContent = constructTTPanelContent(tunnel, activity, panelId, ttShareModel, fragment);
            //usePanel为true，以面板形式进行分享
            shareService.showPanel(activity, panelContent);
        } else {
            //否则直接分享
            shareService.share(activity, ttShareModel);
        }
    }

    /**
     * Builds an image-only model, using one address for both the visible and hidden image, and
     * attaches Douyin anchor data and hashtags the same way buildVideoShareModel does.
     */
    private static void shareImage(final String tunnel, Activity activity, boolean usePanel, String panelId, String title,
                                   String text, String imageUrl, TTShareItemType shareType, String hashTag, String extJson,
                                   ShareTransferFragment fragment) {
        TTDYAnchorAppInfo anchorAppInfo = new TTDYAnchorAppInfo();
        anchorAppInfo.setAnchorBusinessType(10);
        try {
            // extJson comes from optString, so an absent field gives an empty string; text that
            // isn't a JSON object throws JSONException, which is logged, and the share continues
            // without game extra.
            anchorAppInfo.setGameExtra(new JSONObject(extJson));
        } catch (JSONException e) {
            SdkLog.e("share anchor error", e.toString());
        }
        List<String> hashTagList = new ArrayList<>();
        // Hashtags are comma separated with no trimming: "a,b" becomes [a, b], "a, b" keeps the
        // space in " b", trailing commas add nothing, and an empty string leaves the list empty.
        if (!TextUtils.isEmpty(hashTag)) {
            hashTagList.addAll(Arrays.asList(hashTag.split(",")));
        }
        IShareService shareService = ServiceManager.get().getService(IShareService.class);
        TTShareModel ttShareModel = new TTShareModel.Builder().setTitle(title)
                .setText(text)
                .setImageUrl(imageUrl)
                .setHiddenImageUrl(imageUrl)
                .setIsOnlyShareImage(true)
                .setHashTag(hashTagList)
                .setTTDYAnchorAppInfo(anchorAppInfo)
                .setShareType(shareType)
                .setEventCallBack(new ShareEventCallback(tunnel, fragment))
                .build();

        if (usePanel) {
            TTPanelContent panelContent = constructTTPanelContent(tunnel, activity, panelId, ttShareModel, fragment);
            shareService.showPanel(activity, panelContent);
        } else {
            shareService.share(activity, ttShareModel);
        }
    }

    /**
     * Builds an H5 link model; thumbnailUrl holds the thumbImagePath field, and imageUrl and
     * videoUrl matter only as link fallbacks.
     */
    private static void shareLink(final String tunnel, Activity activity, boolean usePanel, String panelId, String title,
                                  String text, String thumbnailUrl, String imageUrl, String linkUrl, String videoUrl,
                                  TTShareItemType shareType, ShareTransferFragment fragment) {

        // Picks the first non-empty of linkUrl, imageUrl and videoUrl, else an empty string; e.g.
        // an empty webPageUrl, imageUrl "i" and videoUrl "v" yields "i".
        linkUrl = !TextUtils.isEmpty(linkUrl) ?
                linkUrl :
                (!TextUtils.isEmpty(imageUrl) ? imageUrl : (!TextUtils.isEmpty(videoUrl) ? videoUrl : ""));
        TTShareModel ttShareModel = new TTShareModel.Builder().setTitle(title)
                .setText(text)
                .setLinkUrl(linkUrl)
                .setShareType(shareType)
                .setIsOnlyShareH5(true)
                .setThumbnailUrl(thumbnailUrl)
                .setEventCallBack(new ShareEventCallback(tunnel, fragment))
                .build();
        IShareService shareService = ServiceManager.get().getService(IShareService.class);
        if (usePanel) {
            TTPanelContent panelContent = constructTTPanelContent(tunnel, activity, panelId, ttShareModel, fragment);
            shareService.showPanel(activity, panelContent);
        } else {
            shareService.share(activity, ttShareModel);
        }
    }

    /**
     * Video share through buildVideoShareModel with an empty title and a ShareEventCallback, so
     * its result goes out as requestShareContentResult.
     */
    private static void shareVideo(final String tunnel, Activity activity, boolean usePanel, String panelId, String videoUrl,
                                   TTShareItemType shareType, String hashTag, String extraInfo, String extraJson, ShareTransferFragment fragment) {
        TTShareModel ttShareModel = buildVideoShareModel("",
                videoUrl,
                shareType,
                hashTag,
                extraJson,
                new ShareEventCallback(tunnel, fragment));

        IShareService shareService = ServiceManager.get().getService(IShareService.class);
        if (usePanel) {
            TTPanelContent panelContent = constructTTPanelContent(tunnel, activity, panelId, ttShareModel, fragment);
            shareService.showPanel(activity, panelContent);
        } else {
            shareService.share(activity, ttShareModel);
        }
    }

    /**
     * Used by shareVideo and shareBehind; taking EmptyShareEventCallBack lets both
     * ShareEventCallback and shareBehind's anonymous callback be passed.
     */
    private static TTShareModel buildVideoShareModel(String title,
                                                     String videoUrl,
                                                     TTShareItemType shareType,
                                                     String hashTag,
                                                     String extJson,
                                                     TTShareEventCallback.EmptyShareEventCallBack callback) {
        TTDYAnchorAppInfo anchorAppInfo = new TTDYAnchorAppInfo();
        anchorAppInfo.setAnchorBusinessType(10);
        // Same JSON parsing and comma-split hashtag handling as shareImage, including the logged
        // failure on text that isn't a JSON object.
        try {
            anchorAppInfo.setGameExtra(new JSONObject(extJson));
        } catch (JSONException e) {
            SdkLog.e("share anchor error", e.toString());
        }
        List<String> hashTagList = new ArrayList<>();
        if (!TextUtils.isEmpty(hashTag)) {
            hashTagList.addAll(Arrays.asList(hashTag.split(",")));
        }
        return new TTShareModel.Builder().setTitle(title)
                .setVideoUrl(videoUrl)
                .setHashTag(hashTagList)
                .setTTDYAnchorAppInfo(anchorAppInfo)
                .setShareType(shareType)
                .setIsOnlyShareVideo(true)
                .setEventCallBack(callback)
                .build();
    }

    /**
     * Wraps the model in panel content whose callback records the clicked channel, marks the panel
     * dismissed, removes the fragment when the share is settled, and reports a cancel from the
     * panel as a result event.
     */
    private static TTPanelContent constructTTPanelContent(final String tunnel,
                                                          Activity activity,
                                                          String panelId,
                                                          TTShareModel ttShareModel,
                                                          final ShareTransferFragment fragment) {
        return new TTPanelContentBuilder(activity)
                .withShareContent(ttShareModel)
                .withPanelActionCallback(new OnTTPanelActionCallback.EmptyPanelActionCallback() {
                    // Per-panel state: the type of the most recently clicked item, null until a
                    // click.
                    private TTPanelItemType channel;

                    @Override
                    public void onPanelClick(ITTPanelItem item) {
                        channel = item.getItemType();
                    }

                    @Override
                    public void onPanelDismiss(boolean isShareCanceled) {
                        // Set before the checks so a result arriving afterwards sees the panel
                        // closed and removes the fragment itself.
                        panelDismiss = true;
                        // Removes the fragment when the result already came or the dismiss wasn't
                        // a cancel; a cancel with no result yet leaves removal to
                        // ShareEventCallback, so removeFragment can be reached from both paths.
                        if (receivedShareResult || !isShareCanceled) {
                            if (fragment != null) {
                                fragment.removeFragment();
                            }
                        }

                        // After a click on the system share item, dismiss removes the fragment
                        // whatever the cancel and result state.
                        if (channel == TTShareItemType.SYSTEM) {
                            if (fragment != null) {
                                fragment.removeFragment();
                            }
                        }
                    }

                    @Override
                    public void onPanelDismissByShareCanel(TTShareResult shareResult) {
                        // Reports the cancel on the same event name and keys as normal results;
                        // fragment removal stays with onPanelDismiss and ShareEventCallback.
                        JSONObject jsonData = new JSONObject();
                        BaseModule.add(jsonData, "code", shareResult.error.getCode());
                        BaseModule.add(jsonData, "message", shareResult.error.getMessage());
                        BaseModule.add(jsonData, "extraErrorCode", shareResult.error.getExtraErrorCode());
                        BaseModule.add(jsonData, "extraErrorMessage", shareResult.error.getExtraErrorMessage());
                        BaseModule.add(jsonData, "additionalInfo", shareResult.error.getAdditionalInfo());
                        BaseModule.add(jsonData, "channel", shareResult.shareType);
                        GBridgeManager.sendEvent(tunnel, SDK_SHARE_CONTENT_RESULT, jsonData);
                    }
                })
                .withPanelId(panelId)
                .build();
    }

    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }

    /**
     * Result callback for all fragment-based shares: forwards the outcome on
     * requestShareContentResult and decides whether the share is finished.
     */
    private static class ShareEventCallback extends TTShareEventCallback.EmptyShareEventCallBack {

        String tunnel;
        ShareTransferFragment fragment;

        public ShareEventCallback(String tunnel, ShareTransferFragment fragment) {
            super();
            this.tunnel = tunnel;
            this.fragment = fragment;
        }

        @Override
        public void onShareResultEvent(TTShareResult shareResult) {
            super.onShareResultEvent(shareResult);
            TTShareItemType channel = shareResult.shareType;

            JSONObject jsonData = new JSONObject();
            // Success, or a null error, produces an empty JSON object, so an event is sent on
            // every call.
            if (shareResult != null && shareResult.error != null) {
                BaseModule.add(jsonData, "code", shareResult.error.getCode());
                BaseModule.add(jsonData, "message", shareResult.error.getMessage());
                BaseModule.add(jsonData, "extraErrorCode", shareResult.error.getExtraErrorCode());
                BaseModule.add(jsonData, "extraErrorMessage", shareResult.error.getExtraErrorMessage());
                BaseModule.add(jsonData, "additionalInfo", shareResult.error.getAdditionalInfo());
                BaseModule.add(jsonData, "channel", shareResult.shareType);
            }

            GBridgeManager.sendEvent(tunnel, SDK_SHARE_CONTENT_RESULT, jsonData);

            // Marked before the check so a later onPanelDismiss knows the result is in and removes
            // the fragment.
            receivedShareResult = true;
            // Reads the static mUsePanel, not the usePanel given to doShare. Panel mode removes
            // only after the panel was dismissed; direct mode removes at once; with the panel
            // still open, removal waits for onPanelDismiss.
            if (mUsePanel && panelDismiss) {
                if (fragment != null) {
                    fragment.removeFragment();
                }
            } else if (mUsePanel == false) {
                if (fragment != null) {
                    fragment.removeFragment();
                }
            }
        }
    }

    /**
     * Maps a GMUGShareSource number to the platform type; e.g. 6 gives DOUYIN, 16 DOUYIN_IM, and 0
     * or an unlisted number such as 19 gives null, which doShare rejects unless a panel is used.
     */
    static TTShareItemType getShareItemType(int shareSource) {
        switch (shareSource) {
            case GMUGShareSource.GMUGShareSourceNone:
                return null;

            case GMUGShareSource.GMUGShareSourceQQZone:
                return TTShareItemType.QZONE;

            case GMUGShareSource.GMUGShareSourceQQFriend:
                return TTShareItemType.QQ;

            case GMUGShareSource.GMUGShareSourceWeChatFriend:
                return TTShareItemType.WX;

            case GMUGShareSource.GMUGShareSourceWeChatTimeLine:
                return TTShareItemType.WX_TIMELINE;

            case GMUGShareSource.GMUGShareSourceWeibo:
                return TTShareItemType.WEIBO;

            case GMUGShareSource.GMUGShareSourceAwe:
                return TTShareItemType.DOUYIN;

            case GMUGShareSource.GMUGShareSourceFacebook:
                return TTShareItemType.FACEBOOK;

            case GMUGShareSource.GMUGShareSourceMessenger:
                return TTShareItemType.MESSENGER;

            case GMUGShareSource.GMUGShareSourceInstagram:
                return TTShareItemType.INSTAGRAM;

            case GMUGShareSource.GMUGShareSourceWhatsApp:
                return TTShareItemType.WHATSAPP;

            case GMUGShareSource.GMUGShareSourceLine:
                return TTShareItemType.LINE;

            case GMUGShareSource.GMUGShareSourceKakao:
                return TTShareItemType.KAKAO;

            case GMUGShareSource.GMUGShareSourceTiktok:
                return TTShareItemType.TIKTOK;

            case GMUGShareSource.GMUGShareSourceTwitter:
                return TTShareItemType.TWITTER;

            case GMUGShareSource.GMUGShareSourceSystem:
                return TTShareItemType.SYSTEM;

            case GMUGShareSource.GMUGShareSourceAweIM:
                return TTShareItemType.DOUYIN_IM;

            case GMUGShareSource.GMUGShareSourceVK:
                return TTShareItemType.VK;
            case GMUGShareSource.GMUGShareSourceImageShare:
                return TTShareItemType.IMAGE_SHARE;
            default:
                return null;


        }
    }
}
