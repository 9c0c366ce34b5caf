/*
 * Stand-in for Godzilla (com.bytedance.platform.godzilla), a crash-protection SDK, which no
 * registry serves: the plugin host. start() puts its handler in front of the default uncaught
 * exception handler; an uncaught exception goes to each registered plugin that takes uncaught
 * exceptions, in order, and the first one that handles it swallows it (a swallowed crash of the main
 * thread returns that thread to its message loop). Others go on to the handler that was there before.
 */
package com.bytedance.platform.godzilla;

import android.app.Application;
import android.os.Looper;

import com.bytedance.platform.godzilla.common.k;
import com.bytedance.platform.godzilla.plugin.e;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Godzilla {
    private static final String TAG = "Godzilla";
    private static final Godzilla INSTANCE = new Godzilla();

    private final List<e> plugins = new CopyOnWriteArrayList<>();
    private Application application;
    private boolean started;
    private Thread.UncaughtExceptionHandler previous;

    private Godzilla() {
    }

    public static Godzilla getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application) {
        this.application = application;
    }

    public void registerPlugin(e plugin) {
        plugins.add(plugin);
        k.a(TAG, "plugin registered: " + plugin.d());
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this::uncaughtException);
        k.a(TAG, "started with " + plugins.size() + " plugins");
    }

    private void uncaughtException(Thread thread, Throwable throwable) {
        for (e plugin : plugins) {
            if (plugin.g() && plugin.a(thread, throwable)) {
                k.a(plugin.d(), "swallowed " + throwable + " on " + thread.getName());
                if (thread == Looper.getMainLooper().getThread()) {
                    Looper.loop();
                }
                return;
            }
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
