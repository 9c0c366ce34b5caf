/*
 * init stores the config and the directory; every level method and header go through write, which
 * filters by level, formats the line on the caller's thread and queues it on the single writer
 * thread, where append picks the day's file. Only that thread touches currentFile and writer, so
 * they need no lock; config and logDir are volatile because any thread reads them.
 */
package com.bytedance.ttgame.glog.lib;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import com.bytedance.ttgame.glog.api.GLogConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's log file. Lines at or above the configured level are appended, one thread writing, to
 * files/glog/glog-yyyyMMdd.log in the app's private storage; in debug they also go to logcat.
 * Before init nothing is written to the file.
 */
public final class GLog {
    private static final GLog INSTANCE = new GLog();
    /**
     * Letters indexed by the android.util.Log level constants, VERBOSE 2 giving 'V' through ASSERT
     * 7 giving 'A'; 0 and 1 show '?'.
     */
    private static final char[] LEVELS = {'?', '?', 'V', 'D', 'I', 'W', 'E', 'A'};

    /**
     * A daemon thread, so queued writes never keep the process alive.
     */
    private final ExecutorService writerThread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "gsdk-glog");
        t.setDaemon(true);
        return t;
    });
    private volatile GLogConfig config;
    private volatile File logDir;
    private File currentFile;
    private Writer writer;

    private GLog() {
    }

    public static GLog newInstance() {
        return INSTANCE;
    }

    public void init(GLogConfig config) {
        Context context = config.getContext();
        File dir = new File(context.getFilesDir(), "glog");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.w("GLog", "cannot create " + dir);
        }
        // logDir is set before the volatile config, so a write that sees the config also finds the
        // directory; a failed mkdirs only warns, and appends then fail and are logged.
        this.logDir = dir;
        this.config = config;
        header(Log.INFO, "GLog", "init level=" + config.getLevel() + " debug=" + config.isDebug()
                + " i18n=" + config.isEnableI18n() + " pid=" + Process.myPid());
    }

    public String getLogDirPath() {
        File dir = logDir;
        return dir == null ? "" : dir.getAbsolutePath();
    }

    public void v(String tag, String msg) {
        write(Log.VERBOSE, tag, msg, null, false);
    }

    public void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null, false);
    }

    public void i(String tag, String msg) {
        write(Log.INFO, tag, msg, null, false);
    }

    public void w(String tag, String msg) {
        write(Log.WARN, tag, msg, null, false);
    }

    public void w(String tag, String msg, Throwable tr) {
        write(Log.WARN, tag, msg, tr, false);
    }

    public void w(String tag, Throwable tr) {
        write(Log.WARN, tag, "", tr, false);
    }

    public void e(String tag, String msg) {
        write(Log.ERROR, tag, msg, null, false);
    }

    public void e(String tag, String msg, Throwable tr) {
        write(Log.ERROR, tag, msg, tr, false);
    }

    public void e(String tag, Throwable tr) {
        write(Log.ERROR, tag, "", tr, false);
    }

    /**
     * A line that describes the session; it is written whatever the level filter.
     */
    public void header(int level, String tag, String msg) {
        write(level, tag, msg, null, true);
    }

    /**
     * Notes in the log that the lines of [startTime, endTime] are asked for. Each line is flushed
     * as it is written, so the files already hold them.
     */
    public void cloudCollect(String scene, long startTime, long endTime) {
        header(Log.INFO, "GLog", "cloud collect scene=" + scene + " start=" + startTime + " end=" + endTime);
    }

    private void write(int level, String tag, String msg, Throwable tr, boolean always) {
        GLogConfig cfg = config;
        if (cfg == null) {
            return;
        }
        if (!always && level < cfg.getLevel()) {
            return;
        }
        // A null message becomes "null"; with a throwable the stack trace follows a newline, so
        // w(tag, tr) gives an empty first line.
        String text = tr == null ? String.valueOf(msg) : msg + '\n' + stackTrace(tr);
        if (cfg.isDebug()) {
            // Log.println needs a level in 2..7, so a header at level 9 prints as ASSERT.
            Log.println(Math.max(Log.VERBOSE, Math.min(Log.ASSERT, level)), tag, text);
        }
        // Taken on the caller's thread, so the timestamp and the day's file follow when the line
        // was logged, not when the queue reached it.
        final long now = System.currentTimeMillis();
        final String line = String.format(Locale.US, "%tF %<tT.%<tL %d-%d %c/%s: %s%n", new Date(now),
                Process.myPid(), Process.myTid(), LEVELS[Math.max(0, Math.min(7, level))], tag, text);
        writerThread.execute(() -> append(now, line));
    }

    private void append(long time, String line) {
        File dir = logDir;
        if (dir == null) {
            return;
        }
        // Formatted in the default time zone; when the day changes the name changes and the check
        // below switches files.
        File file = new File(dir, "glog-" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(time)) + ".log");
        try {
            // Reopens when the day's file differs from the open one or a failure dropped the
            // writer; append mode keeps what earlier writers left.
            if (!file.equals(currentFile) || writer == null) {
                if (writer != null) {
                    writer.close();
                }
                writer = new FileWriter(file, true);
                currentFile = file;
            }
            writer.write(line);
            writer.flush();
        } catch (IOException e) {
            Log.w("GLog", "write " + file + " failed", e);
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
            // With no writer, the next append opens the file again instead of reusing a failed
            // stream.
            writer = null;
        }
    }

    private static String stackTrace(Throwable tr) {
        StringWriter sw = new StringWriter();
        tr.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
