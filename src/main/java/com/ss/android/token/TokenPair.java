/*
 * Immutable pair of a string key and value, either possibly null, with value-based equality, a
 * matching hash and a "key: value" text form.
 */
package com.ss.android.token;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class TokenPair {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String key;
    private final String value;

    public TokenPair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        // A non-null PatchProxy result replaces the computed answer here and in hashCode and
        // toString.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, "a9da031292f064f85c57dba91bb37ac0");
        if (proxy != null) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this == obj) {
            return true;
        }
        // The class check also rejects null; each half then matches only an equal string, and null
        // matches only null.
        if (obj != null && getClass() == obj.getClass()) {
            TokenPair pair = (TokenPair) obj;
            if (key != null ? !key.equals(pair.key) : pair.key != null) {
                return false;
            }
            if (value == null) {
                return pair.value == null;
            } else {
                return value.equals(pair.value);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "91be4337c537ea6ded8e408ca0b87316");
        if (proxy != null) {
            return ((Integer) proxy.result).intValue();
        }
        int i = 0;
        // Computes 31 * hash(key) + hash(value), with null counted as 0 and int overflow wrapping,
        // so two null halves hash to 0 and equal pairs get equal hashes.
        int hashCode = (key != null ? key.hashCode() : 0) * 31;
        if (value != null) {
            i = value.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "61129c8dd430db665e22f0ad3c5b6e83");
        if (proxy != null) {
            return (String) proxy.result;
        }
        // Null halves print as empty text, so new TokenPair("a", null) gives "a: ".
        return (key == null ? "" : key) + ": " + (value == null ? "" : value);
    }
}
