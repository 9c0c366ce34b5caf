/*
 * Stand-in for React Native's ReactApplicationContext (com.facebook.react.bridge): the context built for a page, on the application.
 */
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext());
    }
}
