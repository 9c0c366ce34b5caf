package com.bytedance.ttgame.module.rn.api;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.rn.api.model.NotifyData;

import java.util.List;

/** Answers an activity notify query with its notify data. */
public interface IQueryNotifyListener {
    void onSuccess(List<NotifyData> data);

    void onFailed();

    void onNetworkError(GSDKError error);
}
