package com.bytedance.ttgame.main.internal.language;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The language the SDK speaks: the device's, read when first asked. changeContextLocale gives a
 * context whose resources are in that language, for the SDK's screens.
 */
public final class LanguageManager {
    private static volatile Locale locale;

    private LanguageManager() {
    }

    private static Locale locale() {
        Locale l = locale;
        if (l == null) {
            l = Locale.getDefault();
            locale = l;
        }
        return l;
    }

    public static String getCurrentLanguage() {
        return locale().getLanguage();
    }

    public static Context changeContextLocale(Context context) {
        if (context == null) {
            return null;
        }
        Locale l = locale();
        Configuration current = context.getResources().getConfiguration();
        if (!current.getLocales().isEmpty() && l.equals(current.getLocales().get(0))) {
            return context;
        }
        Configuration config = new Configuration(current);
        config.setLocale(l);
        return context.createConfigurationContext(config);
    }
}
