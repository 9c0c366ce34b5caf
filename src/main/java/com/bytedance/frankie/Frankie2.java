/*
 * Keeps one process-wide record of the active patches and drives their application. Stored patches
 * enter through applyLocalPatches and server results through the RemotePatchFetcher callbacks;
 * both end in startPatch, which either patches now or, while a Patcher is still running, reposts
 * itself on the main-thread handler every 3 seconds. doPatch first reconciles the new list with
 * fetchInfos, turning off classes of dropped patches and deleting their files, then builds and
 * runs a fresh Patcher whose callbacks fan out to the registered FrankieListener objects.
 * Patch-starting methods lock the instance, while listeners has its own lock.
 */
package com.bytedance.frankie;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.frankie.patch.Patcher;
import com.bytedance.frankie.patch.PatchCallBack;
import com.bytedance.frankie.patch.PatchDownloader;
import com.bytedance.frankie.patch.PatchInfoProvider;
import com.bytedance.frankie.patch.model.PatchInfo;
import com.bytedance.frankie.patch.sp.PatchSpManager;
import com.bytedance.frankie.so.SoPatchInfo;
import com.bytedance.frankie.so.SoPatchManager;
import com.bytedance.frankie.utils.CommonUtils;
import com.bytedance.frankie.utils.ReflectUtils;
import com.bytedance.frankie.utils.SafeHandler;
import com.bytedance.robust.monitor.RobustMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.Patch;
import com.meituan.robust.PatchExecutor;
import com.meituan.robust.PatchExecutor.PatchExecuteListener;
import com.meituan.robust.PatchedClassInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;

public class Frankie2 implements RemotePatchFetcher.FetchCallback, SafeHandler.MessageListener {

    /**
     * Message code used only to requeue a startPatch call while a Patcher is busy; handleMsg
     * ignores any other code.
     */
    private static final int MSG_APPLY_PATCH = 1000;

    /**
     * 60 * 1000 ms gives each patch download a 60-second connect and read timeout in the OkHttp
     * client built by doPatch.
     */
    private static final int CONNECT_TIMEOUT_MS = 60 * 1000;
    private static final int READ_TIMEOUT_MS = 60 * 1000;
    /**
     * Stays null until setPatchDir gets a non-empty path; it is passed to every Patcher and wiped
     * by clearAfterCrash.
     */
    private String patchDir;

    private Context context;
    /**
     * Patcher from the latest doPatch; its isRunning state decides whether startPatch queues a
     * retry and whether patchWithListener refuses.
     */
    private volatile Patcher patcher = null;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built object.
     */
    private volatile static Frankie2 instance;
    /**
     * Last accepted patch list. updatePatchRecords replaces it, and Patcher results write onlySo
     * and patched-class data into its entries, which invalidatePatch later needs.
     */
    private List<PatchInfo> fetchInfos = new ArrayList<>();
    private final SafeHandler handler;
    /**
     * Guarded by its own monitor rather than the instance lock, so callbacks from a running
     * Patcher can notify listeners without waiting on doPatch.
     */
    private final List<FrankieListener> listeners = new ArrayList<>();

    private Frankie2(Context context) {
        this.context = context;
        this.handler = new SafeHandler(Looper.getMainLooper(), this);
    }

    /**
     * The context is kept only on the first call; later calls return the existing instance and
     * ignore their argument.
     */
    public static Frankie2 getInstance(Context context) {
        if (instance == null) {
            synchronized (Frankie2.class) {
                if (instance == null) {
                    instance = new Frankie2(context);
                }
            }
        }
        return instance;
    }


    /**
     * A null or empty path returns false and leaves both the old directory and PatchSpManager
     * untouched.
     */
    public boolean setPatchDir(String patchDir) {
        if (!TextUtils.isEmpty(patchDir)) {
            this.patchDir = patchDir;
            PatchSpManager.init();
            return true;
        }
        return false;
    }

    public void applyLocalPatches() {
        // Loads the list saved for the current process type by an earlier doPatch.
        List<PatchInfo> targetFetchInfos = PatchSpManager.getPatches(context, Frankie.getInstance().getFrankieConfig().isMainProcess());
        if (targetFetchInfos.isEmpty()) {
            // Nothing is stored, so leftover native libraries are cleaned up with null and no
            // patch is started.
            SoPatchManager.getInstance().deleteRedundantSo(null);
            return;
        }
        boolean isMainProcess = Frankie.getInstance().getFrankieConfig().isMainProcess();
        // A sub-process applies stored patches only when PatchSpManager reports that they support
        // sub-processes; the main process always does.
        if (isMainProcess || PatchSpManager.isSupportSubProcess(targetFetchInfos)) {
            SoPatchManager.getInstance().loadPatchesSo(targetFetchInfos, isMainProcess);
            startPatch(targetFetchInfos);
        }
    }

    /**
     * 崩溃以后清理所有Patch
     */
    public boolean clearAfterCrash() {
        // Runs the cleanup steps in order; if one throws, the later ones are skipped and false is
        // returned.
        try {
            Log.e("Frankie", "crashed for too many times. clearMoss now.");
            PatchSpManager.clearPatchesList(context);
            CommonUtils.deleteFiles(patchDir);
            CommonUtils.clearRecord(context, "patch_total");
            SoPatchManager.getInstance().clearAllPatchSo();
            return true;
        } catch (Exception e) {
            Log.e("Frankie", Log.getStackTraceString(e));
            return false;
        }
    }

    public boolean isPatchReady() {
        // True only once a Patcher has been built by doPatch and has finished running.
        return fetchInfos != null && patcher != null && !patcher.isRunning();
    }

    public void addListener(FrankieListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeListener(FrankieListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Also called from handleMsg, so a queued list is retried every 3000 ms until the current
     * Patcher stops running, then handed to doPatch with no listener.
     */
    public synchronized void startPatch(List<PatchInfo> patchInfos) {
        if (patchInfos == null) {
            Log.w("Frankie", "start Moss, fetchInfos is null. just ignore it.");
            return;
        }
        //if patch is running, wait for 3 seconds and try again
        if (patcher != null && patcher.isRunning()) {
            Message msg = handler.obtainMessage(MSG_APPLY_PATCH);
            PatchMessage patchMessage = new PatchMessage();
            patchMessage.fetchInfos = patchInfos;
            msg.obj = patchMessage;
            handler.sendMessageDelayed(msg, 3000);
        } else {
            doPatch(patchInfos, null);
        }
    }

    /**
     * Unlike startPatch, this never queues: while a Patcher is running the listener gets false at
     * once and the list is dropped.
     */
    public synchronized void patchWithListener(List<PatchInfo> fetchInfos, PatchExecuteListener listener) {
        if (patcher != null && patcher.isRunning()) {
            Log.d("Frankie", "patchWithListener abort, mLastPatcher already running");
            if (listener != null) {
                listener.onPatchExecute(false);
            }
        } else {
            Log.d("Frankie", "patchWithListener start");
            doPatch(fetchInfos, listener);
        }
    }

    /**
     * Reconciles records before building the Patcher, so removed patches are turned off and their
     * files deleted before the new set runs. Any Throwable during setup or a synchronous run is
     * logged, reported, and turned into onPatchExecute(false).
     */
    public synchronized void doPatch(final List<PatchInfo> newFetchInfos, final PatchExecuteListener patchExecuteListener) {
        Log.d("Frankie", "start Moss, newFetchInfos=" + newFetchInfos);
        try {
            PatchSpManager.checkNeedNotifySubProcess(newFetchInfos, Frankie.getInstance().getFrankieConfig().isMainProcess());
            updatePatchRecords(newFetchInfos);
            patcher = (new Patcher.PatcherBuilder(context))
                    .setPatchInfoProvider(new PatchInfoProvider() {
                        @Override
                        public List<PatchInfo> getPatchInfos() throws Exception {
                            // The provider returns exactly the list given to doPatch, which is the
                            // same object now stored in fetchInfos.
                            return newFetchInfos;
                        }
                    })
                    .setPatchDownloader(new PatchDownloader() {
                        @Override
                        protected OkHttpClient getHttpClient() {
                            OkHttpClient.Builder builder = new OkHttpClient.Builder();
                            builder.connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
                            builder.readTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS);
                            builder.followRedirects(true);
                            return builder.build();
                        }
                    })
                    .setPatchCallBack(new PatchCallBack() {
                        @Override
                        public void onPatchDownloadResult(int result, Patch patch) {
                            synchronized (listeners) {
                                for (FrankieListener listener : listeners) {
                                    if (listener != null) {
                                        listener.onPatchDownloadResult(result, patch);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onPatchResult(boolean isSuccess, Patch patch) {
                            synchronized (listeners) {
                                for (FrankieListener listener : listeners) {
                                    if (listener != null) {
                                        listener.onPatchResult(isSuccess, patch);
                                    }
                                }
                            }
                            // Reads fetchInfos when the callback fires, and matches entries by
                            // md5, so results land on whatever list is current at that moment.
                            if (patch != null && patch.isAppliedSuccess()) {
                                if (fetchInfos != null) {
                                    for (PatchInfo patchInfo : fetchInfos) {
                                        if (patchInfo.getMd5().equals(patch.getMd5())) {
                                            patchInfo.setOnlySo(patch.isOnlySo());
                                            patchInfo.setPatchedClasses(patch.getPatchedClasses());
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void log(String message) {
                            synchronized (listeners) {
                                for (FrankieListener listener : listeners) {
                                    if (listener != null) {
                                        listener.exceptionLog(message);
                                    }
                                }
                            }
                        }
                    })
                    .setPatchDir(patchDir)
                    .build();


            patcher.setListener(patchExecuteListener);
            // Async mode is chosen from the list's own flags; setLoadAfterPatch(true) is called
            // only on this path, after runAsync.
            if (PatchSpManager.isAsyncLoad(newFetchInfos)) {
                patcher.runAsync();
                patcher.setLoadAfterPatch(true);
            } else {
                patcher.runSync();
            }
            Log.d("Frankie", "start Moss success. newFetchInfos=" + newFetchInfos);
        } catch (Throwable e) {
            Log.e("Frankie", "start Moss failed. newFetchInfos=" + newFetchInfos, e);
            RobustMonitor.reportException("PatchManager.patch", e);
            if (patchExecuteListener != null) {
                patchExecuteListener.onPatchExecute(false);
            }
        }
    }

    /**
     * Handles four cases in order: new list empty, old list empty, same set, or a changed set.
     * Only the first and last invalidate patches and delete files, and the same-set case does not
     * save the list again.
     */
    private void updatePatchRecords(List<PatchInfo> newFetchInfos) {
        // A set, so a patch name that appears twice is deleted once.
        Set<String> deletedPatch = new HashSet<>();//this will be used to delete files on disk
        if (newFetchInfos.isEmpty()) {
            // if new infos is empty, then delete all old patches
            Log.d("Frankie", "new patches empty, invalidate all old patches");
            // Also runs when both lists are empty, since this branch is checked first; the loop
            // then does nothing.
            for (PatchInfo info : fetchInfos) {
                invalidatePatch(info);
                deletedPatch.add(info.getPatchName());
            }
            CommonUtils.deletePatchFiles(Frankie.getInstance().getFrankieConfig().getPatchDirName(), deletedPatch);
            fetchInfos = newFetchInfos;
            PatchSpManager.savePatchesList(context, newFetchInfos, Frankie.getInstance().getFrankieConfig().isMainProcess());
        } else if (fetchInfos.isEmpty()) {
            // if old infos is empty, then replace all old patches
            Log.d("Frankie", "old patches empty, use all new patches");
            // Clears the stored "patch_total" record when starting from no old patches.
            CommonUtils.clearRecord(context, "patch_total");
            fetchInfos = newFetchInfos;
            PatchSpManager.savePatchesList(context, newFetchInfos, Frankie.getInstance().getFrankieConfig().isMainProcess());
        } else if (isSameFetchInfos(fetchInfos, newFetchInfos)) {
            // Copies onlySo and the patched-class list from each equal old entry to the new one,
            // so invalidatePatch can still find the classes if that patch is removed later.
            for (PatchInfo newPatchInfo : newFetchInfos) {
                for (PatchInfo patchInfo : fetchInfos) {
                    if (newPatchInfo.equals(patchInfo)) {
                        newPatchInfo.setOnlySo(patchInfo.isOnlySo());
                        newPatchInfo.setPatchedClasses(patchInfo.getPatchedClasses());
                    }
                }
            }
            Log.d("Frankie", "old patches equals new patches");
            fetchInfos = newFetchInfos;
        } else {
            // check old patches to each new patches, remove old patches which are not in new patches
            for (PatchInfo info : fetchInfos) {
                // Uses PatchInfo.equals through contains; old entries still present in the new
                // list keep their state and files.
                if (!newFetchInfos.contains(info)) {
                    invalidatePatch(info);
                    deletedPatch.add(info.getPatchName());
                }
            }
            CommonUtils.deletePatchFiles(Frankie.getInstance().getFrankieConfig().getPatchDirName(), deletedPatch);
            fetchInfos = newFetchInfos;
            PatchSpManager.savePatchesList(context, newFetchInfos, Frankie.getInstance().getFrankieConfig().isMainProcess());
        }
    }

    /**
     * Equal sizes plus every new entry found in the old list counts as the same; the check runs
     * one way only, so old [A, B] and new [A, A] return true.
     */
    private boolean isSameFetchInfos(List<PatchInfo> localFetchInfos, List<PatchInfo> newFetchInfos) {
        if (localFetchInfos.isEmpty() && newFetchInfos.isEmpty()) {
            return true;
        }
        if (localFetchInfos.isEmpty() || newFetchInfos.isEmpty() || (localFetchInfos.size() != newFetchInfos.size())) {
            return false;
        }

        for (PatchInfo newPatchInfo : newFetchInfos) {
            if (!localFetchInfos.contains(newPatchInfo)) {
                return false;
            }
        }
        return true;
    }

    //Close hot reload
    private void invalidatePatch(PatchInfo patchInfo) {
        Log.d("Frankie", "invalidateMoss: MossFetchInfo=" + patchInfo);
        List<PatchedClassInfo> patchedClassInfoList = patchInfo.getPatchedClasses();
        // A patch with no recorded classes has nothing to turn off.
        if (CommonUtils.isEmptyList(patchedClassInfoList)) {
            Log.d("Frankie", "invalidateMoss->MossedClasses==null");
            return;
        }
        for (PatchedClassInfo patchedClassInfo : patchedClassInfoList) {
            try {
                String patchedClassName = patchedClassInfo.patchedClassName;
                Class<?> oldClass = PatchExecutor.class.getClassLoader().loadClass(patchedClassName.trim());
                Field[] fields = oldClass.getDeclaredFields();
                Log.d("Frankie", "invalidateMoss:oldClass :" + oldClass + "     fields " + fields.length);
                for (Field field : fields) {
                    if (TextUtils.equals(field.getType().getCanonicalName(), ChangeQuickRedirect.class.getCanonicalName())
                            && TextUtils.equals(field.getDeclaringClass().getCanonicalName(), oldClass.getCanonicalName())) {
                        ReflectUtils.setFieldValue(field, null);
                        Log.i("Frankie", "invalidateMoss：set :" + oldClass + " changeQuickRedirectField " + field.getName() + "=null");
                        break;
                    }
                }
            } catch (Throwable t) {
                Log.e("Frankie", "invalidateMoss failed! ", t);
            }
        }
    }

    @Override
    public void handleMsg(Message msg) {
        // Ignores any message that is not a queued patch request carrying a PatchMessage.
        if (msg.what == MSG_APPLY_PATCH && msg.obj instanceof PatchMessage) {
            PatchMessage patchMessage = (PatchMessage) msg.obj;
            startPatch(patchMessage.fetchInfos);
        }
    }

    /**
     * Carries the list through the handler so the delayed retry patches the same list it was
     * given.
     */
    private static class PatchMessage {
        List<PatchInfo> fetchInfos;
    }


    /**
     * Lists the md5 of each current patch in fetchInfos order; empty when no patch is recorded.
     */
    public JSONArray getPatchInfoJson() {
        JSONArray patchInfos = new JSONArray();
        for (PatchInfo patchInfo : fetchInfos) {
            patchInfos.put(patchInfo.getMd5());
        }
        return patchInfos;
    }

    /**
     * 拉取远程patch信息
     */
    public void fetchRemotePatches() {
        // Each call starts a new thread; results return through onResponse, onFetched and
        // onFetchFailed on that thread.
        RemotePatchFetcher fetcher = new RemotePatchFetcher(this);
        fetcher.start();
    }

    @Override
    public void onResponse(String response) {
        synchronized (listeners) {
            for (FrankieListener listener : listeners) {
                if (listener != null) {
                    listener.onPatchInfoResponse(response);
                }
            }
        }
    }

    @Override
    public void onFetched(List<PatchInfo> patchInfos) {
        startPatch(patchInfos);
    }

    @Override
    public void onFetchFailed() {

    }

    /**
     * Like the other notify methods, this calls each non-null listener while holding the listeners
     * lock.
     */
    public void notifySoInstall(boolean success, Patch patch, SoPatchInfo soPatchInfo, String message) {
        synchronized (listeners) {
            for (FrankieListener listener : listeners) {
                if (listener != null) {
                    listener.onPatchSoInstall(success, patch, soPatchInfo, message);
                }
            }
        }
    }

    public void notifySoAutoLoad(boolean success, String patchMd5, List<String> loadSoNames, String message) {
        synchronized (listeners) {
            for (FrankieListener listener : listeners) {
                if (listener != null) {
                    listener.onPatchSoAutoLoadAfterInstall(success, patchMd5, loadSoNames, message);
                }
            }
        }
    }

    public void notifySoLoad(String soName) {
        synchronized (listeners) {
            for (FrankieListener listener : listeners) {
                if (listener != null) {
                    listener.onPatchSoLoad(soName);
                }
            }
        }
    }
}
