/*
 * Drives the React Native invite flow. It finds an invite code (ug code), asks the activity config
 * for the invite scene, and opens that scene's market page. The code lives in a static field
 * shared by all instances. The field is loaded from shared preferences at construction,
 * overwritten by deeplink attribution results, and saved when a rejected code arrives. The stored
 * copy is cleared just before the market query. When no code is known, startInviteBinding starts
 * attribution and also posts a main-thread timeout read from the clipboard config. The timeout
 * proceeds only if the processor has not yet marked itself processed.
 */
package gsdk.impl.rn.DEFAULT;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.react.framework.modules.BridgeLogUtil;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.deeplink.api.IDeeplinkService;
import com.bytedance.ttgame.module.deeplink.api.callback.ProcessCustomParameter;
import com.bytedance.ttgame.module.rn.RNService;
import com.bytedance.ttgame.module.rn.api.IRNPageListener;
import com.bytedance.ttgame.rn.api.ActivityConfigManager;
import com.bytedance.ttgame.rn.market.RelationShipCallback;
import com.bytedance.ttgame.rn.model.Scene;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * rn拉起履约活动，邀请活动管理
 */
public class RnInviteManager {
    /**
     * Used only for the final call that opens the market page.
     */
    private RNService rnService;
    /**
     * Passed to queryActivityRelations together with the code.
     */
    private boolean autoBind;
    /**
     * Static, so every instance and getInviteCode see the latest code. Each constructor call
     * overwrites it with the stored value.
     */
    private static String inviteCode = "";
    private ProcessCustomParameter attributionCallback;
    public static ChangeQuickRedirect changeQuickRedirect;

    public RnInviteManager(Context context, RNService service, boolean autoBind) {
        this.rnService = service;
        this.autoBind = autoBind;
        // Restores a code saved by an earlier run before any attribution result arrives.
        inviteCode = loadInviteCode(context);
        IDeeplinkService deeplinkService = ModuleManager.INSTANCE.getService(IDeeplinkService.class);
        if (deeplinkService != null) {
            //设置归因参数回调接口
            attributionCallback = new ProcessCustomParameter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void processCustomParameter(JSONObject customParameter) {
                    // A non-null PatchProxy result here and in every method below means a patch
                    // handled the call, so the original body is skipped.
                    if (PatchProxy.proxy(new Object[]{customParameter}, this, changeQuickRedirect, false, "7e536720f30291b99ad49643254c07fd") != null) {
                        return;
                    }
                    if (customParameter != null) {
                        try {
                            JSONObject data = customParameter;
                            // A missing ug_code makes get throw JSONException. The exception is
                            // printed and inviteCode stays unchanged.
                            String ugCode = (String) data.get("ug_code");
                            // Every attribution result overwrites the shared code, including a
                            // code that was loaded from preferences.
                            inviteCode = ugCode;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            deeplinkService.registerAttributionCallback(attributionCallback);
        }

    }


    /**
     * 启动绑定活动
     */
    public void startInviteBinding(@NotNull Activity activity, IRNPageListener bridgeCommonCallback) {
        // There are three outcomes. A code already in memory opens the market at once. With no
        // code, attribution or the timeout decides what happens next. With no deeplink service, or
        // on an exception during setup, the listener gets onFailed. bridgeCommonCallback may be
        // null.
        if (PatchProxy.proxy(new Object[]{activity, bridgeCommonCallback}, this, changeQuickRedirect, false, "447358cf01b03c60fd996161368ab4d1") != null) {
            return;
        }
        try {
            // The rn_invite_get_code and rn_invite_start_bind events mark the beginning, end or
            // error of each step in the bridge log.
            BridgeLogUtil.reportBegin("rn_invite_get_code", "");
            if (TextUtils.isEmpty(inviteCode)) {
                IDeeplinkService ds = ModuleManager.INSTANCE.getService(IDeeplinkService.class);
                if (ds != null) {
                    // The processor reports each attribution ug code through one of the two
                    // UgCodeCallback methods below.
                    DeepLinkParamProcessor processor = new DeepLinkParamProcessor();
                    processor.setCallback(new UgCodeCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onUgCodeAccepted(String ugCode) {
                            if (PatchProxy.proxy(new Object[]{ugCode}, this, changeQuickRedirect, false, "42948fc327200daa4aeb54754a220c45") != null) {
                                return;
                            }
                            BridgeLogUtil.reportEnd("rn_invite_get_code", "");
                            // An accepted code goes straight to the market page without being
                            // stored first.
                            openMarketForInvite(activity, bridgeCommonCallback, ugCode);
                            BridgeLogUtil.reportEnd("rn_invite_start_bind", "");
                        }

                        @Override
                        public void onUgCodeRejected(String ugCode) {
                            if (PatchProxy.proxy(new Object[]{ugCode}, this, changeQuickRedirect, false, "df23735a4e5f51f4f01d32b673d1e110") != null) {
                                return;
                            }
                            BridgeLogUtil.reportError("rn_invite_get_code", "", "onfaild");
                            // A rejected code is not used now. A non-empty one is kept in memory
                            // and saved, so a later call, including the timeout below, can use it.
                            if (!TextUtils.isEmpty(ugCode)) {
                                inviteCode = ugCode;
                                saveInviteCode(activity, ugCode);
                            }
                        }
                    });
                    // The processor is registered before doAttribution runs, so it is already
                    // listening when the attribution result is delivered.
                    ds.registerAttributionCallback(processor);
                    ds.doAttribution();
                    // 超时后仍未收到归因结果时的兜底处理
                    Handler handler = new Handler(Looper.getMainLooper());
                    // Runs on the main thread after getClipboardTimeout milliseconds, for example
                    // 3000 when the config sets no clipboardTimeout.
                    handler.postDelayed(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d307f51ff89e30e195892d8acd6cb51b") != null) {
                                return;
                            }
                            // Only when attribution has not finished does this fall back. It sets
                            // useRejectCallback on the processor and then either opens the market
                            // with the in-memory code, which may be empty, or fails with a
                            // timeout.
                            if (!processor.processed) {
                                processor.useRejectCallback = true;
                                // Forced display opens the market even with an empty code.
                                // Otherwise the listener gets onFailed.
                                if (isForceShowBindPage()) {
                                    openMarketForInvite(activity, bridgeCommonCallback, inviteCode);
                                    BridgeLogUtil.reportEnd("rn_invite_start_bind", "");
                                } else {
                                    BridgeLogUtil.reportError("rn_invite_start_bind", "", "timeout");
                                    if (bridgeCommonCallback != null)
                                        bridgeCommonCallback.onFailed();
                                }

                            }
                        }
                    }, getClipboardTimeout());
                } else {
                    // Without a deeplink service no code can be obtained, so the flow fails at
                    // once.
                    BridgeLogUtil.reportError("rn_invite_start_bind", "", "exception happend");
                    if (bridgeCommonCallback != null)
                        bridgeCommonCallback.onFailed();
                }
            } else { //记忆中的情况下
                // A code already in memory, from preferences or an earlier attribution, skips
                // attribution entirely.
                BridgeLogUtil.reportEnd("rn_invite_get_code", "");
                openMarketForInvite(activity, bridgeCommonCallback, inviteCode);
                BridgeLogUtil.reportEnd("rn_invite_start_bind", "");
            }
        } catch (Exception e) {
            // Catches only exceptions thrown while setting up the flow. Exceptions inside the
            // later callbacks do not reach this handler.
            BridgeLogUtil.reportError("rn_invite_start_bind", "", "exception happend");
            if (bridgeCommonCallback != null)
                bridgeCommonCallback.onFailed();
        }
    }

    /**
     * 是否强制显示履约弹框，默认false
     */
    private static boolean isForceShowBindPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "50d998e68805298c71e3b05dee356fd7");
        if (result != null) {
            return (Boolean) result.result;
        }
        // Reads forceShowBindPage from the clipboardConfig map. A missing config or key, a null or
        // non-Boolean value, or any other exception leaves the result false.
        boolean forceShow = false;
        try {
            Object obj = ActivityConfigManager.getConfigValue("clipboardConfig");
            if (obj != null && obj instanceof HashMap) {
                HashMap hashMap = (HashMap) obj;
                if (hashMap.containsKey("forceShowBindPage")) {
                    forceShow = (Boolean) hashMap.get("forceShowBindPage");
                }
            }
        } catch (Exception e) {
        }
        return forceShow;
    }

    /**
     * 获取配置中剪贴板加载结果fake超时范围,默认3000毫秒
     */
    private static int getClipboardTimeout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "779e1d1ed8d99fd9bd04d1d6070b2f51");
        if (result != null) {
            return (Integer) result.result;
        }
        // The same lookup for clipboardTimeout. The value must unbox as an Integer: 5000 gives a
        // 5000 ms delay, while a missing key or a Long or String value keeps 3000.
        int timeout = 3000;
        try {
            Object obj = ActivityConfigManager.getConfigValue("clipboardConfig");
            if (obj != null && obj instanceof HashMap) {
                HashMap hashMap = (HashMap) obj;
                if (hashMap.containsKey("clipboardTimeout")) {
                    timeout = (int) hashMap.get("clipboardTimeout");
                }
            }
        } catch (Exception e) {
        }
        return timeout;
    }

    private void saveInviteCode(Context context, String ugCode) {
        if (PatchProxy.proxy(new Object[]{context, ugCode}, this, changeQuickRedirect, false, "f877f87f95176c32b0ceced39b302a02") != null) {
            return;
        }
        // Uses the same ReactInviteCode file and inviteCode key that loadInviteCode reads and
        // clearInviteCode removes. commit writes synchronously.
        SharedPreferences.Editor spe = context.getSharedPreferences("ReactInviteCode", Context.MODE_PRIVATE).edit();
        spe.putString("inviteCode", ugCode);
        spe.commit();
    }

    private String loadInviteCode(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "41704738df535c315207ffbe0aa806ec");
        if (result != null) {
            return (String) result.result;
        }
        SharedPreferences sp = context.getSharedPreferences("ReactInviteCode", Context.MODE_PRIVATE);
        // Returns an empty string when nothing was saved, which startInviteBinding treats as
        // having no code.
        String ugCode = sp.getString("inviteCode", "");
        return ugCode;
    }

    private void clearInviteCode(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "a6fc7450623706f81532b3baba5bacdf") != null) {
            return;
        }
        SharedPreferences.Editor spe = context.getSharedPreferences("ReactInviteCode", Context.MODE_PRIVATE).edit();
        spe.remove("inviteCode");
        spe.commit();
    }

    private void openMarketForInvite(Activity activity, IRNPageListener bridgeCommonCallback, String ugCode) {
        if (PatchProxy.proxy(new Object[]{activity, bridgeCommonCallback, ugCode}, this, changeQuickRedirect, false, "d883f67084be395b7fa19cf20e910602") != null) {
            return;
        }
        // The stored copy is removed before the query, so the next construction will not reload
        // this code. The in-memory static field keeps its value.
        clearInviteCode(activity);
        BridgeLogUtil.reportBegin("rn_invite_fetch_activity", "");
        // Looks up the activities of the invite scene, passing autoBind and the code. The callback
        // then chooses between the market page and failure.
        ActivityConfigManager.queryActivityRelations("invite", new RelationShipCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRelationShipResult(List<Scene.SceneActivity> list) {
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, "219d6dbe206229f8a2c8cd05a3e50c91") != null) {
                    return;
                }
                // Only the first activity in the list is used. A null or empty list fails like an
                // activity without a URL.
                if (list != null && list.size() >= 1) {
                    Scene.SceneActivity sceneActivity = list.get(0);
                    String url = sceneActivity.activityUrl;
                    String gameId = sceneActivity.inGameId;
                    // A scene fails only when both gameId and url are empty. For example, an empty
                    // url with gameId set still opens the market.
                    if (TextUtils.isEmpty(gameId) && TextUtils.isEmpty(url)) {
                        BridgeLogUtil.reportError("rn_invite_fetch_activity", "", "url empty");
                        if (bridgeCommonCallback != null)
                            bridgeCommonCallback.onFailed();
                    } else {
                        BridgeLogUtil.reportEnd("rn_invite_fetch_activity", "");
                        // With a null rnService the flow stops here without calling the listener.
                        if (rnService != null)
                            rnService.appOpenMarketUrl(activity, url, gameId, null, bridgeCommonCallback);
                    }
                } else {
                    BridgeLogUtil.reportError("rn_invite_fetch_activity", "", "no activity");
                    if (bridgeCommonCallback != null)
                        bridgeCommonCallback.onFailed();
                }
            }

            @Override
            public void onNetworkError() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "fba78a94ff6ce091b88bb4b2119bd1f2") != null) {
                    return;
                }
                if (bridgeCommonCallback != null) {
                    // Network failures go to onNetworkError instead of onFailed, carrying a fixed
                    // error code and message.
                    bridgeCommonCallback.onNetworkError(new GSDKError(-3210001, "接口请求失败，网络错误"));
                }
            }
        }, autoBind, ugCode);
    }

    /**
     * Returns the shared in-memory code, which may be empty. Clearing the stored copy does not
     * change it.
     */
    public static String getInviteCode() {
        return inviteCode;
    }

}
