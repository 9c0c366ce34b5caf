package com.bytedance.frankie;

import com.bytedance.frankie.so.SoPatchInfo;
import com.meituan.robust.Patch;

import java.util.List;

/**
 * Hears everything the patch flow reports, relayed by Frankie2 to each listener it holds.
 */
public interface FrankieListener {
    /**
     * status 0: download started, 1: downloaded, 2: download failed.
     */
    void onPatchDownloadResult(int status, Patch patch);

    void onPatchResult(boolean success, Patch patch);

    /**
     * The "patch" array of the server's answer, as JSON text.
     */
    void onPatchInfoResponse(String patchInfo);

    void exceptionLog(String message);

    void onPatchSoInstall(boolean success, Patch patch, SoPatchInfo soPatchInfo, String message);

    void onPatchSoAutoLoadAfterInstall(boolean success, String patchName, List<String> soNames, String message);

    void onPatchSoLoad(String soName);
}
