/*
 * Loads a native library by name through an optional pluggable LibraryLoader. When no loader is
 * set, or the set loader returns false, it falls back to System.loadLibrary.
 */
package com.ss.android.push.daemon;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NativeLoader {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Null until setLoader is called from within this package; a null loader sends every load
     * straight to the system loader.
     */
    private static LibraryLoader loader = null;

    public static void loadLibrary(String libName) {
        if (PatchProxy.proxy(new Object[]{libName}, null, patchRedirect, true, "509bb8b1502a5bb7ce26cac04b63fc85") != null) {
            return;
        } else if (null != loader && loader.load(libName)) {
            return;
        } else {
            new SystemLibraryLoader().load(libName);
        }
    }

    static void setLoader(LibraryLoader loader) {
        NativeLoader.loader = loader;
    }

    static class SystemLibraryLoader implements LibraryLoader {
        public static ChangeQuickRedirect patchRedirect;

        public SystemLibraryLoader() {}

        @Override
        public boolean load(String libName) {
            PatchProxyResult result = PatchProxy.proxy(new Object[] { libName }, this, patchRedirect, false,
                    "5f2730f799ee7fc07a5c167f1c644d37");
            if (result != null) {
                return ((Boolean) result.result).booleanValue();
            } else {
                // Failure throws UnsatisfiedLinkError rather than returning false, so true is
                // returned only after a successful load.
                System.loadLibrary(libName);
                return true;
            }
        }
    }

    public interface LibraryLoader {

        boolean load(String libName);
    }
}
