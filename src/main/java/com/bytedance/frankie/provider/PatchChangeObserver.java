/*
 * Reacts to change notifications in a process. A URI whose path is /soLoad asks it to load the
 * listed so files of a named patch through SoPatchManager. Any other URI makes it re-read the
 * patch list through PatchSpManager and hand that list to the patch manager's startPatch. Every
 * error is caught and logged, so a bad notification does not escape into the observer's handler.
 */
package com.bytedance.frankie.provider;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.frankie.Frankie;
import com.bytedance.frankie.patch.model.PatchInfo;
import com.bytedance.frankie.patch.sp.PatchSpManager;
import com.bytedance.frankie.so.SoPatchManager;
import com.bytedance.frankie.utils.AppInfoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于监听并同步补丁变化
 */
public class PatchChangeObserver extends ContentObserver {

    public PatchChangeObserver(Handler handler) {
        super(handler);
    }

    private static final String SEPARATOR = ";";

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        try {
            Log.d("Frankie", "PatchChangeObserver onChange, processName:" + AppInfoUtils.getProcessName());
            String patchPath = uri.getPath();
            // so load notification format: /soLoad?so_name=<so1>,<so2>&patch_name=<patchName>
            if (patchPath != null && patchPath.equals("/soLoad")) {
                String soNames = uri.getQueryParameter("so_name");
                String patchName = uri.getQueryParameter("patch_name");
                Log.d("Frankie", "receive so load notification, patchName:" + patchName + ", soName:" + soNames);
                // Without so names there is nothing to load, so the notification is dropped here
                // rather than falling through to a full patch reload.
                if (TextUtils.isEmpty(soNames)) {
                    return;
                }
                // Empty items are dropped, e.g. so_name=liba.so,,libb.so gives [liba.so, libb.so];
                // patchName is null if the parameter is absent.
                List<String> soNameList = new ArrayList<>();
                String[] soNameArray = soNames.split(",");
                if (soNameArray.length > 0) {
                    for (String soName : soNameArray) {
                        if (!TextUtils.isEmpty(soName)) {
                            soNameList.add(soName);
                        }
                    }
                }
                Log.d("Frankie", "receive so load notification, start load so, soNameList:" + soNameList);
                SoPatchManager.loadSoIfNotLoaded(patchName, soNameList);
                return;
            }
            // Every change whose path is not /soLoad, including a plain notify with no path,
            // reloads the whole patch list and starts patching again.
            List<PatchInfo> patchFromHost = PatchSpManager.getPatchesFromProvider(Frankie.getInstance().getApplication());
            Frankie.getInstance().getPatchManager().startPatch(patchFromHost);
        } catch (Throwable e) {
            Log.e("Frankie", "PatchChangeObserver onChange failed:" + Log.getStackTraceString(e));
        }
    }
}
