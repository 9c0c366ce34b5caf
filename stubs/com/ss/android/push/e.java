/*
 * Stand-in for the push SDK's triple (obfuscated com.ss.android.push.e), made by b(x, y, z).
 */
package com.ss.android.push;

public class e<A, B, C> {
    public final A a;
    public final B b;
    public final C c;

    private e(A a, B b, C c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public static <A, B, C> e<A, B, C> b(A a, B b, C c) {
        return new e<>(a, b, c);
    }
}
