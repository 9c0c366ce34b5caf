/*
 * Stand-in for React Native's ReactModuleInfoProvider (com.facebook.react.module.model): the
 * modules a package declares, by name.
 */
package com.facebook.react.module.model;

import java.util.Map;

public interface ReactModuleInfoProvider {
    Map<String, Class<?>> getReactModuleInfos();
}
