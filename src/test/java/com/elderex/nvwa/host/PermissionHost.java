package com.elderex.nvwa.host;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.elderex.nvwa.AppStart;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/**
 * The player's answer to the permissions the game asked for (start: -Dcalls=permission-calls.txt
 * -Dhost=Permission): the system's dialog on the main activity gets the first permission allowed
 * and the others denied, and Android hands the answer to the activity.
 */
public class PermissionHost implements AppStart.Host {
    @Override
    public void play(Activity main) throws Exception {
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(main).getLastRequestedPermission();
        if (request == null) {
            AppStart.say("no permission was asked of " + main.getClass().getSimpleName());
            return;
        }
        String[] permissions = request.requestedPermissions;
        int[] answers = new int[permissions.length];
        Arrays.fill(answers, PackageManager.PERMISSION_DENIED);
        answers[0] = PackageManager.PERMISSION_GRANTED;
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions[0]);
        AppStart.say("the player allows " + permissions[0] + " and denies "
                + Arrays.toString(Arrays.copyOfRange(permissions, 1, permissions.length)));
        main.onRequestPermissionsResult(request.requestCode, permissions, answers);
        AppStart.idleUntil(() -> false, 1);
    }
}
