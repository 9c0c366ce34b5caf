/*
 * Handles utility calls from React Native: toast, AES encrypt and decrypt, clearing Fresco's
 * memory cache, messages to Unity, web view, account panel, market URLs, page jumps and a bundle
 * update check. Most methods check their inputs, write begin, end or error records to
 * BridgeLogUtil under the tag getName() plus "-method", do the work, and answer through
 * IRNCallback with onSuccess or onError("-1", reason). UI work is posted with
 * activity.runOnUiThread, so when a call comes from another thread the end record can be written
 * before the work and its callback run. The only instance state is the name set by setName. Each
 * method first lets PatchProxy handle the call.
 */
package gsdk.impl.rn.DEFAULT;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.bytedance.react.framework.core.BRNBundleManager;
import com.bytedance.react.framework.modules.BridgeLogUtil;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.rn.RNService;
import com.bytedance.ttgame.module.rn.api.IRNPageListener;
import com.bytedance.ttgame.module.rn.api.IRNService;
import com.bytedance.ttgame.module.rn.modules.IRNCallback;
import com.bytedance.ttgame.module.rn.modules.IUtilsInterface;
import com.bytedance.ttgame.module.rn.modules.RNSafeMapUtils;
import com.bytedance.ttgame.module.webview.api.IWebViewService;
import com.bytedance.ttgame.sdk.module.utils.AesCbcUtils;
import com.facebook.react.modules.fresco.FrescoModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class RNUtilsImpl implements IUtilsInterface {
    /**
     * Prefix for every log tag; until setName is called it is null, giving tags such as
     * "null-toast".
     */
    private String name;
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void toast(final String message, final Activity activity, final IRNCallback callback) {
        if (PatchProxy.proxy(new Object[]{message, activity, callback}, this, patchRedirect, false, "f3ac43e233111bd23f8027d0eabb181f") != null) {
            return;
        }
        BridgeLogUtil.reportBegin(getName() + "-toast", message);
        // TextUtils.isEmpty rejects both null and "".
        if (TextUtils.isEmpty(message)) {
            callback.onError("-1", "request is empty");
            return;
        }
        if (activity == null) {
            callback.onError("-1", "activity is null");
            return;
        }
        // The Toast is created and shown on the UI thread, and success is reported only after show
        // is called.
        activity.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "b0113d0fa1d76cf9219df37c439951da") != null) {
                    return;
                }
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                callback.onSuccess(true);
            }
        });
        // runOnUiThread runs the Runnable at once only on the UI thread; from any other thread
        // this end record comes before the toast.
        BridgeLogUtil.reportEnd(getName() + "-toast", message);
    }

    @Override
    public void getDeviceLevel(IRNCallback callback) {

    }

    @Override
    public void aesEncrypt(String rnRequest, IRNCallback callback) {
        if (PatchProxy.proxy(new Object[]{rnRequest, callback}, this, patchRedirect, false, "0a5d65324815f51791b12a159aaf0873") != null) {
            return;
        }
        // Only null is rejected here, so an empty string still goes to AesCbcUtils.encrypt.
        if (rnRequest == null) {
            BridgeLogUtil.reportError(getName() + "-aesEncrypt", "", "params is null");
            callback.onError("-1", "rnRequest is null");
            return;
        }
        BridgeLogUtil.reportBegin(getName() + "-aesEncrypt", rnRequest);
        try {
            // Any exception becomes the fixed reason "encode fail", and its details are not passed
            // to the callback.
            String encryptText = AesCbcUtils.encrypt(rnRequest);
            callback.onSuccess(encryptText);
        } catch (Exception e) {
            BridgeLogUtil.reportError(getName() + "-aesEncrypt", rnRequest, "encode fail");
            callback.onError("-1", "encode fail");
        }
        // Reached on both the success and failure paths, so each begin record has an end record.
        BridgeLogUtil.reportEnd(getName() + "-aesEncrypt", rnRequest);
    }

    @Override
    public void aesDecrypt(String rnRequest, IRNCallback callback) {
        if (PatchProxy.proxy(new Object[]{rnRequest, callback}, this, patchRedirect, false, "3437a5c789e7aec5334dc11b7e07a549") != null) {
            return;
        }
        // Only null is rejected; an empty string still goes to AesCbcUtils.decrypt.
        if (rnRequest == null) {
            callback.onError("-1", "rnRequest is null");
            BridgeLogUtil.reportError(getName() + "-aesDecrypt", "", "params is null");
            return;
        }
        BridgeLogUtil.reportBegin(getName() + "-aesDecrypt", rnRequest);
        try {
            String decryptText = AesCbcUtils.decrypt(rnRequest);
            callback.onSuccess(decryptText);
        } catch (Exception e) {
            BridgeLogUtil.reportError(getName() + "-aesEncrypt", rnRequest, "decode fail");
            // Any exception becomes the fixed reason "decode fail".
            callback.onError("-1", "decode fail");
        }
        BridgeLogUtil.reportEnd(getName() + "-aesDecrypt", rnRequest);
    }

    @Override
    public void getCommonRiskInfo(IRNCallback callback) {

    }

    @Override
    public void clearFrescoMemory(IRNCallback callback ){
        if (PatchProxy.proxy(new Object[]{callback}, this, patchRedirect, false, "bf2b45e1286764d15383018b995b97a1") != null) {
            return;
        }
        BridgeLogUtil.reportBegin(getName() + "-clearFrescoMemory" , "");
        try {
            // Any exception from clearing the cache becomes "clear fail"; the end record follows
            // either way.
            FrescoModule.clearMemoryCache();
            callback.onSuccess(true);
        }catch (Exception e){
            callback.onError("-1" , "clear fail");
        }
        BridgeLogUtil.reportEnd(getName() + "-clearFrescoMemory" , "");
    }

    @Override
    public void sendMessageToUnity(String action, HashMap params, String message, Activity activity, IRNCallback callback) {
        if (PatchProxy.proxy(new Object[]{action, params, message, activity, callback}, this, patchRedirect, false, "c954d97b6286c6140810667b5d123dfd") != null) {
            return;
        }
        // Only action and activity are checked; a null message goes into the log string as "null"
        // and is passed on.
        if (TextUtils.isEmpty(action)) {
            callback.onError("-1", "action is null");
            BridgeLogUtil.reportError(getName() + "-sendMessageToUnity", "", "action is null");
            return;
        }
        if (activity == null) {
            callback.onError("-1", "activity is null");
            BridgeLogUtil.reportError(getName() + "-sendMessageToUnity", "", "activity is null");
            return;
        }


        // Built before null params are replaced, so null params log as empty. For example:
        // "action:open&params:&message:hi".
        String logReport = "action:" + action + "&params:" + (params != null ? params.toString() : "") + "&message:" + message;

        BridgeLogUtil.reportBegin(getName() + "-sendMessageToUnity", logReport);

        // Replaced only after logReport is built, so the log and the sent message can differ for
        // null params.
        if (params == null) {
            params = new HashMap<>();
        }
        // params is reassigned above, so it is not effectively final; these final copies let the
        // lambda capture the values.
        final String finalAction = action;
        final HashMap finalParams = params;
        final String finalMessage = message;
        activity.runOnUiThread(() -> {
            sendToUnity(finalAction, finalParams, finalMessage, callback);
        });

        BridgeLogUtil.reportEnd(getName() + "-sendMessageToUnity", logReport);
    }

    /**
     * Builds the message with an empty fourth detail and reports success right after the send call
     * returns, without checking its outcome.
     */
    private static void sendToUnity(String finalAction, Map finalParams, String finalMessage, IRNCallback callback) {
        if (PatchProxy.proxy(new Object[]{finalAction, finalParams, finalMessage, callback}, null, patchRedirect, true, "dc525a111f5e85923db6cd79fda77006") != null) {
            return;
        }
        UnityMessageBridge.sendToUnity(UnityMessageBridge.createMessageWithDetails(finalAction, finalParams, finalMessage, ""));
        callback.onSuccess(true);
    }


    @Override
    public void openWebView(HashMap map, Activity activity, IRNCallback callback) {
        if (PatchProxy.proxy(new Object[]{map, activity, callback}, this, patchRedirect, false, "2574bc1b9d05cf9b8e74dd1fc61accf2") != null) {
            return;
        }
        // A null map is reported as an error to the log and the callback.
        if (map == null) {
            BridgeLogUtil.reportError(getName() + "-openWebView", "", "params is null");
            callback.onError("-1", "params is null");
            return;
        }
        // Captured before the url check, so the begin record holds the full map even when the call
        // fails.
        String log = map.toString();
        BridgeLogUtil.reportBegin(getName() + "-openWebView", log);
        // With no "url" key, the method reports an error after the begin log, with no end report.
        if (!map.containsKey("url")) {
            callback.onError("-1", "url is null");
            return;
        }
        String title = RNSafeMapUtils.getString(map, "title");
        String url = RNSafeMapUtils.getString(map, "url");
        // Defaults to 0 when the key is absent; the (int) cast unboxes, so the stored value must
        // be an Integer or a ClassCastException is thrown.
        int orientation = 0;
        if (map.containsKey("orientation")) {
            orientation = (int) map.get("orientation");
        }

        Bundle extras = new Bundle();
        // The web view receives a fixed source tag and the orientation in its extras.
        extras.putString("from_source", "rn-android");
        extras.putInt("orientation", orientation);

        // A null activity gets this far and is reported as "openWebViewFail", not as a parameter
        // error.
        if (ModuleManager.INSTANCE.getService(IWebViewService.class) != null && activity != null) {
            ModuleManager.INSTANCE.getService(IWebViewService.class).showWebView(activity, title, url, extras);
            callback.onSuccess(true);
        } else {
            callback.onError("-1", "openWebViewFail");
        }
        BridgeLogUtil.reportEnd(getName() + "-openWebView", log);
    }

    @Override
    public void openAccountManagementPanel(Activity activity, IRNCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, patchRedirect, false, "0ec26ee1dbe0efbd506888546bf97cb4") != null) {
            return;
        }
        BridgeLogUtil.reportBegin(getName() + "-openAccountManagementPanel", "");
        // Stays false when activity is null, so the end record reads "openResult：false" on that
        // path.
        boolean openResult = false;
        if (activity != null) {
            openResult = AccountHelper.openAccountPanel(activity);
            // The panel's boolean result is passed on as the success value, so a failed open still
            // comes back through onSuccess(false).
            callback.onSuccess(openResult);
        } else {
            callback.onError("-1", "openFail");
        }
        BridgeLogUtil.reportEnd(getName() + "-openAccountManagementPanel", "openResult：" + openResult);

    }

    @Override
    public void openUrl(String url, Activity activity, IRNCallback callback) {
        if (PatchProxy.proxy(new Object[]{url, activity, callback}, this, patchRedirect, false, "bce82dd15c9dbba00016daea552d6755") != null) {
            return;
        }
        // Begin is logged before validation, so invalid calls log a begin and an error but no end.
        BridgeLogUtil.reportBegin(getName() + "-openUrl", url);

        if (activity == null || TextUtils.isEmpty(url)) {
            BridgeLogUtil.reportError(getName() + "-openUrl", url, "params is null");
            callback.onError("-1", "openUrlFail");
            return;
        }
        // The market URL is opened on the UI thread; the end record can come before it when called
        // from another thread.
        activity.runOnUiThread(() -> openMarketUrlNow(activity, url, callback));
        BridgeLogUtil.reportEnd(getName() + "-openUrl", url);
    }

    private static void openMarketUrlNow(Activity activity, String url, IRNCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, url, callback}, null, patchRedirect, true, "ae6df40b2fe80a0cfc05a2489a94b8cf") != null) {
            return;
        }
        ModuleManager.INSTANCE.getService(IRNService.class).appOpenMarketUrl(activity, url);
        // Success is reported as the number 1 once appOpenMarketUrl returns, with no result
        // checked.
        callback.onSuccess(1);
    }

    @Override
    public void jumpPage(HashMap map, Activity activity, IRNCallback callback) {
        if (PatchProxy.proxy(new Object[]{map, activity, callback}, this, patchRedirect, false, "a9566c9fa0b3e01a843d399a9cf35249") != null) {
            return;
        }
        BridgeLogUtil.reportBegin(getName() + "-jumpPage", "");
        if (activity == null) {
            BridgeLogUtil.reportError(getName() + "-jumpPage", "", "activity is null");
            callback.onError("-1", "jumpPage");
            return;
        }
        // map is used without a null check, so callers must pass a non-null map.
        if (map.containsKey("in_game_id")) {
            // The value must be a String; an empty or null ID fails before anything is posted.
            String ingameID = (String) map.get("in_game_id");
            if (TextUtils.isEmpty(ingameID)) {
                BridgeLogUtil.reportError(getName() + "-jumpPage", "", "ingameID is null");
                callback.onError("-1", "jumpPage");
                return;
            }
            HashMap params = new HashMap();
            if (map.containsKey("params")) {
                // A "params" key must hold a HashMap; a key mapped to null makes finalParams null.
                params = (HashMap) map.get("params");
            }
            HashMap finalParams = params;
            activity.runOnUiThread(() -> openMarketPage(activity, ingameID, finalParams, callback));
            BridgeLogUtil.reportEnd(getName() + "-jumpPage", "");

        } else {
            // A missing "in_game_id" key ends here with "jumpPageFail" and no end record.
            BridgeLogUtil.reportError(getName() + "-jumpPage", "", "activity is null");
            callback.onError("-1", "jumpPageFail");
        }

    }


    /**
     * Opens the market page by in-game ID with an empty URL and maps page events to the RN
     * callback. onWindowCreated and onPageCreated each call onSuccess(1), so the callback can
     * succeed twice if both fire. onFailed and onNetworkError each send "-1" with an empty reason,
     * and the GSDKError details are not passed on.
     */
    private void openMarketPage(Activity activity, String ingameID, Map params, IRNCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, ingameID, params, callback}, this, patchRedirect, false, "2d1d99fcb2689a39ba0932317e97ee36") != null) {
            return;
        }
        ModuleManager.INSTANCE.getService(IRNService.class).appOpenMarketUrl(activity, "", ingameID, params, new IRNPageListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onWindowCreated(String windowName) {
                if (PatchProxy.proxy(new Object[]{windowName}, this, patchRedirect, false, "b1e195fe772e608ca0452f20920727a4") != null) {
                    return;
                }
                callback.onSuccess(1);
            }

            @Override
            public void onPageCreated() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "5cea599be7453e6240d1822389ecea92") != null) {
                    return;
                }
                callback.onSuccess(1);
            }

            @Override
            public void onFailed() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "a53f6fa8c044bd8c4fde49b4240e3a95") != null) {
                    return;
                }
                callback.onError("-1", "");
            }

            @Override
            public void onNetworkError(GSDKError gsdkError) {
                if (PatchProxy.proxy(new Object[]{gsdkError}, this, patchRedirect, false, "8156dde45e91c404b7520b9551cd2ea1") != null) {
                    return;
                }
                callback.onError("-1", "");
            }
        });
    }


    @Override
    public void checkBundlePackages(IRNCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, patchRedirect, false, "8c44584f2d012b414ac6455ee8861934") != null) {
            return;
        }
        BridgeLogUtil.reportBegin(getName() + "-checkBundlePackages", "");
        // The update check runs with the new-version flag from RNService and false as the second
        // argument; success "1" follows as soon as checkupdate returns, and nothing from the check
        // reaches the callback.
        BRNBundleManager.checkupdate(RNService.isNewVersion(), false);
        callback.onSuccess("1");
        BridgeLogUtil.reportEnd(getName() + "-checkBundlePackages", "");
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
