package com.bytedance.ttgame.main.internal.sdkmonitor;

/**
 * A module's own logger: lines go to the SDK's log under the module's name.
 */
public interface IModuleLogger {
    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void w(String tag, String msg, Throwable tr);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable tr);
}
