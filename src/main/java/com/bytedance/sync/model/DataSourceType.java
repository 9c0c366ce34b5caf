/*
 * Lists the two data source kinds, each with a fixed integer code, and maps a stored code back to
 * its constant.
 */
package com.bytedance.sync.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum DataSourceType {
    ORIGIN(0),
    FILE_PATH(1);

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Codes are 0 for ORIGIN and 1 for FILE_PATH; fromCode depends on these values matching what
     * was stored.
     */
    private final int code;

    private DataSourceType(int code2) {
        this.code = code2;
    }

    /**
     * Compares the code with each constant's code in turn and returns null for anything else, so
     * fromCode(2) or fromCode(-1) gives null and callers must check for it.
     */
    public static DataSourceType fromCode(int code2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(code2)}, null, patchRedirect, true, "8051c5f4a7d0dfc8183494ab11157eec");
        if (proxy != null) {
            return (DataSourceType) proxy.result;
        }
        if (code2 == ORIGIN.getCode()) {
            return ORIGIN;
        }
        if (code2 == FILE_PATH.getCode()) {
            return FILE_PATH;
        }
        return null;
    }

    public int getCode() {
        return this.code;
    }
}
