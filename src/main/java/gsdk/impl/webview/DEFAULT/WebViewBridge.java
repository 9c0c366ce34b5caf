/*
 * Exposes page-control operations to web content as bridge handlers: each @BridgeMethod name, such
 * as "close", "back" or "view.setOrientation", maps to one public method here. Every handler first
 * logs and checks WebViewBridgeGuard.INSTANCE.isSafeIdentification. If the check fails, it returns
 * b.b_3.d() without touching the page. Otherwise it passes the context from the bridge call to a
 * private helper. Most helpers accept only an Activity that is not finishing, then forward to the
 * WebViewPageController held by the weak reference. The only state shared across calls is that
 * reference.
 */
package gsdk.impl.webview.DEFAULT;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.bridge.annotation.BridgeContext;
import com.bytedance.sdk.bridge.annotation.BridgeMethod;
import com.bytedance.sdk.bridge.annotation.BridgeParam;
import com.bytedance.sdk.bridge.model.b;
import com.bytedance.sdk.bridge.model.d;
import com.bytedance.ttgame.module.webview.WebViewService;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewBridge {
    /**
     * Tag passed as the first argument to every getLogger() call, so all handler log lines can be
     * grouped under one name.
     */
    private static final String SERVICE_NAME = "gsdk_webview_service";

    /**
     * A weak reference lets this bridge avoid keeping the controller alive, so get() can return
     * null after the controller is collected. close, refresh, back and forward handle that null
     * case.
     */
    private WeakReference<WebViewPageController> controllerRef;

    /**
     * The controller is wrapped at construction and never replaced, so every handler works against
     * the same page controller for the bridge's lifetime.
     */
    public WebViewBridge(WebViewPageController controller) {
        this.controllerRef = new WeakReference<>(controller);
    }

    @BridgeMethod(value = "close", privilege = "public", sync = "SYNC")
    @NotNull
    public b close(@BridgeContext d iBridgeContext) {
        // close logs through both logUtil and the named logger, while most other handlers that
        // take no params use only the named logger.
        WebViewService.logUtil.i("close", "close");
        WebViewService.Companion.getLogger().d(SERVICE_NAME, "close");
        // The guard runs before any page action, so a failed check leaves the activity and
        // controller untouched.
        if (!WebViewBridgeGuard.INSTANCE.isSafeIdentification(iBridgeContext)) {
            return b.b_3.d();
        }
        // closeActivity returns false both for a null activity and for one that is already
        // finishing. The message says "context is null" in either case, so a second close on a
        // closing page reports this failure.
        if (closeActivity(iBridgeContext.d())) {
            return b.b_3.a(new JSONObject(), "success");
        }

        return b.b_3.a("context is null", new JSONObject());
    }

    @BridgeMethod(value = "refresh", privilege = "public", sync = "SYNC")
    @NotNull
    public b refresh(@BridgeContext d iBridgeContext) {
        WebViewService.Companion.getLogger().d(SERVICE_NAME, "refresh");
        if (!WebViewBridgeGuard.INSTANCE.isSafeIdentification(iBridgeContext)) {
            return b.b_3.d();
        }
        // Success is reported even when the controller is gone and the activity is recreated
        // instead. Failure covers a null activity and an exception thrown by either path.
        if (refreshActivity(iBridgeContext.d())) {
            return b.b_3.a(new JSONObject(), "success");
        }
        return b.b_3.a("context is null", new JSONObject());
    }

    @BridgeMethod(value = "forward", privilege = "public", sync = "SYNC")
    @NotNull
    public b forward(@BridgeContext d iBridgeContext) {
        WebViewService.Companion.getLogger().d(SERVICE_NAME, "forward");
        if (!WebViewBridgeGuard.INSTANCE.isSafeIdentification(iBridgeContext)) {
            return b.b_3.d();
        }
        // canGoForward performs the navigation and returns the controller's own result, so the
        // failure text covers a null activity, a collected controller and a page with no forward
        // history.
        if (canGoForward(iBridgeContext.d())) {
            return b.b_3.a(new JSONObject(), "success");
        }
        return b.b_3.a("context is null or cannot forward", new JSONObject());
    }

    @BridgeMethod(value = "back", privilege = "public", sync = "SYNC")
    @NotNull
    public b back(@BridgeContext d iBridgeContext) {
        WebViewService.Companion.getLogger().d(SERVICE_NAME, "back");
        if (!WebViewBridgeGuard.INSTANCE.isSafeIdentification(iBridgeContext)) {
            return b.b_3.d();
        }
        // Mirrors forward: success depends on the controller's goBack result, not just on the
        // activity being present.
        if (canGoBack(iBridgeContext.d())) {
            return b.b_3.a(new JSONObject(), "success");
        }
        return b.b_3.a("context is null or cannot go back", new JSONObject());
    }

    @BridgeMethod(value = "open", privilege = "protected", sync = "SYNC")
    @NotNull
    public b open(@BridgeContext d iBridgeContext, @BridgeParam("__all_params__") JSONObject params) {
        WebViewService.logUtil.i("open", String.valueOf(params));
        WebViewService.Companion.getLogger().i(SERVICE_NAME, "open " + params);
        if (!WebViewBridgeGuard.INSTANCE.isSafeIdentification(iBridgeContext)) {
            return b.b_3.d();
        }
        // openPage swallows every exception and returns nothing, so open reports code 1 whenever
        // the guard passes, whether or not a page opened.
        openPage(params, iBridgeContext.d());

        JSONObject result = new JSONObject();
        // JSONObject.put declares JSONException, so the catch is required even though a literal
        // key and an int value are always accepted.
        try {
            result.put("code", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return b.b_3.a(result, "success");
    }

    @BridgeMethod(value = "openUrlScheme", privilege = "protected", sync = "SYNC")
    @NotNull
    public b openUrlScheme(@BridgeContext d iBridgeContext, @BridgeParam("__all_params__") JSONObject params) {
        WebViewService.logUtil.i("openUrlScheme", String.valueOf(params));
        WebViewService.Companion.getLogger().i(SERVICE_NAME, "openUrlScheme: " + params);
        if (!WebViewBridgeGuard.INSTANCE.isSafeIdentification(iBridgeContext)) {
            return b.b_3.d();
        }
        // An empty string comes back when there is no usable activity or the activity is
        // finishing. If the controller call throws, the exception text comes back instead.
        String result = openScheme(params, iBridgeContext.d());

        JSONObject jsonResult = new JSONObject();
        // The comparison is written as "success".equals(result), so a null result takes the
        // failure branch instead of throwing. For example, a finishing activity yields "", which
        // produces code 0 with an empty message.
        if ("success".equals(result)) {
            try {
                jsonResult.put("code", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return b.b_3.a(jsonResult, "success");
        }
        try {
            jsonResult.put("code", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The failure message is the raw helper result. For example, a thrown exception yields
        // e.toString() here, alongside {"code":0}.
        return b.b_3.a(result, jsonResult);
    }

    @BridgeMethod(value = "view.setNavBarVisible", privilege = "protected", sync = "SYNC")
    @NotNull
    public b showNavBar(@BridgeContext d iBridgeContext, @BridgeParam("__all_params__") JSONObject params) {
        WebViewService.logUtil.d("showNavBar", String.valueOf(params));
        WebViewService.Companion.getLogger().d(SERVICE_NAME, "showNavBar: " + params);
        if (!WebViewBridgeGuard.INSTANCE.isSafeIdentification(iBridgeContext)) {
            return b.b_3.d();
        }
        // The helper's outcome is not checked, so code 1 is returned even when the context is not
        // an Activity.
        showNavigationBar(iBridgeContext.d());

        JSONObject result = new JSONObject();
        try {
            result.put("code", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return b.b_3.a(result, "success");
    }

    @BridgeMethod(value = "view.setNavBarInvisible", privilege = "protected", sync = "SYNC")
    @NotNull
    public b hideNavBar(@BridgeContext d iBridgeContext, @BridgeParam("__all_params__") JSONObject params) {
        WebViewService.logUtil.d("hideNavBar", String.valueOf(params));
        WebViewService.Companion.getLogger().d(SERVICE_NAME, "hideNavBar: " + params);
        if (!WebViewBridgeGuard.INSTANCE.isSafeIdentification(iBridgeContext)) {
            return b.b_3.d();
        }
        hideNavigationBar(iBridgeContext.d());

        JSONObject result = new JSONObject();
        try {
            result.put("code", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return b.b_3.a(result, "success");
    }

    @BridgeMethod(value = "view.showEditor", privilege = "protected", sync = "SYNC")
    @NotNull
    public b showEditor(@BridgeContext d iBridgeContext, @BridgeParam("__all_params__") JSONObject params) {
        WebViewService.logUtil.d("showEditor", String.valueOf(params));
        WebViewService.Companion.getLogger().d(SERVICE_NAME, "showEditor " + params);
        if (!WebViewBridgeGuard.INSTANCE.isSafeIdentification(iBridgeContext)) {
            return b.b_3.d();
        }
        // The editor URL is handed to the controller before the class check below. If the lookup
        // then fails, the controller call has already happened and only the bridge reply reports
        // the error.
        setEditorUrl(iBridgeContext.d(), params);
        // Reports an error when the web editor module is not bundled
        try {
            // The lookup is by name, so it succeeds only when that class is on the classpath at
            // run time. A ClassNotFoundException is returned as its toString() text.
            Class.forName("com.bytedance.ttgame.module.editor.api.IWebEditorService");
        } catch (Exception e) {
            return b.b_3.a(e.toString());
        }

        JSONObject result = new JSONObject();
        try {
            result.put("code", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return b.b_3.a(result, "success");
    }

    @BridgeMethod(value = "view.enableTitleBar", privilege = "protected", sync = "SYNC")
    @NotNull
    public b enableTitleBar(@BridgeContext d iBridgeContext, @BridgeParam("__all_params__") JSONObject params) {
        WebViewService.logUtil.d("enableTitleBar", String.valueOf(params));
        WebViewService.Companion.getLogger().d(SERVICE_NAME, "enableTitleBar " + params);
        if (!WebViewBridgeGuard.INSTANCE.isSafeIdentification(iBridgeContext)) {
            return b.b_3.d();
        }
        // The enable flag comes from params, with its default applied inside setTitleBarEnabled.
        setTitleBarEnabled(iBridgeContext.d(), params);

        JSONObject result = new JSONObject();
        try {
            result.put("code", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return b.b_3.a(result, "success");
    }

    @BridgeMethod(value = "view.enableNavBar", privilege = "protected", sync = "SYNC")
    @NotNull
    public b enableNavBar(@BridgeContext d iBridgeContext, @BridgeParam("__all_params__") JSONObject params) {
        WebViewService.logUtil.d("enableNavBar", String.valueOf(params));
        WebViewService.Companion.getLogger().d(SERVICE_NAME, "enableNavBar " + params);
        if (!WebViewBridgeGuard.INSTANCE.isSafeIdentification(iBridgeContext)) {
            return b.b_3.d();
        }
        setNavBarEnabled(iBridgeContext.d(), params);

        JSONObject result = new JSONObject();
        try {
            result.put("code", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return b.b_3.a(result, "success");
    }

    @BridgeMethod(value = "view.setOrientation", privilege = "protected", sync = "SYNC")
    @NotNull
    public b setOrientation(@BridgeContext d iBridgeContext, @BridgeParam("__all_params__") JSONObject params) {
        WebViewService.logUtil.i("setOrientation", String.valueOf(params));
        WebViewService.Companion.getLogger().d(SERVICE_NAME, "setOrientation " + params);
        if (!WebViewBridgeGuard.INSTANCE.isSafeIdentification(iBridgeContext)) {
            return b.b_3.d();
        }
        // The orientation travels as a string. A missing key becomes "" and is still passed to the
        // controller.
        applyOrientation(iBridgeContext.d(), params);

        JSONObject result = new JSONObject();
        try {
            result.put("code", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return b.b_3.a(result, "success");
    }

    @BridgeMethod(value = "view.openByOutBrowser", privilege = "protected", sync = "SYNC")
    @NotNull
    public b openUrlByOutBrowser(@BridgeContext d iBridgeContext, @BridgeParam("__all_params__") JSONObject params) {
        WebViewService.logUtil.i("openUrlByOutBrowser", String.valueOf(params));
        WebViewService.Companion.getLogger().d(SERVICE_NAME, "openUrlByOutBrowser " + params);
        if (!WebViewBridgeGuard.INSTANCE.isSafeIdentification(iBridgeContext)) {
            return b.b_3.d();
        }
        // The result does not depend on whether a browser was launched; code 1 follows any call
        // that passes the guard.
        openExternalUrl(iBridgeContext.d(), params);

        JSONObject result = new JSONObject();
        try {
            result.put("code", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return b.b_3.a(result, "success");
    }

    /**
     * The same shape repeats in the following helpers. An instanceof test is false for null, so a
     * null context and a non-Activity context both return without calling the controller.
     */
    private void applyOrientation(Context context, JSONObject params) {
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        if (activity == null) {
            return;
        }
        WebViewPageController controller = controllerRef.get();
        if (!activity.isFinishing()) {
            // optString with an explicit default: {} gives setOrientation(""), and
            // {"orientation":"landscape"} passes "landscape" unchanged.
            controller.setOrientation(params.optString("orientation", ""));
        }
    }

    private void openExternalUrl(Context context, JSONObject params) {
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        if (activity == null) {
            return;
        }
        WebViewPageController controller = controllerRef.get();
        if (!activity.isFinishing()) {
            // optString without a default returns "" for a missing key, so {} leads to
            // openByOutBrowser("").
            controller.openByOutBrowser(params.optString("url"));
        }
    }

    private void setTitleBarEnabled(Context context, JSONObject params) {
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        if (activity == null) {
            return;
        }
        WebViewPageController controller = controllerRef.get();
        if (!activity.isFinishing()) {
            // The default is true, so {} enables the title bar and only an explicit false, as in
            // {"enable":false}, disables it.
            controller.enableTitleBar(params.optBoolean("enable", true));
        }
    }

    private void setNavBarEnabled(Context context, JSONObject params) {
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        if (activity == null) {
            return;
        }
        WebViewPageController controller = controllerRef.get();
        if (!activity.isFinishing()) {
            // Same default as the title bar: an absent "enable" turns the nav bar on.
            controller.enableNavBar(params.optBoolean("enable", true));
        }
    }

    /**
     * Accepts an Activity directly, so no cast is needed. The controller's closePage is preferred,
     * and activity.finish() is the fallback once the weak reference is cleared. Both paths return
     * true.
     */
    private boolean closeActivity(Activity activity) {
        if (activity == null) {
            return false;
        }
        WebViewPageController controller = controllerRef.get();
        if (!activity.isFinishing()) {
            if (controller != null) {
                controller.closePage();
            } else {
                activity.finish();
            }
            return true;
        }
        return false;
    }

    /**
     * Unlike closeActivity, there is no isFinishing check here, so a finishing activity can still
     * be reloaded or recreated.
     */
    private boolean refreshActivity(Activity activity) {
        if (activity == null) {
            return false;
        }
        try {
            WebViewPageController controller = controllerRef.get();
            if (controller != null) {
                controller.reload();
            } else {
                activity.recreate();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Despite the name, this performs the back navigation and returns whether the controller
     * reports it happened.
     */
    private boolean canGoBack(Activity activity) {
        if (activity == null) {
            return false;
        }
        WebViewPageController controller = controllerRef.get();
        if (controller != null) {
            return controller.goBack();
        }
        return false;
    }

    /**
     * Performs the forward navigation itself; a collected controller gives false rather than an
     * error.
     */
    private boolean canGoForward(Activity activity) {
        if (activity == null) {
            return false;
        }
        WebViewPageController controller = controllerRef.get();
        if (controller != null) {
            return controller.goForward();
        }
        return false;
    }

    /**
     * The whole body sits inside a try whose catch is empty, so any failure here is silent and
     * open still replies with success.
     */
    private void openPage(JSONObject params, Context context) {
        try {
            Activity activity = null;
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
            if (activity == null) {
                return;
            }
            WebViewPageController controller = controllerRef.get();
            if (!activity.isFinishing()) {
                // Both url and title fall back to "" when absent. For example, {"url":"x"} calls
                // openPage("x", "").
                controller.openPage(params.optString("url"), params.optString("title"));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Result starts as "" and is replaced by the controller's return value, or by the exception
     * text if the controller call throws.
     */
    private String openScheme(JSONObject params, Context context) {
        // The initial "" is what comes back for a null or non-Activity context and for a finishing
        // activity.
        String result = "";
        try {
            Activity activity = null;
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
            if (activity == null) {
                return result;
            }
            WebViewPageController controller = controllerRef.get();
            if (!activity.isFinishing()) {
                // The controller's return string decides the reply: only the exact value "success"
                // becomes code 1 in openUrlScheme.
                result = controller.openUrlScheme(params.optString("url"));
            }
        } catch (Exception e) {
            // The exception text replaces any earlier value, so the caller receives it as the
            // failure message.
            result = e.toString();
        }
        return result;
    }

    private void showNavigationBar(Context context) {
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        if (activity == null) {
            return;
        }
        WebViewPageController controller = controllerRef.get();
        if (!activity.isFinishing()) {
            // This runs only for a live Activity; showNavigationBar itself reports nothing back,
            // which is why showNavBar always answers code 1.
            controller.showNavBar();
        }
    }

    private void hideNavigationBar(Context context) {
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        if (activity == null) {
            return;
        }
        WebViewPageController controller = controllerRef.get();
        if (!activity.isFinishing()) {
            // Same guard pattern as showNavigationBar, calling hideNavBar instead.
            controller.hideNavBar();
        }
    }

    private void setEditorUrl(Context context, JSONObject params) {
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        if (activity == null) {
            return;
        }
        WebViewPageController controller = controllerRef.get();
        if (!activity.isFinishing()) {
            // A missing "url" key passes "" to showEditor.
            controller.showEditor(params.optString("url"));
        }
    }
}
