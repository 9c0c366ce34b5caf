/*
 * Stand-in for the face-liveness SDK's callbacks (com.ss.android.bytedcert.callback, obfuscated
 * "i"): c hears the end of a face check.
 */
package com.ss.android.bytedcert.callback;

import com.ss.android.bytedcert.net.d;

public class i {
    public interface c {
        void onFaceLiveFinish(d result);
    }
}
