/*
 * Works out which ABI the app's native code runs as and which word sizes its APK ships libraries
 * for, caching each result in a static field after the first call. The ABI comes from the native
 * SoDetector when that returns something other than null or "unknown". Otherwise the lib folders
 * found in the APK zip are matched against the device's supported ABIs in preference order. The
 * bit mask is built only from the APK's folder names. Failures are logged and turned into
 * UNKNOWN_HOST_ABI or a mask value rather than thrown.
 */
package com.bytedance.frankie.so;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class HostAbiResolver {
    public static final String UNKNOWN_HOST_ABI = "unknown_host_abi";
    public static final int ABI_BITS_NONE = 0x0;
    public static final int ABI_BITS_32 = 0x1 << 0;
    public static final int ABI_BITS_64 = 0x1 << 1;
    public static final int ABI_BITS_BOTH = ABI_BITS_32 | ABI_BITS_64;
    public static final int ABI_BITS_UNSET = -1;
    private static final String ABI_ARMEABI = "armeabi";
    private static final String ABI_ARMEABI_V7A = "armeabi-v7a";
    private static final String ABI_ARM64_V8A = "arm64-v8a";
    private static final String ABI_X86 = "x86";
    private static final String ABI_X86_64 = "x86_64";

    private static String hostAbi;
    /**
     * parseHostAbiBits returns ABI_BITS_UNSET only if getting the source dir fails, and such a
     * result is retried on the next call; later failures leave ABI_BITS_NONE or partial bits,
     * which stay cached.
     */
    private static int hostAbiBits = ABI_BITS_UNSET;

    public static String getHostAbi(Application context) {
        // UNKNOWN_HOST_ABI is non-null, so it is cached too, and a failed parse is not retried.
        if (hostAbi == null) {
            hostAbi = parseHostAbi(context);
        }
        return hostAbi;
    }

    private static String parseHostAbi(Application app) {
        try {
            String hostAbi = SoDetector.getHostAbi();
            if (hostAbi != null && !hostAbi.equals("unknown")) {
                return hostAbi;
            }
            // 使用c层未检测到宿主abi，使用java层兜底
            String sourceDir = app.getApplicationInfo().sourceDir;
            File sourceFile = new File(sourceDir);
            ZipFile zipFile = new ZipFile(sourceFile);
            Set<String> soAbiDirs;
            try {
                soAbiDirs = collectSoAbiDirs(zipFile);
            } finally {
                zipFile.close();
            }
            String[] supportedAbis;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                supportedAbis = Build.SUPPORTED_ABIS;
            } else {//5.0才支持abis,5.0以下使用ABI和ABI2
                supportedAbis = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
            }
            // With no .so entries the device's most preferred ABI is taken. Otherwise the first
            // device ABI with a matching folder wins: a device with [arm64-v8a, armeabi-v7a,
            // armeabi] and folders {armeabi-v7a} gives armeabi-v7a. If nothing matches, the result
            // falls through to UNKNOWN_HOST_ABI.
            if (soAbiDirs.isEmpty()) {
                return supportedAbis[0];
            } else {
                for (String abi : supportedAbis) {
                    if (soAbiDirs.contains(abi)) {
                        return abi;
                    }
                }
            }
        } catch (Throwable e) {
            Log.e("Frankie", "parseHostAbi failed", e);
        }
        return HostAbiResolver.UNKNOWN_HOST_ABI;
    }

    private static Set<String> collectSoAbiDirs(ZipFile zipFile) {
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        Set<String> soAbis = new HashSet<>();
        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();
            String entryFullPath = entry.getName();
            if (entryFullPath.endsWith(".so")) {
                // Takes the second path segment as the ABI, e.g. lib/arm64-v8a/libfoo.so gives
                // arm64-v8a.
                String[] entryItems = entryFullPath.split("/");
                soAbis.add(entryItems[1]);
            }
        }
        return soAbis;
    }

    public static int getHostAbiBits(Application app) {
        if (hostAbiBits == ABI_BITS_UNSET) {
            hostAbiBits = parseHostAbiBits(app);
        }
        return hostAbiBits;
    }

    private static int parseHostAbiBits(Application app) {
        int supportedAbiBits = ABI_BITS_UNSET;
        try {
            String sourceDir = app.getApplicationInfo().sourceDir;
            File sourceFile = new File(sourceDir);
            supportedAbiBits = ABI_BITS_NONE;
            ZipFile zipFile = new ZipFile(sourceFile);
            Set<String> soAbiDirs;
            try {
                soAbiDirs = collectSoAbiDirs(zipFile);
            } finally {
                zipFile.close();
            }
            // Both flags can be set, which gives ABI_BITS_BOTH; an APK whose .so folders fall in
            // neither group yields ABI_BITS_NONE.
            if (hasArm32Abi(soAbiDirs)) {
                supportedAbiBits |= ABI_BITS_32;
            }
            if (hasArm64Abi(soAbiDirs)) {
                supportedAbiBits |= ABI_BITS_64;
            }
        } catch (Throwable e) {
            Log.e("Frankie", "parseHostApkAbiBits failed", e);
        }
        return supportedAbiBits;
    }

    private static boolean hasArm32Abi(Set<String> soAbis) {
        return soAbis.contains(ABI_ARMEABI) || soAbis.contains(ABI_ARMEABI_V7A) || soAbis.contains(ABI_X86);
    }

    private static boolean hasArm64Abi(Set<String> soAbis) {
        return soAbis.contains(ABI_ARM64_V8A) || soAbis.contains(ABI_X86_64);
    }
}
