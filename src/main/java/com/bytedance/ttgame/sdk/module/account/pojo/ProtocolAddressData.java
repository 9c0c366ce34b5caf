package com.bytedance.ttgame.sdk.module.account.pojo;

import androidx.annotation.Keep;

/**
 * The addresses of the user agreement and the privacy policy, from the cloud config.
 */
@Keep
public class ProtocolAddressData {
    public String userAgreementUrl;
    public String privacyPolicy;

    public ProtocolAddressData() {
    }

    public ProtocolAddressData(String userAgreementUrl, String privacyPolicy) {
        this.userAgreementUrl = userAgreementUrl;
        this.privacyPolicy = privacyPolicy;
    }
}
