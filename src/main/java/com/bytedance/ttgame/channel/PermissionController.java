/*
 * Pending requests live in a static SparseArray keyed by request code and guarded by synchronizing
 * on that array; checkPermission adds an entry and dispatchPermissionResult takes it out, so each
 * listener is answered at most once per request.
 */
package com.bytedance.ttgame.channel;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bytedance.ttgame.rocketapi.privacy.IPermissionReqListener;

/**
 * Asks the system for runtime permissions on the game's behalf. Permissions already granted are
 * answered at once; otherwise the activity asks the user, and the game hands the answer back
 * through dispatchPermissionResult, which calls the listener of that request.
 */
public final class PermissionController {
    private static final int REQUEST_CODE_BASE = 0x4700;
    private static final SparseArray<IPermissionReqListener> pending = new SparseArray<>();
    private static int nextRequest;

    private PermissionController() {
    }

    public static void checkPermission(Activity activity, String[] permissions, IPermissionReqListener listener) {
        // Null permissions act as an empty list, which counts as all granted and is answered true
        // at once.
        String[] asked = permissions == null ? new String[0] : permissions;
        int[] results = new int[asked.length];
        boolean allGranted = true;
        for (int i = 0; i < asked.length; i++) {
            // With no activity nothing can be asked, so each permission is reported denied and the
            // listener answered straight away.
            results[i] = activity == null ? PackageManager.PERMISSION_DENIED
                    : ContextCompat.checkSelfPermission(activity, asked[i]);
            allGranted &= results[i] == PackageManager.PERMISSION_GRANTED;
        }
        if (allGranted || activity == null) {
            if (listener != null) {
                listener.onPermissionRequest(allGranted, asked, results);
            }
            return;
        }
        int requestCode;
        synchronized (pending) {
            // The low byte of the counter keeps codes between REQUEST_CODE_BASE and
            // REQUEST_CODE_BASE + 255 even after the int wraps; the 257th request reuses the first
            // code, and put replaces any listener still held there.
            requestCode = REQUEST_CODE_BASE + (nextRequest++ & 0xff);
            pending.put(requestCode, listener);
        }
        ActivityCompat.requestPermissions(activity, asked, requestCode);
    }

    public static void dispatchPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        IPermissionReqListener listener;
        synchronized (pending) {
            listener = pending.get(requestCode);
            // Removed as it is read, so a second result for the same code finds nothing and is
            // ignored.
            pending.remove(requestCode);
        }
        if (listener == null) {
            return;
        }
        // An empty grantResults, as when the request is interrupted, gives false; otherwise a
        // single denial among them makes it false.
        boolean allGranted = grantResults != null && grantResults.length > 0;
        if (grantResults != null) {
            for (int result : grantResults) {
                allGranted &= result == PackageManager.PERMISSION_GRANTED;
            }
        }
        listener.onPermissionRequest(allGranted, permissions, grantResults);
    }
}
