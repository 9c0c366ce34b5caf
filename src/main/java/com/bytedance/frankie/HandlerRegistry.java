package com.bytedance.frankie;

/**
 * Where the patch list is asked for. RemotePatchFetcher POSTs its query to this URL; the host's
 * IFrankieConfig.executePatchRequest appends the device and app parameters.
 */
public class HandlerRegistry {
    private static final String PATCH_HOST = "https://hotfix.gamesdk.example";
    private static final String PATCH_QUERY_PATH = "/frankie/patch/query/";

    public static String getRequestUrl() {
        return PATCH_HOST + PATCH_QUERY_PATH;
    }
}
