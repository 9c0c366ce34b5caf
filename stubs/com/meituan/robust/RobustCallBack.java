/*
 * Stand-in for the Robust hot-patch runtime (com.meituan.robust): how PatchExecutor reports each
 * patch's outcome and the errors it met.
 */
package com.meituan.robust;

public interface RobustCallBack {
    void onPatchApplied(boolean result, Patch patch);

    void exceptionNotify(Throwable throwable, String where);
}
