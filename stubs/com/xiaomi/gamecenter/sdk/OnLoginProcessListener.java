/*
 * Stand-in for Xiaomi's game center SDK (com.xiaomi.gamecenter.sdk): the listener of miLogin.
 * Code 0 is a signed-in account; the account info is null for every other code.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public interface OnLoginProcessListener {
    void finishLoginProcess(int code, MiAccountInfo accountInfo);
}
