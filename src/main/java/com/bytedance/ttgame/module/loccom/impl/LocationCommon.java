package com.bytedance.ttgame.module.loccom.impl;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.util.SpUtil;

import java.util.Locale;

import timber.log.Timber;

/**
 * Where the device is, as far as the SDK knows it without asking a server: the country of the SIM
 * card, else of the device's locale. reportLocation stores it under the "location_*" keys that the
 * log headers read. Whether the game may use GeoNames ids is a setting of the app
 * ("geoNameIdWhiteList" in config.json "app").
 */
public final class LocationCommon {
    private static final String TAG = "LocationCommon";
    private static volatile SdkConfig sdkConfig;

    private LocationCommon() {
    }

    public static void init(SdkConfig config) {
        sdkConfig = config;
    }

    public static boolean geoNameIdWhiteList() {
        SdkConfig config = sdkConfig;
        return config != null && config.rawConfig != null && config.rawConfig.optBoolean("geoNameIdWhiteList", false);
    }

    public static void reportLocation(Context context) {
        if (context == null) {
            return;
        }
        String code = null;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            code = tm.getSimCountryIso();
        }
        if (TextUtils.isEmpty(code)) {
            code = Locale.getDefault().getCountry();
        }
        if (TextUtils.isEmpty(code)) {
            Timber.tag(TAG).w("no country known for this device");
            return;
        }
        code = code.toUpperCase(Locale.ROOT);
        SpUtil.setSharedPreferences("location_country_code", code, context);
        SpUtil.setSharedPreferences("location_country", new Locale("", code).getDisplayCountry(Locale.ENGLISH), context);
        Timber.tag(TAG).d("location country %s", code);
    }
}
