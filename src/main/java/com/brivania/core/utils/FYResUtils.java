package com.brivania.core.utils;

import android.content.Context;

import com.brivania.core.base.FYAPP;

public class FYResUtils {

    /** The id resource of that name in the app's package, 0 when there is none. */
    public static int getId(String name) {
        Context context = FYAPP.getInstance().getApplication();
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
