/*
 * Runs an HTTP request for JS through RNHttpRequestUtil. The params and headers maps are flattened
 * to string maps, and the util's listener settles the JS promise with the data or with one of two
 * error codes.
 */
package com.bytedance.ttgame.module.rn.modules;

import com.bytedance.ttgame.module.rn.utils.RNHttpRequestUtil;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;
import java.util.Map;

/** JS module "RNHttpRequestModule": a page's HTTP request with the SDK's common params (RNHttpRequestUtil). */
public class RNHttpRequestModule extends ReactContextBaseJavaModule {

    public RNHttpRequestModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNHttpRequestModule";
    }

    private static Map<String, String> toStrings(ReadableMap map) {
        Map<String, String> result = new HashMap<>();
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.toHashMap().entrySet()) {
                Object value = entry.getValue();
                // JS numbers arrive as Double, so String.valueOf would give "3.0" or "1.0E10";
                // whole finite values are written through BigDecimal instead, so 3.0 becomes "3"
                // and 1.0E10 becomes "10000000000". Infinities are skipped because BigDecimal
                // cannot hold them, NaN fails the equality and stays "NaN", and 2.5 stays "2.5".
                if (value instanceof Double && !((Double) value).isInfinite() && (Double) value == Math.rint((Double) value)) {
                    value = new java.math.BigDecimal((Double) value).toPlainString();
                }
                // A JS null keeps its key with a null value rather than the text "null"; nested
                // maps and arrays become their toString() text.
                result.put(entry.getKey(), value == null ? null : String.valueOf(value));
            }
        }
        return result;
    }

    /** dataType 0 sends params as the form, any other value sends body as JSON. */
    @ReactMethod
    public void request(String url, String method, ReadableMap params, ReadableMap headers, String body, int dataType, final Promise promise) {
        RNHttpRequestUtil.sendRequest(url, method, toStrings(params), toStrings(headers), body, dataType, new RNHttpRequestUtil.HttpRequestListener() {
            @Override
            public void onSuccess(Object data) {
                promise.resolve(data);
            }

            @Override
            public void onError(Exception error) {
                // Code "-1" marks an exception from the request and "-2" a failure reported as a
                // message, so JS tells the two apart by the code.
                promise.reject("-1", String.valueOf(error));
            }

            @Override
            public void onFail(String msg) {
                promise.reject("-2", msg);
            }
        });
    }
}
