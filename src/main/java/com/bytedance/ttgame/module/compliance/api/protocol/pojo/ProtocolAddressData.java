/*
 * Carries a user agreement URL and a privacy policy string in public fields; @Keep stops code
 * shrinking from removing the class.
 */
package com.bytedance.ttgame.module.compliance.api.protocol.pojo;

import androidx.annotation.Keep;

@Keep
public class ProtocolAddressData {
    public String userAgreementUrl;
    public String privacyPolicy;

    public ProtocolAddressData(String userAgreementUrl, String privacyPolicy) {
        this.userAgreementUrl = userAgreementUrl;
        this.privacyPolicy = privacyPolicy;
    }

    /**
     * Leaves both fields null until they are assigned directly.
     */
    public ProtocolAddressData() {
    }
}
