/*
 * Keeps the list of known patches in SharedPreferences as a ';'-joined string of PatchInfo texts.
 * The list is read either directly or, when preferences are unusable in this process, through a
 * content provider at the package's ".frankie" authority. init must run first because every
 * preferences call uses the directory name it stores. Reading from preferences also drops patches
 * built for an SDK version other than the one the host reports, rewrites the list and deletes the
 * dropped files. Saving a changed list can send a "notify" call to the provider, governed by a
 * static flag that checkNeedNotifySubProcess sets from the list.
 */
package com.bytedance.frankie.patch.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.bytedance.frankie.Frankie;
import com.bytedance.frankie.patch.model.PatchInfo;
import com.bytedance.frankie.patch.util.PatchUtils;
import com.bytedance.frankie.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PatchSpManager {
    private final static String patchListKey = "patch_sdk_key";
    private final static String separator = ";";
    private final static String patchFlagKey = "patch_flag";
    /**
     * Null until init runs.
     */
    private static String spDirName;
    //区分是否需要通知子进程更新补丁
    private static boolean needNotifySubProcess = false;

    /**
     * Cache of the host's SDK-name-to-version map; ensureSdkVersionMap refills it whenever it is
     * empty.
     */
    private static Map<String, String> sdkVersionMap = new HashMap<>();//SDK版本号

    public static void init() {
        //spDirName此处getPatchDirName和frankieConfig中获取一致
        spDirName = Frankie.getInstance().getFrankieConfig().getPatchDirName();
    }

    /**
     * isSpAvailable normally comes from canAccessSp. Without preferences, the list comes from the
     * provider, and the SDK version filtering does not run.
     */
    public static List<PatchInfo> getPatches(Context context, boolean isSpAvailable) {
        if (isSpAvailable) {
            return getPatchesFromSp(context);
        }
        return getPatchesFromProvider(context);
    }

    private static List<PatchInfo> getPatchesFromSp(Context context) {
        if (context == null) {
            throw new RuntimeException("Context could not be null");
        }
        ensureSdkVersionMap();
        // ensureSdkVersionMap never leaves the map null, so this throws exactly when the host
        // reports no SDK versions.
        if (sdkVersionMap == null || sdkVersionMap.isEmpty()) {
            throw new RuntimeException("UPDATE_VERSION_CODE could not be null");
        }
        Log.d("Frankie", "getPatchesFromSp");
        String spValue = context.getSharedPreferences(spDirName, Context.MODE_PRIVATE).getString(patchListKey, "");

        if (TextUtils.isEmpty(spValue)) {
            return new ArrayList<>();
        }
        List<PatchInfo> patches = PatchUtils.parsePatchList(spValue, separator);
        if (patches == null || patches.isEmpty()) {
            return new ArrayList<>();
        }
        Iterator<PatchInfo> iterator = patches.iterator();
        boolean changed = false;
        Set<String> needRemoveList = new HashSet<>();
        while (iterator.hasNext()) {
            PatchInfo patchInfo = iterator.next();
            if (patchInfo == null) {
                continue;
            }

            String name = patchInfo.getPatchName();
            if (name == null) {
                continue;
            }

            // Example: the name config_robust_live_12 yields SDK "live" and version "12". If the
            // host map has live mapped to 13, or has no entry for live (null), the patch is
            // removed. Names without the config_robust_ prefix parse to null and are kept.
            Pair<String, String> sdkNameAndVersionCode = PatchUtils.parseSdkNameAndVersion(name);
            if (sdkNameAndVersionCode == null) {
                continue;
            }

            String sdkName = sdkNameAndVersionCode.first;
            String sdkVersionCode = sdkNameAndVersionCode.second;

            if (sdkName != null) {
                //匹配当前宿主内应用的SDK版本与补丁不一致,补丁应该被移除
                if (!TextUtils.equals(sdkVersionCode, sdkVersionMap.get(sdkName))) {
                    iterator.remove();
                    needRemoveList.add(patchInfo.getPatchName());
                    changed = true;
                }
            }
        }

        if (changed) {
            // Saving the filtered list also notifies subprocesses when the flag is set; the list
            // is saved before the removed patches' files are deleted.
            savePatchesList(context, patches, true);
            if (!needRemoveList.isEmpty()) {
                CommonUtils.deletePatches(spDirName, needRemoveList);
            }
        }

        return patches;
    }

    private static void ensureSdkVersionMap() {
        //获取宿主内SDK版本信息
        if (sdkVersionMap == null || sdkVersionMap.isEmpty()) {
            // Fetched again only while the cached map is empty, so a host that returns an empty
            // map is asked on every read.
            sdkVersionMap = Frankie.getInstance().getSdkVersionMap();
        }
        if (sdkVersionMap == null) {
            sdkVersionMap = new HashMap<>();
        }
    }

    /**
     * Never returns null: every path ends in parsePatchList or a new empty list.
     */
    public static List<PatchInfo> getPatchesFromProvider(Context context) {
        if (context == null) {
            return new ArrayList<>();
        }

        try {
            Log.d("Frankie", "getPatchesFromProvider");
            Uri uri = Uri.parse("content://" + context.getPackageName() + ".frankie");
            // The list is read from the returned Bundle under the same key used in preferences; a
            // null Bundle yields an empty list.
            Bundle bundle = context.getContentResolver().call(uri, "query", null, null);
            return PatchUtils.parsePatchList(bundle != null ? bundle.getString(patchListKey) : "", separator);
        } catch (Throwable t) {
            Log.e("Frankie", "getPatchesFromProvider failed", t);
            //从ContentProvider读取失败时，再试一次从SharedPreferences中读取
            try {
                String spValue = context.getSharedPreferences(spDirName, Context.MODE_PRIVATE).getString(patchListKey, "");
                return PatchUtils.parsePatchList(spValue, separator);
            } catch (Throwable e) {
                // If the fallback read also throws, the caller gets an empty list instead of an
                // exception.
                Log.e("Frankie", "getPatchesFromProvider failed", e);
            }
            return new ArrayList<>();
        }
    }

    public static void savePatchesList(Context context, List<PatchInfo> patches, boolean isSpAvaliable) {
        if (!isSpAvaliable) {
            return;
        }
        if (context == null) {
            throw new NullPointerException("Context could not be null");
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(spDirName, Context.MODE_PRIVATE);
        String joinPatches = PatchUtils.joinPatches(patches, separator);
        // Comparing the joined text with the stored value skips both the write and the
        // notification when nothing changed, for example when re-saving a list that was just read.
        if (joinPatches.equals(sharedPreferences.getString(patchListKey, ""))) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(patchListKey, joinPatches == null ? "" : joinPatches);
        // apply writes to disk asynchronously.
        editor.apply();
        // Not forced, so subprocesses are told only when needNotifySubProcess is true.
        notifySubProcess(context, false);
        Log.d("Frankie", "savePatchesList, sp changed! notifySubProcess");
    }

    public static void clearPatchesList(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(spDirName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(patchListKey, "");
        // commit writes synchronously, so the empty list is stored when this returns; unlike
        // savePatchesList, no notification is sent.
        editor.commit();
    }

    public static void notifySubProcess(Context context, boolean force) {
        try {
            // force bypasses the flag. Provider failures are logged and swallowed, so a save never
            // fails because of the notification.
            if (force || (!force && needNotifySubProcess)) {
                Uri uri = Uri.parse("content://" + context.getPackageName() + ".frankie");
                context.getContentResolver().call(uri, "notify", null, null);
            }
        } catch (Exception e) {
            Log.e("Frankie", "sharePref notifySubProcess error!");
        }
    }

    /**
     * A single patch that supports subprocesses makes the whole list count as supported. An empty
     * list also counts; a null list does not.
     */
    public static boolean isSupportSubProcess(List<PatchInfo> info) {
        if (info != null) {
            //补丁数量为0的场景，返回true
            if (info.size() <= 0) {
                return true;
            }

            for (PatchInfo patchInfo : info) {
                if (patchInfo != null && patchInfo.isSupportSubProcess()) {
                    Log.d("Frankie", "isSupportSubProcess:true");
                    return true;
                }
            }
        }
        Log.d("Frankie", "isSupportSubProcess:false");
        return false;
    }

    /**
     * checkNeedNotifySubProcess
     * 补丁列表为空时needNotifySubProcess置为false；有补丁支持多进程时置为true
     *
     * @param list 所有的补丁
     */
    public static void checkNeedNotifySubProcess(List<PatchInfo> list, boolean isSpAvailable) {
        if (!isSpAvailable) {
            return;
        }
        if (list != null) {
            if (list.size() <= 0) {
                needNotifySubProcess = false;
                return;
            }
            // The loop only ever sets the flag to true, so a non-empty list with no
            // subprocess-capable patch leaves the previous value in place.
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSupportSubProcess()) {
                        needNotifySubProcess = true;
                    }
                }
            }
        } else {
            needNotifySubProcess = false;
        }
        Log.d("Frankie", "checkNeedNotifySubProcess:" + needNotifySubProcess);
    }

    /**
     * One synchronous patch is enough to make loading synchronous for the whole list; null and
     * empty lists load asynchronously.
     */
    public static boolean isAsyncLoad(List<PatchInfo> patchInfo) {
        if (patchInfo != null) {
            //补丁数量为0的场景，需异步加载
            if (patchInfo.size() <= 0) {
                Log.d("Frankie", "list.size()==0;isAsyncLoad:true");
                return true;
            }

            for (PatchInfo patch : patchInfo) {
                if (patch != null && !patch.isAsyncLoad()) {
                    Log.d("Frankie", "isAsyncLoad:false");
                    return false;
                }
            }
        }

        Log.d("Frankie", "isAsyncLoad:true");
        return true;
    }

    /**
     * Whether a downloaded patch has been applied since the last fresh download; Frankie counts
     * crashes only while it is set.
     */
    public static void setPatchFlag(Context context, boolean applied) {
        // apply writes asynchronously; getPatchFlag returns false until a value has been stored.
        context.getSharedPreferences(spDirName, Context.MODE_PRIVATE).edit().putBoolean(patchFlagKey, applied).apply();
    }

    public static boolean getPatchFlag(Context context) {
        return context.getSharedPreferences(spDirName, Context.MODE_PRIVATE).getBoolean(patchFlagKey, false);
    }

    /**
     * 判断SP是否可用
     */
    public static boolean canAccessSp(Context context) {
        try {
            // getSharedPreferences throws IllegalStateException when the preference storage cannot
            // be used, for example before the user unlocks a device whose storage is
            // credential-encrypted. Only that exception is caught here.
            context.getSharedPreferences(spDirName, Context.MODE_PRIVATE);
            Log.d("Frankie", "try to get sp successfully!");
            return true;
        } catch (IllegalStateException ignore) {
            Log.d("Frankie", "try to get sp failed", ignore);
            return false;
        }
    }
}
