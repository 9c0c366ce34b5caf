/*
 * Stand-in for the JS bridge SDK's call context (com.bytedance.sdk.bridge.model, obfuscated "d"):
 * the activity the call came from and the way an asynchronous answer goes back.
 */
package com.bytedance.sdk.bridge.model;

import android.app.Activity;

public interface d {
    /** Sends the answer of this call back to its caller. */
    void a(b result);

    /** The activity that hosts the caller, or null. */
    Activity d();
}
