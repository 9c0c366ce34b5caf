/*
 * Stand-in for the Robust hot-patch runtime (com.meituan.robust): what a patched method answered.
 */
package com.meituan.robust;

public class PatchProxyResult {
    public Object result;

    public PatchProxyResult(Object result) {
        this.result = result;
    }
}
