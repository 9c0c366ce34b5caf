/*
 * Holds one patch record: its checksum, download location, signature, version, name and loading
 * flags. The string constructor parses the comma-separated key=value text that toString writes, so
 * together they round-trip a record through the stored patch list. onlySo and patchedClasses are
 * set later through setters and are not part of that text, so they are lost after a round trip.
 * equals and hashCode let records read at different times be compared.
 */
package com.bytedance.frankie.patch.model;

import android.text.TextUtils;

import com.bytedance.frankie.utils.HashUtils;
import com.meituan.robust.PatchedClassInfo;

import java.util.List;

public class PatchInfo {

    private String md5 = "";
    private String url = "";
    private String sign = "";
    private int versionCode;
    private String patchName = "";
    private boolean supportSubProcess;
    private boolean asyncLoad = true;//默认异步加载
    private boolean onlySo = false; // 只有 so 包的 fix 包
    private List<PatchedClassInfo> patchedClasses;

    /**
     * Entries without exactly one '=' are skipped: "url=" splits into one part and "url=a=b" into
     * three, so that field keeps its default. Unknown keys are ignored, and a repeated key
     * overwrites the earlier value. Example: "patchName=p1,versionCode=3,isAsyncLoad=0" gives name
     * p1, version 3 and synchronous loading.
     */
    public PatchInfo(String infoStr) {
        if (TextUtils.isEmpty(infoStr)) {
            return;
        }
        String[] patcheInfo = infoStr.split(",");
        if (patcheInfo != null) {
            for (String s : patcheInfo) {
                if (!TextUtils.isEmpty(s)) {
                    String[] infos = s.split("=");
                    if (infos == null || infos.length != 2) {
                        continue;
                    }

                    if (TextUtils.equals(infos[0], "patchName")) {
                        patchName = infos[1];
                    } else if (TextUtils.equals(infos[0], "sign")) {
                        sign = String.valueOf(infos[1]);
                    } else if (TextUtils.equals(infos[0], "versionCode")) {
                        // Integer.valueOf throws NumberFormatException on a non-numeric value, and
                        // that exception propagates out of the constructor.
                        versionCode = Integer.valueOf(infos[1]);
                    } else if (TextUtils.equals(infos[0], "url")) {
                        url = infos[1];
                    } else if (TextUtils.equals(infos[0], "md5")) {
                        md5 = infos[1];
                    } else if (TextUtils.equals(infos[0], "isSupportSubProcess")) {
                        // Only the exact text "1" counts as true; "true" and "0" both give false.
                        supportSubProcess = infos[1].equals("1");
                    } else if (TextUtils.equals(infos[0], "isAsyncLoad")) {
                        asyncLoad = infos[1].equals("1");
                    }
                }
            }
        }
    }

    /**
     * Unlike the string constructor, this takes the given values as they are, so patchName or md5
     * can be null.
     */
    public PatchInfo(String sign, String url, String md5, String patchName, boolean isSupportSubProcess, boolean isAsyncLoad, int versionCode) {
        this.patchName = patchName;
        this.md5 = md5;
        this.url = url;
        this.sign = sign;
        this.supportSubProcess = isSupportSubProcess;
        this.asyncLoad = isAsyncLoad;
        this.versionCode = versionCode;
    }

    /**
     * Lowercased so it compares directly with the lowercase hash from PatchUtils.getFileMd5; for
     * example "AB12" becomes "ab12".
     */
    public String getMd5() {
        return md5 == null ? null : md5.toLowerCase();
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

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        PatchInfo patchInfo = (PatchInfo) obj;

        // url and asyncLoad are not compared, so two records that differ only in those fields are
        // equal.
        return md5.equals(patchInfo.md5) && sign.equals(patchInfo.sign) && patchName.equals(patchInfo.patchName) && versionCode == patchInfo.versionCode && supportSubProcess == patchInfo.supportSubProcess;
    }

    @Override
    public int hashCode() {
        // Uses only md5 and sign, a subset of the fields that equals checks, so equal records
        // always share a hash code.
        int result = md5.hashCode();
        result = 31 * result + sign.hashCode();
        return result;
    }

    public boolean isOnlySo() {
        return onlySo;
    }

    public void setOnlySo(boolean onlySo) {
        this.onlySo = onlySo;
    }

    public List<PatchedClassInfo> getPatchedClasses() {
        return patchedClasses;
    }

    public void setPatchedClasses(List<PatchedClassInfo> patchedClasses) {
        this.patchedClasses = patchedClasses;
    }

    /**
     * Frankie2 stores a patch's patched classes here once it has been applied.
     */
    public boolean isAppliedSuccess() {
        // Applied status depends only on whether a patched-classes list has been set, and an empty
        // list also counts.
        return patchedClasses != null;
    }

    public boolean isSupportSubProcess() {
        return supportSubProcess;
    }

    public boolean isAsyncLoad() {
        return asyncLoad;
    }

    @Override
    public String toString() {
        // Key names and the "1"/"0" booleans match what the string constructor parses. A value
        // containing ',' or '=' would not parse back intact, and PatchSpManager uses ';' to
        // separate records.
        return "patchName=" + patchName
                + ",md5=" + md5
                + ",url=" + url
                + ",sign=" + sign
                + ",isSupportSubProcess=" + (supportSubProcess ? "1" : "0")
                + ",isAsyncLoad=" + (asyncLoad ? "1" : "0")
                + ",versionCode=" + versionCode;
    }

    public String getPatchName() {
        // patchName can be null only through the field constructor; in that case the name is
        // derived from md5 and cached in the field.
        if (patchName == null) {
            patchName = HashUtils.patchNameFromMd5(md5);
        }
        return patchName;
    }
}
