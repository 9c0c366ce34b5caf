/*
 * Stand-in for React Native's ReactFeatureFlags (com.facebook.react.config), with the old
 * runtime's native accessor flags.
 */
package com.facebook.react.config;

public class ReactFeatureFlags {
    public static boolean useArrayNativeAccessor = false;
    public static boolean useMapNativeAccessor = false;
}
