package com.bytedance.ttgame.sdk.module.core.internal;

/**
 * Keys shared between the SDK's modules.
 */
public final class Constants {
    /** Bundle key: 1 when the protocol panel must track that the agreement was shown. */
    public static final String SEND_EVENT_AGREEMENT = "send_event_agreement";

    private Constants() {
    }
}
