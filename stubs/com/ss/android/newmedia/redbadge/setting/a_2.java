/*
 * Stand-in for the red badge SDK's settings (obfuscated com.ss.android.newmedia.redbadge.setting.a):
 * a(context) the settings; a(boolean) show the badge; a(String) the strategy JSON; kept in its
 * preferences.
 */
package com.ss.android.newmedia.redbadge.setting;

import android.content.Context;
import android.content.SharedPreferences;

public class a_2 {
    private final SharedPreferences sp;

    private a_2(Context context) {
        sp = context.getSharedPreferences("red_badge_setting", Context.MODE_PRIVATE);
    }

    public static a_2 a(Context context) {
        return new a_2(context);
    }

    public void a(boolean show) {
        sp.edit().putBoolean("show_red_badge", show).apply();
    }

    public void a(String strategy) {
        sp.edit().putString("red_badge_strategy", strategy).apply();
    }
}
