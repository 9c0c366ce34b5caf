/*
 * Stand-in for Godzilla (com.bytedance.platform.godzilla), a crash-protection SDK, which no
 * registry serves: one crash rule. A crash matches when every condition that is set matches; an empty
 * string or a number of zero or less is not set.
 */
package com.bytedance.platform.godzilla.common;

public class f {
    /** Main process name. */
    public String b;
    /** Class name of a stack frame. */
    public String c;
    /** Method name of a stack frame. */
    public String d;
    /** Thread name. */
    public String e;
    /** Process name. */
    public String f;
    /** App version code. */
    public int g;
    /** Exception message. */
    public String h;
    /** Exception class name. */
    public String i;
    /** Android SDK level. */
    public int j;

    @Override
    public String toString() {
        return "{mainProcess=" + b + ", class=" + c + ", method=" + d + ", thread=" + e + ", process=" + f
                + ", versionCode=" + g + ", message=" + h + ", exception=" + i + ", sdkInt=" + j + "}";
    }
}
