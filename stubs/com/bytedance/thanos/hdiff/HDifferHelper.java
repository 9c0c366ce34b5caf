/*
 * Stand-in for the HDiffPatch binding (com.bytedance.thanos.hdiff): hpatch combines an old file and
 * a diff into a new file and answers 0 on success. It is native code in its own library, which this
 * build doesn't have, so a call fails with UnsatisfiedLinkError (SoPatchManager.combineSo turns that
 * into -1, a failed install).
 */
package com.bytedance.thanos.hdiff;

public final class HDifferHelper {
    private HDifferHelper() {
    }

    public static native int hpatch(String oldFilePath, String diffFilePath, String outNewFilePath);
}
