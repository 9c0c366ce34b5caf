package com.bytedance.frankie;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.frankie.emulator.EmulatorChecker;
import com.bytedance.frankie.patch.model.PatchInfo;
import com.bytedance.frankie.patch.sp.PatchSpManager;
import com.bytedance.frankie.provider.PatchChangeObserver;
import com.bytedance.frankie.utils.CommonUtils;
import com.bytedance.robust.monitor.RobustMonitor;
import com.bytedance.robust.monitor.a_2;
import com.meituan.robust.PatchExecutor.PatchExecuteListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Entry to the hot-patch framework. The host configures it (SDK versions, emulator checker,
 * request interval, monitor), inits it once with its IFrankieConfig, then loads the recorded
 * patches and later the server's list; Frankie2 does the patching.
 */
public class Frankie {
    /** Counter of launches that ended soon after they started while patches were applied. */
    private static final String RECORD_CRASH_TIMES = "patch_total";
    private static final int MAX_CRASH_TIMES = 3;
    /** A launch that lives this long counts as not crashed. */
    private static final long SAFE_RUN_MS = 10 * 1000;

    private static volatile Frankie instance;

    private volatile boolean inited;
    private volatile IFrankieConfig frankieConfig;
    private volatile EmulatorChecker emulatorChecker;
    private volatile long requestInterval;
    private final List<SdkVersionMapProvider> sdkVersionMapProviders = new CopyOnWriteArrayList<>();

    private Frankie() {
    }

    public static Frankie getInstance() {
        if (instance == null) {
            synchronized (Frankie.class) {
                if (instance == null) {
                    instance = new Frankie();
                }
            }
        }
        return instance;
    }

    public boolean isInited() {
        return inited;
    }

    /**
     * False when already inited or when the config names no application or patch directory.
     * Sub-processes start listening for the main process's patch changes here.
     */
    public synchronized boolean init(IFrankieConfig config, FrankieListener listener) {
        if (inited || config == null || config.getApplication() == null) {
            return false;
        }
        Application application = config.getApplication();
        // set first: PatchSpManager.init, run by setPatchDir, reads it
        frankieConfig = config;
        Frankie2 patchManager = Frankie2.getInstance(application);
        String patchDir = config.getPatchDirName() == null ? null
                : CommonUtils.getPatchDir(application, config.getPatchDirName()).getAbsolutePath() + File.separator;
        if (!patchManager.setPatchDir(patchDir)) {
            frankieConfig = null;
            return false;
        }
        if (listener != null) {
            patchManager.addListener(listener);
        }
        if (!config.isMainProcess()) {
            Uri uri = Uri.parse("content://" + application.getPackageName() + ".frankie");
            application.getContentResolver().registerContentObserver(uri, true,
                    new PatchChangeObserver(new Handler(Looper.getMainLooper())));
        }
        inited = true;
        Log.d("Frankie", "init, isMainProcess:" + config.isMainProcess() + ", patchDir:" + patchDir);
        return true;
    }

    public IFrankieConfig getFrankieConfig() {
        return frankieConfig;
    }

    public Application getApplication() {
        IFrankieConfig config = frankieConfig;
        return config == null ? null : config.getApplication();
    }

    public Frankie2 getPatchManager() {
        return Frankie2.getInstance(getApplication());
    }

    /** All providers' maps together; a later provider wins for the same SDK name. */
    public Map<String, String> getSdkVersionMap() {
        Map<String, String> map = new HashMap<>();
        for (SdkVersionMapProvider provider : sdkVersionMapProviders) {
            Map<String, String> providerMap = provider.getSdkVersionMap();
            if (providerMap != null) {
                map.putAll(providerMap);
            }
        }
        return map;
    }

    public void addSdkVersionMapProvider(SdkVersionMapProvider provider) {
        if (provider != null) {
            sdkVersionMapProviders.add(provider);
        }
    }

    public EmulatorChecker getEmulatorChecker() {
        return emulatorChecker;
    }

    public void setEmulatorChecker(EmulatorChecker emulatorChecker) {
        this.emulatorChecker = emulatorChecker;
    }

    /** The least time, in ms, between two fetches of the server's patch list by loadRemotePatch. */
    public void setRequestInterval(long requestInterval) {
        this.requestInterval = requestInterval;
    }

    public void setPatchMonitor(long appId, a_2 monitor) {
        RobustMonitor.init(appId, monitor);
    }

    /**
     * Main process only. When the last launches ended within SAFE_RUN_MS while patches were
     * applied, MAX_CRASH_TIMES times in a row, all patches are cleared. Otherwise this launch is
     * counted, and the count is reset once it has lived SAFE_RUN_MS.
     */
    public void rescueIfNeed() {
        if (!inited || !frankieConfig.isMainProcess()) {
            return;
        }
        final Application application = getApplication();
        if (PatchSpManager.getPatchFlag(application)) {
            int crashTimes = CommonUtils.getRecord(application, RECORD_CRASH_TIMES);
            if (crashTimes >= MAX_CRASH_TIMES) {
                Frankie2.getInstance(application).clearAfterCrash();
                PatchSpManager.setPatchFlag(application, false);
                return;
            }
            CommonUtils.putRecord(application, RECORD_CRASH_TIMES, crashTimes + 1);
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtils.clearRecord(application, RECORD_CRASH_TIMES);
            }
        }, SAFE_RUN_MS);
    }

    /** Applies the patches recorded by an earlier fetch. */
    public void loadLocalPatch() {
        if (!inited) {
            return;
        }
        Frankie2.getInstance(getApplication()).applyLocalPatches();
    }

    /**
     * Main process only: fetches the server's patch list, unless the last fetch is less than the
     * request interval ago. Sub-processes get the list from the main process.
     */
    public void loadRemotePatch() {
        if (!inited || !frankieConfig.isMainProcess()) {
            return;
        }
        long sinceLastFetch = System.currentTimeMillis() - PatchFetchRecorder.getInstance(getApplication()).getLastFetchTime();
        if (sinceLastFetch >= 0 && sinceLastFetch < requestInterval) {
            Log.d("Frankie", "loadRemotePatch skipped, last fetch " + sinceLastFetch + " ms ago");
            return;
        }
        Frankie2.getInstance(getApplication()).fetchRemotePatches();
    }

    /**
     * Fetches the server's patch list now, whatever the interval, applies it and tells the
     * listener the outcome.
     */
    public void forceLoadRemote(final FrankieLoadListener listener) {
        if (!inited) {
            if (listener != null) {
                listener.onLoadResult(false);
            }
            return;
        }
        final Frankie2 patchManager = Frankie2.getInstance(getApplication());
        new RemotePatchFetcher(new RemotePatchFetcher.FetchCallback() {
            @Override
            public void onResponse(String response) {
                patchManager.onResponse(response);
            }

            @Override
            public void onFetched(List<PatchInfo> patchInfos) {
                patchManager.patchWithListener(patchInfos, new PatchExecuteListener() {
                    @Override
                    public void onPatchExecute(boolean success) {
                        if (listener != null) {
                            listener.onLoadResult(success);
                        }
                    }
                });
            }

            @Override
            public void onFetchFailed() {
                if (listener != null) {
                    listener.onLoadResult(false);
                }
            }
        }).start();
    }
}
