package com.bytedance.ttgame.module.rn.api;

import com.bytedance.ttgame.base.GSDKError;

/** Answers a config or notify query with its JSON text. */
public interface IConfigLoadListener {
    void onsuccess(String data);

    void onfailed(GSDKError error);
}
