/*
 * Installs and loads native libraries shipped in hotfix patches. Installed copies live at
 * filesDir/hotfix_so/<host ABI>/<library name>/, and bookkeeping lives in the sp_hotfix_so
 * preferences. installPatchSo unzips the patch into cacheDir/extracted_so, parses so-info.txt into
 * SoPatchInfo records and copies each library in, usually after checking the APK's copy by MD5
 * and, for diffs, rebuilding it with HDifferHelper. loadPatchesSo and loadSoIfNotLoaded order the
 * installed libraries with DirectedGraph.topologicalSort, hook the class loader's library path and
 * call System.loadLibrary. An "installing-" flag brackets each install so an interrupted one
 * reruns, and an ABI change wipes hotfix_so and sets that flag again.
 */
package com.bytedance.frankie.so;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.frankie.Frankie;
import com.bytedance.frankie.Frankie2;
import com.bytedance.frankie.patch.model.PatchInfo;
import com.bytedance.frankie.patch.util.PatchUtils;
import com.bytedance.frankie.utils.FileUtils2;
import com.bytedance.robust.monitor.RobustMonitor;
import com.bytedance.thanos.hdiff.HDifferHelper;
import com.meituan.robust.Patch;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One shared instance comes from getInstance, and the instance has no fields of its own. All state
 * lives on disk and in the sp_hotfix_so preferences, reached through
 * Frankie.getInstance().getApplication().
 */
public class SoPatchManager {

    /**
     * Directory under filesDir holding one subdirectory per ABI. An installed library sits at
     * hotfix_so/<abi>/<library name>/<so file>, e.g. hotfix_so/arm64-v8a/foo/libfoo.so, and
     * handleAbiChange deletes this whole tree.
     */
    public static final String HOTFIX_SO_DIR = "hotfix_so";
    /**
     * Directory under cacheDir for transient copies pulled from the patch or the APK, and for
     * combined diff outputs. Their names start with "<patch name>-<plugin version>-", which lets
     * deleteExtractedSo find them by prefix.
     */
    public static final String EXTRACTED_SO_DIR = "extracted_so";
    /**
     * Zip entry at the root of the patch holding a JSON array of so records; parseSoPatchInfoList
     * lists the fields it reads.
     */
    public static final String SO_INFO_FILE_NAME = "so-info.txt";
    /**
     * Preferences file shared by three things: the saved so-info strings (keyed by patch name),
     * the installing flags (keyed "installing-" + patch name), and the Bundle key under which the
     * content provider call returns an info string.
     */
    public static final String SP_NAME = "sp_hotfix_so";

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile SoPatchManager INSTANCE;

    /**
     * The unlocked check skips the monitor once the instance exists. The second check inside the
     * lock stops two threads that both saw null from each creating an instance.
     */
    public static SoPatchManager getInstance() {
        if (INSTANCE == null) {
            synchronized (SoPatchManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SoPatchManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Every path and zip prefix in this class is keyed by this ABI, so a change of ABI changes
     * every location looked up here.
     */
    public static String getHostAbi() {
        return HostAbiResolver.getHostAbi(Frankie.getInstance().getApplication());
    }

    /**
     * Not created here; install code calls mkdirs on the per-library directory when it writes.
     * With ABI arm64-v8a this is <filesDir>/hotfix_so/arm64-v8a.
     */
    public static File getSoLibRootDir() {
        final Context context = Frankie.getInstance().getApplication();
        String dirPath = HOTFIX_SO_DIR + File.separator + getHostAbi();
        return new File(context.getFilesDir(), dirPath);
    }

    /**
     * Maps an so file name to its per-library directory, e.g. "libfoo.so" -> <root>/foo. Returns
     * null when the stripped library name is empty (as for "lib.so") or when the directory or the
     * file inside it would resolve outside the root. Callers must null-check before writing.
     */
    public static File getSoLibDir(String soName) {
        String soLibraryName = getSoLibraryName(soName);
        if (TextUtils.isEmpty(soLibraryName)) {
            Log.e("Frankie", "getSoLibDir, got soLibraryName empty, soName:" + soName);
            return null;
        } else {
            File soLibRootDir = getSoLibRootDir();
            File soLibDir = new File(soLibRootDir, soLibraryName);
            // Both checks are needed. soName "../x.so" keeps the library name "../x.so", which
            // escapes the root itself; the second check catches a file part that climbs out of an
            // otherwise valid directory.
            if (!isInsideDir(soLibRootDir, soLibDir) || !isInsideDir(soLibDir, new File(soLibDir, soName))) {
                Log.e("Frankie", "getSoLibDir, soName resolves outside so lib root dir, soName:" + soName);
                return null;
            }
            return soLibDir;
        }
    }

    /**
     * Compares canonical paths, so ".." segments and links are resolved first. The appended
     * separator stops /a/bc from counting as inside /a/b, and it also means a directory is not
     * inside itself. An IOException while resolving counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Adds soLibDir to the native search path of the class loader that loaded ClassLoaderHook, so
     * a later System.loadLibrary of that name can find the hotfix copy. Any Throwable from the
     * hook is reported and becomes false.
     */
    public static boolean hookSoLibDir(File soLibDir) {
        try {
            return ClassLoaderHook.hookClassLoader(
                    ClassLoaderHook.class.getClassLoader(), soLibDir);
        } catch (Throwable t) {
            reportError("hookSoLibDir", t);
            return false;
        }
    }

    //--------------------------------------extract so from patch----------------------------------------------------------

    /**
     * @return extracted so dir, exist
     */
    public File getExtractedDir() {
        // The mkdirs result is not checked; a caller writing into the directory meets its own
        // failure if creation did not happen.
        File dir = new File(Frankie.getInstance().getApplication().getCacheDir(), EXTRACTED_SO_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Builds the cache path for a library taken from the patch: patch "p1", plugin version 3 and
     * soName "libfoo.so" give extracted_so/p1-3-libfoo.so. Returns null for a null patch or for a
     * soName that would leave the extracted directory.
     */
    public File getExtractedFromPatchSoFile(Patch patch, String soName) {
        if (patch == null) {
            Log.e("Frankie", "getExtractedFromPatchSoFile, patch is null");
            return null;
        }
        File extractedDir = getExtractedDir();
        File extractedSo = new File(extractedDir, patch.getName() + "-" + patch.getPluginVersion() + "-" + soName);
        if (!isInsideDir(extractedDir, extractedSo)) {
            Log.e("Frankie", "getExtractedFromPatchSoFile, soName resolves outside extracted dir, soName:" + soName);
            return null;
        }
        return extractedSo;
    }

    /**
     * Copies the nested JSON object under key into a String-to-String map, converting each value
     * with optString. It returns null when the object or key is missing, the key is absent, or the
     * value is not a JSON object, so the SoPatchInfo field stays null rather than empty.
     */
    private Map<String, String> parseOriginMd5Map(JSONObject object, String key) {
        if (object == null || TextUtils.isEmpty(key)) {
            return null;
        }

        JSONObject obj = null;
        if (object.has(key)) {
            obj = object.optJSONObject(key);
        }
        if (obj != null) {
            Iterator<String> iterator = obj.keys();
            if (iterator != null) {
                Map<String, String> map = new HashMap<>();
                while (iterator.hasNext()) {
                    String k = iterator.next();
                    String v = obj.optString(k);
                    map.put(k, v);
                }
                return map;
            }
        }

        return null;
    }

    /**
     * Parses so-info JSON: an array of objects with name, isDiff, force and autoLoad (missing
     * booleans read as false), an optional depSoNames string array and up to three MD5 maps. Null
     * or empty input and any exception give null, so an element that is not an object drops the
     * whole list. The input "[]" gives an empty list.
     */
    public List<SoPatchInfo> parseSoPatchInfoList(String soPatchInfoStr) {
        try {
            if (TextUtils.isEmpty(soPatchInfoStr)) {
                return null;
            }
            List<SoPatchInfo> list = new ArrayList<>();
            JSONArray array = new JSONArray(soPatchInfoStr);
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject object = array.optJSONObject(i);
                String name = object.optString("name");
                boolean isDiff = object.optBoolean("isDiff");
                boolean force = object.optBoolean("force");
                boolean autoLoad = object.optBoolean("autoLoad");

                // depSoNames stays null, not an empty list, when the key is missing or the array
                // is empty.
                JSONArray depSoArray = object.optJSONArray("depSoNames");
                List<String> depSoNames = null;
                if (depSoArray != null && depSoArray.length() > 0) {
                    depSoNames = new ArrayList<>();
                    for (int j = 0; j < depSoArray.length(); j++) {
                        String depSoName = depSoArray.getString(j);
                        depSoNames.add(depSoName);
                    }
                }

                SoPatchInfo soPatchInfo = new SoPatchInfo();
                soPatchInfo.name = name;
                soPatchInfo.isDiff = isDiff;
                soPatchInfo.force = force;
                soPatchInfo.autoLoad = autoLoad;
                soPatchInfo.depSoNames = depSoNames;
                // These maps exist only in the copy read straight from the patch. The copy saved
                // to preferences is stripped by eliminateOriginMd5, so records read back later
                // carry null maps.
                soPatchInfo.originMd5gccA16 = parseOriginMd5Map(object, "originMd5gccA16");
                soPatchInfo.originMd5gccB16 = parseOriginMd5Map(object, "originMd5gccB16");
                soPatchInfo.originMd5llvmA20 = parseOriginMd5Map(object, "originMd5llvmA20");
                list.add(soPatchInfo);
            }
            return list;
        } catch (Throwable t) {
            reportError("parseSoPatchInfoList", t);
            return null;
        }
    }

    /**
     * Stores the raw string under the patch name. apply() updates the in-memory value at once and
     * writes the disk file asynchronously.
     */
    public void saveSoPatchInfoToSp(String patchName, String soPatchInfoStr) {
        try {
            Frankie.getInstance().getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                    .edit().putString(patchName, soPatchInfoStr).apply();
        } catch (Throwable t) {
            reportError("saveSoPatchInfoToSp", t);
        }
    }

    /**
     * Returns "" when the patch has no entry or reading fails, and parseSoPatchInfoList turns that
     * into null.
     */
    public String getSoPatchInfoStrFromSp(String patchName) {
        try {
            return Frankie.getInstance().getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                    .getString(patchName, "");
        } catch (Throwable t) {
            reportError("getSoPatchInfoStrFromSp", t);
            return "";
        }
    }

    public List<SoPatchInfo> getSoPatchInfoFromSp(String patchName) {
        return parseSoPatchInfoList(getSoPatchInfoStrFromSp(patchName));
    }

    /**
     * The main process reads preferences directly. Other processes call the content provider at
     * authority "<package name>.frankie" with method "query_so_patch_info" and the patch name as
     * argument, then parse the string found under the SP_NAME key of the returned Bundle. A null
     * Bundle or any failure yields null.
     */
    public List<SoPatchInfo> getSoPatchInfo(String patchName, boolean mainProcess) {
        if (mainProcess) {
            return getSoPatchInfoFromSp(patchName);
        } else {
            try {
                Context context = Frankie.getInstance().getApplication();
                Uri uri = Uri.parse("content://" + context.getPackageName() + ".frankie");
                Bundle bundle = context.getContentResolver().call(uri, "query_so_patch_info", patchName, null);
                if (bundle != null) {
                    return parseSoPatchInfoList(bundle.getString(SP_NAME));
                }
            } catch (Throwable t) {
                reportError("getSoPatchInfo", t);
            }
            return null;
        }
    }

    /**
     *
     * 从tempPath的patch里抽取出后续要用的so，并解析出so-info信息
     */
    public List<SoPatchInfo> extractSoInfoFromPatch(Patch patch) {
        // Returns null for a null patch, a missing temp file, or a patch without so-info.txt. If
        // an exception stops the scan after so-info.txt was parsed, that parsed list is still
        // returned.
        if (patch == null) {
            return null;
        }
        List<SoPatchInfo> soPatchInfoList = null;
        try {
            File tempFile = new File(patch.getTempPath());
            if (!tempFile.exists()) {
                Log.e("Frankie", "extractSoInfoFromPatch, but patch tempFile not exists" +
                        ", patchName:" + patch.getName() + ", tempPath:" + patch.getTempPath());
                return null;
            }
            String hostAbi = getHostAbi();
            Log.d("Frankie", "extractSoInfoFromPatch, patch:" + patch.getName() + ", hostAbi:" + hostAbi);
            ZipFile zipFile = new ZipFile(tempFile);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            // Only entries under jni/<abi>/ are extracted here: "jni/arm64-v8a/libfoo.so" gives
            // soName "libfoo.so", copied to extracted_so/<patch>-<version>-libfoo.so. Entries
            // under a strip-type folder ("<stripType>/jni/...") do not start with this prefix;
            // installPatchSo pulls them out later through extractSpecificSoFromPatch.
            String prefix = "jni/" + hostAbi + "/";
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                if (name.startsWith(prefix) && name.endsWith(".so")) {
                    // 抽取出so
                    String soName = name.substring(name.lastIndexOf("/") + 1);
                    File extractedSo = getExtractedFromPatchSoFile(patch, soName);
                    FileUtils2.copyStream(zipFile.getInputStream(entry), extractedSo);
                    Log.d("Frankie", "extracted full so:" + soName + " from " + patch.getName());
                } else if (TextUtils.equals(entry.getName(), SO_INFO_FILE_NAME)) {
                    String soInfoStr = FileUtils2.readStreamToString(zipFile.getInputStream(entry));
                    soPatchInfoList = parseSoPatchInfoList(soInfoStr);
                    Log.d("Frankie", "extracted so info from " + patch.getName());
                    saveSoPatchInfoToSp(patch.getName(), eliminateOriginMd5(soInfoStr));
                }
            }
            zipFile.close();
        } catch (Throwable t) {
            reportError("extractSoInfoFromPatch", t);
        }
        return soPatchInfoList;
    }

    /**
     * Copies the single entry whose full name equals soFullName into extractedSo, closing the zip
     * whether or not the entry is found. Returns the copy result, or false for null arguments, a
     * missing temp file, an absent entry or an exception. installPatchSo passes names like
     * "<stripType>/jni/arm64-v8a/libfoo.so".
     */
    public boolean extractSpecificSoFromPatch(Patch patch, String soFullName, File extractedSo) {
        if (patch == null || soFullName == null) {
            return false;
        }
        try {
            File tempFile = new File(patch.getTempPath());
            if (!tempFile.exists()) {
                Log.e("Frankie", "extractSpecificSoFromPatch, but patch tempFile not exists" +
                        ", patchName:" + patch.getName() + ", tempPath:" + patch.getTempPath());
                return false;
            }
            ZipFile zipFile = new ZipFile(tempFile);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                if (soFullName.equals(name)) {
                    boolean result = FileUtils2.copyStream(zipFile.getInputStream(entry), extractedSo);
                    Log.d("Frankie", "extract specific so: " + name + " from " + patch.getName() + ", result:" + result);
                    zipFile.close();
                    return result;
                }
            }
            zipFile.close();
        } catch (Throwable t) {
            reportError("extractSpecificSoFromPatch", t);
        }
        return false;
    }

    /**
     * Removes the three MD5 maps from every element and re-serialises the array. Empty input comes
     * back unchanged, and any failure returns null, which is then what saveSoPatchInfoToSp stores.
     */
    private String eliminateOriginMd5(String soPatchInfoStr) {
        if (TextUtils.isEmpty(soPatchInfoStr)) {
            return soPatchInfoStr;
        }
        try {
            JSONArray array = new JSONArray(soPatchInfoStr);
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject object = array.optJSONObject(i);
                if (object.has("originMd5gccA16")) {
                    object.remove("originMd5gccA16");
                }
                if (object.has("originMd5gccB16")) {
                    object.remove("originMd5gccB16");
                }
                if (object.has("originMd5llvmA20")) {
                    object.remove("originMd5llvmA20");
                }
            }
            return array.toString();
        } catch (Throwable t) {
            reportError("eliminateOriginMd5", t);
            return null;
        }
    }

    /**
     * Scans the installed APK (ApplicationInfo.sourceDir) for entries ending in "<abi>/<soName>",
     * e.g. "lib/arm64-v8a/libfoo.so", and copies each match into extractedSo. With several
     * matches, the last one in zip order is what remains. It returns true whenever the scan
     * completes, even with no match.
     */
    public static boolean extractApkSo(String hostAbi, String soName, File extractedSo) {
        try {
            Context context = Frankie.getInstance().getApplication();
            File apkFile = new File(context.getApplicationInfo().sourceDir);
            ZipFile zipFile = new ZipFile(apkFile);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                if (name.endsWith(hostAbi + "/" + soName)) {
                    FileUtils2.copyStream(zipFile.getInputStream(entry), extractedSo);
                }
            }
            zipFile.close();
            return true;
        } catch (Throwable t) {
            reportError("extractApkSo", t);
        }
        return false;
    }

    /**
     * Deletes every ".so" file in extracted_so whose name starts with "<patch name>-<plugin
     * version>". That covers the plain, "-apk-" and "-combined-" copies made for the patch;
     * installed libraries under filesDir are untouched.
     */
    public void deleteExtractedSo(Patch patch) {
        if (patch == null) {
            Log.e("Frankie", "deleteExtractedSo patch is null");
            return;
        } else {
            Log.d("Frankie", "deleteExtractedSo, patchName:" + patch.getName());
        }
        if (TextUtils.isEmpty(patch.getName())) {
            Log.e("Frankie", "deleteExtractedSo patchName is empty");
            return;
        }
        File extractedDir = getExtractedDir();
        String prefix = patch.getName() + "-" + patch.getPluginVersion();
        if (extractedDir.exists() && extractedDir.isDirectory()) {
            File[] files = extractedDir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (file != null) {
                        String name = file.getName();
                        if (name != null && name.startsWith(prefix) && name.endsWith(".so")) {
                            file.delete();
                        }
                    }
                }
            }
        }
    }

    //----------------------------------hdiff so------------------------------------------------------------------------

    /**
     * @param oldSoPath      宿主so full path
     * @param patchSoDiff    patch-diff.so full path
     * @param newSoOutputDir patch-combined.so full path
     */
    public int combineSo(String oldSoPath, String patchSoDiff, String newSoOutputDir) {
        // Applies the diff at patchSoDiff to the APK copy at oldSoPath and writes the result to
        // the file path given as newSoOutputDir. installPatchSo treats 0 as success and any other
        // value as failure; a Throwable is reported and mapped to -1.
        try {
            return HDifferHelper.hpatch(oldSoPath, patchSoDiff, newSoOutputDir);
        } catch (Throwable t) {
            reportError("combineSo", t);
            return -1;
        }
    }

    //----------------------------------install so patch------------------------------------------------------------------------

    public static final String INSTALLING_PREFIX = "installing-";

    /**
     * 尝试再次完成该patch的so安装
     */
    public void installPatchIfNotInstalled(Patch patch) {
        // Retry entry point. The installing flag is set at the start of installPatchSo and cleared
        // only after its loop finishes, so it survives a process death or an uncaught Throwable
        // mid-install; handleAbiChange also sets it on purpose. When the flag is set, the whole
        // install runs again from the patch's temp file.
        if (patch == null) {
            Log.e("Frankie", "installPatchIfNotInstalled, patch is null");
            return;
        }
        if (isPatchInstalling(patch.getName())) {
            Log.d("Frankie", "find patch so not successfully installed, retry to install"
                    + ", patchName:" + patch.getName());
            installPatchSo(patch);
        }
    }

    /**
     * synchronized on the singleton, so two calls never interleave their extracted files or flag
     * updates. A full non-force library is copied only if the APK copy matches one of its MD5
     * maps. A diff also fetches "<stripType>/jni/<abi>/<soName>" and combines it with the APK
     * copy. A force, non-diff library is copied without checks. Every outcome is reported.
     */
    public synchronized void installPatchSo(Patch patch) {
        if (patch == null) {
            Log.e("Frankie", "installPatchSo, patch is null");
            return;
        } else {
            Log.d("Frankie", "installPatchSo start:" + patch.getName());
        }
        try {
            String patchName = patch.getName();
            patch.getPluginVersion();
            // Set before any file work, so a crash inside the loop leaves the flag behind for
            // installPatchIfNotInstalled.
            markPatchInstalling(patchName);
            List<SoPatchInfo> soPatchList = extractSoInfoFromPatch(patch);
            if (soPatchList != null && !soPatchList.isEmpty()) {
                // Starts true and only ever turns false. One library with autoLoad false, or any
                // failed library, turns off auto-loading for the whole patch.
                boolean needAutoLoad = true;
                for (SoPatchInfo soPatchInfo : soPatchList) {
                    if (soPatchInfo != null && !TextUtils.isEmpty(soPatchInfo.name)) {
                        if (!soPatchInfo.autoLoad) {
                            // 只要有一个so不需要autoLoad，就都不autoLoad
                            needAutoLoad = false;
                        }
                        String soName = soPatchInfo.name;
                        // A null directory means the name is empty after stripping or escapes the
                        // root. This library is skipped while the rest of the list still installs.
                        File soLibDir = getSoLibDir(soName);
                        if (soLibDir == null) {
                            Log.e("Frankie", "installPatchSo, getSoLibDir null"
                                    + ", soName:" + soName);
                            reportInstallFailure(patch, soPatchInfo, "getSoLibDir null");
                            needAutoLoad = false;
                            continue;
                        }
                        File extractedFromPatchSoFile = getExtractedFromPatchSoFile(patch, soName);
                        // Only the force-and-not-diff case skips the APK comparison. A diff needs
                        // the APK copy as its base, and a non-force full file is installed only
                        // when the APK copy's MD5 matches.
                        if (soPatchInfo.isDiff || !soPatchInfo.force) {
                            // Named "<patch>-<version>-apk-<soName>", e.g.
                            // extracted_so/p1-3-apk-libfoo.so. A stale copy is deleted first, so
                            // the existence check after extractApkSo reflects this run only.
                            File extractedFromApkSoFile = new File(getExtractedDir(), patchName + "-" + patch.getPluginVersion() + "-apk-" + soName);
                            //----------获取运行时宿主so文件----------
                            if (extractedFromApkSoFile.exists()) {
                                FileUtils2.deleteFile(extractedFromApkSoFile);
                            }
                            String hostAbi = getHostAbi();
                            Log.d("Frankie", "installPatchSo, start extractApkSo, hostAbi:" + hostAbi);
                            boolean extractApkSoResult = extractApkSo(hostAbi, soName, extractedFromApkSoFile);
                            // The existence check matters because extractApkSo returns true even
                            // when no APK entry matched.
                            if (extractApkSoResult && extractedFromApkSoFile.exists()) {
                                String apkSoMd5 = PatchUtils.getFileMd5(extractedFromApkSoFile.getAbsolutePath());
                                //------------------找到匹配的so---------------------
                                String stripType = soPatchInfo.findMatchedStripTypeByMd5(apkSoMd5, hostAbi);
                                Log.d("Frankie", "installPatchSo, findMatchedStripTypeByMd5 :" + stripType + ", soName:" + soName);
                                if (stripType != null) {
                                    if (!soLibDir.exists()) {
                                        soLibDir.mkdirs();
                                    }
                                    File newSoOutPathFile = new File(soLibDir, soName);
                                    if (soPatchInfo.isDiff) {
                                        //-----------执行so合成---------------
                                        String soFullName = stripType + "/jni/" + hostAbi + "/" + soName;
                                        boolean extractResult = extractSpecificSoFromPatch(patch, soFullName, extractedFromPatchSoFile);
                                        if (extractResult) {
                                            // The combined output goes to a cache file and reaches
                                            // the library directory only through the copy on
                                            // success, so a failed combine leaves whatever was at
                                            // the load path as it was.
                                            File combinedSoOutPathFile = new File(getExtractedDir(), patchName + "-" + patch.getPluginVersion() + "-combined-" + soName);
                                            int combineResult = combineSo(extractedFromApkSoFile.getAbsolutePath(),
                                                    extractedFromPatchSoFile.getAbsolutePath(), combinedSoOutPathFile.getAbsolutePath());
                                            if (combineResult != 0) {
                                                Log.e("Frankie", "installSoPatch, combineSo error, result:" + combineResult
                                                        + ", soName:" + soName);
                                                reportInstallFailure(patch, soPatchInfo, "combineSo error");
                                                needAutoLoad = false;
                                            } else {
                                                boolean copyResult = FileUtils2.copyFile(combinedSoOutPathFile, newSoOutPathFile);
                                                if (copyResult) {
                                                    Log.d("Frankie", "installSoPatch, copy combined so success, soName:" + soName);
                                                    reportInstallSuccess(patch, soPatchInfo);
                                                } else {
                                                    Log.e("Frankie", "installSoPatch, copy after combine failed, soName:" + soName);
                                                    // A failed copy may leave a partial file at the load
                                                    // path. Deleting it keeps systemLoadLibrary's
                                                    // existence check from picking that file up.
                                                    FileUtils2.deleteFile(newSoOutPathFile);
                                                    reportInstallFailure(patch, soPatchInfo, "copy after combine failed");
                                                    needAutoLoad = false;
                                                }
                                            }
                                            // Runs on both success and failure; the APK copy and
                                            // the diff file are removed just after, so only the
                                            // installed copy remains.
                                            FileUtils2.deleteFile(combinedSoOutPathFile);
                                        } else {
                                            Log.e("Frankie", "installSoPatch, extract diff so failed, soFullName:" + soFullName
                                                    + ", hostAbi:" + hostAbi);
                                            reportInstallFailure(patch, soPatchInfo, "extract diff so failed, hostAbi:" + hostAbi);
                                            needAutoLoad = false;
                                        }
                                        FileUtils2.deleteFile(extractedFromApkSoFile);
                                        FileUtils2.deleteFile(extractedFromPatchSoFile);
                                    } else {
                                        // The full file was placed here by extractSoInfoFromPatch
                                        // from jni/<abi>/. If the patch ships this library only
                                        // under a strip-type folder, the check is false and the
                                        // library fails as "extractedFromPatchSoFile not exists".
                                        boolean exists = extractedFromPatchSoFile != null && extractedFromPatchSoFile.exists();
                                        if (exists) {
                                            boolean result = FileUtils2.copyFile(extractedFromPatchSoFile, newSoOutPathFile);
                                            if (!result) {
                                                Log.e("Frankie", "installSoPatch, copy full so failed, soName:" + soName);
                                                FileUtils2.deleteFile(newSoOutPathFile);
                                                reportInstallFailure(patch, soPatchInfo, "copy full so failed");
                                                needAutoLoad = false;
                                            } else {
                                                Log.d("Frankie", "installSoPatch, copy full so success, soName:" + soName);
                                                reportInstallSuccess(patch, soPatchInfo);
                                            }
                                            FileUtils2.deleteFile(extractedFromApkSoFile);
                                            FileUtils2.deleteFile(extractedFromPatchSoFile);
                                        } else {
                                            Log.e("Frankie", "install full so, extractedFromPatchSoFile not exists"
                                                    + ", soName:" + soName + ", hostAbi:" + hostAbi);
                                            FileUtils2.deleteFile(extractedFromApkSoFile);
                                            reportInstallFailure(patch, soPatchInfo, "install full so," +
                                                    " extractedFromPatchSoFile not exists, hostAbi:" + hostAbi);
                                            needAutoLoad = false;
                                        }
                                    }
                                } else {
                                    Log.e("Frankie", "installPatchSo, cannot find matched stripType, abort install."
                                            + " soName:" + soName + ", apkSoMd5:" + apkSoMd5 + ", hostAbi:" + hostAbi);
                                    FileUtils2.deleteFile(extractedFromApkSoFile);
                                    FileUtils2.deleteFile(extractedFromPatchSoFile);
                                    reportInstallFailure(patch, soPatchInfo, "cannot find matched stripType, apkSoMd5:" + apkSoMd5 + ", hostAbi:" + hostAbi);
                                    needAutoLoad = false;
                                }
                            } else {
                                Log.e("Frankie", "installPatchSo, extractApkSo failed, soName:" + soName + ", hostAbi:" + hostAbi);
                                FileUtils2.deleteFile(extractedFromApkSoFile);
                                FileUtils2.deleteFile(extractedFromPatchSoFile);
                                reportInstallFailure(patch, soPatchInfo, "extractApkSo failed, hostAbi:" + hostAbi);
                                needAutoLoad = false;
                            }
                        } else { // 全量force安装
                            // A force install copies the patch's jni/<abi>/ file as it is, without
                            // looking at the APK.
                            if (extractedFromPatchSoFile != null && extractedFromPatchSoFile.exists()) {
                                if (!soLibDir.exists()) {
                                    soLibDir.mkdirs();
                                }
                                File newSoOutPathFile = new File(soLibDir, soName);
                                boolean result = FileUtils2.copyFile(extractedFromPatchSoFile, newSoOutPathFile);
                                if (!result) {
                                    Log.e("Frankie", "installSoPatch, force copy full so failed, soName:" + soName);
                                    FileUtils2.deleteFile(newSoOutPathFile);
                                    reportInstallFailure(patch, soPatchInfo, "force copy full so failed");
                                    needAutoLoad = false;
                                } else {
                                    Log.d("Frankie", "installSoPatch, force copy full so success, soName:" + soName);
                                    reportInstallSuccess(patch, soPatchInfo);
                                }
                                FileUtils2.deleteFile(extractedFromPatchSoFile);
                            } else {
                                String hostAbi = getHostAbi();
                                Log.e("Frankie", "force install full so, extractedFromPatchSoFile not exists"
                                        + ", soName:" + soName + ", hostAbi:" + hostAbi);
                                reportInstallFailure(patch, soPatchInfo, "force install full so," +
                                        " extractedFromPatchSoFile not exists, hostAbi:" + hostAbi);
                                needAutoLoad = false;
                            }
                        }
                    }
                }
                // Reached even when some libraries failed, so those failures are reported but not
                // retried by installPatchIfNotInstalled. Only a Throwable escaping to the catch
                // below keeps the flag.
                clearPatchInstallingMark(patchName);
                if (needAutoLoad) {
                    Log.d("Frankie", "installSoPatch finished, needAutoLoad=true");
                    // Passes the freshly parsed list; autoLoadSoAfterInstall keeps only the
                    // libraries that are now present in their directories.
                    autoLoadSoAfterInstall(patchName, soPatchList);
                } else {
                    Log.d("Frankie", "installSoPatch finished, needAutoLoad=false");
                }
            } else {
                Log.d("Frankie", "installPatchSo, no soPatchInfoList");
                // With no so-info.txt, or an empty or unparsable list, there is nothing to
                // install, so extracted copies are discarded and the flag is cleared straight
                // away.
                deleteExtractedSo(patch);
                clearPatchInstallingMark(patchName);
            }
        } catch (Throwable t) {
            reportError("installPatchSo", t);
        }
    }

    /**
     * 结合so-info.txt里各so的依赖关系，拓扑排序后自动load需要加载的so
     */
    private void autoLoadSoAfterInstall(final String patchName, List<SoPatchInfo> soPatchInfoList) {
        // The map keys are only libraries present on disk, and their dependency lists are filtered
        // the same way. After ordering, this process loads them through loadSoIfNotLoaded, and
        // other processes are told through a content change notification.
        Map<String, List<String>> soInfoMap = constructSoInfoMap(soPatchInfoList);
        if (soInfoMap == null) {
            Log.e("Frankie", "autoLoadSoAfterInstall abort, soInfoMap is null");
            return;
        }
        List<String> depLinkList = null;
        try {
            DirectedGraph graph = new DirectedGraph();
            graph.buildGraph(soInfoMap);
            // Any Throwable from building or sorting is reported and leaves depLinkList null,
            // which aborts loading below.
            depLinkList = graph.topologicalSort();
        } catch (Throwable t) {
            reportError("autoLoadSoAfterInstall", t);
        }
        Log.d("Frankie", "autoLoadSoAfterInstall depLinkList:" + depLinkList);
        if (depLinkList == null || depLinkList.isEmpty()) {
            Log.e("Frankie", "autoLoadSoAfterInstall abort, depLinkList is empty");
        } else {
            loadSoIfNotLoaded(patchName, depLinkList);
            // 通知子进程加载filesDir里的so
            notifySubprocessToLoadSo(patchName, depLinkList);
        }
    }

    /**
     * Skips a record without a name; otherwise sends a success event to RobustMonitor and to
     * Frankie2's install listener.
     */
    private void reportInstallSuccess(Patch patch, SoPatchInfo soPatchInfo) {
        if (patch == null || soPatchInfo == null || TextUtils.isEmpty(soPatchInfo.name)) {
            return;
        }
        RobustMonitor.report(true, patch.getName(), patch.getPluginVersion(), soPatchInfo.name, null);
        Frankie2.getInstance(Frankie.getInstance().getApplication()).notifySoInstall(true, patch, soPatchInfo, null);
    }

    private void notifySubprocessToLoadSo(String patchName, List<String> soNames) {
        try {
            Log.d("Frankie", "notifySubprocessToLoadSo, patchName:" + patchName + ", soNames:" + soNames);
            StringBuilder builder = new StringBuilder();
            int size = soNames.size();
            for (int i = 0; i < size; i++) {
                String soName = soNames.get(i);
                if (!TextUtils.isEmpty(soName)) {
                    builder.append(soName);
                    if (i < size - 1) {
                        builder.append(",");
                    }
                }
            }
            Context context = Frankie.getInstance().getApplication();
            String uriStr = "content://" + context.getPackageName() + ".frankie/soLoad?patch_name=" + patchName
                    + "&so_name=" + builder.toString();
            context.getContentResolver().notifyChange(Uri.parse(uriStr), null);
        } catch (Throwable t) {
            Log.e("Frankie", "notifySubprocessToLoadSo", t);
            RobustMonitor.reportError("SoPatchManager.notifySubprocessToLoadSo", t);
        }
    }

    /**
     * Unlike reportInstallSuccess, a record with an empty name is still reported here, with
     * failedMsg naming the step that failed.
     */
    private void reportInstallFailure(Patch patch, SoPatchInfo soPatchInfo, String failedMsg) {
        if (patch == null || soPatchInfo == null) {
            return;
        }
        RobustMonitor.report(false, patch.getName(), patch.getPluginVersion(), soPatchInfo.name, failedMsg);
        Frankie2.getInstance(Frankie.getInstance().getApplication()).notifySoInstall(false, patch, soPatchInfo, failedMsg);
    }

    /**
     * True only when the file exists at <root>/<library name>/<soName>. A name that getSoLibDir
     * rejects counts as absent.
     */
    private boolean soExistsInLibDir(String soName) {
        try {
            File soLibDir = getSoLibDir(soName);
            if (soLibDir == null) {
                return false;
            }
            File soFile = new File(soLibDir, soName);
            return soFile.exists();
        } catch (Throwable t) {
            reportError("soExistsInLibDir", t);
            return false;
        }
    }

    /**
     * @param sortedDependencySoNames 拓扑排序的so
     */
    public void deleteRedundantSo(List<String> sortedDependencySoNames) {
        // Main process only. Each entry of the current ABI root is a library directory. With a
        // null list every entry is deleted; otherwise a directory is kept only if "lib" + its name
        // + ".so" is in the list, so directory "foo" survives when the list holds "libfoo.so".
        // Other ABI directories are left alone.
        try {
            if (!Frankie.getInstance().getFrankieConfig().isMainProcess()) {
                Log.d("Frankie", "deleteRedundantSo, not in main process, abort");
                return;
            }
            File soLibRootDir = getSoLibRootDir();
            if (!soLibRootDir.exists() || !soLibRootDir.isDirectory()) {
                Log.d("Frankie", "deleteRedundantSo: soLibDir not exists");
                return;
            }
            File[] files = soLibRootDir.listFiles();
            for (File file : files) {
                if (file == null) {
                    continue;
                }
                String fileName = file.getName();
                if (fileName == null) {
                    continue;
                }
                if (sortedDependencySoNames == null) {
                    Log.d("Frankie", "deleteRedundantSo: " + fileName);
                    FileUtils2.deleteFile(file);
                } else {
                    String soName = "lib" + fileName + ".so";
                    if (!sortedDependencySoNames.contains(soName)) {
                        Log.d("Frankie", "deleteRedundantSo: " + fileName);
                        FileUtils2.deleteFile(file);
                    }
                }
            }
        } catch (Throwable t) {
            reportError("deleteRedundantSo", t);
        }
    }

    /**
     * Looks at the children of hotfix_so and returns at the first one whose name differs from the
     * current ABI: true if it holds any files, false otherwise. An empty hotfix_so, or one holding
     * only the current ABI, gives false.
     */
    public boolean hasOldAbiSoInstalled() {
        String hostAbi = getHostAbi();
        if (hostAbi == null) {
            return false;
        }
        File hotfixSoDir = new File(Frankie.getInstance().getApplication().getFilesDir(), HOTFIX_SO_DIR);
        if (hotfixSoDir.exists() && hotfixSoDir.isDirectory()) {
            File[] files = hotfixSoDir.listFiles();
            if (files == null || files.length == 0) {
                return false;
            }
            for (File file : files) {
                if (file == null) {
                    continue;
                }
                String fileName = file.getName();
                if (fileName != null && !fileName.equals(hostAbi)) {
                    File[] soFiles = file.listFiles();
                    return soFiles != null && soFiles.length > 0;
                }
            }
        }
        return false;
    }

    public boolean handleAbiChange(List<PatchInfo> patchInfoList) {
        if (!Frankie.getInstance().getFrankieConfig().isMainProcess()) {
            Log.d("Frankie", "handleAbiChange, not in main process, abort");
            return false;
        }
        // When old-ABI files exist, the whole hotfix_so tree is deleted, current ABI included.
        // Each patch that still has saved so info gets its installing flag, so
        // installPatchIfNotInstalled rebuilds its libraries for the new ABI. Returning true makes
        // loadPatchesSo load nothing this time, since every installed file was just removed.
        boolean flag = hasOldAbiSoInstalled();
        if (flag) {
            Log.d("Frankie", "handleAbiChange, find hasOldAbiSoInstalled, delete whole so parent dir");
            FileUtils2.deleteFile(new File(Frankie.getInstance().getApplication().getFilesDir(), HOTFIX_SO_DIR));
            if (patchInfoList != null) {
                for (PatchInfo patchInfo : patchInfoList) {
                    if (patchInfo == null || TextUtils.isEmpty(patchInfo.getPatchName())) {
                        continue;
                    }
                    String patchName = patchInfo.getPatchName();
                    List<SoPatchInfo> soPatchInfoList = getSoPatchInfo(patchName, true);
                    if (soPatchInfoList != null && !soPatchInfoList.isEmpty()) {
                        Log.d("Frankie", "handleAbiChange, markPatchInstalling"
                                + " to trigger reinstall so later, patchName:" + patchName);
                        markPatchInstalling(patchName);
                    }
                }
            }
        }
        return flag;
    }

    /**
     * Builds soName -> installed dependencies for the graph. If libA lists [libB, libA, libC] and
     * only libA and libB are installed, the result is libA -> [libB]: self-references and missing
     * dependencies are dropped, and libraries not on disk get no key. Returns null only for null
     * or empty input; if nothing is installed the map is empty.
     */
    private Map<String, List<String>> constructSoInfoMap(List<SoPatchInfo> soPatchInfoList) {
        if (soPatchInfoList == null || soPatchInfoList.isEmpty()) {
            Log.d("Frankie", "constructSoInfoMap, soPatchInfoList empty");
            return null;
        }
        Map<String, List<String>> soInfoMap = new HashMap<>();
        for (SoPatchInfo soPatchInfo : soPatchInfoList) {
            if (soPatchInfo == null || TextUtils.isEmpty(soPatchInfo.name)) {
                Log.e("Frankie", "constructSoInfoMap, single soPatchInfo empty");
                continue;
            }
            String soName = soPatchInfo.name;
            boolean soExists = soExistsInLibDir(soName);
            if (!soExists) {
                Log.e("Frankie", "constructSoInfoMap, so not exist in lib dir, soName:" + soName);
                continue;
            }
            List<String> depSoNames = new ArrayList<>();
            if (soPatchInfo.depSoNames != null && !soPatchInfo.depSoNames.isEmpty()) {
                for (String depSoName : soPatchInfo.depSoNames) {
                    if (soExistsInLibDir(depSoName) && !TextUtils.equals(depSoName, soName)) {
                        depSoNames.add(depSoName);
                    }
                }
            }
            soInfoMap.put(soName, depSoNames);
        }
        return soInfoMap;
    }

    /**
     * Null or empty input means no active patch, so deleteRedundantSo(null) clears the current ABI
     * root, in the main process only. Subprocesses consider only patches marked
     * isSupportSubProcess and fetch their info through the provider.
     */
    public void loadPatchesSo(List<PatchInfo> patchInfoList, boolean mainProcess) {
        Log.d("Frankie", "loadPatchesSo, mainProcess:" + mainProcess);
        if (patchInfoList == null || patchInfoList.isEmpty()) {
            Log.d("Frankie", "loadPatchesSo abort, patchInfos empty");
            SoPatchManager.getInstance().deleteRedundantSo((List<String>) null);
            return;
        }
        try {
            if (mainProcess && handleAbiChange(patchInfoList)) {
                Log.d("Frankie", "loadPatchesSo abort, handled abi change");
                return;
            }
            Map<String, List<String>> soInfoMap = new HashMap<>();
            for (PatchInfo patchInfo : patchInfoList) {
                if (patchInfo == null || TextUtils.isEmpty(patchInfo.getPatchName())) {
                    continue;
                }
                if (!mainProcess && !patchInfo.isSupportSubProcess()) {
                    continue;
                }
                List<SoPatchInfo> soPatchInfos = getSoPatchInfo(patchInfo.getPatchName(), mainProcess);
                Map<String, List<String>> map = constructSoInfoMap(soPatchInfos);
                if (map != null) {
                    // putAll lets a later patch replace an earlier patch's entry for the same
                    // library name.
                    soInfoMap.putAll(map);
                }
            }
            List<String> depLinkList = null;
            try {
                DirectedGraph graph = new DirectedGraph();
                graph.buildGraph(soInfoMap);
                depLinkList = graph.topologicalSort();
            } catch (Throwable t) {
                reportError("loadPatchesSo", t);
            }
            // Runs before loading, so libraries absent from the sorted list are removed. If
            // sorting failed, the list is null and every library directory is deleted in the main
            // process.
            deleteRedundantSo(depLinkList);
            Log.d("Frankie", "loadPatchesSo depLinkList:" + depLinkList);
            if (depLinkList != null && !depLinkList.isEmpty()) {
                for (String soName : depLinkList) {
                    // Loads in the order returned by topologicalSort. A failure is handled inside
                    // systemLoadLibrary and does not stop the rest.
                    systemLoadLibrary(soName, false);
                }
            }
        } catch (Throwable t) {
            reportError("loadPatchesSo", t);
        }
    }

    /**
     * Returns true only after a successful System.loadLibrary. With onlyHook true it still hooks
     * the directory but returns false without loading. If loading throws, the installed file is
     * deleted, so the next launch finds it missing and skips it instead of failing on it again.
     */
    private static boolean systemLoadLibrary(String soName, boolean onlyHook) {
        Log.d("Frankie", "systemLoadLibrary:" + soName + ", onlyHook:" + onlyHook);
        try {
            String libraryName = SoPatchManager.getSoLibraryName(soName);
            if (TextUtils.isEmpty(libraryName)) {
                Log.e("Frankie", "systemLoadLibrary, got libraryName empty");
                return false;
            }
            // Same layout as getSoLibDir. The containment checks repeat here because this path is
            // assembled directly rather than through getSoLibDir.
            String hotFixSoPath = SoPatchManager.HOTFIX_SO_DIR + File.separator
                    + SoPatchManager.getHostAbi() + File.separator + libraryName;
            File hotfixLibDir = new File(Frankie.getInstance().getApplication().getFilesDir(), hotFixSoPath);
            File hotfixSoFile = new File(hotfixLibDir, soName);
            if (!isInsideDir(SoPatchManager.getSoLibRootDir(), hotfixLibDir) || !isInsideDir(hotfixLibDir, hotfixSoFile)) {
                Log.e("Frankie", "systemLoadLibrary, soName resolves outside so lib root dir, soName:" + soName);
                return false;
            }
            boolean soFileExists = hotfixSoFile.exists();
            if (!soFileExists) {
                Log.e("Frankie", "systemLoadLibrary, find so file not exists, soName:" + soName);
                return false;
            }
            boolean hookLibDirResult = SoPatchManager.hookSoLibDir(hotfixLibDir);
            if (hookLibDirResult) {
                if (libraryName != null && !onlyHook) {
                    try {
                        Log.d("Frankie", "System.loadLibrary:" + libraryName);
                        // Loads by library name, e.g. "foo" for libfoo.so; the directory hooked
                        // just above is what lets the loader find the hotfix copy.
                        System.loadLibrary(libraryName);
                        Frankie2.getInstance(Frankie.getInstance().getApplication()).notifySoLoad(soName);
                        return true;
                    } catch (Throwable t) {
                        // delete installed so which load error
                        FileUtils2.deleteFile(hotfixSoFile);
                        reportError("systemLoadLibrary", t);
                    }
                }
            } else {
                Log.e("Frankie", "systemLoadLibrary, hookSoLibDir failed, soName:" + soName);
            }
        } catch (Throwable t) {
            reportError("systemLoadLibrary", t);
        }
        return false;
    }

    /**
     * Strips "lib" and ".so" only when both are present: "libfoo.so" -> "foo", "bar.so" stays
     * "bar.so", and "lib.so" -> "". Null or empty input is returned as is, and getSoLibDir and
     * systemLoadLibrary reject an empty result.
     */
    private static String getSoLibraryName(String soName) {
        if (!TextUtils.isEmpty(soName)) {
            try {
                if (soName.startsWith("lib") && soName.endsWith(".so")) {
                    soName = soName.substring(3, soName.length() - 3);
                }
            } catch (Throwable t) {
                reportError("getSoLibraryName", t);
                return null;
            }
        }
        return soName;
    }

    /**
     * Asks SoDetector for the libraries already mapped into this process. If that snapshot is
     * invalid, or any requested name is already loaded, nothing is loaded and Frankie2 is told of
     * the abort. Otherwise each name is hooked and loaded in order, except the last, which gets
     * onlyHook true: its directory is hooked but System.loadLibrary is not called for it.
     */
    public static void loadSoIfNotLoaded(final String patchName, final List<String> soNames) {
        if (soNames == null || soNames.isEmpty()) {
            Log.e("Frankie", "loadSoIfNotLoaded, soNames empty");
            return;
        }
        SoDetector.getLoadedSo(new SoDetector.LoadedSoCallback() {
            @Override
            public void onLoadedSo(String[] loadedSo) {
                if (!SoDetector.isLoadedSoValid(loadedSo)) {
                    Log.e("Frankie", "try autoLoad so abort" + ", getLoadedSo invalid"
                            + ", loadedSo:" + (loadedSo == null ? null : loadedSo.length));
                    Frankie2.getInstance(Frankie.getInstance().getApplication()).notifySoAutoLoad(false, patchName, soNames, "getLoadedSo invalid, loadedSo:" +
                            (loadedSo == null ? null : loadedSo.length));
                    return;
                }
                for (String info : loadedSo) {
                    String soName = SoDetector.extractSoName(info);
                    if (soName != null && soNames.contains(soName)) {
                        Log.d("Frankie", "try autoLoad so abort, find so already loaded:" + soName);
                        Frankie2.getInstance(Frankie.getInstance().getApplication()).notifySoAutoLoad(false, patchName, soNames, "find so already loaded:" + soName);
                        return;
                    }
                }
                Log.d("Frankie", "try autoLoad so:" + soNames + ", find all so not loaded, proceed");
                int size = soNames.size();
                for (int i = 0; i < size; i++) {
                    String soName = soNames.get(i);
                    boolean isLast = i == size - 1;
                    // Return values are ignored; the success notification below is sent even if
                    // individual loads failed.
                    systemLoadLibrary(soName, isLast);
                }
                Frankie2.getInstance(Frankie.getInstance().getApplication()).notifySoAutoLoad(true, patchName, soNames, "not found in " + loadedSo.length + " loaded so");
            }
        });
    }

    /**
     * Deletes every library directory for the current ABI and clears the whole preferences file,
     * dropping both the saved so info and all installing flags. Other ABI directories and
     * extracted_so are left. Unlike the other cleanup methods, it has no main-process check.
     */
    public void clearAllPatchSo() {
        try {
            Log.d("Frankie", "clearAllPatchSo");
            File soLibRootDir = getSoLibRootDir();
            if (soLibRootDir.exists() && soLibRootDir.isDirectory()) {
                File[] files = soLibRootDir.listFiles();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        FileUtils2.deleteFile(file);
                    }
                }
            }
            Frankie.getInstance().getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                    .edit().clear().apply();
        } catch (Throwable t) {
            reportError("clearAllPatchSo", t);
        }
    }

    /**
     * Main process only. Overwrites each patch's saved info with "", which later reads turn into
     * null. Files stay on disk until a later loadPatchesSo leaves them out of the sorted list and
     * deleteRedundantSo removes them, unless another patch still lists the same library.
     */
    public void clearPatchesSo(Set<String> patchNames) {
        if (!Frankie.getInstance().getFrankieConfig().isMainProcess()) {
            Log.d("Frankie", "clearPatchesSo, not in main process, abort");
            return;
        }
        Log.d("Frankie", "clearPatchesSo, patchNames:" + patchNames);
        if (patchNames == null || patchNames.isEmpty()) {
            return;
        }
        for (String patchName : patchNames) {
            saveSoPatchInfoToSp(patchName, "");
        }
    }


    // ------------------patch installing flag--------------------------------------------------------------------------------------------------


    public void markPatchInstalling(String patchName) {
        // Stores true under "installing-" + patch name in sp_hotfix_so with apply(). Failures are
        // only logged, not sent to RobustMonitor.
        try {
            Frankie.getInstance().getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                    .edit().putBoolean(INSTALLING_PREFIX + patchName, true).apply();
        } catch (Throwable t) {
            Log.e("Frankie", "markPatchInstalling", t);
        }
    }

    /**
     * Removing the key makes isPatchInstalling fall back to its false default.
     */
    public void clearPatchInstallingMark(String patchName) {
        try {
            Frankie.getInstance().getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                    .edit().remove(INSTALLING_PREFIX + patchName).apply();
        } catch (Throwable t) {
            Log.e("Frankie", "clearPatchInstallingMark", t);
        }
    }

    /**
     * A missing flag and a read failure both give false, so a patch is not retried when the
     * preferences cannot be read.
     */
    public boolean isPatchInstalling(String patchName) {
        try {
            return Frankie.getInstance().getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                    .getBoolean(INSTALLING_PREFIX + patchName, false);
        } catch (Throwable t) {
            Log.e("Frankie", "isPatchingInstalling", t);
        }
        return false;
    }


    /**
     * Prefixes the tag with "SoPatchManager." and sends the Throwable to both logcat and
     * RobustMonitor.
     */
    private static void reportError(String methodTag, Throwable t) {
        methodTag = "SoPatchManager." + methodTag;
        Log.e("Frankie", methodTag, t);
        RobustMonitor.reportError(methodTag, t);
    }
}
