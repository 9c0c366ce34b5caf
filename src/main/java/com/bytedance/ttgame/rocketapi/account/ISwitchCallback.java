package com.bytedance.ttgame.rocketapi.account;

/**
 * Callback of switchLogin. Callers only pass it through to the account service, so it declares no
 * methods yet.
 */
public interface ISwitchCallback<T> {
}
