package com.bytedance.react.framework.core;

import java.util.HashMap;
import java.util.List;

/** Answers the scan of local bundle versions: [{channel, version}]. */
public interface VersionCheckCallBack {
    void onResult(List<HashMap<String, String>> versions);
}
