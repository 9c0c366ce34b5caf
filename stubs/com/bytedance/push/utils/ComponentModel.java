/*
 * Stand-in for the push SDK's description of a manifest component (com.bytedance.push.utils.ComponentModel):
 * its class name, process, permission and intent filters, as ManifestChecker expects them.
 */
package com.bytedance.push.utils;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Models are made only through Builder. build() passes the builder's own filter list, not a copy,
 * so filters added to that builder afterwards also appear in models it has already built.
 */
public class ComponentModel {
    public final String name;
    public final String process;
    public final String permission;
    public final List<IntentFilterModel> intentFilters;

    private ComponentModel(Builder builder) {
        name = builder.name;
        process = builder.process;
        permission = builder.permission;
        intentFilters = builder.intentFilters;
    }

    public static class IntentFilterModel {
        public final List<String> actions;
        public final List<String> categories;
        public final Uri data;

        public IntentFilterModel(List<String> actions) {
            this(actions, null, null);
        }

        public IntentFilterModel(List<String> actions, List<String> categories, Uri data) {
            this.actions = actions;
            this.categories = categories;
            this.data = data;
        }
    }

    public static class Builder {
        private final String name;
        private String process;
        private String permission;
        private final List<IntentFilterModel> intentFilters = new ArrayList<>();

        private Builder(String name) {
            this.name = name;
        }

        public static Builder create(String name) {
            return new Builder(name);
        }

        public Builder setProcess(String process) {
            this.process = process;
            return this;
        }

        public Builder setPermission(String permission) {
            this.permission = permission;
            return this;
        }

        public Builder addIntentFilter(IntentFilterModel filter) {
            intentFilters.add(filter);
            return this;
        }

        public ComponentModel build() {
            return new ComponentModel(this);
        }
    }
}
