/*
 * Stand-in for the JS bridge SDK's web view side (com.bytedance.sdk.bridge.js.JsBridgeManager):
 * a page calls JS2NativeBridge._invokeMethod('{"func": name, "params": {...}, "__callback_id": id}');
 * the call goes to the @BridgeMethod of that name among the modules registered on the web view,
 * its parameters filled by their @BridgeParam names and @BridgeContext, on the main thread. A
 * SYNC method's return value, or an ASYNC method's answer through its context, goes back to the
 * page's callback (com.bytedance.sdk.bridge.js.spec.g).
 */
package com.bytedance.sdk.bridge.js;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.bytedance.sdk.bridge.annotation.BridgeContext;
import com.bytedance.sdk.bridge.annotation.BridgeMethod;
import com.bytedance.sdk.bridge.annotation.BridgeParam;
import com.bytedance.sdk.bridge.js.spec.e;
import com.bytedance.sdk.bridge.model.b;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class JsBridgeManager {
    public static final String INTERFACE_NAME = "JS2NativeBridge";
    private static final Map<WebView, List<Object>> MODULES = new WeakHashMap<>();

    private JsBridgeManager() {
    }

    /** Lets the web view's pages call the bridge. */
    public static void delegateJavaScriptInterface(final WebView webView) {
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void _invokeMethod(String message) {
                invoke(webView, message);
            }
        }, INTERFACE_NAME);
    }

    public static synchronized void registerJsBridgeWithWebView(Object module, WebView webView) {
        List<Object> modules = MODULES.get(webView);
        if (modules == null) {
            modules = new CopyOnWriteArrayList<>();
            MODULES.put(webView, modules);
        }
        if (!modules.contains(module)) {
            modules.add(module);
        }
    }

    public static synchronized void unregisterJsBridgeWithWebView(Object module, WebView webView) {
        List<Object> modules = MODULES.get(webView);
        if (modules != null) {
            modules.remove(module);
        }
    }

    private static synchronized List<Object> modules(WebView webView) {
        List<Object> modules = MODULES.get(webView);
        return modules == null ? new CopyOnWriteArrayList<>() : modules;
    }

    private static void invoke(final WebView webView, final String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> invoke(webView, message));
            return;
        }
        JSONObject call;
        try {
            call = new JSONObject(message);
        } catch (Exception ex) {
            return;
        }
        String func = call.optString("func");
        JSONObject params = call.optJSONObject("params");
        if (params == null) {
            params = new JSONObject();
        }
        e context = new e(webView, call.optString("__callback_id"));
        for (Object module : modules(webView)) {
            for (Method method : module.getClass().getMethods()) {
                BridgeMethod bridgeMethod = method.getAnnotation(BridgeMethod.class);
                if (bridgeMethod == null || !bridgeMethod.value().equals(func)) {
                    continue;
                }
                try {
                    Object result = method.invoke(module, arguments(method, context, params));
                    if (result instanceof b) {
                        context.a((b) result);
                    }
                } catch (Exception ex) {
                    Throwable cause = ex.getCause() != null ? ex.getCause() : ex;
                    context.a(b.b_3.a(String.valueOf(cause), new JSONObject()));
                }
                return;
            }
        }
        context.a(b.b_3.a("method not found: " + func, new JSONObject()));
    }

    private static Object[] arguments(Method method, e context, JSONObject params) {
        Class<?>[] types = method.getParameterTypes();
        Annotation[][] annotations = method.getParameterAnnotations();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof BridgeContext) {
                    args[i] = context;
                } else if (annotation instanceof BridgeParam) {
                    String name = ((BridgeParam) annotation).value();
                    args[i] = "__all_params__".equals(name) ? params : value(types[i], params, name);
                }
            }
        }
        return args;
    }

    private static Object value(Class<?> type, JSONObject params, String name) {
        if (type == int.class || type == Integer.class) {
            return params.optInt(name);
        } else if (type == long.class || type == Long.class) {
            return params.optLong(name);
        } else if (type == boolean.class || type == Boolean.class) {
            return params.optBoolean(name);
        } else if (type == double.class || type == Double.class) {
            return params.optDouble(name, 0);
        } else if (type == String.class) {
            return params.has(name) ? params.optString(name) : null;
        } else if (type == JSONArray.class) {
            return params.optJSONArray(name);
        } else if (type == JSONObject.class) {
            return params.optJSONObject(name);
        }
        return params.opt(name);
    }
}
