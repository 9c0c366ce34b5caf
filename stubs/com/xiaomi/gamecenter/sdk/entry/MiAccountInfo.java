/*
 * Stand-in for Xiaomi's game center SDK (com.xiaomi.gamecenter.sdk.entry): the signed-in account
 * handed to OnLoginProcessListener. Callers find getSessionId with getDeclaredMethod, so it is
 * declared here.
 */
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
    private final String uid;
    private final String sessionId;

    public MiAccountInfo(String uid, String sessionId) {
        this.uid = uid;
        this.sessionId = sessionId;
    }

    public String getUid() {
        return uid;
    }

    public String getSessionId() {
        return sessionId;
    }
}
