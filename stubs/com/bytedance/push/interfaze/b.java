/*
 * Stand-in for the push SDK's locale provider (obfuscated com.bytedance.push.interfaze.b):
 * b() the app's language, a() the region.
 */
package com.bytedance.push.interfaze;

public interface b {
    String b();

    String a();
}
