/*
 * Reports the active network's type from its transport flags, testing Wi-Fi first and then
 * cellular; any other network with capabilities counts as OTHER.
 */
package gsdk.impl.main.DEFAULT;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * The current network type: 0 none, 1 Wi-Fi, 2 mobile, 3 other (ethernet, VPN ...).
 */
public class NetStateManager {
    public static final int NONE = 0;
    public static final int WIFI = 1;
    public static final int MOBILE = 2;
    public static final int OTHER = 3;

    public static final NetStateManager instance = new NetStateManager();

    public int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return NONE;
        }
        // No active network, or no capabilities for it, both give NONE.
        Network network = manager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        if (capabilities == null) {
            return NONE;
        }
        // A network that has both Wi-Fi and cellular transports reports WIFI, because this test
        // comes first.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return WIFI;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return MOBILE;
        }
        return OTHER;
    }
}
