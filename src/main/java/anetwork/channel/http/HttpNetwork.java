/*
 * Network adapter created over a Context with type code 0, plus a protected tag string.
 */
package anetwork.channel.http;

import android.content.Context;

import anetwork.channel.aidl.adapter.NetworkAdapter;

public class HttpNetwork extends NetworkAdapter {
    protected static final String HTTP_NETWORK_TAG = "anet.HttpNetwork";

    public HttpNetwork(Context context) {
        super(context, 0);
    }
}
