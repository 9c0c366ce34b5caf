/*
 * Receives a share request as a "params" bundle in its launching intent, runs it through the share
 * service and hands the outcome back to the caller with setResult. The window shrinks to one
 * untouchable pixel, then handleIntent checks the platform, asks for storage permission and, once
 * it is granted, runs tryShare on a background executor. tryShare picks a "sys" or "sdk" strategy
 * and a text, link, image or video builder, and launchShare either shows the share panel (platform
 * "all") or shares directly, with the share callback landing in handleShareResult. Results are
 * written into the shared resultBundle/resultIntent pair: result code 1 means failure, 2 success
 * and 3 back pressed, with "code" and "error_message" strings under the "result" extra.
 */
package com.bytedance.ttgame.module.share.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.util.PermissionMediator;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.sdkmonitor.IModuleLogger;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;
import com.bytedance.ttgame.module.share.ShareService;
import com.bytedance.ttgame.module.share.api.IShareService;
import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.api.panel.ITTPanelItem;
import com.bytedance.ttgame.module.share.api.panel.OnTTPanelActionCallback;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContent;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContentBuilder;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.bytedance.ug.sdk.share.impl.ui.panel.c;

import org.json.JSONObject;

public class TransparentActivity extends Activity {
    /**
     * Read only by handleShareResult, which dismisses it when the platform is "all" and it is
     * showing.
     */
    public static c sharePanel;
    private static IModuleLogger logger;

    static {
        // Built once when the class loads, under the module name "gsdk_webview_service".
        logger = ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class)
                .newModuleLogger("gsdk_webview_service");
    }

    /**
     * Shared by the handlers below. Some paths add to the current pair, while others replace it
     * with a fresh Bundle and Intent before filling it, so which one a path uses decides whether
     * earlier keys survive.
     */
    private Bundle resultBundle = new Bundle();
    private Intent resultIntent = new Intent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Pins a 1x1 px window to the top-left corner, so the activity has no visible area while
        // the share flow runs.
        window.setGravity(Gravity.START | Gravity.TOP);
        params.x = 0;   //View当前所处的窗口的左上角的x坐标
        params.y = 0;   //View当前所处的窗口的左上角的y坐标
        params.width = 1;   //宽高可以设置为1px；
        params.height = 1;
        params.type = WindowManager.LayoutParams.TYPE_PHONE;
        // Setting flags by assignment replaces any default flags with FLAG_NOT_TOUCHABLE alone.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;//窗口不接收触摸事件
        window.setAttributes(params);
        // The share request starts right away from the launching intent, so there is no separate
        // step that starts it later.
        handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Fresh objects are needed so that keys written for an earlier request, such as
        // "is_back_pressed" or an old "code", are not sent back with this one.
        resultBundle = new Bundle();
        resultIntent = new Intent();
        handleIntent(intent, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // Forwards permission results to the share service so its own permission requests made
            // through this activity can go on. Any exception is only logged, so the framework
            // callback never fails.
            ModuleManager.INSTANCE.getService(IShareService.class)
                    .onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        } catch (Exception e) {
            ShareService.logService.e("{gsdk_share_web}",
                    "onRequestPermissionsResult error %s" + e.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        try {
            // The share service sees the activity result before super, since third-party share
            // screens report back through this activity. A failure is logged and does not stop
            // super from running.
            ModuleManager.INSTANCE.getService(IShareService.class)
                    .handleShareResultOnActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            ShareService.logService.e("{gsdk_share_web}",
                    "handleShareResultOnActivityResult error %s" + e.toString());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleIntent(Intent intent, final Activity context) {
        // H5ShareInfo carries the request fields (platform, shareType, shareStrategy, title, desc,
        // url, image, videoUrl) read from the "params" bundle, along with this activity as its
        // context.
        WebShareBridgeModule.H5ShareInfo info = new WebShareBridgeModule.H5ShareInfo();
        info.context = context;
        info.extract(intent.getBundleExtra("params"));
        //可分享的
        if (mapPlatformToItemType(info.platform) != null || isAllPlatform(info.platform)) {
            // Sharing is held back until storage permission is settled. Both the denied and
            // granted outcomes end the activity or hand work to the executor, and nothing runs
            // after this call.
            PermissionMediator.checkPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE", new
                    PermissionMediator.DefaultPermissionRequest() {
                        @Override
                        public void onPermissionRequest(boolean grant, String permission) {
                            // On denial the error_message is built from the permission and the
                            // flag, for example "android.permission.WRITE_EXTERNAL_STORAGE is
                            // false", and is sent with code -412001 under result code 1.
                            if (!grant) {
                                Toast.makeText(getApplicationContext(), com.bytedance.ttgame.module.share.impl.R.string.gsdk_webview_upload_permission_file, Toast.LENGTH_SHORT).show();
                                resultBundle.putString("code", String.valueOf(-412001));
                                resultBundle.putString("error_message", permission + " is " + grant);
                                resultIntent.putExtra("result", resultBundle);
                                setResult(1, resultIntent);
                                finish();
                            } else {
                                // The share is dispatched on executor 3, so tryShare and the
                                // builders it calls run off the thread that received the
                                // permission result.
                                ModuleManager.INSTANCE.getService(ICoreInternalService.class)
                                        .getExecutor(3).execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        tryShare(info);
                                        Bundle bundle = new Bundle();
                                        SdkConfig mSdkConfig = ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig();
                                        // For a channel op other than "bsdk" or "bsdkintl", code 0
                                        // "success" is returned with result code 2 as soon as
                                        // tryShare returns, without waiting for the share
                                        // callback. For those two channel ops, or when the config
                                        // is null, the result comes later from handleShareResult.
                                        if (mSdkConfig != null && !"bsdk".equals(mSdkConfig.getChannelOp()) && !"bsdkintl".equals(mSdkConfig.getChannelOp())) {
                                            try {
                                                bundle.putString("code", String.valueOf(0));
                                                bundle.putString("error_message", "success");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            ShareService.logService.d("{gsdk_share_web}", "success");
                                            Intent intent = new Intent();
                                            intent.putExtra("result", bundle);
                                            setResult(2, intent);
                                            finish();
                                        }

                                    }
                                });
                            }
                        }

                        @Override
                        public void onPermissionRequest(boolean grant, @NonNull String[] permissions, int[] grantResults) {
                            // Only the first permission in the array decides the outcome. An empty
                            // array triggers no callback, so the activity stays open.
                            if (permissions.length > 0) {
                                onPermissionRequest(grant, permissions[0]);
                            }
                        }
                    });
        } else {//不可分享的
            resultBundle.putString("code", String.valueOf(-412001));
            resultBundle.putString("error_message", "not support platform");
            resultIntent.putExtra("result", resultBundle);
            setResult(1, resultIntent);
            finish();
        }
    }


    private void tryShare(WebShareBridgeModule.H5ShareInfo info) {
        // An empty platform or a missing context ends here silently. No result is set and finish
        // is not called.
        if (info == null ||
                TextUtils.isEmpty(info.platform) ||
                info.context == null) {
            return;
        }
        ShareService.logService.d("{gsdk_share_web}", "tryShare");
        dispatchShare(info);
    }

    private void dispatchShare(WebShareBridgeModule.H5ShareInfo info) {
        if (info == null || info.context == null) {
            return;
        }
        SdkConfig mSdkConfig = ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig();
        if (mSdkConfig != null) {
            Log.d("{gsdk_share_web}", mSdkConfig.toString());
            // Logs the raw "share" config section, or the text of JSONObject.NULL when that key is
            // absent.
            Log.d("{gsdk_share_web}", mSdkConfig.rawConfig.optString("share", JSONObject.NULL.toString()));
        }
        String shareStrategy;
        // && binds tighter than ||, so this reads (config present and channel op not
        // "bsdk"/"bsdkintl") or shareStrategy == 1. For example, channel "bsdk" with shareStrategy
        // 1 gives "sys", channel "bsdk" with 0 gives "sdk", and a null config with 0 gives "sdk".
        if (mSdkConfig != null && !"bsdk".equals(mSdkConfig.getChannelOp()) && !"bsdkintl".equals(mSdkConfig.getChannelOp())
                || info.shareStrategy == 1) {
            shareStrategy = "sys";
        } else {
            shareStrategy = "sdk";
        }
        // The shareType mapping is 0 link, 1 text, 2 image and 3 video. For instance, shareType 4
        // falls through to code -410004 "no such share type" with result code 1.
        if (info.shareType == 1) {
            doShareText(info, shareStrategy);
        } else if (info.shareType == 0) {
            doShareWithLink(info, shareStrategy);
        } else if (info.shareType == 2) {
            doShareWithImage(info, shareStrategy);
        } else if (info.shareType == 3) {
            doShareWithVideo(info, shareStrategy);
        } else {
            // Replaces the shared pair, so any keys set earlier are dropped from this failure
            // result.
            resultIntent = new Intent();
            resultBundle = new Bundle();
            resultBundle.putString("code", String.valueOf(-410004));
            resultBundle.putString("error_message", "no such share type");
            resultIntent.putExtra("result", resultBundle);
            info.context.setResult(1, resultIntent);
            info.context.finish();
        }
    }


    private void doShareText(final WebShareBridgeModule.H5ShareInfo info, String shareStrategy) {
        ShareService.logService.d("{gsdk_share_web}", "doShareText");
        if (info == null) {
            return;
        }
        // Text-only share that sends just the title. mapPlatformToItemType returns null for "all",
        // so the panel path gets no preset item type.
        TTShareModel model = new TTShareModel.Builder()
                .setIsOnlyShareText(true)
                .setTitle(info.title)
                .setShareStrategy(shareStrategy)
                .setShareType(mapPlatformToItemType(info.platform))
                .setEventCallBack(new TTShareEventCallback.EmptyShareEventCallBack() {
                    @Override
                    public void onShareResultEvent(TTShareResult shareResult) {
                        handleShareResult(info, shareResult);
                    }
                })
                .build();
        launchShare(info, model);
    }

    private void doShareWithLink(
            final WebShareBridgeModule.H5ShareInfo info,
            String shareStrategy) {
        if (info == null) {
            return;
        }
        ShareService.logService.d("{gsdk_share_web}", "doShareWithLink");
        // Link share that sends the title, desc as text, url as the link and image as the
        // thumbnail, marked as H5-only.
        TTShareModel model = new TTShareModel.Builder()
                .setTitle(info.title)
                .setText(info.desc)
                .setLinkUrl(info.url)
                .setThumbnailUrl(info.image)
                .setShareStrategy(shareStrategy)
                .setIsOnlyShareH5(true)
                .setShareType(mapPlatformToItemType(info.platform))
                .setEventCallBack(new TTShareEventCallback.EmptyShareEventCallBack() {
                    @Override
                    public void onShareResultEvent(TTShareResult shareResult) {
                        handleShareResult(info, shareResult);
                    }
                })
                .build();
        launchShare(info, model);
    }

    private void doShareWithImage(
            final WebShareBridgeModule.H5ShareInfo info,
            String shareStrategy) {
        if (info == null) {
            return;
        }
        ShareService.logService.d("{gsdk_share_web}", "doShareWithImage");
        // Image-only share that takes its image from info.image and sends no title or text.
        TTShareModel model = new TTShareModel.Builder()
                .setIsOnlyShareImage(true)
                .setImageUrl(info.image)
                .setShareStrategy(shareStrategy)
                .setShareType(mapPlatformToItemType(info.platform))
                .setEventCallBack(new TTShareEventCallback.EmptyShareEventCallBack() {
                    @Override
                    public void onShareResultEvent(TTShareResult shareResult) {
                        handleShareResult(info, shareResult);
                    }
                })
                .build();
        launchShare(info, model);
    }

    private void doShareWithVideo(final WebShareBridgeModule.H5ShareInfo info, String shareStrategy) {
        if (info == null) {
            return;
        }
        ShareService.logService.d("{gsdk_share_web}", "doShareWithVideo");
        // Video-only share that sends just videoUrl.
        TTShareModel model = new TTShareModel.Builder()
                .setIsOnlyShareVideo(true)
                .setVideoUrl(info.videoUrl)
                .setShareStrategy(shareStrategy)
                .setShareType(mapPlatformToItemType(info.platform))
                .setEventCallBack(new TTShareEventCallback.EmptyShareEventCallBack() {
                    @Override
                    public void onShareResultEvent(TTShareResult shareResult) {
                        handleShareResult(info, shareResult);
                    }
                })
                .build();
        launchShare(info, model);
    }

    private void launchShare(
            final WebShareBridgeModule.H5ShareInfo info,
            TTShareModel model) {
        Log.d("{gsdk_share_web}", info.toString());
        // launchShare needs a non-null info. It logs info before this check, so a null info never
        // reaches the branches below.
        if (info.context == null) {
            ShareService.logService.e("{gsdk_share_web}", "jsb context or activity is null");
            resultBundle.putString("code", String.valueOf(-412002));
            resultBundle.putString("error_message", "jsb context or activity is null");
            resultIntent.putExtra("result", resultBundle);
            info.context.setResult(1, resultIntent);
            info.context.finish();
            return;
        }
        // "all" shows a panel where the user picks the target. Any other platform goes straight to
        // share() with the item type already set in the model.
        if (isAllPlatform(info.platform) && info.context != null) {
            TTPanelContent panelContent = new TTPanelContentBuilder(info.context)
                    .withShareContent(model)
                    .withPanelActionCallback(new OnTTPanelActionCallback() {
                        @Override
                        public void onPanelShow() {
                        }

                        @Override
                        public void onPanelClick(ITTPanelItem item) {
                            ShareService.logService.d(
                                    "{gsdk_share_web}",
                                    "onPanelClick:" + item.getItemType() + " " + item.getTextStr() + " " + item.getTextId()
                            );
                        }

                        @Override
                        public void onPanelDismiss(boolean cancelBySelf) {
                            // cancelBySelf false is reported as code -410001 "share canel" with
                            // result code 1. When it is true, nothing is set here and the result
                            // is left to the share callback.
                            if (!cancelBySelf) {
                                resultBundle.putString("code", String.valueOf(-410001));
                                resultBundle.putString("error_message", "share canel");
                                resultIntent.putExtra("result", resultBundle);
                                info.context.setResult(1, resultIntent);
                                finish();
                            }
                            Log.d("{gsdk_share_web}", "onPanelDismiss");
                        }
                    })
                    .build();

            IShareService shareService = ModuleManager.INSTANCE.getService(IShareService.class);
            if (shareService != null) {
                shareService.showPanel(info.context, panelContent);
            } else {
                resultIntent = new Intent();
                resultBundle = new Bundle();
                resultBundle.putString("code", String.valueOf(-419999));
                resultBundle.putString("error_message", "shareService is null");
                resultIntent.putExtra("result", resultBundle);
                info.context.setResult(1, resultIntent);
                info.context.finish();
            }
        } else if (info.context != null) {
            IShareService shareService = ModuleManager.INSTANCE.getService(IShareService.class);
            if (shareService != null) {
                shareService.share(info.context, model);
            } else {
                resultIntent = new Intent();
                resultBundle = new Bundle();
                resultBundle.putString("code", String.valueOf(-419999));
                resultBundle.putString("error_message", "shareService is null");
                resultIntent.putExtra("result", resultBundle);
                info.context.setResult(1, resultIntent);
                info.context.finish();
            }
        } else {
            resultIntent = new Intent();
            resultBundle = new Bundle();
            resultBundle.putString("code", String.valueOf(-412002));
            resultBundle.putString("error_message", "context is null");
            resultIntent.putExtra("result", resultBundle);
            info.context.setResult(1, resultIntent);
            info.context.finish();
        }
    }

    private boolean isAllPlatform(String string) {
        // An exact, case-sensitive match, so "ALL" or " all" is not treated as the panel request.
        // TextUtils.equals also accepts null and returns false for it.
        return TextUtils.equals("all", string);
    }

    private void handleShareResult(
            final WebShareBridgeModule.H5ShareInfo info,
            final TTShareResult shareResult) {
        Log.d("{gsdk_share_web}", "shareResultCallback");
        if (shareResult != null) {
            // Only logged when a result exists. A null result is handled below with its own code.
            ShareService.logService.d("{gsdk_share_web}", "onShareResultEvent" + shareResult.error.getCode() + " " + shareResult.error.getMessage());
        }
        // Each callback starts from a fresh result pair, so earlier failure keys cannot leak into
        // this result.
        resultIntent = new Intent();
        resultBundle = new Bundle();
        if (info.context == null) {
            ShareService.logService.d("{gsdk_share_web}", "context is null");
            resultBundle.putString("code", String.valueOf(-412002));
            resultBundle.putString("error_message", "context is null");
            resultIntent.putExtra("result", resultBundle);
            setResult(1, resultIntent);
            // The panel is dismissed before finish only for the "all" flow. Direct shares never
            // touch sharePanel.
            if (isAllPlatform(info.platform) && sharePanel.isShowing()) {
                sharePanel.dismiss();
            }
            finish();
            return;
        }
        ShareService.logService.d("{gsdk_share_web}", "onShareResultEvent");
        if (shareResult == null) {
            ShareService.logService.d("{gsdk_share_web}", "fail result null");
            // A null result counts as failure and uses code -412001 "fail result null".
            resultBundle.putString("code", String.valueOf(-412001));
            resultBundle.putString("error_message", "fail result null");
            resultIntent.putExtra("result", resultBundle);
            setResult(1, resultIntent);
            if (isAllPlatform(info.platform) && sharePanel.isShowing()) {
                sharePanel.dismiss();
            }
            finish();
            return;
        }
        try {
            // The share error's numeric code and message are passed through unchanged as strings.
            // A failure while filling the bundle is printed, and the result code is still set
            // below.
            resultBundle.putString("code", String.valueOf(shareResult.error.getCode()));
            resultBundle.putString("error_message", shareResult.error.getMessage());
            resultIntent.putExtra("result", resultBundle);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // isSuccess decides between result code 2 and 1, while the "code" value sent is whatever
        // the share error holds.
        if (shareResult.error.isSuccess()) {
            ShareService.logService.d("{gsdk_share_web}", "success");
            setResult(2, resultIntent);
        } else {
            ShareService.logService.d("{gsdk_share_web}", "fail:" + shareResult.error.toString());
            setResult(1, resultIntent);
        }
        if (isAllPlatform(info.platform) && sharePanel.isShowing()) {
            sharePanel.dismiss();
        }
        finish();
    }

    /**
     * Maps a request platform string to the share item type. Two names, "qzone_sns" and "qzone",
     * both map to QZONE. Unknown names, including "all", give null, which callers read as "no
     * fixed target". The platform must be non-null, because switching on a null String throws
     * NullPointerException.
     */
    private TTShareItemType mapPlatformToItemType(String platform) {
        switch (platform) {
            case "weixin":
                return TTShareItemType.WX;
            case "weixin_moments":
                return TTShareItemType.WX_TIMELINE;
            case "qq":
                return TTShareItemType.QQ;
            case "qzone_sns":
            case "qzone":
                return TTShareItemType.QZONE;
            case "awe":
                return TTShareItemType.DOUYIN;
            case "aweim":
                return TTShareItemType.DOUYIN_IM;
            case "weibo":
                return TTShareItemType.WEIBO;
            case "facebook":
                return TTShareItemType.FACEBOOK;
            case "line":
                return TTShareItemType.LINE;
            case "kakao":
                return TTShareItemType.KAKAO;
            case "whatsapp":
                return TTShareItemType.WHATSAPP;
            case "tiktok":
                return TTShareItemType.TIKTOK;
            case "twitter":
                return TTShareItemType.TWITTER;
            case "instagram":
                return TTShareItemType.INSTAGRAM;
            case "snapchat":
                return TTShareItemType.SNAPCHAT;
            case "flipchat":
                return TTShareItemType.FLIPCHAT;
            case "image_share":
                return TTShareItemType.IMAGE_SHARE;
            case "messenger":
                return TTShareItemType.MESSENGER;
            case "toutiao":
                return TTShareItemType.TOUTIAO;
            case "vk":
                return TTShareItemType.VK;
            default:
                return null;
        }
    }

    @Override
    public void onBackPressed() {
        // Adds to the current bundle instead of replacing it, so any code or error_message already
        // written goes back together with is_back_pressed. Result code 3 is set before super,
        // which then finishes the activity.
        resultBundle.putBoolean("is_back_pressed", true);
        resultIntent.putExtra("result", resultBundle);
        setResult(3, resultIntent);
        super.onBackPressed();
    }
}
