/*
 * Acts as the JS side of the last React Native window listed as open. It gets that window's
 * ReactContext and CatalystInstance and installs a listener that prints every call the native side
 * makes into JS. It then calls one method on each of thirteen native modules in a fixed order.
 * Each goes through call, which appends a promise, invokes the native method and idles one second
 * so the answer can print. A final three-second idle lets late answers and events arrive.
 */
package com.elderex.nvwa.host;

import android.app.Activity;

import com.bytedance.react.framework.core.BRNWindowManager;
import com.bytedance.react.framework.core.IBRNWindow;
import com.elderex.nvwa.AppStart;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactContext;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The JS side of the React Native window the calls left open: calls one method of each native
 * module of the page's context (GReactPackage's), prints each answer and each event the modules
 * emit to JS.
 */
public class RnHost implements AppStart.Host {

    @Override
    public void play(Activity main) throws Exception {
        List<IBRNWindow> windows = BRNWindowManager.getOpenWindowList();
        if (windows.isEmpty()) {
            AppStart.say("no React Native window is open");
            return;
        }
        // Uses the last entry of the list BRNWindowManager returns.
        IBRNWindow window = windows.get(windows.size() - 1);
        ReactContext context = BRNWindowManager.getReactContext(window.getWindowToken());
        CatalystInstance js = context.getCatalystInstance();
        AppStart.say("JS side of window " + window.getWindowToken() + " (" + js.getSourceURL() + ")");
        // Installed before any module call, so events emitted while the calls run are printed too.
        js.setJsListener((module, method, args) -> AppStart.say("JS <- " + module + "." + method + " " + Arrays.toString(args)));

        // saveOfflineData gets a key made of a url and a method, plus the data. queryOfflineData
        // then asks with the same url and method, so it can find what was just saved.
        Map<String, Object> key = new HashMap<>();
        key.put("url", "https://act.example/rank");
        key.put("method", "GET");
        Map<String, Object> save = new HashMap<>();
        save.put("key", key);
        save.put("data", map("rank", 3));
        call(js, "BDRNPreFetchModule", "saveOfflineData", save);
        call(js, "BDRNPreFetchModule", "queryOfflineData", map("url", "https://act.example/rank", "method", "GET", "extra", ""));
        call(js, "RNEnvironmentModule", "getGameRoleAndServer");
        call(js, "RNUtilsModule", "aesEncrypt", "gumiho");
        call(js, "RNUtilModule", "getKVConfig");
        call(js, "RNEventModule", "monitorEvent", "rn_page_show", map("page", "GumihoDemo"), map("cost", 12), map());
        call(js, "RNHttpRequestModule", "request", "http://127.0.0.1:18080/gumiho/api/fission/url", "GET", map("role_id", "1001"), map(), "", 0);
        call(js, "RNDebugModule", "getRNDebug");
        call(js, "RNShareModule", "getBindCode");
        call(js, "PayModule", "pay", map("productId", "gem_60", "sdkOpenId", "", "roleId", "1001", "serverId", "1"));
        call(js, "RNDouYinModule", "getDouYinAuthCode", map("scope", "user_info", "state", "rn"));
        call(js, "BDRNGameLiveModule", "call", "gameLiveVersionRN", map());
        call(js, "RNGBridgeModule", "call", "getRNPages", map());
        AppStart.idleUntil(() -> false, 3);
    }

    /**
     * Builds a map from alternating key and value arguments. Keys must be Strings or the cast
     * throws, and an odd trailing argument is ignored: map("a", 1, "b") gives {a=1}, and map()
     * gives an empty map.
     */
    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** JS: Module.method(args...) with a promise last; the answer or the error prints when it comes. */
    private static void call(CatalystInstance js, String module, String method, Object... args) {
        String name = module + "." + method;
        // copyOf grows the array by one null slot at the end, which then holds the promise as the
        // last argument.
        Object[] withPromise = Arrays.copyOf(args, args.length + 1);
        // The first lambda handles resolve and the second handles reject; both print the values
        // they get.
        withPromise[args.length] = new PromiseImpl(
                values -> AppStart.say("JS " + name + " resolved " + Arrays.toString(values)),
                values -> AppStart.say("JS " + name + " rejected " + Arrays.toString(values)));
        try {
            js.callNativeMethod(module, method, withPromise);
            // This one-second idle is the only wait per call. An answer arriving later prints
            // during a later call or the final idle.
            AppStart.idleUntil(() -> false, 1);
        } catch (Exception e) {
            AppStart.say("JS " + name + " threw " + e);
        }
    }
}
