/*
 * Exposes a "share" bridge method that lets a web page start a share and receive its outcome. In a
 * process whose name contains "webview", the call context is parked in the static mBridgeContext,
 * the parameters are copied into a Bundle, and TransparentActivity is started; the static
 * setShareBridgeResult later answers that stored context and clears it. In any other process the
 * parameters are parsed into H5ShareInfo and the storage permission is checked. Then tryShare
 * picks a strategy and content type, a TTShareModel is built, and doShare either opens the share
 * panel or shares directly, with results routed through shareResultCallback.
 */
package com.bytedance.ttgame.module.share.bridge;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.bytedance.sdk.bridge.annotation.BridgeContext;
import com.bytedance.sdk.bridge.annotation.BridgeMethod;
import com.bytedance.sdk.bridge.annotation.BridgeParam;
import com.bytedance.sdk.bridge.model.b;
import com.bytedance.sdk.bridge.model.d;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.util.PermissionMediator;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.cache.ICacheService;
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.main.internal.sdkmonitor.IModuleLogger;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;
import com.bytedance.ttgame.module.share.ShareService;
import com.bytedance.ttgame.module.share.api.IShareService;
import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContent;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContentBuilder;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.bytedance.ttgame.module.share.impl.R;
import com.bytedance.ttgame.module.webview.api.IWebViewService;
import com.bytedance.ttgame.module.webview.api.aidl.Command;
import com.bytedance.ttgame.module.webview.api.aidl.SyncCommand;
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class WebShareBridgeModule {

  /**
   * Used as the Android log tag, as the name of the static module logger, and as the tag for the
   * IGLogService and ShareService log calls.
   */
  private static final String TAG = "gsdk_webview_service";

  /**
   * Every method here first calls PatchProxy.proxy with this field; a non-null result from the
   * patch library replaces the method body, and for value-returning methods its result is
   * returned.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Selects the share panel: usePanel is true only for this value, and getShareType has no case
   * for it, so share accepts "all" only through the usePanel check.
   */
  private final static String ALL = "all";
  /**
   * These platform strings are matched by getShareType; qzone and qzone_sns both map to the same
   * item type.
   */
  private final static String QZONE = "qzone";
  private final static String QZONE_SNS = "qzone_sns";
  private final static String WX = "weixin";
  private final static String QQ = "qq";
  private final static String DOUYING = "awe";
  private final static String DOUYING_IM = "aweim";
  private final static String WEIBO = "weibo";
  private final static String FACEBOOK = "facebook";
  private final static String WX_MOMENTS = "weixin_moments";
  private final static String LINE = "line";
  private final static String KAKAO = "kakao";
  private final static String WHATSAPP = "whatsapp";
  private final static String TIKTOK = "tiktok";
  private final static String TWITTER = "twitter";
  private final static String INSTAGRAM = "instagram";
  private final static String SNAPCHAT = "snapchat";
  private final static String FLIPCHAT = "flipchat";
  private final static String IMAGE_SHARE = "image_share";
  private final static String MESSENGER = "messenger";
  private final static String TOUTIAO = "toutiao";
  public final static String VK = "vk";

  /**
   * 0: link
   * 1: text
   * 2: image
   * 3: video
   */
  private final static int SHARE_TYPE_LINK = 0;
  private final static int SHARE_TYPE_TEXT = 1;
  private final static int SHARE_TYPE_IMAGE = 2;
  private final static int SHARE_TYPE_VIDEO = 3;
  /**
   * Values of the page's share_strategy; only SHARE_STRATEGY_SYS is compared in tryShare, and any
   * other value leaves the choice to the channel check.
   */
  private final static int SHARE_STRATEGY_SDK  = 0;
  private final static int SHARE_STRATEGY_SYS  = 1;

  /**
   * Request code given to startActivityForResult when TransparentActivity is launched in the
   * webview process.
   */
  private int REQUEST_SHARE = 1;

  /**
   * Synchronous command registered by the constructor; running it finishes the top activity only
   * when that activity is a TransparentActivity.
   */
  public static Command shareActivityFinish = new SyncCommand() {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String name() {
      return "shareActivityFinish";
    }

    @Override
    public Map execute(Context context, Map params) {
      PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{context, params}, this, changeQuickRedirect, false, "df4541ea6d1b2668015ba25f63663d7d");
      if (patchResult != null) {
        return (Map) patchResult.result;
      }
      // The lifecycle service gives a weak reference that may be null or already cleared, so both
      // are checked before finishing.
      WeakReference<Activity> reference = ModuleManager.INSTANCE.getService(ILifecycleService.class).getTopActivity();
      if (reference != null) {
        Activity activity = reference.get();
        if (activity != null) {
          // If some other activity is on top, nothing is finished; the command still returns
          // normally.
          if (activity instanceof TransparentActivity) {
            Log.d(TAG, " " + activity);
            activity.finish();
          }
        }
      }
      // An empty map is returned whether or not an activity was finished.
      return new HashMap();
    }
  };

  /**
   * Created once when the class loads, from the SDK monitor log service and named with TAG.
   */
  private static IModuleLogger logutil = ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class).newModuleLogger(TAG);

  /**
   * Holds the context of the one pending webview-process share until setShareBridgeResult consumes
   * and clears it; because it is static, a second share before a result replaces the first
   * context.
   */
  private static d mBridgeContext;

 /**
  * Filled in by the constructor from the module manager; share logs its parameters through it on
  * both paths.
  */
 private IGLogService gWebViewLog = null;
  /**
   * Registration uses id 0 and happens only when the web view service is available; without it,
   * shareActivityFinish is never registered from here.
   */
  public WebShareBridgeModule(){

    IWebViewService service = ModuleManager.INSTANCE.getService(IWebViewService.class);
    if (service != null) {
      service.registerCommand(0, shareActivityFinish);
    }
    gWebViewLog = ModuleManager.INSTANCE.getService(IGLogService.class);
  }

  /**
   * Entry point for the page; the process name decides whether the share runs through
   * TransparentActivity or directly in this process.
   */
  @BridgeMethod(value = "share")
  public void share(@BridgeContext d context, @BridgeParam(value = "__all_params__") JSONObject params) {
    if (PatchProxy.proxy(new Object[]{context, params}, this, changeQuickRedirect, false, "cca941d9e24b5a59c805dbea3605f53c") != null) {
      return;
    }
    logutil.i("web_share", "params: "  + params);
    gWebViewLog.i(TAG, "web_share params: "  + params);
    // The name of the process that owns context.d() decides the path, so the same call behaves
    // differently in the webview process and the main process.
    if (ProcessUtils.getProcessName(context.d()).contains("webview")) {
      // Stored so the static setShareBridgeResult, which gets no context of its own, can answer
      // this call when the activity reports back.
      mBridgeContext = context;

      ModuleManager.INSTANCE.getService(ICacheService.class).putBoolean("gsdk_cache_repo", "is_web_share", true);
      Intent i = new Intent(context.d(),TransparentActivity.class);
      // Each top-level parameter is copied as text through toString, so
      // {"platform":"qq","share_type":2} becomes Bundle entries platform="qq" and share_type="2",
      // which H5ShareInfo.extract(Bundle) parses back; nested objects arrive as their JSON text.
      Iterator<String> keys = params.keys();
      Bundle mBundle = new Bundle();
      String key = "";
      while (keys.hasNext()) {
        try {
          key = keys.next();
          // A failure on one key is logged and that key is left out, while the loop continues with
          // the rest.
          mBundle.putString(key, params.opt(key).toString());
        } catch (Exception e) {
          Log.d(TAG, "param" + key + " error:" + e.toString());
        }
      }
      i.putExtra("params",mBundle);
      // No answer goes to the page here; it comes only when setShareBridgeResult is called with
      // the activity's outcome.
      context.d().startActivityForResult(i, REQUEST_SHARE);

    } else {
      // The same res object is passed with every answer on this path, so the code put into it by
      // the permission callback is what the page receives.
      final JSONObject res = new JSONObject();
      try {
        ShareService.logService.d(TAG, "share invoke");
        // extract reads platform with getString, so a missing platform throws JSONException, which
        // the catch below turns into an "error:" answer.
        final H5ShareInfo h5ShareInfo = new H5ShareInfo();
        h5ShareInfo.bridgeContext = context;
        h5ShareInfo.extract(params);

        // For example platform "weitoutiao" makes extract return early; getShareType then gives
        // null and usePanel false, so the page receives "not support platform" and no permission
        // is requested.
        if (getShareType(h5ShareInfo.platform) == null && !usePanel(h5ShareInfo.platform)) {
          context.a(b.b_3.a("not support platform", res));
          return;
        }

        // 校验存储权限
        PermissionMediator.checkPermission(context.d(), Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionMediator.DefaultPermissionRequest() {
          public static ChangeQuickRedirect changeQuickRedirect;

          // Runs with the storage permission outcome; a grant starts the share, and for channels
          // other than the two byte channels the page is also answered at once.
          @Override
          public void onPermissionRequest(boolean granted, String permission) {
            // The boolean is passed to the patch proxy as a Byte, 1 for granted and 0 for denied.
            if (PatchProxy.proxy(new Object[]{Byte.valueOf(granted ? (byte) 1 : (byte) 0), permission}, this, changeQuickRedirect, false, "4657f4319ae6b2b928e8a49853ec8a8b") != null) {
              return;
            }
            // A denied permission shows a toast and replies to the page with an error.
            if (!granted && context.d() != null) {
              Toast.makeText(context.d(), context.d().getString(R.string.gsdk_webview_upload_permission_file), Toast.LENGTH_SHORT).show();
              context.a(b.b_3.a("permission denied", res));
              return;
            }

            // share
            share(h5ShareInfo);

            // 非字节渠道在发起分享后即返回结果
            SdkConfig config = ModuleManager.INSTANCE
                    .getService(IMainInternalService.class)
                    .getSdkConfig();
            // With a null config, or channel "bsdk" or "bsdkintl", nothing is answered here, and
            // the page hears only from shareResultCallback or a failure inside the share.
            if (config != null && !BYTE_CHANNEL.equals(config.getChannelOp()) && !BYTE_OVERSEAS_CHANNEL.equals(config.getChannelOp())) {
              try {
                res.put("code", 1);
              } catch (JSONException e) {
                e.printStackTrace();
              }
              ShareService.logService.d(TAG, "success");
              context.a(b.b_3.a(res, "success"));
            }
          }

          @Override
          public void onPermissionRequest(boolean granted, @NonNull String[] permissions, int[] grantResults) {
            if (PatchProxy.proxy(new Object[]{Byte.valueOf(granted ? (byte) 1 : (byte) 0), permissions, grantResults}, this, changeQuickRedirect, false, "b461bd8c2300a6df9c4192438ceb3db3") != null) {
              return;
            }
            if (permissions.length > 0) {
              onPermissionRequest(granted, permissions[0]);
            }
          }
        });
      } catch (Exception e) {
        // Any Exception from parsing or the permission request, including JSONException from
        // extract, becomes an "error:" answer carrying the exception text.
        context.a(b.b_3.a("error:" + e.toString(), res));
        ShareService.logService.e(TAG, "error\uff1a" + e.toString());
      } catch (Throwable t) {
      }
    }
  }



  /**
   * Answers and clears the pending webview-process share; it does nothing when no context is
   * stored.
   */
  public static void setShareBridgeResult(int mResultCode,Bundle bundle) {
    if (PatchProxy.proxy(new Object[]{Integer.valueOf(mResultCode), bundle}, null, changeQuickRedirect, true, "cc37ae4c79891da539386bed3bedd4a2") != null) {
      return;
    }

    if (mBridgeContext != null) {

      // A null or empty bundle still answers, with "no result", and clears the context so a later
      // result cannot reach the same call.
      if (bundle == null || bundle.isEmpty()) {
        mBridgeContext.a(b.b_3.a( "no result"));
        mBridgeContext = null;
        return;
      }

      final JSONObject res = new JSONObject();
      Set<String> keys = bundle.keySet();
      for (String entry : keys) {
        try {
          // Bundle.getString yields null for entries that are not strings, and JSONObject.put with
          // null removes the key, so only string entries reach the page.
          res.put(entry, bundle.getString(entry));
        } catch (JSONException e) {
          mBridgeContext.a(b.b_3.a(  e.toString()));
        }
      }
      // Code 1 sends error_message first with res, and code 2 sends res first with error_message;
      // for example, code 2 with {code:"0", error_message:"ok"} passes res
      // {"code":"0","error_message":"ok"} and "ok". Any other code sends nothing, but the context
      // is still cleared.
      if (mResultCode == 1) {

        mBridgeContext.a(b.b_3.a( bundle.getString("error_message"),
                res));
      } else if (mResultCode == 2) {

        mBridgeContext.a(b.b_3.a( res,bundle.getString("error_message")));
      }
      mBridgeContext = null;

    }


  }



  /**
   * A missing info object, empty platform, missing context or null context.d() stops here without
   * any answer to the page.
   */
  private void share(H5ShareInfo h5ShareInfo) {
    if (PatchProxy.proxy(new Object[]{h5ShareInfo}, this, changeQuickRedirect, false, "c2e002e58c2cbdfbc0944ea92f973c09") != null) {
      return;
    }
    if (h5ShareInfo != null
            && !TextUtils.isEmpty(h5ShareInfo.platform)
            && h5ShareInfo.bridgeContext != null
            && h5ShareInfo.bridgeContext.d() != null) {
      ShareService.logService.d(TAG, "tryShare");
      tryShare(h5ShareInfo);
    }
  }

  private void tryShare(H5ShareInfo h5ShareInfo) {
    if (PatchProxy.proxy(new Object[]{h5ShareInfo}, this, changeQuickRedirect, false, "59ee1834a784f86f83b5cb606618a9b1") != null) {
      return;
    }
    if (h5ShareInfo != null
            && h5ShareInfo.bridgeContext != null
            && h5ShareInfo.bridgeContext.d() != null) {

      String shareStrategy = "";
      SdkConfig config = ModuleManager.INSTANCE
              .getService(IMainInternalService.class)
              .getSdkConfig();

      // With channel "bsdk" and share_strategy 0 the strategy is "sdk"; with "bsdk" and 1 it is
      // "sys"; any other channel gives "sys" whatever share_strategy says; a null config with 0
      // gives "sdk".
      if ((config != null && !BYTE_CHANNEL.equals(config.getChannelOp()) && !BYTE_OVERSEAS_CHANNEL.equals(config.getChannelOp())) || (h5ShareInfo.shareStrategy == SHARE_STRATEGY_SYS)) {
        shareStrategy = "sys";
      } else {
        shareStrategy = "sdk";
      }

      // extract defaults share_type to 0, so a page that omits it gets a link share.
      if (h5ShareInfo.shareType == SHARE_TYPE_TEXT) {
        doShareText(h5ShareInfo, shareStrategy);
      } else if (h5ShareInfo.shareType == SHARE_TYPE_LINK) {
        doShareWithLink(h5ShareInfo, shareStrategy);
      } else if (h5ShareInfo.shareType == SHARE_TYPE_IMAGE) {
        doShareWithImage(h5ShareInfo, shareStrategy);
      } else if (h5ShareInfo.shareType == SHARE_TYPE_VIDEO) {
        doShareWithVideo(h5ShareInfo, shareStrategy);
      } else {
        // Any other value, such as 5, answers "no such share type" and shares nothing.
        JSONObject jsonObject = new JSONObject();
        h5ShareInfo.bridgeContext.a(b.b_3.a("no such share type", jsonObject));

      }
    }
  }

  /**
   * Sends only the title as text; desc, url and image are ignored for this type.
   */
  private void doShareText(H5ShareInfo h5ShareInfo, String shareStrategy) {
    if (PatchProxy.proxy(new Object[]{h5ShareInfo, shareStrategy}, this, changeQuickRedirect, false, "5a8dd38ae23a06ad2d373257cfb294a4") != null) {
      return;
    }
    ShareService.logService.d(TAG, "doShareText");
    if (h5ShareInfo == null) {
      return;
    }
    final H5ShareInfo shareInfo = h5ShareInfo;
    // For platform "all" getShareType returns null here, which doShare covers by opening the panel
    // instead of a direct share.
    TTShareModel ttShareModel = new TTShareModel
            .Builder()
            .setIsOnlyShareText(true)
            .setTitle(h5ShareInfo.title)
            .setShareStrategy(shareStrategy)
            .setShareType(getShareType(h5ShareInfo.platform))
            .setEventCallBack(new TTShareEventCallback.EmptyShareEventCallBack() {
              public static ChangeQuickRedirect changeQuickRedirect;

              @Override
              public void onShareResultEvent(TTShareResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "99124f3263467e772af8ac79718a0a6f") != null) {
                  return;
                }
                // Each builder's callback carries its own H5ShareInfo, so the result goes back to
                // the context of the call that started this share.
                shareResultCallback(shareInfo, result);
              }
            })
            .build();
    doShare(h5ShareInfo, ttShareModel);
  }


  /**
   * Link share: desc becomes the text, url the link, and image the thumbnail, with the H5-only
   * flag set.
   */
  private void doShareWithLink(H5ShareInfo h5ShareInfo, String shareStrategy) {
    if (PatchProxy.proxy(new Object[]{h5ShareInfo, shareStrategy}, this, changeQuickRedirect, false, "f192f54125901e596ead1e30b2e40831") != null) {
      return;
    }
    if (h5ShareInfo == null) {
      return;
    }
    final H5ShareInfo shareInfo = h5ShareInfo;
    ShareService.logService.d(TAG, "doShareWithLink");
    TTShareModel ttShareModel = new TTShareModel
            .Builder()
            .setTitle(h5ShareInfo.title)
            .setText(h5ShareInfo.desc)
            .setLinkUrl(h5ShareInfo.url)
            .setThumbnailUrl(h5ShareInfo.image)
            .setShareStrategy(shareStrategy)
            .setIsOnlyShareH5(true)
            .setShareType(getShareType(h5ShareInfo.platform))
            .setEventCallBack(new TTShareEventCallback.EmptyShareEventCallBack() {
              public static ChangeQuickRedirect changeQuickRedirect;

              @Override
              public void onShareResultEvent(TTShareResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "3fa9e0172a6b46d88cae2ab366ee30f8") != null) {
                  return;
                }
                shareResultCallback(shareInfo, result);
              }
            })
            .build();
    doShare(h5ShareInfo, ttShareModel);
  }


  /**
   * Image share uses only the image field; title, desc and url are not passed on.
   */
  private void doShareWithImage(H5ShareInfo h5ShareInfo, String shareStrategy) {
    if (PatchProxy.proxy(new Object[]{h5ShareInfo, shareStrategy}, this, changeQuickRedirect, false, "c5b57dd113ceb6f2aef9f3f18a31d7e1") != null) {
      return;
    }
    if (h5ShareInfo == null) {
      return;
    }
    final H5ShareInfo shareInfo = h5ShareInfo;
    ShareService.logService.d(TAG, "doShareWithImage");
    TTShareModel ttShareModel = new TTShareModel
            .Builder()
            .setIsOnlyShareImage(true)
            .setImageUrl(h5ShareInfo.image)
            .setShareStrategy(shareStrategy)
            .setShareType(getShareType(h5ShareInfo.platform))
            .setEventCallBack(new TTShareEventCallback.EmptyShareEventCallBack() {
              public static ChangeQuickRedirect changeQuickRedirect;

              @Override
              public void onShareResultEvent(TTShareResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "76a1d64b91c87872f6185a3e34c4931c") != null) {
                  return;
                }
                shareResultCallback(shareInfo, result);
              }
            })
            .build();
    doShare(h5ShareInfo, ttShareModel);
  }

  /**
   * Video share uses only videoUrl; the other text fields are not passed on.
   */
  private void doShareWithVideo(H5ShareInfo h5ShareInfo, String shareStrategy) {
    if (PatchProxy.proxy(new Object[]{h5ShareInfo, shareStrategy}, this, changeQuickRedirect, false, "2761f2fbe7b77bd1843c228d948fb203") != null) {
      return;
    }
    if (h5ShareInfo == null) {
      return;
    }
    ShareService.logService.d(TAG, "doShareWithVideo");
    final H5ShareInfo shareInfo = h5ShareInfo;
    TTShareModel ttShareModel = new TTShareModel.Builder()
            .setIsOnlyShareVideo(true)
            .setVideoUrl(h5ShareInfo.videoUrl)
            .setShareStrategy(shareStrategy)
            .setShareType(getShareType(h5ShareInfo.platform))
            .setEventCallBack(new TTShareEventCallback.EmptyShareEventCallBack() {
              public static ChangeQuickRedirect changeQuickRedirect;

              @Override
              public void onShareResultEvent(TTShareResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "0967262615f67dc42c8b01cd15c7a547") != null) {
                  return;
                }
                shareResultCallback(shareInfo, result);
              }
            })
            .build();
    doShare(h5ShareInfo, ttShareModel);
  }

  /**
   * Chooses between the panel for "all" and a direct share through IShareService; both need
   * context.d().
   */
  private void doShare(H5ShareInfo h5ShareInfo, TTShareModel ttShareModel) {
    if (PatchProxy.proxy(new Object[]{h5ShareInfo, ttShareModel}, this, changeQuickRedirect, false, "b6db01c3cc9698bfa8c2328470ab3a10") != null) {
      return;
    }
    if (h5ShareInfo.bridgeContext == null) {
      ShareService.logService.e(TAG, "jsb context or activity is null");
      return;
    }

    // The panel is shown only when context.d() is present; otherwise control falls through to the
    // direct-share check, which then answers with the activity failure.
    if (usePanel(h5ShareInfo.platform) && h5ShareInfo.bridgeContext.d() != null) {
      TTPanelContent panelContent = new TTPanelContentBuilder(h5ShareInfo.bridgeContext.d())
              .withShareContent(ttShareModel)
              .build();
      ModuleManager.INSTANCE.getService(IShareService.class).showPanel(h5ShareInfo.bridgeContext.d(), panelContent);
      return;
    }
    if (h5ShareInfo.bridgeContext.d() != null) {
      ModuleManager.INSTANCE.getService(IShareService.class).share(h5ShareInfo.bridgeContext.d(), ttShareModel);
    } else {
      // Answers the page with a failure, because neither the panel nor a direct share can start
      // without context.d().
      h5ShareInfo.bridgeContext.a(b.b_3.a("fail: activity is null", new JSONObject()));
    }
  }

  /**
   * True only for the exact string "all"; null or any other platform gives false.
   */
  private boolean usePanel(String platform) {
    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{platform}, this, changeQuickRedirect, false, "24ce2d0f9ed3736c59ac0ca06a0c3f72");
    if (patchResult != null) {
      return (Boolean) patchResult.result;
    }

    return ALL.equals(platform);
  }

  /**
   * Turns a share result into the page's answer: null context sends nothing, a null result sends
   * "fail", and otherwise code and error_message go into the answer.
   */
  private void shareResultCallback(H5ShareInfo h5ShareInfo, TTShareResult result) {
    if (PatchProxy.proxy(new Object[]{h5ShareInfo, result}, this, changeQuickRedirect, false, "6deea3e5c277fd6acc4b4398841ba118") != null) {
      return;
    }
    d context = h5ShareInfo.bridgeContext;
    if (result != null) {
      ShareService.logService.d(TAG, "onShareResultEvent" + result.error.getExtraErrorCode() + result.error.getExtraErrorMessage());
    }

    if (context == null) {
      ShareService.logService.e(TAG, "context is null");
      return;
    }

    JSONObject jsonObject = new JSONObject();
    ShareService.logService.d(TAG, "onShareResultEvent");
    if (result == null) {
      ShareService.logService.e(TAG, "fail result null");
      context.a(b.b_3.a("fail", jsonObject));
      return;
    }
    try {
      // If either put fails, the exception is printed and the answer is still sent with whatever
      // fields went in.
      jsonObject.put("code", result.error.getCode());
      jsonObject.put("error_message", result.error.getMessage());
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // Success uses the object-first form with "success"; failure uses the message-first form with
    // the result's message, both carrying the same jsonObject.
    if (result.error.isSuccess()) {
      ShareService.logService.d(TAG, "success");
      context.a(b.b_3.a(jsonObject,"success"));
    } else {
      ShareService.logService.d(TAG, "fail " + result.error);
      context.a(b.b_3.a(result.error.getMessage(), jsonObject));
    }
  }

  /**
   * Maps a page platform string to an item type, or null for "all", "weitoutiao" or any unknown
   * string; platform must not be null, since a switch on a null String throws
   * NullPointerException.
   */
  private TTShareItemType getShareType(String platform) {
    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{platform}, this, changeQuickRedirect, false, "fa8826f96fe2576e2df989746522a2f2");
    if (patchResult != null) {
      return (TTShareItemType) patchResult.result;
    }
    switch (platform) {
      case WX_MOMENTS:
        return TTShareItemType.WX_TIMELINE;

      case FACEBOOK:
        return TTShareItemType.FACEBOOK;

      case WHATSAPP:
        return TTShareItemType.WHATSAPP;

      case LINE:
        return TTShareItemType.LINE;

      case KAKAO:
        return TTShareItemType.KAKAO;

      case TIKTOK:
        return TTShareItemType.TIKTOK;

      case DOUYING:
        return TTShareItemType.DOUYIN;

      case DOUYING_IM:
        return TTShareItemType.DOUYIN_IM;

      case TWITTER:
        return TTShareItemType.TWITTER;

      case INSTAGRAM:
        return TTShareItemType.INSTAGRAM;

      case WX:
        return TTShareItemType.WX;

      case QQ:
        return TTShareItemType.QQ;

      case QZONE_SNS:
      case QZONE:
        return TTShareItemType.QZONE;

      case WEIBO:
        return TTShareItemType.WEIBO;

      case FLIPCHAT:
        return TTShareItemType.FLIPCHAT;
      case SNAPCHAT:
        return TTShareItemType.SNAPCHAT;
      case IMAGE_SHARE:
        return TTShareItemType.IMAGE_SHARE;
      case MESSENGER:
        return TTShareItemType.MESSENGER;

      case TOUTIAO:
        return TTShareItemType.TOUTIAO;

      case VK:
        return TTShareItemType.VK;
    }
    return null;
  }

  /**
   * Carries one share request's parsed page fields together with the context that must receive its
   * answer.
   */
  public static class H5ShareInfo {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Activity context;
    public d bridgeContext;
    public int shareId;
    public String platform;
    public String title;
    public String desc;
    public String image;
    public String url;
    public String videoUrl;
    public String repost_schema;
    public int shareType;
    public int shareStrategy;

    /**
     * Bundle variant: missing strings stay null, and share_type and share_strategy default to "0"
     * but must be integer text, since Integer.valueOf throws NumberFormatException on values such
     * as "2.0" or "abc".
     */
    public void extract(Bundle params) {
      if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, "e95733a8b8cc2ab0186348577b19d314") != null) {
        return;
      }
      if (params == null) {
        return;
      }
      platform = params.getString("platform");
      // For "weitoutiao" only repost_schema is read, so title, URLs and both ints keep their
      // previous values, 0 on a fresh object.
      if (platform != null && platform.equals("weitoutiao")) {
        repost_schema = params.getString("repost_schema");
        return;
      }
      title = params.getString("title");
      desc = params.getString("desc");
      image = params.getString("image");
      url = params.getString("url");
      videoUrl = params.getString("videoUrl");
      shareType = Integer.valueOf(params.getString("share_type", "0"));
      shareStrategy = Integer.valueOf(params.getString("share_strategy", "0"));
    }

    /**
     * JSON variant: optString gives an empty string rather than null for missing fields, and
     * optInt turns "3" into 3 and falls back to 0 for non-numeric values.
     */
    public void extract(JSONObject params) throws JSONException {
      if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, "a28d7050c075d9869dd5ffe2d78c33c9") != null) {
        return;
      }
      if (params == null) {
        return;
      }
      platform = params.getString("platform");
      if (platform != null && platform.equals("weitoutiao")) {
        repost_schema = params.optString("repost_schema");
        return;
      }
      title = params.optString("title");
      desc = params.optString("desc");
      image = params.optString("image");
      url = params.optString("url");
      videoUrl = params.optString("videoUrl");
      shareType = params.optInt("share_type", 0);
      shareStrategy = params.optInt("share_strategy", 0);
    }

    /**
     * The text leaves out the bridge context and the activity field.
     */
    @Override
    public String toString() {
      PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "2f2077477ad6826f32e9b2de51833f0a");
      if (patchResult != null) {
        return (String) patchResult.result;
      }
      return "H5ShareInfo{" +
              "shareId=" + shareId +
              ", platform='" + platform + '\'' +
              ", title='" + title + '\'' +
              ", desc='" + desc + '\'' +
              ", image='" + image + '\'' +
              ", url='" + url + '\'' +
              ", videoUrl='" + videoUrl + '\'' +
              ", repost_schema='" + repost_schema + '\'' +
              ", shareType=" + shareType +
              ", shareStrategy=" + shareStrategy +
              '}';
    }
  }

  /**
   * Both channel values are compared with the SDK config's channel op in share and tryShare; any
   * other channel gets the "sys" strategy and an answer right after the share starts.
   */
  private static final String BYTE_CHANNEL = "bsdk";

  private static final String BYTE_OVERSEAS_CHANNEL = "bsdkintl";

}
