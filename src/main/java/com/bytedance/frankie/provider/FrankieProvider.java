/*
 * Serves as the cross-process channel for patch state. Other processes reach it through
 * ContentResolver.call, and call dispatches on the method name to read the patch key, read so
 * patch info, clear the patch key or broadcast a change notification. The two reads and the clear
 * need Frankie's config to be set in this provider's process; until then they log and return null
 * or do nothing. The key is kept in SharedPreferences whose file name is the config's patch
 * directory name, so the query and the clear share that store.
 */
package com.bytedance.frankie.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.frankie.Frankie;
import com.bytedance.frankie.so.SoPatchManager;
import com.bytedance.frankie.utils.AppInfoUtils;

/**
 * 补丁生效子进程通信的provider
 */
public class FrankieProvider extends ContentProvider {
    public FrankieProvider() {
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    /**
     * No setup is done here; every handler fetches the context and the config lazily when call
     * runs.
     */
    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Log.d("Frankie", "FrankieProvider call:" + method + ", processName:" + AppInfoUtils.getProcessName());
        if ("query".equals(method)) {
            return queryPatchInfo();
        } else if ("notify".equals(method)) {
            notifySubProcess();
        } else if ("clear".equals(method)) {
            clearSpForCrash();
        } else if ("query_so_patch_info".equals(method)) {
            // 对于so补丁信息，进程间通信，返回该so的补丁信息
            return querySoPatchInfo(arg);
        }
        return null;
    }

    private Bundle querySoPatchInfo(String soName) {
        if (Frankie.getInstance().getFrankieConfig() == null) {
            Log.e("Frankie", "querySoPatchInfo, main process not ready");
            return null;
        }
        Bundle extras = new Bundle();
        // The Bundle carries, under sp_hotfix_so, whatever string SoPatchManager holds for that so
        // name.
        extras.putString("sp_hotfix_so", SoPatchManager.getInstance().getSoPatchInfoStrFromSp(soName));
        return extras;
    }

    private Bundle queryPatchInfo() {
        if (Frankie.getInstance().getFrankieConfig() == null) {
            Log.e("Frankie", "main process not ready, please wait main process notify!");
            return null;
        }
        Bundle extras = new Bundle();
        // An unset key comes back as an empty string, not null, so once the config exists the
        // caller always gets the entry.
        String patchKey = getContext().getSharedPreferences(Frankie.getInstance().getFrankieConfig().getPatchDirName(), Context.MODE_PRIVATE)
                .getString("patch_sdk_key", "");
        extras.putString("patch_sdk_key", patchKey);
        return extras;
    }

    private void notifySubProcess() {
        try {
            Uri parse = Uri.parse("content://" + getContext().getPackageName() + ".frankie");
            getContext().getContentResolver().notifyChange(parse, null);
        } catch (Exception e) {
            Log.e("Frankie", "notifySubProcess failed! " + Log.getStackTraceString(e));
        }
    }

    private void clearSpForCrash() {
        if (Frankie.getInstance().getFrankieConfig() == null) {
            Log.e("Frankie", "clearSpForCrash, main process not ready");
            return;
        }
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(Frankie.getInstance().getFrankieConfig().getPatchDirName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Writing an empty string rather than removing the key gives the same value queryPatchInfo
        // returns for a missing key; commit writes synchronously before call returns.
        editor.putString("patch_sdk_key", "");
        editor.commit();
    }

    /**
     * Cursor-based access is not supported; data crosses processes only through call.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
