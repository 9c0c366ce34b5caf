package com.bytedance.frankie.ttgame;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Native helpers of libfrankie_sh_util (SoDetector loads it before calling here): the dynamic
 * linker's lock and list of loaded libraries, and the ABI the host process runs.
 */
public class SoHotfixUtils {

    public static native boolean init();

    public static native void lockDlMutex();

    public static native void unLockDlMutex();

    /** Paths of the libraries the dynamic linker has loaded. */
    public static native String[] getLoadedSo();

    public static native String getCurrentHostAbi();

    /** Paths of the .so files mapped into this process, read from /proc/self/maps. */
    public static String[] getLoadedSoFromMaps() {
        Set<String> loadedSo = new LinkedHashSet<>();
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/maps"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int pathStart = line.indexOf('/');
                if (pathStart >= 0) {
                    String path = line.substring(pathStart).trim();
                    if (path.endsWith(".so")) {
                        loadedSo.add(path);
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        return loadedSo.toArray(new String[0]);
    }
}
