package com.bytedance.ttgame.rocketapi.account;

import com.bytedance.ttgame.base.GSDKError;

/**
 * QR code login. authorizeSuccess may be called more than once, once per status change.
 */
public interface IQRCodeLoginCallback {
    void authorizeSuccess(int qrCodeStatus);

    void authorizeFailed(GSDKError gsdkError);
}
