package com.elderex.nvwa;

import android.content.Context;

import com.bytedance.ttgame.rocketapi.RocketApplication;

/**
 * The app as it starts once the player has agreed to the privacy guide (a later launch): the
 * tests' default Application (robolectric.properties). Tests of the guide itself, and the start
 * command, run the app's own RocketApplication on a first launch.
 */
public class AgreedApplication extends RocketApplication {
    @Override
    protected void attachBaseContext(Context base) {
        base.getSharedPreferences("gsdk", Context.MODE_PRIVATE).edit()
                .putBoolean("is_agree_privacy_protection", true).commit();
        super.attachBaseContext(base);
    }
}
