/*
 * Stand-in for the Robust hot-patch runtime (com.meituan.robust): one patch as the runtime sees it,
 * i.e. where its file lies, what it must hash to, which class lists its redirects, and what
 * applying it changed.
 */
package com.meituan.robust;

import java.util.List;

public class Patch {
    private String name;
    private String md5;
    private String url;
    private int pluginVersion;
    private boolean supportSubProcess;
    private String localPath;
    private String tempPath;
    private String patchesInfoImplClassFullName;
    private boolean appliedSuccess;
    private boolean onlySo;
    private List<PatchedClassInfo> patchedClasses;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPluginVersion() {
        return pluginVersion;
    }

    public void setPluginVersion(int pluginVersion) {
        this.pluginVersion = pluginVersion;
    }

    public void setSupportSubProcess(boolean supportSubProcess) {
        this.supportSubProcess = supportSubProcess;
    }

    /** The downloaded (still encrypted) patch file. */
    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /** The decrypted copy the runtime loads. */
    public String getTempPath() {
        return tempPath;
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    public String getPatchesInfoImplClassFullName() {
        return patchesInfoImplClassFullName;
    }

    public void setPatchesInfoImplClassFullName(String patchesInfoImplClassFullName) {
        this.patchesInfoImplClassFullName = patchesInfoImplClassFullName;
    }

    public boolean isAppliedSuccess() {
        return appliedSuccess;
    }

    public void setAppliedSuccess(boolean appliedSuccess) {
        this.appliedSuccess = appliedSuccess;
    }

    /** A patch that carries native libraries only and no classes.dex. */
    public boolean isOnlySo() {
        return onlySo;
    }

    public void setOnlySo(boolean onlySo) {
        this.onlySo = onlySo;
    }

    /** The classes whose changeQuickRedirect field this patch set, once applied. */
    public List<PatchedClassInfo> getPatchedClasses() {
        return patchedClasses;
    }

    public void setPatchedClasses(List<PatchedClassInfo> patchedClasses) {
        this.patchedClasses = patchedClasses;
    }
}
