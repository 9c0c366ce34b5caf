/*
 * Delivers a notify-list request's outcome: the parsed entries, or an error message.
 */
package com.bytedance.ttgame.rn.market;

import com.bytedance.ttgame.rn.model.NofitfyResponse;

import java.util.List;

/** Answers the notify list. */
public interface NotifyCallback {
    void onSuccess(List<NofitfyResponse.NotifyData> list);

    void onFailed(String errorMsg);
}
