/*
 * Stand-in for the Robust hot-patch runtime (com.meituan.robust): the steps the app supplies to
 * PatchExecutor, i.e. which patches there are, how each gets onto disk and how each is verified.
 */
package com.meituan.robust;

import android.content.Context;

import java.util.List;

public abstract class PatchManipulate {
    protected abstract List<Patch> fetchPatchList(Context context);

    protected abstract boolean verifyPatch(Context context, Patch patch);

    protected abstract boolean ensurePatchExist(Patch patch);
}
