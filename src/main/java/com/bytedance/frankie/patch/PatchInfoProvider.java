/*
 * Abstract source of PatchInfo entries; subclasses decide where they come from and may throw on
 * failure.
 */
package com.bytedance.frankie.patch;

import java.util.List;

import com.bytedance.frankie.patch.model.PatchInfo;

public abstract class PatchInfoProvider {
    public abstract List<PatchInfo> getPatchInfos() throws Exception;
}
