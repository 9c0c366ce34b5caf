/*
 * Stand-in for the push SDK's job service (com.ss.android.message.PushJobService), in ":push":
 * the system wakes it to keep push running; it starts the keep-alive and ends the job.
 */
package com.ss.android.message;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.bytedance.push.alive.KeepAliveManager;

public class PushJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        KeepAliveManager.getInstance(this).start();
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
