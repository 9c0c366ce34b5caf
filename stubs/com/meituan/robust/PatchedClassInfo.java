/*
 * Stand-in for the Robust hot-patch runtime (com.meituan.robust): one redirect a patch brings, the
 * app class whose changeQuickRedirect field is set and the patch class it is set to.
 */
package com.meituan.robust;

public class PatchedClassInfo {
    public String patchedClassName;
    public String patchClassName;

    public PatchedClassInfo(String patchedClassName, String patchClassName) {
        this.patchedClassName = patchedClassName;
        this.patchClassName = patchClassName;
    }
}
