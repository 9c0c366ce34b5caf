/*
 * Answer of isVerifyV2; success and failure both deliver a RealVerifyInfo.
 */
package com.bytedance.ttgame.rocketapi.account;

public interface IRealVerifyListener {
    void onResponse(RealVerifyInfo info);

    void onFail(RealVerifyInfo info);
}
