package com.bytedance.ttgame.channel.utils;

import android.content.Context;

import org.json.JSONObject;

/**
 * Keeps the game's info (role, server ...) for the permission actions of the player.
 */
public final class PermissionUserActionHelper {
    private static final String PREFS = "gsdk_permission_user_action";
    private static final String KEY_GAME_INFO = "game_info";

    private PermissionUserActionHelper() {
    }

    public static void setGameInfo(Context context, JSONObject gameInfo) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_GAME_INFO, gameInfo == null ? null : gameInfo.toString()).apply();
    }
}
