package com.bytedance.react.framework.acitive;

import java.util.List;

/** Answers a bundle list request: the channel names, or the error. */
public interface ResultCallback {
    void onsucess(List list);

    void onfail(String error);
}
