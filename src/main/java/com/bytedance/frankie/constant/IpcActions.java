/*
 * Shared string constants: a log tag, a base directory name, action names for query, notify, clear
 * and so-patch-info requests, a so-load path, argument keys and a config name prefix.
 */
package com.bytedance.frankie.constant;

public class IpcActions {
    public static final String logTag = "Frankie";
    public static final String baseDirName = ".frankie";

    public static final String actionQuery = "query";
    public static final String actionNotify = "notify";
    public static final String actionClear = "clear";

    public static final String actionQuerySoPatchInfo = "query_so_patch_info";

    public static final String soLoadPath = "/soLoad";

    public static final String patchNameArg = "patch_name";

    public static final String soNameKey = "so_name";

    /**
     * PatchManipulateImpl.getBaseName strips this prefix from patch names when it builds the
     * patches-info class name.
     */
    public static final String configPrefix = "config_robust_";
}
