/*
 * Keeps two processes linked by having each one start and bind the service named in the other
 * side's configuration. The primary process targets the secondary service, and the secondary
 * process targets the primary one. Both callbacks store the application context and config in
 * shared fields, which the ServiceConnection reads when the bound service disconnects. The
 * connection then calls release, which is empty here and can be overridden, since the fields are
 * protected.
 */
package com.ss.android.push.daemon.strategy;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.bytedance.push.utils.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.push.daemon.DaemonConfig;
import com.ss.android.push.daemon.DaemonStrategy;

public class StartServiceStrategy implements DaemonStrategy {
    /**
     * Set on every intent this strategy sends, so that starts made from here can be told apart
     * from other starts.
     */
    public static final String ACTION_START_BY_DAEMON =
            "start_by_daemon_action";
    public static ChangeQuickRedirect patchRedirect;
    protected DaemonConfig daemonConfig;
    protected Context appContext;
    /**
     * One connection object serves both callbacks; it only logs on connect and calls release on
     * disconnect.
     */
    private ServiceConnection connection = new ServiceConnection() {
        public static ChangeQuickRedirect patchRedirect;

        public void onServiceConnected(ComponentName name, IBinder service) {
            if (PatchProxy.proxy(new Object[]{name, service}, this, patchRedirect, false, "f2aa2ad91ea4b74d4f9117bfd5d0361f") != null) {
                return;
            } else {
                try {
                    if (Logger.isDebug()) {

                        Logger.debug("DaemonStrategy", "bind service = " + name.getClassName());
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        public void onServiceDisconnected(ComponentName name) {
            if (PatchProxy.proxy(new Object[]{name}, this, patchRedirect, false, "63bd7b8cec64107831895b8c8ca777cf") != null) {
                return;
            } else if (StartServiceStrategy.this.appContext != null && StartServiceStrategy.this.daemonConfig != null) {
                try {
                    if (Logger.isDebug()) {
                        Logger.debug("DaemonStrategy", "unbind service = " + name.getClassName());
                    }
                    StartServiceStrategy.this.release();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override 
    public void onPrimaryProcessCreate(Context context, DaemonConfig daemonConfig) {
        if (PatchProxy.proxy(new Object[]{context, daemonConfig}, this, patchRedirect, false, "a36e42c44cabac130b20ba61246ec7b0") != null) {
            return;
        }
        // The application context keeps the binding tied to the process rather than to a
        // shorter-lived component context.
        this.appContext = context.getApplicationContext();
        this.daemonConfig = daemonConfig;
        try {
            // Class.forName throws when the configured name does not resolve; that error, like any
            // failure from startService or bindService, is caught and printed, and the process
            // continues without the link.
            Intent intent = new Intent(this.appContext, Class.forName(daemonConfig.secondaryConfig.serviceName));
            intent.setAction(ACTION_START_BY_DAEMON);
            this.appContext.startService(intent);
            // Flag 1 is BIND_AUTO_CREATE. The service was also started first, so it can keep
            // running after this binding is lost.
            this.appContext.bindService(intent, this.connection, 1);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override 
    public void onSecondaryProcessCreate(Context context, DaemonConfig daemonConfig) {
        if (PatchProxy.proxy(new Object[]{context, daemonConfig}, this, patchRedirect, false, "f58b3d5ed59df1a1c57017ed20f8a033") != null) {
            return;
        }
        this.appContext = context.getApplicationContext();
        this.daemonConfig = daemonConfig;
        try {
            // Mirror of the primary path, targeting the primary process's service.
            Intent intent = new Intent(this.appContext, Class.forName(daemonConfig.primaryConfig.serviceName));
            intent.setAction(ACTION_START_BY_DAEMON);
            this.appContext.startService(intent);
            this.appContext.bindService(intent, this.connection, 1);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Called from onServiceDisconnected once the bound service goes away; empty here, so
     * subclasses decide what to free.
     */
    @Override 
    public void release() {
    }
}
