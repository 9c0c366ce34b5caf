/*
 * Stand-in for Xiaomi's game center SDK (com.xiaomi.gamecenter.sdk): the listener of miUniPay.
 * 0 is paid, -18003 failed, -18004 cancelled, -18006 still running.
 */
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
