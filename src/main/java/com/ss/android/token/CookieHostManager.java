/*
 * Keeps the set of hosts whose cookies are shared, merging three sources: a host resolved from the
 * SDK id at construction, a string set stored in this class's own preferences file, and a
 * comma-separated list read from the app config preferences. syncHosts runs the two loads and then
 * writes the merged set back, while enableWithHosts adds caller hosts, turns sharing on and saves
 * at once. Apart from dropping null, this class only adds hosts, and a save is skipped when the
 * set is empty, so a stored list is not replaced by an empty one.
 */
package com.ss.android.token;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.sdk.account.api.AccountApiConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.account.AccountContextProvider;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class CookieHostManager {
    /**
     * Most methods first call PatchProxy with this field; when it returns a non-null result, that
     * value is returned or the call ends, and the body below does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * store hosts in sp for cookie sharing
     */
    private static final String HOST_PREFS_NAME = "com_ss_android_token_sp_host";
    /**
     * 直接从App配置SP进行域名读取
     */
    private static final String APP_CONFIG_PREFS_NAME = "ss_app_config";
    private static final String SHARE_COOKIE_HOST_LIST_KEY = "share_cookie_host_list";

    /**
     * Copy-on-write set, so iterating it while another thread adds hosts does not throw; it
     * accepts null, which hasHosts strips out.
     */
    private Set<String> hosts = new CopyOnWriteArraySet<>();
    private String host;
    private String sdkId;
    /**
     * Becomes true the first time enableWithHosts gets a non-empty collection, and nothing in this
     * class sets it back to false.
     */
    private boolean sharing = false;
    /**
     * strict, legacyChecker and hostFilter are only stored by the fluent setters and handed out by
     * the protected getters; this class never reads them itself.
     */
    private boolean strict = false;
    private SharingCondition legacyChecker;
    private HostFilter hostFilter;
    /**
     * Defaults to the beat interval, 10 * 60 * 1000 = 600000 ms.
     */
    private long timeoutMillis = TokenConstants.BEAT_INTERVAL_MILLIS;

    public CookieHostManager() {
        this.sdkId = AccountApiConfig.getSdkId();
        // A null result is skipped so the set does not start with a null entry.
        String host = HostResolver.resolveHost(sdkId);
        if (host != null) {
            this.hosts.add(host);
        }
    }

    private static SharedPreferences getHostPreferences() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "797ac32a5f567dcb10b0a2a000e31515");
        if (proxy != null) {
            return (SharedPreferences) proxy.result;
        }
        SharedPreferences preferences;
        Context context = AccountContextProvider.getContext().getApplicationContext();
        // With no application context this returns null instead of preferences, so every caller
        // checks for null before use.
        if (context != null) {
            preferences = context.getSharedPreferences(HOST_PREFS_NAME, Context.MODE_PRIVATE);
        } else {
            preferences = null;
        }
        return preferences;
    }

    /**
     * Same lookup as getHostPreferences but for the app config file, which this class only reads
     * in loadAppConfigHosts and never writes.
     */
    private static SharedPreferences getAppConfigPreferences() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "d1ff11fe43aec8c2262bb8dca0e91a55");
        if (proxy != null) {
            return (SharedPreferences) proxy.result;
        }
        SharedPreferences preferences;
        Context context = AccountContextProvider.getContext().getApplicationContext();
        if (context != null) {
            preferences = context.getSharedPreferences(APP_CONFIG_PREFS_NAME, Context.MODE_PRIVATE);
        } else {
            preferences = null;
        }
        return preferences;
    }

    public boolean isSharing() {
        return this.sharing;
    }

    public CookieHostManager setHost(String host) {
        this.host = host;
        return this;
    }

    public String getHost() {
        return this.host;
    }

    public String getSdkId() {
        return this.sdkId;
    }

    /**
     * Returns the field itself, so changes a caller makes to it show up in later saves.
     */
    public Set<String> getHosts() {
        return hosts;
    }

    public boolean hasHosts() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "96f8a9ad3bb17f43f1eb9a97ae0c91ac");
        if (proxy != null) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Strips a null entry first, so a set holding only null counts as empty and saveHosts does
        // not write the null.
        hosts.remove(null);
        return !hosts.isEmpty();
    }

    public void saveHosts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a2be930211e367d0093772662b5188e4") != null) {
            return;
        }
        SharedPreferences sp = getHostPreferences();
        // avoid delete by accident
        if (sp != null && hasHosts()) {
            // The whole set replaces the stored one under a single key, and apply writes to disk
            // asynchronously.
            sp.edit().putStringSet(SHARE_COOKIE_HOST_LIST_KEY, hosts).apply();
        }
    }

    /**
     * Both loads run before the save so the file ends up with the union of all sources; saving
     * first would replace the stored list before its old entries were merged in.
     */
    public void syncHosts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5fb753e4aba90b56b6cd9177b20a6a18") != null) {
            return;
        }
        // sp -> hosts
        loadSharedHosts();
        // app config sp -> hosts
        loadAppConfigHosts();
        // hosts -> sp
        saveHosts();
    }

    public void loadSharedHosts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ebf3bc5f29e88ea3885476e7659f0d58") != null) {
            return;
        }
        SharedPreferences sp = getHostPreferences();
        if (sp != null) {
            // Null when nothing was ever saved; the returned set is only read, and its entries are
            // copied into hosts.
            Set<String> sharedHosts = sp.getStringSet(SHARE_COOKIE_HOST_LIST_KEY, null);
            // 老的域名写入了 SP 中，需要添加
            if (sharedHosts != null) {
                hosts.addAll(sharedHosts);
            }
        }
    }

    public void loadAppConfigHosts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5d2345e892bb07e489a06f1d0b5b7f6f") != null) {
            return;
        }
        SharedPreferences configPreference = getAppConfigPreferences();
        if (configPreference != null) {
            // A missing key gives an empty string, which leaves hostSet empty and adds nothing.
            String hostList = configPreference.getString(SHARE_COOKIE_HOST_LIST_KEY, "");
            Set<String> hostSet = new HashSet<>();
            if (!TextUtils.isEmpty(hostList)) {
                // This local array shadows the field only inside this block; the addAll after the
                // block targets the field.
                String[] hosts = hostList.split(",");
                if (hosts.length > 0) {
                    for (String host : hosts) {
                        if (!TextUtils.isEmpty(host)) {
                            // Drops one leading dot, so ".a.com,,b.com" yields a.com and b.com;
                            // the empty middle entry is skipped, a lone "." is kept, and spaces
                            // are not trimmed.
                            if (host.length() > 1 && host.startsWith(".")) {
                                host = host.substring(1);
                            }
                            hostSet.add(host);
                        }
                    }
                }
            }
            hosts.addAll(hostSet);
        }
    }

    /**
     * Delegates to enableWithHosts, so a null or empty collection changes nothing, and a non-empty
     * one also turns sharing on and saves.
     */
    public CookieHostManager addHosts(Collection<String> hosts) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{hosts}, this, changeQuickRedirect, false, "a1011fbcf1b8535490cf911722074b5a");
        if (proxy != null) {
            return (CookieHostManager) proxy.result;
        }
        enableWithHosts(hosts);
        return this;
    }

    protected long getTimeoutMillis() {
        return timeoutMillis;
    }

    public CookieHostManager setTimeoutMillis(long millis) {
        this.timeoutMillis = millis;
        return this;
    }

    public CookieHostManager setStrict(boolean strict) {
        this.strict = strict;
        return this;
    }

    protected boolean isStrict() {
        return this.strict;
    }

    protected HostFilter getHostFilter() {
        return this.hostFilter;
    }

    public CookieHostManager setHostFilter(HostFilter hostFilter) {
        this.hostFilter = hostFilter;
        return this;
    }

    protected void enableWithHosts(Collection<String> hosts) {
        if (PatchProxy.proxy(new Object[]{hosts}, this, changeQuickRedirect, false, "68d057b78c6bf4c7ec1853f587faf83b") != null) {
            return;
        }
        // Null or empty input is ignored entirely, leaving sharing as it was.
        if (hosts != null && hosts.size() > 0) {
            this.sharing = true;
            this.hosts.addAll(hosts);
            // Saved right away, so the added hosts persist without a separate syncHosts call.
            saveHosts();
        }
    }

    @Deprecated
    public CookieHostManager setLegacyChecker(SharingCondition checker) {
        this.legacyChecker = checker;
        return this;
    }

    protected SharingCondition getLegacyChecker() {
        return legacyChecker;
    }

    @Deprecated
    public interface SharingCondition {
        boolean isSharingAllowed();
    }

    public interface HostFilter {
        boolean isHostAllowed(String host);
    }
}
