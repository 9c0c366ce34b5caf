package com.bytedance.react.framework;

import com.bytedance.react.framework.web.WebOfflineConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the React Native framework: which bundles to use and where they live. The built-in
 * bundles (asset rn_bundle.zip) are unpacked into sRNPath/RN_BUNDLE_DIR_NAME/<bundle>/<bundle>.bundle;
 * the Gecko downloads live under getRnPath()/<access key>/<channel>.
 */
public class RNConfig {
    /** Release bundles (false: debug bundles, no open-url reports). */
    public static boolean USE_RELEASE_BUNDLE = true;
    /** Bundle mode from the config or the platform; -1 while unknown (pages wait for it). */
    public static int BUNDLE_MODE = -1;
    /** Common and page bundles come apart (the common bundle is shared). */
    public static boolean ASSET_SPLIT_MODE = false;
    public static final String RN_BUNDLE_DIR_NAME = "rn_bundle";
    /** Folder of the built-in bundles; set by the bundle manager from the app's files folder. */
    public static String sRNPath = "";

    private static String sCommonPackage = "";
    private static List<String> sPreloadPackages = new ArrayList<>();

    /** Root of the Gecko channels. */
    public static String getRnPath() {
        return WebOfflineConfig.offlineRootDir();
    }

    /** Root of the channels being loaded (before they replace the live ones). */
    public static String getGeckoRnPath() {
        return WebOfflineConfig.offlineRootDir() + "-load";
    }

    public static void setCommonPackage(String commonPackage) {
        sCommonPackage = commonPackage == null ? "" : commonPackage;
    }

    public static String getCommonPackage() {
        return sCommonPackage;
    }

    public static void setPrelodPackage(List<String> packages) {
        sPreloadPackages = packages == null ? new ArrayList<String>() : new ArrayList<>(packages);
    }
}
