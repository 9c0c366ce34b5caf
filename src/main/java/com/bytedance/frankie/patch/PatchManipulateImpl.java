/*
 * Adapts a Patcher to Robust's PatchManipulate hooks. fetchPatchList converts each PatchInfo into
 * a Patch, giving it an encrypted local path, a decrypted temp path keyed by app version, and a
 * patches-info class name. ensurePatchExist relies on those paths. It compares the local file's
 * md5 with the configured one, downloads on mismatch (main process only), and decrypts the local
 * file into the temp path with decryptCopy. It succeeds when the temp file exists. verifyPatch
 * delegates to PatchUtils.
 */
package com.bytedance.frankie.patch;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.frankie.Frankie;
import com.bytedance.frankie.constant.IpcActions;
import com.bytedance.frankie.decrypt.XorCipher;
import com.bytedance.frankie.patch.model.PatchInfo;
import com.bytedance.frankie.patch.sp.PatchSpManager;
import com.bytedance.frankie.patch.util.PatchUtils;
import com.bytedance.frankie.so.SoPatchManager;
import com.bytedance.frankie.utils.AppInfoUtils;
import com.bytedance.frankie.utils.CommonUtils;
import com.bytedance.frankie.utils.HashUtils;
import com.bytedance.robust.monitor.RobustMonitor;
import com.meituan.robust.Patch;
import com.meituan.robust.PatchManipulate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PatchManipulateImpl extends PatchManipulate {

    /**
     * Supplies patch infos, the patch directory and downloading.
     */
    private Patcher infoProvider;

    public PatchManipulateImpl(Patcher infoProvider) {
        this.infoProvider = infoProvider;
    }

    @Override
    protected List<Patch> fetchPatchList(Context context) {
        List<PatchInfo> infos = infoProvider.getPatchInfoList();
        // When the info list is empty, null is returned instead of an empty list.
        if (CommonUtils.isEmpty(infos)) {
            return null;
        }
        List<Patch> list = new ArrayList<>(infos.size());
        for (PatchInfo info : infos) {
            if (info == null) {
                continue;
            }
            Patch p = new Patch();
            p.setUrl(info.getUrl());
            p.setName(info.getPatchName());
            p.setMd5(info.getMd5());
            p.setPluginVersion(info.getVersionCode());
            // The first 8 characters of the app-version hash go into the temp path, so a new app
            // version decrypts to a fresh temp file rather than reusing an old one.
            String md5 = HashUtils.md5(AppInfoUtils.getAppVersion(context));
            if (md5 != null && md5.length() > 8) {
                md5 = md5.substring(0, 8);
            }
            p.setSupportSubProcess(info.isSupportSubProcess());
            // Plain concatenation: getPatchDir must end with a separator, e.g. dir "/p/" and name
            // "a_1" give "/p/a_1_robust".
            p.setLocalPath(infoProvider.getPatchDir() + p.getName() + "_robust");
            p.setTempPath(context.getCacheDir() + File.separator
                    + "robust" + File.separator + p.getName() + "_" + md5 + "_robust");
            // For example, name "config_robust_feed_3" gives base "feed" and class
            // "com.bytedance.ies.patch.feedPatchesInfoImpl".
            p.setPatchesInfoImplClassFullName("com.bytedance.ies.patch." + getBaseName(p) + "PatchesInfoImpl");
            p.setAppliedSuccess(info.isAppliedSuccess());
            list.add(p);
        }
        return list;
    }

    /**
     * Drops everything from the last underscore onward, then removes configPrefix wherever it
     * appears. A missing or underscore-free name yields "".
     */
    public String getBaseName(Patch patch) {
        if (patch == null || TextUtils.isEmpty(patch.getName())) {
            return "";
        } else {
            String name = patch.getName();
            if (name.lastIndexOf("_") == -1) {
                return "";
            }
            return name.substring(0, name.lastIndexOf("_")).replace(IpcActions.configPrefix, "");
        }
    }

    @Override
    protected boolean verifyPatch(Context context, Patch patch) {
        boolean result = PatchUtils.verifyPatchDexMd5(patch);
        Log.d(IpcActions.logTag, "verifyPatch result:" + result);
        return result;
    }

    @Override
    protected boolean ensurePatchExist(Patch patch) {
        // Without a configured md5 the local file cannot be checked, so the patch is rejected and
        // reported.
        if (TextUtils.isEmpty(patch.getMd5())) {
            RobustMonitor.reportError("PatchManipulateImp.ensurePatchExist", "patch:" + patch.getName() + " md5 is empty");
            return false;
        }
        boolean isMainProcess = Frankie.getInstance().getFrankieConfig().isMainProcess();

        // 本地补丁的md5与配置不一致
        if (!patch.getMd5().equals(PatchUtils.getFileMd5(patch.getLocalPath()))) {
            // Only the main process downloads; a sub-process can only use a file that is already
            // present.
            if (isMainProcess) {
                if (!infoProvider.downloadPatch(patch)) {
                    return false;
                } else {
                    PatchSpManager.setPatchFlag(Frankie.getInstance().getApplication(), false);
                }
                Log.d(IpcActions.logTag, "download completed! " + patch.getName() + " notifySubProcess");
                //说明tempPatch都没有，需要copy
                File tempFile = new File(patch.getTempPath());
                // Deleting the old temp file forces it to be rebuilt from the newly downloaded
                // file.
                tempFile.delete();
                if (!tempFile.exists()) {
                    try {
                        // Decryption errors are swallowed; the temp-file check at the end decides
                        // the result.
                        decryptCopy(patch.getLocalPath(), patch.getTempPath());
                    } catch (Exception e) {
                    }
                }
                SoPatchManager.getInstance().installPatchSo(patch);
            } else {
                if (!patch.getMd5().equals(PatchUtils.getFileMd5(patch.getLocalPath()))) {
                    Log.d(IpcActions.logTag, "SubProcess->ensurePatchExist false, patch is = " + patch.getName());
                    return false;
                } else {
                    File tempFile = new File(patch.getTempPath());
                    if (!tempFile.exists()) {
                        try {
                            decryptCopy(patch.getLocalPath(), patch.getTempPath());
                        } catch (Exception e) {
                        }
                    }
                    Log.d(IpcActions.logTag, "SubProcess->ensurePatchExist true, patch is = " + patch.getName());
                    // This branch returns true without the final temp-file check.
                    return true;
                }
            }
        } else {
            // 本地补丁校验通过，直接解密拷贝到临时目录
            try {
                // Re-decrypts even when the temp file exists, so the temp copy always reflects the
                // verified local file.
                decryptCopy(patch.getLocalPath(), patch.getTempPath());
            } catch (Exception e) {
            }
            if (isMainProcess) {
                SoPatchManager.getInstance().installPatchIfNotInstalled(patch);
            }

        }
        // Success means the temp path exists and is a regular file; otherwise the failure is
        // reported.
        boolean result = false;
        File patchFile = new File(patch.getTempPath());
        if (patchFile.exists() && patchFile.isFile()) {
            result = true;
        }
        if (!result) {
            RobustMonitor.reportError("PatchManipulateImp.ensurePatchExist", "patch:" + patch.getName() + " temp file not exists");
        }
        return result;
    }

    /**
     * 解密并拷贝解密后的文件
     */
    public void decryptCopy(String path, String desPath) throws IOException {
        Log.d(IpcActions.logTag, "copy temp jar");
        // A new cipher per copy restarts the key position at the file's first byte.
        XorCipher cipher = new XorCipher();
        File file = new File(desPath);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        InputStream in = new FileInputStream(path);
        try {
            // The nested try blocks close the output and then the input, even when reading or
            // writing fails.
            OutputStream out = new FileOutputStream(file);
            try {
                int byteCount;
                byte[] bytes = new byte[1024];
                // Each chunk is decrypted in place before it is written, and the cipher's position
                // carries over between chunks.
                while ((byteCount = in.read(bytes)) > 0) {
                    cipher.decrypt(bytes, byteCount);
                    out.write(bytes, 0, byteCount);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
