/*
 * A fixed set of GLog settings, built through the nested Builder: the builder collects a context,
 * the debug and i18n switches and a minimum level, and build copies them into a GLogConfig whose
 * getters GLog reads in init and on every write.
 */
package com.bytedance.ttgame.glog.api;

import android.content.Context;
import android.util.Log;

/**
 * How GLog writes: where (the app's files), from which level (android.util.Log levels), whether it
 * also echoes to logcat (debug), and for which region of the SDK (i18n).
 */
public final class GLogConfig {
    private final Context context;
    private final boolean debug;
    private final boolean enableI18n;
    private final int level;

    /**
     * Copies each builder field, so later builder calls do not change a config that is already
     * built.
     */
    private GLogConfig(Builder builder) {
        this.context = builder.context;
        this.debug = builder.debug;
        this.enableI18n = builder.enableI18n;
        this.level = builder.level;
    }

    public Context getContext() {
        return context;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isEnableI18n() {
        return enableI18n;
    }

    public int getLevel() {
        return level;
    }

    public static final class Builder {
        private final Context context;
        private boolean debug;
        private boolean enableI18n;
        /**
         * Log.INFO (4) unless setLevel is called; GLog drops non-header lines below it, so DEBUG
         * (3) lines are skipped by default.
         */
        private int level = Log.INFO;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setEnableI18n(boolean enableI18n) {
            this.enableI18n = enableI18n;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public GLogConfig build() {
            return new GLogConfig(this);
        }
    }
}
