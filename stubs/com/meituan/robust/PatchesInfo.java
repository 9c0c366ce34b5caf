/*
 * Stand-in for the Robust hot-patch runtime (com.meituan.robust): what the PatchesInfoImpl class
 * inside a patch answers, the list of redirects that patch brings.
 */
package com.meituan.robust;

import java.util.List;

public interface PatchesInfo {
    List<PatchedClassInfo> getPatchedClassesInfo();
}
