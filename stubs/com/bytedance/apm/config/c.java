/*
 * Stand-in for the APM SDK's process settings (com.bytedance.apm.config, obfuscated "c"), made by
 * its builder: u() starts one, b(name) sets the process name, b() builds.
 */
package com.bytedance.apm.config;

public class c {
    final String processName;

    private c(String processName) {
        this.processName = processName;
    }

    public static Builder u() {
        return new Builder();
    }

    public static final class Builder {
        private String processName;

        public Builder b(String name) {
            processName = name;
            return this;
        }

        public c b() {
            return new c(processName);
        }
    }
}
