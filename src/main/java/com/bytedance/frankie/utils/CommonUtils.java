/*
 * Static helpers for the hot-patch code. deletePatchFiles finds a patch folder with getPatchDir,
 * removes each named patch's file and its temporary copies through FileUtils2.deleteFile, then
 * passes the same name set to the native-library manager. The record methods keep int counters in
 * one private preferences file, and the empty checks and closeQuietly are shared with the file
 * helpers.
 */
package com.bytedance.frankie.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.frankie.Frankie;
import com.bytedance.frankie.constant.IpcActions;
import com.bytedance.frankie.so.SoPatchManager;

import java.io.Closeable;
import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public class CommonUtils {
    /** SharedPreferences holding Frankie's counters (for example "patch_total"). */
    private static final String RECORD_SP_NAME = "frankie_record";

    /**
     * The directory a patch directory name stands for: files/.frankie/<patchDirName>. Downloaded
     * patches lie there as <patchName>_robust.
     */
    public static File getPatchDir(Context context, String patchDirName) {
        return new File(context.getFilesDir(), IpcActions.baseDirName + File.separator + patchDirName);
    }

    /** Deletes a file or a whole directory. */
    public static void deleteFiles(String path) {
        // A null or empty path returns before any File is built, so nothing is deleted.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        FileUtils2.deleteFile(new File(path));
    }

    /**
     * Removes the named patches: their downloaded files, their decrypted copies under
     * cache/robust and their native-library info.
     */
    public static void deletePatchFiles(String patchDirName, Set<String> patchNames) {
        // Null or empty sets return early, so the native-library manager is not called either.
        if (isEmpty(patchNames)) {
            return;
        }
        Context context = Frankie.getInstance().getApplication();
        File patchDir = getPatchDir(context, patchDirName);
        // The cache folder is listed once, before the loop. listFiles answers null when the folder
        // is missing or unreadable, and the check below skips the scan in that case.
        File[] tempFiles = new File(context.getCacheDir(), "robust").listFiles();
        for (String patchName : patchNames) {
            if (TextUtils.isEmpty(patchName)) {
                continue;
            }
            Log.d("Frankie", "delete patch files of " + patchName);
            FileUtils2.deleteFile(new File(patchDir, patchName + "_robust"));
            if (tempFiles != null) {
                for (File tempFile : tempFiles) {
                    // Matching is by prefix including the underscore. For patch "p1", "p1_x" is
                    // removed but "p10_x" is not, since "p10_x" does not start with "p1_".
                    if (tempFile.getName().startsWith(patchName + "_")) {
                        FileUtils2.deleteFile(tempFile);
                    }
                }
            }
        }
        // This runs even when every name was skipped as empty, and it gets the whole set as given.
        SoPatchManager.getInstance().clearPatchesSo(patchNames);
    }

    public static void deletePatches(String patchDirName, Set<String> patchNames) {
        deletePatchFiles(patchDirName, patchNames);
    }

    public static int getRecord(Context context, String key) {
        // Missing keys read as 0, so a counter that was never written, or was cleared, starts from
        // zero.
        return context.getSharedPreferences(RECORD_SP_NAME, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void putRecord(Context context, String key, int value) {
        // apply writes to disk in the background, but getRecord sees the new value at once.
        context.getSharedPreferences(RECORD_SP_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static void clearRecord(Context context, String key) {
        // After removal, getRecord answers 0 again for this key.
        context.getSharedPreferences(RECORD_SP_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    public static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmptyString(String str) {
        return str == null || str.length() == 0;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
            // nothing to do once the stream is done with
        }
    }
}
