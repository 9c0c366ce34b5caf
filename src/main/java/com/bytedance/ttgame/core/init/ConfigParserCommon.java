/*
 * Reads the bundled config.json asset and splits it into two parts. Its "app" object is turned
 * into an SdkConfig, together with a raw JSONObject copy, and its "channel" object becomes a map.
 * The parsed JSON is kept on the instance, so updateSDKConfig can merge override values into the
 * same "app" object and rebuild SdkConfig from it. parseConfig should therefore run first on the
 * same instance; otherwise updateSDKConfig starts from an empty object and the asset's values are
 * missing from the rebuilt config.
 */
package com.bytedance.ttgame.core.init;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.ttgame.core.SdkConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONObject;

public final class ConfigParserCommon {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String CONFIG_FILE_NAME = "config.json";

    /**
     * Shared by all instances and used for both SdkConfig and map conversion.
     */
    private static Gson sGson = new Gson();
    private JsonObject mConfigJson;
    /**
     * The live "app" object; updateSDKConfig writes into it, so overrides build up across calls.
     */
    private JsonObject mSdkJson;

    /**
     * Any exception, such as a missing asset, malformed JSON or a non-object root, is printed and
     * swallowed. The returned Config then has a null field for each part that was not reached; for
     * example, if the channel conversion fails, sdkConfig is set but channelConfig stays null.
     */
    public Config parseConfig(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "24574a4f82175789498136bb2d8b0397");
        if (proxyResult != null) {
            return (Config) proxyResult.result;
        }
        Config config = new Config();
        try {
            parseConfigJsonFile(context);
            if (mSdkJson != null) {
                config.sdkConfig = sGson.fromJson(mSdkJson, SdkConfig.class);
                config.sdkConfig.rawConfig = new JSONObject(mSdkJson.toString());
            }

            // parse channel config
            if (mConfigJson != null) {
                JsonObject channelObject = mConfigJson.getAsJsonObject("channel");
                // The anonymous TypeToken subclass keeps the generic type Map<String, Object> at
                // runtime, so Gson builds a map rather than a plain object; in such maps Gson
                // turns JSON numbers into Double.
                Type typeOfMap = new TypeToken<Map<String, Object>>() {
                }.getType();
                config.channelConfig = sGson.fromJson(channelObject, typeOfMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return config;
    }

    private void parseConfigJsonFile(Context context) throws IOException {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "85062aa888ec7bc5b85577f762f0df86") != null) {
            return;
        }
        InputStream open = null;
        try {
            open = context.getAssets().open(CONFIG_FILE_NAME);

            // The buffer is sized from available() and filled by a single read, then decoded as
            // UTF-8.
            int size = open.available();
            byte[] buffer = new byte[size];
            open.read(buffer);
            String jsonString = new String(buffer, "UTF-8");
            // The cast throws when the root is not a JSON object; parseConfig catches that
            // exception.
            mConfigJson = (JsonObject) new JsonParser().parse(jsonString);
            // When there is no "app" member this is null, and parseConfig leaves sdkConfig unset.
            mSdkJson = mConfigJson.getAsJsonObject("app");
        } finally {
            if (open != null) {
                try {
                    open.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Does nothing for a null or empty map. Each entry is written into mSdkJson, replacing any
     * property with the same key, and SdkConfig is then rebuilt from the whole merged object.
     * Entries with empty keys are skipped, and only String, Number, Boolean and Character values
     * are copied, so lists, maps and null are ignored. For example, {"debug": true} becomes the
     * property "debug": true.
     */
    public void updateSDKConfig(Config targetConfig, Map<String, Object> SDKConfigMap) {
        if (PatchProxy.proxy(new Object[]{targetConfig, SDKConfigMap}, this, changeQuickRedirect, false, "1ab5aeaf08bd910a445ea420fb957382") != null) {
            return;
        }
        if (SDKConfigMap != null && !SDKConfigMap.isEmpty()) {
            if (mSdkJson == null) {
                mSdkJson = new JsonObject();
            }
            try {
                for (Object key : SDKConfigMap.keySet()) {
                    if (TextUtils.isEmpty(key.toString())) {
                        continue;
                    }
                    Object obj = SDKConfigMap.get(key.toString());
                    if (obj instanceof String) {
                        mSdkJson.addProperty(key.toString(), (String) obj);
                    } else if (obj instanceof Number) {
                        mSdkJson.addProperty(key.toString(), (Number) obj);
                    } else if (obj instanceof Boolean) {
                        mSdkJson.addProperty(key.toString(), (Boolean) obj);
                    } else if (obj instanceof Character) {
                        mSdkJson.addProperty(key.toString(), (Character) obj);
                    }
                }

                targetConfig.sdkConfig = sGson.fromJson(mSdkJson, SdkConfig.class);
                targetConfig.sdkConfig.rawConfig = new JSONObject(mSdkJson.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing ConfigParserCommon.
     * Either field may be null when the matching part of the config was missing or failed to
     * parse.
     */
    public class Config {

        public SdkConfig sdkConfig;
        public Map<String, Object> channelConfig;

    }
}
