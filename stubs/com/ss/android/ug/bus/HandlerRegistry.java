/*
 * Stand-in for the UG service bus (com.ss.android.ug.bus.HandlerRegistry): services by their
 * interface, registered by the SDKs that provide them (the push SDK registers PushConfigService).
 */
package com.ss.android.ug.bus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class HandlerRegistry {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private HandlerRegistry() {
    }

    public static <T> void register(Class<T> api, T service) {
        SERVICES.put(api, service);
    }

    public static <T> T getService(Class<T> api) {
        return api.cast(SERVICES.get(api));
    }
}
