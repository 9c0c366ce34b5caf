/*
 * Keeps a process-wide snapshot of the current connection type, network name and BSSID, read from
 * Android's ConnectivityManager and TelephonyManager. Callers get the single instance from
 * getInstance, call refresh with a Context to re-detect, then read the cached fields through the
 * getters, which do no detection themselves. refresh classifies the active network first and only
 * then fills the name: the SIM operator code for mobile data, or the Wi-Fi query helpers for
 * Wi-Fi. getInstance and the detection and refresh methods first ask the Robust PatchProxy for a
 * replacement result, and skip their own body when it gives one.
 */
package com.alibaba.sdk.android.httpdns.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NetworkTypeDetector {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String bssid;
    private String networkName;
    private int networkType;

    /**
     * The JVM builds INSTANCE once, on the first getInstance call that reaches it, and class
     * initialization is thread-safe, so no locking is needed.
     */
    private static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final NetworkTypeDetector INSTANCE = new NetworkTypeDetector();
    }

    /**
     * These defaults are what the getters report until the first refresh.
     */
    private NetworkTypeDetector() {
        this.networkType = 0;
        this.networkName = "UNKNOWN";
        this.bssid = "UNKNOWN";
    }

    private String querySsid(Context context) {
        return null;
    }

    private String queryBssid(Context context) {
        return null;
    }

    /**
     * Returns 0 for unknown, 1 for Wi-Fi, 2/3/4 for 2G/3G/4G mobile data
     * and 255 when there is no usable connection.
     */
    private int detectNetworkType(Context context) {
        // Robust hotfix dispatch
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "8ca881febc3d5e52ac825de1b390c18a");
        if (result != null) {
            return ((Integer) result.result).intValue();
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            // A missing system service yields 0 (unknown), which differs from 255, the code for no
            // active network.
            if (connectivityManager == null) {
                return 0;
            }
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                return 255;
            }
            // A network that exists but is not available and connected falls through to 255, as
            // does any exception.
            if (activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected()) {
                if (activeNetworkInfo.getType() == 1) {
                    return 1;
                }
                if (activeNetworkInfo.getType() == 0) {
                    // Subtypes are TelephonyManager network-type codes; for example subtype 13
                    // (LTE) gives 4, while an unlisted subtype such as 0 gives 0.
                    switch (activeNetworkInfo.getSubtype()) {
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                        case 11:
                            return 2;
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 15:
                            return 3;
                        case 13:
                            return 4;
                        default:
                            return 0;
                    }
                }
                // Any other connected transport, neither Wi-Fi nor mobile, is reported as unknown.
                return 0;
            }
            return 255;
        } catch (Exception e) {
            return 255;
        }
    }

    public static NetworkTypeDetector getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "6b2ca3329c9214c1281c7d5699661c36");
        if (result != null) {
            return (NetworkTypeDetector) result.result;
        }
        return InstanceHolder.INSTANCE;
    }

    private String getSimOperator2(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "8ca881febc3d5e52ac825de1b390c18a");
        // The patch result is used only when it is null or a String; any other type falls through
        // to the real lookup.
        if (result != null && (result.result == null || result.result instanceof String)) {
            return (String) result.result;
        }
        try {
            // Any failure here, such as a missing service, is swallowed, and an empty operator
            // code also falls through to the "0" result.
            String simOperator = ((TelephonyManager) context.getSystemService("phone")).getSimOperator();
            if (!TextUtils.isEmpty(simOperator)) {
                return simOperator;
            }
        } catch (Throwable th) {
        }
        return String.valueOf(0);
    }

    private void refreshNetworkInfo(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "10a01d0378b9d5b99993108f89a0d0e8") != null) {
            return;
        }
        this.networkType = detectNetworkType(context);
        // There is no default branch, so for types 0 and 255 the name and BSSID keep their values
        // from the previous refresh; the BSSID changes only on Wi-Fi.
        switch (this.networkType) {
            case 1:
                this.networkName = querySsid(context);
                this.bssid = queryBssid(context);
                break;
            case 2:
            case 3:
            case 4:
                this.networkName = getSimOperator2(context);
                break;
        }
        // Null or empty names from the helpers become "UNKNOWN", so getNetworkName never returns
        // null or empty.
        if (TextUtils.isEmpty(this.networkName)) {
            this.networkName = "UNKNOWN";
        }
    }

    public void refresh(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "9a6c1851f93501677f1bee6762a20ad5") != null) {
            return;
        }
        refreshNetworkInfo(context);
    }

    public String getNetworkName() {
        return this.networkName;
    }

    public boolean isWifi() {
        return this.networkType == 1;
    }

    public int getNetworkType() {
        return this.networkType;
    }

    public String getBssid() {
        return this.bssid;
    }
}
