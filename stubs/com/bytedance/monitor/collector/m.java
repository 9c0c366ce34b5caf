/*
 * Stand-in for the monitor collector's native-library hook (com.bytedance.monitor.collector,
 * obfuscated "m"): the app may load the collector's libraries itself. There is no native collector
 * here, so the loader is only kept.
 */
package com.bytedance.monitor.collector;

public class m {
    /** Loads one native library by name. */
    public interface a_2 {
        void a(String library);
    }

    private static volatile a_2 loader;

    public static void a(a_2 libraryLoader) {
        loader = libraryLoader;
    }
}
