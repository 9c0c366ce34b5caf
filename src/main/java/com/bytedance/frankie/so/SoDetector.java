/*
 * Reports which shared libraries are loaded in this process, and which ABI it runs as, by loading
 * a helper native library and querying SoHotfixUtils. getLoadedSo loads and initialises the
 * helper, then reads the loaded list while holding the native dl mutex. If that list lacks the
 * helper, the maps-based list is used instead. If initialisation fails, tryAdaptEmulator loads a
 * separate helper copied from assets and reads maps, but only for an armeabi-v7a process that
 * EmulatorChecker reports as running on an emulator. Results reach the caller through
 * LoadedSoCallback, where null means no list.
 */
package com.bytedance.frankie.so;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.frankie.Frankie;
import com.bytedance.frankie.emulator.EmulatorCheckCallback;
import com.bytedance.frankie.emulator.EmulatorChecker;
import com.bytedance.frankie.ttgame.SoHotfixEmulatorUtils;
import com.bytedance.frankie.ttgame.SoHotfixUtils;
import com.bytedance.frankie.utils.FileUtils2;
import com.bytedance.robust.monitor.RobustMonitor;

import java.io.File;
import java.io.InputStream;

/**
 * so变动检测器，用于获取当前的so镜像
 */
public class SoDetector {
    /**
     * Receives the loaded library entries, or null on failure. Depending on the path taken, it
     * runs on the caller's thread, on whatever thread the emulator checker reports on, or on a new
     * worker thread.
     */
    public interface LoadedSoCallback {
        void onLoadedSo(String[] loadedSo);
    }

    /**
     * Set only after a successful load, so a failed load is tried again on the next call; the
     * synchronized method keeps two threads from loading at once.
     */
    private static boolean utilSoLoaded;

    private static synchronized boolean loadUtilSo() {
        if (utilSoLoaded) {
            return true;
        }
        try {
            System.loadLibrary("frankie_sh_util");
            utilSoLoaded = true;
        } catch (Throwable e) {
            Log.e("Frankie", "SoDetector loadUtilSo failed", e);
            RobustMonitor.reportError("SoDetector.loadUtilSo", e);
        }
        return utilSoLoaded;
    }

    /**
     * Loads the emulator helper by absolute path from the cache directory, where it is copied from
     * assets. Returns true only if System.load ran without throwing.
     */
    private static boolean loadUtilEmulatorSo() {
        try {
            File emulatorSoFile = new File(Frankie.getInstance().getApplication().getCacheDir(), "frankie_sh_util_emulator.so");
            // The asset is copied only when no file is there yet; a file already present is loaded
            // as it is.
            if (!emulatorSoFile.exists()) {
                InputStream in = null;
                try {
                    in = Frankie.getInstance().getApplication().getAssets().open("libfrankie_sh_util_emulator.so");
                    FileUtils2.copyToFile(in, emulatorSoFile);
                } catch (Throwable e) {
                    Log.e("Frankie", "SoDetector loadUtilEmulatorSo failed", e);
                    RobustMonitor.reportError("SoDetector.loadUtilEmulatorSo", e);
                } finally {
                    try {
                        if (in != null) {
                            in.close();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
            // This check also runs after a failed copy; if no file exists, the load is skipped and
            // false is returned.
            if (emulatorSoFile.exists()) {
                System.load(emulatorSoFile.getAbsolutePath());
                return true;
            } else {
                Log.e("Frankie", "SoDetector loadUtilEmulatorSo, emulatorSoFile not exists");
                RobustMonitor.reportError("SoDetector.loadUtilEmulatorSo", "emulatorSoFile not exists");
            }
        } catch (Throwable e) {
            Log.e("Frankie", "SoDetector loadUtilEmulatorSo failed", e);
            RobustMonitor.reportError("SoDetector.loadUtilEmulatorSo", e);
        }
        return false;
    }

    public static void tryAdaptEmulator(final LoadedSoCallback callback) {
        // 1. 判断宿主abi是不是armeabi-v7a
        // 2. 判断是不是模拟器
        // 3. 加载模拟器库并初始化
        // 4. 获取已加载的so镜像并回调
        if (callback == null) {
            return;
        }
        String hostAbi = getHostAbi();
        // The emulator helper is tried only when the process runs as armeabi-v7a; a null ABI,
        // meaning the helper library gave none, also aborts.
        if (hostAbi == null || !hostAbi.equals("armeabi-v7a")) {
            Log.e("Frankie", "SoDetector tryAdaptEmulator abort, hostAbi not armeabi-v7a but:" + hostAbi);
            callback.onLoadedSo(null);
            return;
        }
        EmulatorChecker emulatorChecker = Frankie.getInstance().getEmulatorChecker();
        if (emulatorChecker == null) {
            Log.e("Frankie", "SoDetector tryAdaptEmulator abort, emulatorChecker is null");
            callback.onLoadedSo(null);
            return;
        }
        try {
            emulatorChecker.checkEmulator(new EmulatorCheckCallback() {

                @Override
                public void onSuccess(boolean result, String brand) {
                    Log.d("Frankie", "SoDetector checkEmulator onSuccess, isEmulator:"
                            + result + ", brand:" + brand);
                    // For an emulator, loading the helper and reading maps run on a new thread, so
                    // the callback arrives asynchronously.
                    if (result) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("Frankie", "SoDetector checkEmulator onSuccess, new Thread run");
                                boolean loadEmulatorSoSuccess = loadUtilEmulatorSo();
                                if (!loadEmulatorSoSuccess) {
                                    Log.e("Frankie", "SoDetector tryAdaptEmulator abort, loadUtilEmulatorSo failed");
                                    callback.onLoadedSo(null);
                                    return;
                                }
                                // Records whether the emulator dl mutex was taken, so the finally
                                // block unlocks only what was locked, including when initEmulator
                                // fails first.
                                boolean lockedDl = false;
                                try {
                                    if (!SoHotfixEmulatorUtils.initEmulator()) {
                                        Log.e("Frankie", "SoHotfixEmulatorUtils initEmulator failed");
                                        callback.onLoadedSo(null);
                                        return;
                                    }
                                    SoHotfixEmulatorUtils.lockEmulatorDlMutex();
                                    Log.d("Frankie", "SoHotfixEmulatorUtils.lockEmulatorDlMutex");
                                    lockedDl = true;
                                    // The mutex stays held while the callback below runs.
                                    String[] loadedSo = SoHotfixUtils.getLoadedSoFromMaps();
                                    Log.d("Frankie", "getLoadedSoFromMaps count:" + (loadedSo == null ? null : loadedSo.length));
                                    callback.onLoadedSo(loadedSo);
                                } catch (Throwable e) {
                                    Log.e("Frankie", "SoDetector tryAdaptEmulator failed", e);
                                    RobustMonitor.reportError("SoDetector.tryAdaptEmulator", e);
                                    callback.onLoadedSo(null);
                                } finally {
                                    try {
                                        if (lockedDl) {
                                            SoHotfixEmulatorUtils.unLockEmulatorDlMutex();
                                            Log.d("Frankie", "SoHotfixEmulatorUtils.unLockEmulatorDlMutex");
                                        }
                                    } catch (Throwable e) {
                                        Log.e("Frankie", "SoDetector unLockEmulatorDlMutex failed", e);
                                    }
                                }
                            }
                        }).start();
                    } else {
                        Log.e("Frankie", "SoDetector tryAdaptEmulator abort, checkEmulator false");
                        callback.onLoadedSo(null);
                    }
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    Log.e("Frankie", "SoDetector tryAdaptEmulator abort, checkEmulator OnFailed, code:" + errorCode + ", message:" + errorMessage);
                    callback.onLoadedSo(null);
                }
            });
        } catch (Throwable e) {
            Log.e("Frankie", "emulatorChecker.checkEmulator failed", e);
            RobustMonitor.reportError("emulatorChecker.checkEmulator", e);
            callback.onLoadedSo(null);
        }
    }

    public static void getLoadedSo(LoadedSoCallback callback) {
        if (callback == null) {
            return;
        }
        // Without the helper library no native query is possible, so the caller gets null at once.
        boolean loadUtilSoSuccess = loadUtilSo();
        if (!loadUtilSoSuccess) {
            callback.onLoadedSo(null);
            return;
        }
        boolean lockedDl = false;
        try {
            boolean init = SoHotfixUtils.init();
            if (init) {
                // fetchLoadedSo and its callback run while the dl mutex is held; the finally block
                // releases it after the return below.
                SoHotfixUtils.lockDlMutex();
                Log.d("Frankie", "SoHotfixUtils.lockDlMutex");
                lockedDl = true;
                fetchLoadedSo(callback);
                return;
            } else {
                Log.e("Frankie", "SoHotfixUtils init failed, try adapt emulator");
                // The emulator path gets a try after init fails. lockedDl stays false, so nothing
                // is unlocked here, and the callback may arrive later on another thread.
                tryAdaptEmulator(callback);
                return;
            }
        } catch (Throwable e) {
            Log.e("Frankie", "SoDetector getLoadedSo failed", e);
            RobustMonitor.reportError("SoDetector.getLoadedSo", e);
            callback.onLoadedSo(null);
        } finally {
            try {
                if (lockedDl) {
                    SoHotfixUtils.unLockDlMutex();
                    Log.d("Frankie", "SoHotfixUtils.unLockDlMutex");
                }
            } catch (Throwable e) {
                Log.e("Frankie", "SoDetector getLoadedSo unLockDlMutex failed", e);
            }
        }
    }

    private static void fetchLoadedSo(LoadedSoCallback callback) {
        String[] loadedSo = SoHotfixUtils.getLoadedSo();
        // The helper was loaded before this point, so a list missing it is treated as incomplete
        // and replaced by the maps-based list.
        boolean loadedSoValid = isLoadedSoValid(loadedSo);
        if (!loadedSoValid) {
            Log.d("Frankie", "getLoadedSo invalid, try to load from maps");
            loadedSo = SoHotfixUtils.getLoadedSoFromMaps();
        }
        Log.d("Frankie", "SoDetector jniGetLoadedSo count:" + (loadedSo == null ? null : loadedSo.length));
        if (callback != null) {
            callback.onLoadedSo(loadedSo);
        }
    }

    /**
     * Valid means non-null, non-empty, and holding at least one entry that contains
     * libfrankie_sh_util.so.
     */
    public static boolean isLoadedSoValid(String[] loadedSo) {
        boolean loadedSoValid = false;
        if (loadedSo == null) {
            Log.e("Frankie", "loadedSoValid=false, loadedSo is null");
        } else if (loadedSo.length <= 0) {
            Log.e("Frankie", "loadedSoValid=false, loadedSo is empty");
        } else {
            for (String soName : loadedSo) {
                if (soName != null && soName.contains("libfrankie_sh_util.so")) {
                    loadedSoValid = true;
                    break;
                }
            }
            if (!loadedSoValid) {
                Log.e("Frankie", "loadedSoValid=false, not contains libfrankie_sh_util.so");
            }
        }
        return loadedSoValid;
    }

    /**
     * For paths ending in .so, returns the part after the last slash: /data/app/lib/arm/libfoo.so
     * gives libfoo.so and libfoo.so gives itself. libfoo.so.1 or an empty path gives null.
     */
    public static String extractSoName(String soPath) {
        if (TextUtils.isEmpty(soPath)) {
            return null;
        }
        // soPath不是so结尾的，跳过
        if (!soPath.endsWith(".so")) {
            return null;
        }
        String soName = null;
        try {
            int index = soPath.lastIndexOf("/");
            soName = soPath;
            // 包含斜线，说明soPath可能为绝对路径或相对路径
            if (index >= 0) {
                soName = soPath.substring(index + 1);
            }
        } catch (Throwable e) {
            Log.e("Frankie", "SoDetector extractSoName failed", e);
            RobustMonitor.reportError("SoDetector.extractSoName", e);
        }
        return soName;
    }

    /**
     * Returns null when the helper could not be loaded or the native call threw; HostAbiResolver
     * treats null and "unknown" alike and falls back to scanning the APK.
     */
    public static String getHostAbi() {
        boolean loadUtilSoSuccess = loadUtilSo();
        if (!loadUtilSoSuccess) {
            Log.e("Frankie", "SoDetector getHostAbi, loadUtilSo failed");
            return null;
        }
        try {
            String hostAbi = SoHotfixUtils.getCurrentHostAbi();
            Log.i("Frankie", "SoDetector getHostAbi:" + hostAbi);
            return hostAbi;
        } catch (Throwable e) {
            Log.e("Frankie", "SoDetector getHostAbi", e);
            RobustMonitor.reportError("SoDetector.getHostAbi", e);
        }
        return null;
    }

}
