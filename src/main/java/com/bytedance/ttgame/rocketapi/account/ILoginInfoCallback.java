package com.bytedance.ttgame.rocketapi.account;

public interface ILoginInfoCallback {
    /**
     * @param info the latest login info, or null when there is none
     */
    void onResult(LatestUserInfo info);
}
