/*
 * Turns org.json data into plain Java collections by recursive calls. A JSONObject, or a JSON
 * string parsed first, becomes a HashMap in which nested objects are HashMaps and arrays are
 * ArrayLists. Values that are not objects, arrays, boxed primitives or strings, such as JSON null,
 * are left out. Each public method first offers its call to the Robust PatchProxy, and a non-null
 * result replaces the method's own work.
 */
package com.bytedance.ttgame.rn.utils;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonMapUtils {
    /**
     * Hot-fix redirect shared by both toMap methods. It is passed to each PatchProxy.proxy call
     * along with a different fixed string for each method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static HashMap<String, Object> toMap(JSONObject jsonobj)
    {
        // 热修复补丁入口
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonobj}, null, changeQuickRedirect, true, "182138899c7bf2439e9869a6e0ee5545");
        if (proxyResult != null) {
            return (HashMap) proxyResult.result;
        }

        HashMap<String, Object> map = new HashMap();
        Iterator<String> keys = jsonobj.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // The try covers one key at a time, so a JSONException drops only that key and the
            // loop goes on with the next.
            try {
                // 循环遍历Json，（Json类型通常有）基本数据类型、Json（继续循环遍历）、数组
                Object value = jsonobj.get(key);
                // 数组
                if (value instanceof JSONArray) {
                    // JSONObject elements are converted to maps and basic values are kept. Nested
                    // arrays and nulls inside an array are dropped.
                    List<Object> list = new ArrayList();
                    JSONArray jArray = ((JSONArray) value);
                    for (int i=0; i<jArray.length(); i++) {
                        Object jObject = jArray.get(i);
                        if (jObject instanceof JSONObject) {
                            list.add(toMap((JSONObject)jObject));
                        } else if (jObject instanceof Boolean || jObject instanceof Byte || jObject instanceof Character
                                || jObject instanceof Double || jObject instanceof Float || jObject instanceof Integer
                                || jObject instanceof Long || jObject instanceof Short || jObject instanceof String) {
                            list.add(jObject);
                        }
                    }
                    // The list is put only after the whole array is walked, so an exception
                    // partway through loses the whole array for this key.
                    map.put(key, list);
                }
                // json
                else if (value instanceof JSONObject) {
                    map.put(key.toString(), toMap(((JSONObject)value)));
                }
                // 基本类型
                else if (value instanceof Boolean || value instanceof Byte || value instanceof Character
                        || value instanceof Double || value instanceof Float || value instanceof Integer
                        || value instanceof Long || value instanceof Short || value instanceof String) {
                    map.put(key, value);
                }
            } catch (JSONException e) {
                Log.d("KV_Config", "parse to hashmap failed" + e.toString());
                e.printStackTrace();
                continue;
            }
        }
        return map;
    }

    public static HashMap<String, Object> toMap(String jsonstr) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonstr}, null, changeQuickRedirect, true, "c41cf9ec90f026f6c06ef34e54847706");
        if (proxyResult != null) {
            return (HashMap) proxyResult.result;
        }

        // Stays null if parsing throws, and the check below turns that into an empty map, so a
        // parse failure gives an empty map, not null.
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(jsonstr);
        } catch (JSONException e) {
            Log.d("KV_Config", "parse exception happened" + e.toString());
            e.printStackTrace();
        }
        if (jsonObj == null) {
            Log.d("KV_Config", "parse exception happened, return empty map");
            return new HashMap<String, Object>();
        }
        return toMap(jsonObj);
    }
}
