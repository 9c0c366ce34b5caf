package com.bytedance.ttgame.main.internal.log;

import android.content.Context;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * The SDK's own log (GLog): lines by level, header lines, and where the files are.
 */
public interface IGLogService extends IModuleApi {
    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void w(String tag, String msg, Throwable tr);

    void w(String tag, Throwable tr);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable tr);

    void e(String tag, Throwable tr);

    void header(int level, String tag, String msg);

    String getLogDirPath();

    /**
     * level is an android.util.Log level; lines below it are not written.
     */
    void init(Context context, boolean debug, boolean enableI18n, int level);

    void cloudCollect();
}
