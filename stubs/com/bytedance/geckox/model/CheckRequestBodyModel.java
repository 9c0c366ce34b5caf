/*
 * Stand-in for the Gecko SDK's check request model (com.bytedance.geckox.model): a target channel.
 */
package com.bytedance.geckox.model;

public class CheckRequestBodyModel {
    public static class TargetChannel {
        public String channelName;

        public TargetChannel(String channelName) {
            this.channelName = channelName;
        }
    }
}
