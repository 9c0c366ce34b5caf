package com.bytedance.frankie;

import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;

/**
 * Where the patch list is asked for: the SDK server's patch query. RemotePatchFetcher POSTs its
 * query to this URL; the host's IFrankieConfig.executePatchRequest appends the device and app
 * parameters.
 */
public class HandlerRegistry {
    private static final String PATCH_QUERY_PATH = "frankie/patch/query/";

    public static String getRequestUrl() {
        return ChannelConstants.GSDK_SERVER_URL + PATCH_QUERY_PATH;
    }
}
