/*
 * Stand-in for Godzilla (com.bytedance.platform.godzilla), a crash-protection SDK, which no
 * registry serves: the base of its plugins. The host asks each started plugin that takes uncaught
 * exceptions (g()) whether it handles one (a()); d() names the plugin in the logs.
 */
package com.bytedance.platform.godzilla.plugin;

public abstract class e {
    public abstract String d();

    public abstract boolean g();

    public abstract boolean a(Thread thread, Throwable throwable);
}
