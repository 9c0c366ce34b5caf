package com.bytedance.frankie.patch;

import android.content.Context;
import android.util.Log;

import com.bytedance.frankie.Frankie;
import com.bytedance.frankie.constant.IpcActions;
import com.bytedance.frankie.patch.model.PatchInfo;
import com.bytedance.frankie.patch.sp.PatchSpManager;
import com.bytedance.frankie.patch.util.PatchUtils;
import com.meituan.robust.Patch;
import com.meituan.robust.PatchExecutor.PatchExecuteListener;
import com.meituan.robust.RobustCallBack;

import java.util.List;

/**
 * One run of the Robust executor over one patch list. The list comes from the PatchInfoProvider,
 * PatchManipulateImpl turns it into Robust patches and downloads missing ones through the
 * PatchDownloader into the patch directory; every outcome goes to the PatchCallBack, and the
 * overall result to the listener.
 */
public class Patcher {
    private final Context context;
    private final PatchInfoProvider patchInfoProvider;
    private final PatchDownloader patchDownloader;
    private final PatchCallBack patchCallBack;
    private final String patchDir;

    private volatile TrackingPatchExecutor executor;
    private volatile PatchExecuteListener listener;
    private volatile boolean loadAfterPatch;

    private Patcher(PatcherBuilder builder) {
        this.context = builder.context;
        this.patchInfoProvider = builder.patchInfoProvider;
        this.patchDownloader = builder.patchDownloader;
        this.patchCallBack = builder.patchCallBack;
        this.patchDir = builder.patchDir;
    }

    public static class PatcherBuilder {
        private final Context context;
        private PatchInfoProvider patchInfoProvider;
        private PatchDownloader patchDownloader;
        private PatchCallBack patchCallBack;
        private String patchDir;

        public PatcherBuilder(Context context) {
            this.context = context;
        }

        public PatcherBuilder setPatchInfoProvider(PatchInfoProvider patchInfoProvider) {
            this.patchInfoProvider = patchInfoProvider;
            return this;
        }

        public PatcherBuilder setPatchDownloader(PatchDownloader patchDownloader) {
            this.patchDownloader = patchDownloader;
            return this;
        }

        public PatcherBuilder setPatchCallBack(PatchCallBack patchCallBack) {
            this.patchCallBack = patchCallBack;
            return this;
        }

        /** Ends with a separator; patch files are named <patchDir><patchName>_robust. */
        public PatcherBuilder setPatchDir(String patchDir) {
            this.patchDir = patchDir;
            return this;
        }

        public Patcher build() {
            return new Patcher(this);
        }
    }

    public void setListener(PatchExecuteListener listener) {
        this.listener = listener;
    }

    /**
     * When set, sub-processes that take patches are told to load the list again once the run has
     * ended, since the files they need are on disk only then.
     */
    public void setLoadAfterPatch(boolean loadAfterPatch) {
        this.loadAfterPatch = loadAfterPatch;
    }

    /** Runs the executor on its own thread. */
    public void runAsync() {
        TrackingPatchExecutor patchExecutor = createExecutor();
        // counted as running from now on, not only once the thread gets going
        patchExecutor.setRunning(true);
        patchExecutor.start();
    }

    /** Runs the executor on the calling thread. */
    public void runSync() {
        createExecutor().run();
    }

    public boolean isRunning() {
        TrackingPatchExecutor patchExecutor = executor;
        return patchExecutor != null && patchExecutor.isRunning();
    }

    /** The list to apply; null when the provider fails. */
    public List<PatchInfo> getPatchInfoList() {
        try {
            return patchInfoProvider.getPatchInfos();
        } catch (Exception e) {
            Log.e(IpcActions.logTag, "getPatchInfoList failed", e);
            log("getPatchInfoList failed: " + Log.getStackTraceString(e));
            return null;
        }
    }

    public String getPatchDir() {
        return patchDir;
    }

    /**
     * Downloads the patch to its local path, trying its URL list from the first entry. Success
     * means the file there now has the patch's MD5.
     */
    public boolean downloadPatch(Patch patch) {
        notifyDownloadResult(0, patch);
        boolean success = false;
        try {
            patchDownloader.setUrlIndex(0);
            patchDownloader.downloadPatch(patch.getName(), patch.getPluginVersion(), patch.getUrl(), patch.getLocalPath());
            success = patch.getMd5() != null && patch.getMd5().equals(PatchUtils.getFileMd5(patch.getLocalPath()));
            if (!success) {
                log("downloadPatch " + patch.getName() + ": md5 of the downloaded file doesn't match");
            }
        } catch (Exception e) {
            Log.e(IpcActions.logTag, "downloadPatch " + patch.getName() + " failed", e);
            log("downloadPatch " + patch.getName() + " failed: " + Log.getStackTraceString(e));
        }
        notifyDownloadResult(success ? 1 : 2, patch);
        return success;
    }

    private TrackingPatchExecutor createExecutor() {
        TrackingPatchExecutor patchExecutor = new TrackingPatchExecutor(context, new PatchManipulateImpl(this), new RobustCallBack() {
            @Override
            public void onPatchApplied(boolean result, Patch patch) {
                Log.d(IpcActions.logTag, "onPatchApplied " + (patch != null ? patch.getName() : null) + " result:" + result);
                if (result && Frankie.getInstance().getFrankieConfig().isMainProcess()) {
                    PatchSpManager.setPatchFlag(context, true);
                }
                if (patchCallBack != null) {
                    patchCallBack.onPatchResult(result, patch);
                }
            }

            @Override
            public void exceptionNotify(Throwable throwable, String where) {
                Log.e(IpcActions.logTag, where, throwable);
                log(where + ": " + Log.getStackTraceString(throwable));
            }
        });
        patchExecutor.setPatchExecuteListener(new PatchExecuteListener() {
            @Override
            public void onPatchExecute(boolean success) {
                Log.d(IpcActions.logTag, "patch run finished, success:" + success);
                if (loadAfterPatch && Frankie.getInstance().getFrankieConfig().isMainProcess()) {
                    PatchSpManager.notifySubProcess(context, false);
                }
                PatchExecuteListener patchExecuteListener = listener;
                if (patchExecuteListener != null) {
                    patchExecuteListener.onPatchExecute(success);
                }
            }
        });
        executor = patchExecutor;
        return patchExecutor;
    }

    private void notifyDownloadResult(int result, Patch patch) {
        if (patchCallBack != null) {
            patchCallBack.onPatchDownloadResult(result, patch);
        }
    }

    private void log(String message) {
        if (patchCallBack != null) {
            patchCallBack.log(message);
        }
    }
}
