/*
 * Stand-in for the push SDK's configuration (obfuscated "c", com.bytedance.push) and its builder
 * (c.a): the application, the app information, the push server host, and the app's handlers:
 * locale (interfaze.b), notification click (w), event logger (h), pass-through messages (l),
 * notification builder (g), red badge (redbadge.f) and the third-party push keys (pushmanager.c).
 */
package com.bytedance.push;

import android.app.Application;

import com.bytedance.push.interfaze.b;
import com.bytedance.push.interfaze.g;
import com.bytedance.push.interfaze.h;
import com.bytedance.push.interfaze.l;
import com.bytedance.push.interfaze.w;

public class c {
    public final Application application;
    public final com.bytedance.push.a_2 appInfo;
    public final String host;
    public boolean debug;
    public boolean oversea;
    public String processName;
    public b locale;
    public w clickHandler;
    public h logger;
    public l passThroughHandler;
    public g notificationBuilder;
    public com.ss.android.newmedia.redbadge.f redBadge;
    public com.ss.android.pushmanager.c thirdPartyKeys;

    private c(a_2 builder) {
        application = builder.application;
        appInfo = builder.appInfo;
        host = builder.host;
        debug = builder.debug;
        oversea = builder.oversea;
        processName = builder.processName;
        locale = builder.locale;
        clickHandler = builder.clickHandler;
        logger = builder.logger;
        passThroughHandler = builder.passThroughHandler;
        notificationBuilder = builder.notificationBuilder;
        redBadge = builder.redBadge;
        thirdPartyKeys = builder.thirdPartyKeys;
    }

    public static class a_2 {
        private final Application application;
        private final com.bytedance.push.a_2 appInfo;
        private final String host;
        private boolean debug;
        private boolean oversea;
        private String processName;
        private b locale;
        private w clickHandler;
        private h logger;
        private l passThroughHandler;
        private g notificationBuilder;
        private com.ss.android.newmedia.redbadge.f redBadge;
        private com.ss.android.pushmanager.c thirdPartyKeys;

        public a_2(Application application, com.bytedance.push.a_2 appInfo, String host) {
            this.application = application;
            this.appInfo = appInfo;
            this.host = host;
        }

        public a_2 a(boolean debug) {
            this.debug = debug;
            return this;
        }

        public a_2 b(boolean oversea) {
            this.oversea = oversea;
            return this;
        }

        public a_2 a(String processName) {
            this.processName = processName;
            return this;
        }

        public a_2 a(b locale) {
            this.locale = locale;
            return this;
        }

        public a_2 a(w clickHandler) {
            this.clickHandler = clickHandler;
            return this;
        }

        public a_2 a(h logger) {
            this.logger = logger;
            return this;
        }

        public a_2 a(l passThroughHandler) {
            this.passThroughHandler = passThroughHandler;
            return this;
        }

        public a_2 a(g notificationBuilder) {
            this.notificationBuilder = notificationBuilder;
            return this;
        }

        public a_2 a(com.ss.android.newmedia.redbadge.f redBadge) {
            this.redBadge = redBadge;
            return this;
        }

        public a_2 a(com.ss.android.pushmanager.c thirdPartyKeys) {
            this.thirdPartyKeys = thirdPartyKeys;
            return this;
        }

        public c a() {
            return new c(this);
        }
    }
}
