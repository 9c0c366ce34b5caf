package com.bytedance.frankie;

import java.util.Map;

/**
 * Names the SDKs in the host and their versions (sdk name to version). A patch named
 * config_robust_<sdk>_<version> is kept only while that SDK is at that version.
 */
public interface SdkVersionMapProvider {
    Map<String, String> getSdkVersionMap();
}
