/*
 * Stand-in for the push manager's settings service (com.ss.android.pushmanager.app.config.PushConfigService),
 * found through com.ss.android.ug.bus.HandlerRegistry.
 */
package com.ss.android.pushmanager.app.config;

public interface PushConfigService {
    /** True when push is not allowed, so the message receiver is turned off. */
    boolean isMessageReceiverDisabled();
}
