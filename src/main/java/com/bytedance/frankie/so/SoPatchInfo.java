package com.bytedance.frankie.so;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

/**
 * One native library of a patch, as its so-info.txt entry describes it. A diff library is
 * combined with the host's own copy; the host copy is recognised by its MD5 under one of the strip
 * types (per ABI), and the patch keeps the matching diff under <stripType>/jni/<abi>/.
 */
public class SoPatchInfo {
    public static final String STRIP_TYPE_GCC_A16 = "gccA16";
    public static final String STRIP_TYPE_GCC_B16 = "gccB16";
    public static final String STRIP_TYPE_LLVM_A20 = "llvmA20";

    public String name;
    public boolean isDiff;
    public boolean force;
    public boolean autoLoad;
    public List<String> depSoNames;
    /** ABI to MD5 of the host library, one map per strip type. */
    public Map<String, String> originMd5gccA16;
    public Map<String, String> originMd5gccB16;
    public Map<String, String> originMd5llvmA20;

    /**
     * The strip type whose recorded MD5 for abi equals md5, or null when none does.
     */
    public String findMatchedStripTypeByMd5(String md5, String abi) {
        if (TextUtils.isEmpty(md5) || TextUtils.isEmpty(abi)) {
            return null;
        }
        if (matches(originMd5gccA16, md5, abi)) {
            return STRIP_TYPE_GCC_A16;
        }
        if (matches(originMd5gccB16, md5, abi)) {
            return STRIP_TYPE_GCC_B16;
        }
        if (matches(originMd5llvmA20, md5, abi)) {
            return STRIP_TYPE_LLVM_A20;
        }
        return null;
    }

    private static boolean matches(Map<String, String> originMd5, String md5, String abi) {
        return originMd5 != null && md5.equalsIgnoreCase(originMd5.get(abi));
    }

    @Override
    public String toString() {
        return "SoPatchInfo{name=" + name + ", isDiff=" + isDiff + ", force=" + force
                + ", autoLoad=" + autoLoad + ", depSoNames=" + depSoNames + "}";
    }
}
