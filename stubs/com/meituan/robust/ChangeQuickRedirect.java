/*
 * Stand-in for the Robust hot-patch runtime (com.meituan.robust): a patch that redirects one method.
 * No patch is ever installed here, so every guarded method runs its own body.
 */
package com.meituan.robust;

public interface ChangeQuickRedirect {
    boolean isSupport(String methodId, Object[] args);

    Object accessDispatch(String methodId, Object[] args);
}
