/*
 * Reads the running app's version name from its own package info. If the package lookup fails, it
 * logs the error under the upgrade tag and returns null.
 */
package gsdk.impl.upgrade.DEFAULT;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import timber.log.Timber;

public class AppVersionHelper {
    public static String getVersionName(Context context) {
        String versionName = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Timber.tag("gsdk_upgrade").e(e);
        }
        return versionName;
    }
}
