/*
 * Stand-in for the push manager's third-party push keys (obfuscated com.ss.android.pushmanager.c):
 * a() Xiaomi id and key, b() Meizu id and key, c() Oppo key and secret, d() Umeng key, secret
 * and name.
 */
package com.ss.android.pushmanager;

import android.util.Pair;

import com.ss.android.push.e;

public interface c {
    Pair<String, String> a();

    Pair<String, String> b();

    Pair<String, String> c();

    e<String, String, String> d();
}
