/*
 * Opens a React Native window and calls native modules through its CatalystInstance, as the page's
 * JS would: an AES encrypt and decrypt round trip, saving and querying prefetched offline data,
 * and a pay call. The call helper appends a promise to each argument list. It returns what the
 * promise was resolved with, or a rejected marker.
 */
package com.bytedance.ttgame.module.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.elderex.nvwa.GameSide;
import com.elderex.nvwa.server.SdkServer;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class RnNativeModulesTest {
    /**
     * The promise is read right after callNativeMethod, so the module must settle it before that
     * call returns. A resolution comes back as its full argument array; a rejection comes back as
     * the word rejected followed by the first rejection argument.
     */
    private static Object[] call(CatalystInstance js, String module, String method, Object... args) throws Exception {
        AtomicReference<Object[]> resolved = new AtomicReference<>();
        AtomicReference<Object[]> rejected = new AtomicReference<>();
        // The promise goes one past the caller's own arguments: with one argument the array has
        // length 2 and the promise sits at index 1.
        Object[] withPromise = java.util.Arrays.copyOf(args, args.length + 1);
        withPromise[args.length] = new PromiseImpl(resolved::set, rejected::set);
        js.callNativeMethod(module, method, withPromise);
        return resolved.get() != null ? resolved.get() : new Object[]{"rejected", rejected.get()[0]};
    }

    @Test
    public void thePagesJsSideCallsTheNativeModules() throws Exception {
        SdkServer.start();
        try {
            GameSide game = RnGame.init();
            game.call("openPage", RnGame.openParams(RnGame.WINDOW_URL, ""));
            CatalystInstance js = RnGame.js(game.await("openPage", 10).getString("windowId"));

            // The ciphertext is fed straight back, so the check is a round trip and does not
            // depend on what the cipher outputs.
            String secret = (String) call(js, "RNUtilsModule", "aesEncrypt", "gumiho")[0];
            assertEquals("gumiho", call(js, "RNUtilsModule", "aesDecrypt", secret)[0]);

            Map<String, Object> key = new HashMap<>();
            key.put("url", "https://act.example/rank");
            key.put("method", "GET");
            Map<String, Object> data = new HashMap<>();
            data.put("rank", 3);
            Map<String, Object> save = new HashMap<>();
            save.put("key", key);
            save.put("data", data);
            call(js, "BDRNPreFetchModule", "saveOfflineData", save);
            // The query starts from the saved key's url and method. With an extra empty field it
            // still finds rank 3, and so does the key without it; an empty method is rejected.
            Map<String, Object> query = new HashMap<>(key);
            query.put("extra", "");
            ReadableMap found = (ReadableMap) call(js, "BDRNPreFetchModule", "queryOfflineData", query)[0];
            assertEquals(3, found.getInt("rank"));
            query.remove("extra");
            assertEquals(3, ((ReadableMap) call(js, "BDRNPreFetchModule", "queryOfflineData", query)[0]).getInt("rank"));
            query.put("method", "");
            assertEquals("rejected", call(js, "BDRNPreFetchModule", "queryOfflineData", query)[0]);

            // An empty argument map is enough for pay to resolve with a payResult map.
            ReadableMap pay = (ReadableMap) call(js, "PayModule", "pay", new HashMap<String, Object>())[0];
            assertNotNull(pay.getMap("payResult"));
        } finally {
            SdkServer.stop();
        }
    }
}
