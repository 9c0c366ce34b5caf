/*
 * Stand-in for the push manager's app information (obfuscated com.ss.android.pushmanager.b):
 * a() context, b() app name, c() app id, d() log channel, e() version name, f() version code,
 * g() update version code.
 */
package com.ss.android.pushmanager;

import android.content.Context;

public interface b {
    Context a();

    String b();

    int c();

    String d();

    String e();

    int f();

    int g();
}
