package com.bytedance.ttgame.rocketapi.account;

import androidx.annotation.Keep;

/**
 * Result type of setLoginCode. No caller reads any member of it yet.
 */
@Keep
public class ExchangeTokenResponse {
}
