package com.bytedance.frankie.patch;

import com.meituan.robust.Patch;

/**
 * What a Patcher reports while it runs.
 */
public interface PatchCallBack {
    /**
     * result 0: download started, 1: downloaded, 2: download failed.
     */
    void onPatchDownloadResult(int result, Patch patch);

    void onPatchResult(boolean isSuccess, Patch patch);

    void log(String message);
}
