/*
 * Stand-in for the push SDK's keep-alive interface (com.bytedance.push.alive.AKeeper), which the
 * app implements (com.melvirex.keepalive.AKeeperImpl) and the push SDK finds by that name.
 */
package com.bytedance.push.alive;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

public interface AKeeper {
    void startKeepAlive(Context context, Handler handler);

    boolean isSswoFinished();

    boolean checkPushComponents(Context context, String caller) throws PackageManager.NameNotFoundException;

    void updateReceiverState(Context context);
}
