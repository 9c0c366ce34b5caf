package com.bytedance.ttgame.framework.module.util;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import timber.log.Timber;

/**
 * Asks for a runtime permission on behalf of a module and tells its request the answer. A
 * permission already held (or one the system no longer asks for: storage writes from Android 10
 * on, where apps write their own folders without it) answers at once; otherwise a headless
 * fragment on the activity asks and hears the answer. It also tells the player the outcome of a
 * request a proxy activity made (dispatchPermissionResultNew).
 */
public class PermissionMediator {
    private static final String FRAGMENT_TAG = "gsdk_permission_mediator";
    private static final int REQUEST_CODE = 0x5A1;

    /** Hears the answer: for the first permission, and for the whole request. */
    public interface PermissionRequest {
        void onPermissionRequest(boolean granted, String permission);

        void onPermissionRequest(boolean granted, @NonNull String[] permissions, int[] grantResults);
    }

    /** A request that hears both forms; callers override what they need. */
    public static class DefaultPermissionRequest implements PermissionRequest {
        @Override
        public void onPermissionRequest(boolean granted, String permission) {
        }

        @Override
        public void onPermissionRequest(boolean granted, @NonNull String[] permissions, int[] grantResults) {
        }
    }

    public static void checkPermission(Activity activity, String permission, PermissionRequest request) {
        if (activity == null || request == null) {
            return;
        }
        if (held(activity, permission)) {
            request.onPermissionRequest(true, new String[]{permission}, new int[]{PackageManager.PERMISSION_GRANTED});
            return;
        }
        FragmentManager manager = activity.getFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.permission = permission;
        fragment.request = request;
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    private static boolean held(Activity activity, String permission) {
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks once it is attached, passes the answer on, and removes itself. */
    public static class RequestFragment extends Fragment {
        String permission;
        PermissionRequest request;

        @Override
        public void onStart() {
            super.onStart();
            if (permission != null) {
                requestPermissions(new String[]{permission}, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || request == null) {
                return;
            }
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            PermissionRequest answer = request;
            request = null;
            permission = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            answer.onPermissionRequest(granted, permissions, grantResults);
        }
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
