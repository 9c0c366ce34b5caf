package com.bytedance.ttgame.module.rn.listener;

/** Answers a config or notify query with its JSON text, or the error. */
public interface GumihoConfigListener {
    void onsuccess(String data);

    void onfailed(int errorCode, String error);
}
