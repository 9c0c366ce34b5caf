/*
 * Helpers for the React Native pages. findBundleFile picks a bundle's JS file, preferring the
 * downloaded channel folder over the built-in copy, and getBundleInfo reads the info file beside
 * whichever one was picked. copyFileFromAssets unpacks the built-in bundle archive, the Rsp
 * methods build the JSON strings returned to JS, and decodeFromJson and parseConfigDouYinKey read
 * config text and manifest meta-data.
 */
package com.bytedance.react.framework;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.react.framework.core.BRNManager;
import com.bytedance.react.framework.web.WebOfflineConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;

/** Helpers of the React Native framework: bundle files, answers to JS, config. */
public class RNUtil {
    /** Name of a bundle's info file (version and others), beside its .bundle file. */
    private static final String BUNDLE_INFO = "info.json";

    /** React Native runs on Android 5 and later. */
    public static boolean isSupportRN() {
        return Build.VERSION.SDK_INT >= 21;
    }

    /**
     * The JS file of a bundle: the Gecko download first (it is newer), else the built-in one;
     * null when neither exists.
     */
    public static File findBundleFile(String bundleName) {
        if (TextUtils.isEmpty(bundleName)) {
            return null;
        }
        // Downloaded layout: <rn path>/<access key>/<bundle>/<bundle>.bundle, so bundle "shop" is
        // shop/shop.bundle under the key folder. isFile means a folder of that name does not
        // count.
        File gecko = new File(new File(new File(RNConfig.getRnPath(), WebOfflineConfig.getGeckoAdAccessKey()), bundleName), bundleName + ".bundle");
        if (gecko.isFile()) {
            return gecko;
        }
        // Built-in layout: <sRNPath>/rn_bundle/<bundle>/<bundle>.bundle, matching the folders that
        // copyFileFromAssets unpacks.
        File local = new File(new File(new File(RNConfig.sRNPath, RNConfig.RN_BUNDLE_DIR_NAME), bundleName), bundleName + ".bundle");
        return local.isFile() ? local : null;
    }

    public static boolean jsFileExits(String bundleName) {
        return findBundleFile(bundleName) != null;
    }

    /** The bundle's info.json as a map (empty when the channel has none). */
    public static HashMap<String, Object> getBundleInfo(Context context, String channel) {
        HashMap<String, Object> info = new HashMap<>();
        File bundle = findBundleFile(channel);
        // info.json is read from the folder of whichever bundle was picked, so a downloaded
        // bundle's info is used ahead of the built-in one.
        File file = bundle == null ? null : new File(bundle.getParentFile(), BUNDLE_INFO);
        if (file == null || !file.isFile()) {
            return info;
        }
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized once from file.length(). The loop reads until the buffer is full
            // or the stream ends early, and only the bytes read are decoded.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            JSONObject json = new JSONObject(new String(bytes, 0, read, "UTF-8"));
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Each value is stored as its String.valueOf text: the number 3 becomes "3" and a
                // nested object becomes its JSON text. A JSON null comes back from opt as a
                // non-null marker, so it is stored as "null".
                info.put(key, json.opt(key) == null ? null : String.valueOf(json.opt(key)));
            }
        } catch (Exception e) {
            // Unreadable files and bad JSON are logged, and the map is returned as filled so far.
            BRNManager.newInstance().getLogger().e("RNUtil", "bundle info of " + channel + ": " + e);
        }
        return info;
    }

    /** Unzips the asset into the folder (the built-in bundles). */
    public static boolean copyFileFromAssets(Context context, String assetName, String targetDir) {
        try (ZipInputStream zip = new ZipInputStream(context.getAssets().open(assetName))) {
            File root = new File(targetDir);
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(root, entry.getName());
                // Entries whose resolved path leaves the target folder, such as "../x", are
                // skipped.
                if (!out.getCanonicalPath().startsWith(root.getCanonicalPath())) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are made for each file, so a file is written even when its
                // directory entry came later or not at all.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    // zip.read reads only within the current entry and ends at its end, so each
                    // file gets only its own bytes.
                    while ((n = zip.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
            }
            // True once every entry is read. An error partway through leaves the files already
            // written in place and answers false.
            return true;
        } catch (Exception e) {
            BRNManager.newInstance().getLogger().e("RNUtil", "copy " + assetName + ": " + e);
            return false;
        }
    }

    /** The answer JS gets for a failure: {"code":-1,"message":...}. */
    public static String getErrorRsp(String... message) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", -1);
            // Only the first message is used, and "error" is sent when none is given. Example:
            // getErrorRsp("x") gives {"code":-1,"message":"x"}.
            json.put("message", message.length > 0 ? message[0] : "error");
        } catch (Exception ignored) {
        }
        return json.toString();
    }

    /** The answer JS gets for a success: {"code":0,"data":...}. */
    public static String getSuccessRsp(Object... data) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", 0);
            // With no argument the answer is just {"code":0}. A null first argument also leaves
            // out "data", since put with a null value removes the key.
            if (data.length > 0) {
                json.put("data", data[0]);
            }
        } catch (Exception ignored) {
        }
        return json.toString();
    }

    /** A flat JSON object as a string map (empty for bad text). */
    public static Map<String, String> decodeFromJson(String text) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(text)) {
            return map;
        }
        try {
            // Invalid JSON throws here, before any key is added, so the map comes back empty.
            JSONObject json = new JSONObject(text);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.optString(key));
            }
        } catch (Exception ignored) {
        }
        return map;
    }

    /** The Douyin client key from the manifest's meta-data "douyin_client_key"; "" without it. */
    public static String parseConfigDouYinKey(Activity activity) {
        try {
            ApplicationInfo info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            Object key = info.metaData == null ? null : info.metaData.get("douyin_client_key");
            // Meta-data values are not always strings, so the value is turned into text with
            // String.valueOf.
            return key == null ? "" : String.valueOf(key);
        } catch (Exception e) {
            // A failed lookup answers "", the same as a missing key.
            return "";
        }
    }
}
