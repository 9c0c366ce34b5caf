package com.bytedance.frankie;

/**
 * Hears the outcome of Frankie.forceLoadRemote: true once the fetched patches are all applied,
 * false when the fetch failed, a patch run was already going, or a patch did not apply.
 */
public interface FrankieLoadListener {
    void onLoadResult(boolean success);
}
