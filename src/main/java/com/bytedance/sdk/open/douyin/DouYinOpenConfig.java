package com.bytedance.sdk.open.douyin;

/**
 * The app's key at the Douyin open platform.
 */
public class DouYinOpenConfig {
    public String clientKey;

    public DouYinOpenConfig(String clientKey) {
        this.clientKey = clientKey;
    }
}
