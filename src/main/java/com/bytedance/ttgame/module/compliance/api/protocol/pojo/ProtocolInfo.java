package com.bytedance.ttgame.module.compliance.api.protocol.pojo;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One protocol the protocol panel shows: its tab title and the page's URL.
 */
@Keep
public class ProtocolInfo implements Serializable {
    public String protocolTitle;
    public String protocolUrl;

    @Override
    public String toString() {
        return "ProtocolInfo{protocolTitle='" + protocolTitle + "', protocolUrl='" + protocolUrl + "'}";
    }
}
