package com.bytedance.ttgame.rocketapi.account;

import androidx.annotation.Keep;

/**
 * Parsed by Gson from the channel's checkRealNameResult JSON, so the field names are the JSON keys.
 */
@Keep
public class RealNameResult {
    public boolean hasRealName;
    public int age;
}
