/*
 * UnifiedNetwork created over a Context, whose inherited type field is then set to 0.
 */
package anetwork.channel.http;

import android.content.Context;

import anetwork.channel.unified.UnifiedNetwork;

public class UnifiedHttpNetwork extends UnifiedNetwork {
    public UnifiedHttpNetwork(Context context) {
        super(context);
        this.type = 0;
    }
}
