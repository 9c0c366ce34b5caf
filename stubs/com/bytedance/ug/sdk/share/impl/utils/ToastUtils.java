/*
 * Stand-in for the UG share SDK's toast (com.bytedance.ug.sdk.share.impl.utils): a short toast of a
 * string resource; the SDK's id and icon are not drawn here.
 */
package com.bytedance.ug.sdk.share.impl.utils;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showToast(Context context, int toastId, int iconId, int textId) {
        if (context != null) {
            Toast.makeText(context, textId, Toast.LENGTH_SHORT).show();
        }
    }
}
