/*
 * Stand-in for the push SDK's app information builder (obfuscated "a", com.bytedance.push): the
 * app id (aid), app name, log channel, update version code, version code and version name the
 * push SDK registers the app under.
 */
package com.bytedance.push;

public class a_2 {
    int aid;
    String appName;
    String channel;
    int updateVersionCode;
    int versionCode;
    String versionName;

    public a_2 a(int aid) {
        this.aid = aid;
        return this;
    }

    public a_2 c(String appName) {
        this.appName = appName;
        return this;
    }

    public a_2 b(String channel) {
        this.channel = channel;
        return this;
    }

    public a_2 c(int updateVersionCode) {
        this.updateVersionCode = updateVersionCode;
        return this;
    }

    public a_2 b(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public a_2 a(String versionName) {
        this.versionName = versionName;
        return this;
    }

    @Override
    public String toString() {
        return "aid=" + aid + ", app=" + appName + ", channel=" + channel + ", update version code="
                + updateVersionCode + ", version=" + versionName + " (" + versionCode + ")";
    }
}
