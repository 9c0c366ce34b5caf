package gsdk.impl.main.DEFAULT;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The permissions the SDK may use, by id, and whether each is open: granted by the system and not
 * switched off by the player. Switching one off (or back on) is kept in the app's preferences.
 */
public final class PermissionStateManager {
    private static final String PREFS = "gsdk_permission_state";
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CONTACTS,
    };

    private PermissionStateManager() {
    }

    /**
     * Ids run from 1 (location), 2 camera, 3 microphone, 4 storage, 5 phone, to 6 contacts.
     */
    public static Map<Integer, Boolean> getAllPermissionsStates(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        Map<Integer, Boolean> states = new LinkedHashMap<>();
        for (int i = 0; i < PERMISSIONS.length; i++) {
            int id = i + 1;
            boolean granted = context.checkSelfPermission(PERMISSIONS[i]) == PackageManager.PERMISSION_GRANTED;
            states.put(id, granted && prefs.getBoolean(String.valueOf(id), true));
        }
        return states;
    }

    public static void changePermissionState(Context context, Integer permissionId, boolean open) {
        if (permissionId == null || permissionId < 1 || permissionId > PERMISSIONS.length) {
            return;
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(String.valueOf(permissionId), open).apply();
    }
}
