package com.bytedance.ttgame.rn.market;

import java.util.Map;

/** Answers the bundle list (rule list): versions by bundle. */
public interface BundleListCallback {
    void onSuccess(Map data);

    void onFailed(String error);

    void onNetworkError();
}
