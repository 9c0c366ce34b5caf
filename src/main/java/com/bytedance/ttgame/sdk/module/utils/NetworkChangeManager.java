/*
 * One process-wide instance holds the network listeners and a single CONNECTIVITY_ACTION receiver
 * on the application context. register creates and registers that receiver on first use, adds the
 * listener and reports the current state to it at once. Each later broadcast reaches
 * NetworkChangeReceiver, which calls notifyChange to push availability and Wi-Fi to every
 * listener.
 */
package com.bytedance.ttgame.sdk.module.utils;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

/**
 * Keeps the listeners of network changes. One receiver serves them all; it is registered with the
 * first listener. Each new listener is told the current state at once.
 */
public final class NetworkChangeManager {
    private static final NetworkChangeManager INSTANCE = new NetworkChangeManager();

    /**
     * CopyOnWriteArrayList lets notifyChange iterate on the broadcast thread while register adds
     * from another thread, without locking; a listener added twice is told twice.
     */
    private final List<NetworkChangeReceiver.INetworkAvailable> listeners = new CopyOnWriteArrayList<>();
    private NetworkChangeReceiver receiver;

    private NetworkChangeManager() {
    }

    public static NetworkChangeManager getInstance() {
        return INSTANCE;
    }

    public void register(Context context, NetworkChangeReceiver.INetworkAvailable listener) {
        if (context == null || listener == null) {
            return;
        }
        // Using the application context keeps the receiver from being tied to an activity; the
        // given context is the fallback when it has none.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The lock only guards creation, so two first calls cannot both register a receiver.
        synchronized (this) {
            if (receiver == null) {
                receiver = new NetworkChangeReceiver();
                try {
                    appContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                } catch (RuntimeException e) {
                    Timber.tag("NetworkChangeManager").w(e, "register network receiver failed");
                }
            }
        }
        listeners.add(listener);
        NetworkInfo info = activeNetwork(appContext);
        listener.isAvailable(info != null && info.isConnected());
        // This initial report computes Wi-Fi the same way notifyChange does: connected and of
        // TYPE_WIFI.
        listener.isWifi(info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI);
    }

    void notifyChange(Context context) {
        NetworkInfo info = activeNetwork(context);
        boolean available = info != null && info.isConnected();
        // Wi-Fi implies available; a connected mobile network gives available true and wifi false,
        // and no active network gives false for both.
        boolean wifi = available && info.getType() == ConnectivityManager.TYPE_WIFI;
        for (NetworkChangeReceiver.INetworkAvailable listener : listeners) {
            listener.isAvailable(available);
            listener.isWifi(wifi);
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
