package com.bytedance.game.share.video.sdk.anchor;

import org.json.JSONObject;

/**
 * The obfuscated name of AnchorSdk: a() is getInstance, a(gameExtra, callback) is getAnchorInfo2.
 */
public class b {
    private static final b INSTANCE = new b();

    public static b a() {
        return INSTANCE;
    }

    public void a(JSONObject gameExtra, final a_2 callback) {
        AnchorSdk.getInstance().getAnchorInfo2(gameExtra, callback::a);
    }
}
