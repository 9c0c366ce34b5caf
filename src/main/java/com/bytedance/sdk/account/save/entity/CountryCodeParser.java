/*
 * Converts a CountryCodeInfo to and from a JSON object whose only recognized key is country_code.
 * Both methods return null rather than throwing when the input is null or empty or when JSON
 * handling fails.
 */
package com.bytedance.sdk.account.save.entity;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Iterator;

import org.json.JSONObject;

public class CountryCodeParser {
    public static ChangeQuickRedirect patchRedirect;

    public static String toJson(CountryCodeInfo info) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info}, null, patchRedirect, true, "85e8f889f368ef8643962d8150345ba0");
        if (proxy != null) {
            return (String) proxy.result;
        }
        if (info == null) {
            return null;
        }
        try {
            Integer countryCode = info.getCountryCode();
            JSONObject jsonObject = new JSONObject();
            // A null code is left out, so an info without a code becomes "{}" rather than a string
            // holding a null value.
            if (countryCode != null) {
                jsonObject.put("country_code", countryCode);
            }
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public static CountryCodeInfo fromJson(String json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, null, patchRedirect, true, "ade6898957967615af007610c0103c47");
        if (proxy != null) {
            return (CountryCodeInfo) proxy.result;
        }
        try {
            if (TextUtils.isEmpty(json)) {
                return null;
            }

            JSONObject obj = new JSONObject(json);

            Iterator<String> iter = obj.keys();
            CountryCodeInfo info = new CountryCodeInfo();
            // only the first key is inspected
            if (iter.hasNext()) {
                String key = iter.next();
                if (!TextUtils.isEmpty(key)) {
                    switch (key) {
                        case "country_code":
                            // optInt turns a numeric string such as "86" into 86 and falls back to
                            // 0 for a non-numeric value, so a malformed entry yields code 0, not
                            // null.
                            info.setCountryCode(obj.optInt(key));
                            break;
                        default:
                            break;
                    }
                }
            }
            // For "{}" or a first key other than country_code, an info with a null code is
            // returned instead of null.
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
