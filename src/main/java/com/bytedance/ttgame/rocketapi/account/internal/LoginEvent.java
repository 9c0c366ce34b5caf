package com.bytedance.ttgame.rocketapi.account.internal;

/**
 * EventBus event posted after a login; subscribers only react to its arrival.
 */
public class LoginEvent {
}
