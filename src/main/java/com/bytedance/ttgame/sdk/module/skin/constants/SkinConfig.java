package com.bytedance.ttgame.sdk.module.skin.constants;

/**
 * The skin the SDK's panels wear: "purple" by default, "red" when the game or the user asks for it.
 */
public final class SkinConfig {
    public static String color = "purple";

    private SkinConfig() {
    }
}
