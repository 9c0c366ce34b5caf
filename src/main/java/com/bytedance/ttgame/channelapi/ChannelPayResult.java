package com.bytedance.ttgame.channelapi;

import java.util.Map;

/**
 * A channel's pay result: the order, amounts as text, the channel's own code and message.
 */
public class ChannelPayResult {
    public String currency;
    public String orderId;
    public String amount;
    public String realAmount;
    public String channelMsg;
    public int channelCode;
    public Map<String, String> extraInfo;
}
