/*
 * Stand-in for the face-liveness SDK's host settings (com.ss.android.bytedcert.config, obfuscated
 * "b"): the host answers c() when the SDK asks; the SDK's manager (a_2) keeps the object.
 */
package com.ss.android.bytedcert.config;

public abstract class b {
    public abstract boolean c();
}
