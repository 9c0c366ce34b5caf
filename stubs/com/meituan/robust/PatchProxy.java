/*
 * Stand-in for the Robust hot-patch runtime (com.meituan.robust). A guarded method asks here first;
 * the answer is null when no patch redirects it, and the method then runs its own body.
 */
package com.meituan.robust;

public final class PatchProxy {
    private PatchProxy() {
    }

    public static PatchProxyResult proxy(Object[] args, Object current, ChangeQuickRedirect redirect,
            boolean isStatic, String methodId) {
        if (redirect == null || !redirect.isSupport(methodId, args)) {
            return null;
        }
        return new PatchProxyResult(redirect.accessDispatch(methodId, args));
    }
}
