/*
 * Stand-in for the APM SDK's start settings (com.bytedance.apm.config, obfuscated "e"), made by its
 * builder: app id, device id, versions, header, dynamic parameters, channel and the settings,
 * report and exception URLs. The detection switches (block, battery, ...) are kept; this stand-in
 * detects nothing. The APM stand-in (com.bytedance.apm.b) posts its reports to the report URL.
 */
package com.bytedance.apm.config;

import com.bytedance.apm.core.c;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class e {
    public int aid;
    public String deviceId;
    public String version;
    public String updateVersionCode;
    public String channel;
    public JSONObject header = new JSONObject();
    public c dynamicParams;
    public List<String> settingsUrls = Collections.emptyList();
    public List<String> reportUrls = Collections.emptyList();
    public List<String> exceptionUrls = Collections.emptyList();

    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        private final e config = new e();
        private com.monitor.cloudmessage.b cloudMessage;
        private long blockThresholdMs;
        private boolean blockDetect;
        private boolean seriousBlockDetect;
        private boolean batteryDetect;
        private boolean switchL;
        private boolean switchI;

        public Builder a(int aid) {
            config.aid = aid;
            return this;
        }

        public Builder a(com.monitor.cloudmessage.b handler) {
            cloudMessage = handler;
            return this;
        }

        public Builder b(String deviceId) {
            config.deviceId = deviceId;
            return this;
        }

        public Builder c(String version) {
            config.version = version;
            return this;
        }

        public Builder d(String updateVersionCode) {
            config.updateVersionCode = updateVersionCode;
            return this;
        }

        public Builder e(boolean on) {
            blockDetect = on;
            return this;
        }

        public Builder g(boolean on) {
            seriousBlockDetect = on;
            return this;
        }

        public Builder a(long thresholdMs) {
            blockThresholdMs = thresholdMs;
            return this;
        }

        public Builder l(boolean on) {
            switchL = on;
            return this;
        }

        public Builder j(boolean on) {
            batteryDetect = on;
            return this;
        }

        public Builder i(boolean on) {
            switchI = on;
            return this;
        }

        public Builder a(JSONObject header) {
            config.header = header;
            return this;
        }

        public Builder a(c params) {
            config.dynamicParams = params;
            return this;
        }

        public Builder c(List<String> urls) {
            config.settingsUrls = urls;
            return this;
        }

        public Builder a(List<String> urls) {
            config.reportUrls = urls;
            return this;
        }

        public Builder b(List<String> urls) {
            config.exceptionUrls = urls;
            return this;
        }

        public Builder e(String channel) {
            config.channel = channel;
            return this;
        }

        public e a() {
            return config;
        }
    }
}
