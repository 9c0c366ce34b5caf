/*
 * Builds the device, app, network and locale fields that accompany requests. buildCommonParams
 * returns a fresh map with the app label, aid, a network class, the SDK level, the device model
 * and the device id. addCommonParams appends os, region, app version, SDK version, brand, channel,
 * access key and optional error fields to a caller's list, and buildUrl writes the same fields as
 * a query string. Lookup failures are swallowed and become "", "unknow" or -1, so callers always
 * get a value.
 */
package com.bytedance.ies.geckoclient.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.ies.geckoclient.GeckoClient;
import com.bytedance.ies.geckoclient.model.GeckoConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ClientInfoUtils {
  /**
   * request must be non-null; device_id goes in as-is, and a null is allowed because HashMap
   * accepts null values. "ac" is one of WIFI, 4G, 3G, 2G or unknow, as chosen by getNetworkType2.
   */
  public static Map<String, String> buildCommonParams(Context context, GeckoConfig request) {
    Map<String, String> params = new HashMap<>();
    params.put("app_name", getAppName(context));
    params.put("aid", String.valueOf(request.getAid()));
    params.put("ac", getNetworkType2(context));
    params.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
    params.put("device_platform", "android");
    params.put("device_type", Build.MODEL);
    params.put("device_id", request.getDeviceId());
    return params;
  }

  /**
   * Returns the manifest label of the running app, or "" when the info is null or any Throwable is
   * thrown, such as NameNotFoundException.
   */
  private static String getAppName(Context context) {
    try {
      PackageManager pm = context.getPackageManager();
      ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(), 0);
      if (applicationInfo == null) {
        return "";
      }
      return applicationInfo.loadLabel(pm).toString();
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }
    return "";
  }

  /**
   * The order decides the result: with no usable active network it returns unknow, then Wi-Fi wins
   * if it is connected or connecting, and only then is the cellular type mapped. Cellular types
   * not listed below, for example NR or UNKNOWN, fall to default and give unknow.
   */
  public static String getNetworkType2(Context context) {
    String unknow = "unknow";
    try {
      ConnectivityManager manager =
          (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      if (manager == null) {
        return unknow;
      }
      NetworkInfo info = manager.getActiveNetworkInfo();
      if (info == null || !info.isAvailable()) {
        return unknow;
      }
      NetworkInfo network = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

      if (network != null) {
        NetworkInfo.State state = network.getState();
        if (state != null
            && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
          return "WIFI";
        }
      }
      // Any exception from here on is caught below and yields unknow, for example a null tm or a
      // SecurityException from getNetworkType.
      TelephonyManager tm =
          (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

      int type = tm.getNetworkType();
      switch (type) {
        case TelephonyManager.NETWORK_TYPE_LTE: {
          return "4G";
        }
        case TelephonyManager.NETWORK_TYPE_GPRS:
        case TelephonyManager.NETWORK_TYPE_EDGE:
        case TelephonyManager.NETWORK_TYPE_CDMA:
        case TelephonyManager.NETWORK_TYPE_1xRTT:
        case TelephonyManager.NETWORK_TYPE_IDEN: {
          return "2G";
        }
        case TelephonyManager.NETWORK_TYPE_UMTS:
        case TelephonyManager.NETWORK_TYPE_EVDO_0:
        case TelephonyManager.NETWORK_TYPE_EVDO_A:
        case TelephonyManager.NETWORK_TYPE_HSDPA:
        case TelephonyManager.NETWORK_TYPE_HSUPA:
        case TelephonyManager.NETWORK_TYPE_HSPA:
        case TelephonyManager.NETWORK_TYPE_EVDO_B:
        case TelephonyManager.NETWORK_TYPE_HSPAP:
        case TelephonyManager.NETWORK_TYPE_EHRPD: {
          return "3G";
        }
        default:
          break;
      }
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }

    return unknow;
  }

  /**
   * The separator depends on whether url already has a query: "/check?a=1" gives
   * "/check?a=1&os=0&region=...", while "/check" gives "/check?os=0&region=...". The appended
   * values are added exactly as returned.
   */
  private static String buildUrl(GeckoConfig request, String url, String channel, String type,
      String errorMessage) {
    StringBuilder builder = new StringBuilder(url);
    if (url.indexOf('?') >= 0) {
      builder.append("&");
    } else {
      builder.append("?");
    }
    builder.append("os=");
    builder.append("0");

    builder.append("&region=");
    builder.append(getCountry2());

    builder.append("&app_version=");
    builder.append(request.getAppVersion());

    builder.append("&sdk_version=");
    builder.append(getGeckoVersionCode(GeckoClient.getAppContext()));

    builder.append("&device_model=");
    builder.append(getDeviceBrand());

    builder.append("&channel=");
    builder.append(channel);

    builder.append("&access_key=");
    builder.append(request.getAccessKey());
    // TextUtils.isEmpty is true for both null and "", so err_code and err_msg are left out in
    // either case.
    if (!TextUtils.isEmpty(type)) {
      builder.append("&err_code=");
      builder.append(type);
    }
    if (!TextUtils.isEmpty(errorMessage)) {
      builder.append("&err_msg=");
      builder.append(errorMessage);
    }
    return builder.toString();
  }

  /**
   * Mutates the caller's list in place, so params must be non-null and modifiable. Pairs are
   * appended after any existing entries, always in this order, and the optional error pairs come
   * last.
   */
  public static void addCommonParams(
      GeckoConfig request,
      List<Pair<String, String>> params,
      String channel,
      String type,
      String errorMessage) {
    params.add(Pair.create("os", "0"));
    params.add(Pair.create("region", getCountry2()));
    params.add(Pair.create("app_version", request.getAppVersion()));
    // This becomes "-1" when the meta-data entry is absent.
    params.add(Pair.create("sdk_version",
        String.valueOf(getGeckoVersionCode(GeckoClient.getAppContext()))));
    // device_model is filled from Build.BRAND, whereas buildCommonParams sends Build.MODEL as
    // device_type.
    params.add(Pair.create("device_model", getDeviceBrand()));
    params.add(Pair.create("channel", channel));
    params.add(Pair.create("access_key", request.getAccessKey()));

    if (!TextUtils.isEmpty(type)) {
      params.add(Pair.create("err_code", type));
    }
    if (!TextUtils.isEmpty(errorMessage)) {
      params.add(Pair.create("err_msg", errorMessage));
    }
  }

  public static String getDeviceBrand() {
    return Build.BRAND;
  }

  /**
   * Locale.getCountry returns "" when the default locale has no country set.
   */
  public static String getCountry2() {
    Locale locale = Locale.getDefault();
    return locale.getCountry();
  }

  // Reads the "GECKO_VERSION_CODE" meta-data entry; -1 when it is missing or not an int.
  public static int getGeckoVersionCode(Context context) {
    int versionCode = -1;
    try {
      Object result = getMetaDataValue(context, "GECKO_VERSION_CODE");
      // The cast unboxes an Object: a null result throws NullPointerException and a non-Integer
      // throws ClassCastException, and both leave versionCode at -1.
      versionCode = (int) result;
    } catch (Exception ignored) {
    }
    return versionCode;
  }

  /**
   * Returns null for a null context, a missing entry or any exception. Otherwise it returns
   * whatever type the Bundle holds under name.
   */
  private static Object getMetaDataValue(Context context, String name) {
    Object value = null;
    if (context == null) {
      return null;
    }
    try {
      PackageManager packageManager = context.getPackageManager();
      ApplicationInfo applicationInfo = packageManager
          .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      if (applicationInfo != null && applicationInfo.metaData != null) {
        value = applicationInfo.metaData.get(name);
      }
    } catch (Exception ignored) {

    }

    return value;
  }
}
