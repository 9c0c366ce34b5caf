/*
 * Stand-in for the Gecko offline-package SDK's client settings (com.bytedance.geckox.f, with its
 * builder f.a_2): app id, device, host, version, access keys, root folder, network and log.
 */
package com.bytedance.geckox;

import android.content.Context;

import com.bytedance.geckox.net.c;


import java.io.File;

public class f {
    final Context context;
    final String[] accessKeys;
    final long aid;
    final String deviceId;
    final String host;
    final String appVersion;
    final File rootDir;
    final c netWork;
    final com.bytedance.geckox.statistic.a_2 statistic;

    private f(a_2_builder b) {
        context = b.context;
        accessKeys = b.accessKeys;
        aid = b.aid;
        deviceId = b.deviceId;
        host = b.host;
        appVersion = b.appVersion;
        rootDir = b.rootDir;
        netWork = b.netWork;
        statistic = b.statistic;
    }

    /** Alias kept so the builder's name reads as the SDK's (f.a_2). */
    private abstract static class a_2_builder {
        Context context;
        String[] accessKeys = new String[0];
        long aid;
        String deviceId = "";
        String host = "";
        String appVersion = "";
        File rootDir;
        c netWork;
        com.bytedance.geckox.statistic.a_2 statistic;
    }

    public static class a_2 extends a_2_builder {
        public a_2(Context context) {
            this.context = context.getApplicationContext();
        }

        /** Access keys of the channels to check. */
        public a_2 b(String[] keys) {
            accessKeys = keys;
            return this;
        }

        /** Access keys allowed on disk. */
        public a_2 a(String[] keys) {
            return this;
        }

        public a_2 a(long aid) {
            this.aid = aid;
            return this;
        }

        public a_2 b(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public a_2 c(String host) {
            this.host = host;
            return this;
        }

        public a_2 a(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public a_2 a(File rootDir) {
            this.rootDir = rootDir;
            return this;
        }

        public a_2 a(c netWork) {
            this.netWork = netWork;
            return this;
        }

        /** Debug log. */
        public a_2 a(boolean debug) {
            return this;
        }

        /** Statistics on. */
        public a_2 c(boolean on) {
            return this;
        }

        public a_2 a(com.bytedance.geckox.statistic.a_2 statistic) {
            this.statistic = statistic;
            return this;
        }

        public f a() {
            return new f(this);
        }
    }
}
