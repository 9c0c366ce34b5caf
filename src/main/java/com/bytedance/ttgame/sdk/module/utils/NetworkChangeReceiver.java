package com.bytedance.ttgame.sdk.module.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears the system's connectivity broadcasts and hands each change to NetworkChangeManager.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Told of the network state once on registering and again on each change. Implement either.
     */
    public interface INetworkAvailable {
        default void isAvailable(boolean isNetWorkAvailable) {
        }

        default void isWifi(boolean isWifi) {
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkChangeManager.getInstance().notifyChange(context);
    }
}
