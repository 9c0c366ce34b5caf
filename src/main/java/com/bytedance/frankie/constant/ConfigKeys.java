/*
 * String key names for patch configuration entries, covering the patch name, version code,
 * download url, backup urls and md5, plus debug, offline, wifi-only, sub-process and async-load
 * flags.
 */
package com.bytedance.frankie.constant;

public class ConfigKeys {
    public static final String patchKey = "patch";

    public static final String debugKey = "debug";
    public static final String dataKey = "data";
    public static final String patchNameKey = "patch_name";
    public static final String versionCodeKey = "versioncode";

    public static final String offlineKey = "offline";
    public static final String wifiOnlyKey = "wifionly";
    public static final String urlKey = "url";
    public static final String md5Key = "md5";
    /**
     * Key for the list of alternate download locations, as opposed to the single url under urlKey.
     */
    public static final String backupUrlsKey = "backup_urls";
    public static final String supportSubProcessKey = "support_sub_process";

    public static final String asyncLoadKey = "async_load";
}
