package com.bytedance.ttgame.framework.module.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import timber.log.Timber;

/**
 * Tells the player the outcome of a permission request made by a proxy activity, then closes that
 * activity.
 */
public final class PermissionMediator {
    private PermissionMediator() {
    }

    /**
     * Nothing is shown when every permission was granted. A result of -2 (the system will not ask
     * again) shows permanentText; a denial the system may ask about again shows onceText; any
     * other denial shows refusedText. The activity is finished in every case.
     */
    public static void dispatchPermissionResultNew(String module, Activity activity, String[] permissions,
                                                   int[] grantResults, String onceText, String refusedText,
                                                   String permanentText) {
        String text = null;
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            if (grantResults[i] == -2) {
                text = permanentText;
                break;
            }
            text = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]) ? onceText : refusedText;
        }
        if (text != null) {
            Timber.tag(module).i("permission refused: %s", text);
            Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        }
        activity.finish();
    }
}
