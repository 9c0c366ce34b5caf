/*
 * Stand-in for Xiaomi's game center SDK (com.xiaomi.gamecenter.sdk): the listener told when
 * MiCommplatform.Init has finished.
 */
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {
    void finishInitProcess(List<String> uidList, int adultFlag);

    void onMiSplashEnd();
}
