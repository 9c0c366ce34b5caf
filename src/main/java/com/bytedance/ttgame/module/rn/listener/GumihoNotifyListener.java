package com.bytedance.ttgame.module.rn.listener;

import java.util.List;

/** Answers an activity notify query with its notify data. */
public interface GumihoNotifyListener {
    void onSuccess(List<ActivityNotify> data);

    void onFailed();

    void onNetworkError(int errorCode, String error);
}
