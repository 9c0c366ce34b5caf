/*
 * Stand-in for the push SDK's message handler (obfuscated com.bytedance.push.interfaze.l):
 * a(...) gets a pass-through message; b(...) is asked before a notification message is shown,
 * and returns true when the app shows it itself.
 */
package com.bytedance.push.interfaze;

import android.content.Context;

import com.bytedance.push.PushBody;

public interface l {
    boolean a(Context context, int pushType, PushBody body);

    boolean b(Context context, int pushType, PushBody body);
}
