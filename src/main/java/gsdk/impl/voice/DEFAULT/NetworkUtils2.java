/*
 * Reports whether the device lacks a usable network. It returns true when there is no active
 * network, when that network is not connected, or when the lookup throws.
 */
package gsdk.impl.voice.DEFAULT;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils2 {

    public static boolean isNetworkUnavailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo ni = cm.getActiveNetworkInfo();
            return ni == null || !ni.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
