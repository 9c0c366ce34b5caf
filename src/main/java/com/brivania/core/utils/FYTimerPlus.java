/*
 * Runs a repeating tick on a single-thread scheduler and relays each tick to a listener on the
 * main thread through a Handler. start schedules a task every intervalSecond seconds that adds the
 * interval to currentSecond. Once currentSecond reaches finishSecond, the task shuts the scheduler
 * down and posts a finish message. The period is fixed when start is called, while the interval
 * step, finishSecond and the listener are read again on every tick.
 */
package com.brivania.core.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class FYTimerPlus {

	/**
	 * Seconds in a 365-day year, 31,536,000, used as the default finishSecond, so a timer with no
	 * finish set runs for a year.
	 */
	public static final int YEAR = 60 * 60 * 24 * 365;

	private int finishSecond = YEAR;

	private int intervalSecond = 1;

	private int currentSecond = 0;

	private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);;

	private FYTimerPlusListener listener;

	/**
	 * Bound to the main looper, so onTick and onFinish run on the main thread whatever thread the
	 * scheduler uses.
	 */
	private Handler handler = new ListenerHandler(Looper.getMainLooper());

	// 当前的秒
	public int getCurrentSecond() {
		return currentSecond;
	}

	// 结束的秒
	public int getFinishSecond() {
		return finishSecond;
	}

	// 间隔的秒
	public int getIntervalSecond() {
		return intervalSecond;
	}

	public FYTimerPlusListener getListener() {
		return listener;
	}

	// 开始的秒
	public void setCurrentSecond(int currentSecond) {
		this.currentSecond = currentSecond;
	}

	public void setFinishSecond(int finishSecond) {
		this.finishSecond = finishSecond;
	}

	/**
	 * 间隔的秒 最少为1秒
	 * 
	 * @param intervalSecond
	 */
	public void setIntervalSecond(int intervalSecond) {
		// A value of 0 or less makes scheduleAtFixedRate in start throw IllegalArgumentException.
		this.intervalSecond = intervalSecond;
	}

	public void setListener(FYTimerPlusListener listener) {
		this.listener = listener;
	}

	// 供同包的计时任务在主线程回调监听
	Handler getHandler() {
		return handler;
	}

	/**
	 * Has no effect after stop, because stop nulls the scheduler and nothing creates a new one.
	 */
	public void start() {
		Runnable runnable = new Runnable() {
			public void run() {
				currentSecond += intervalSecond;
				// Example: with interval 1 and finish 3, ticks come after 1 and 2 seconds. On the
				// third run currentSecond becomes 3, the scheduler shuts down, and the finish
				// message is queued before the last tick message, so onFinish runs just before the
				// final onTick.
				if (currentSecond >= finishSecond) {
					stop();
					Message msg = handler.obtainMessage();
					msg.what = 1;
					handler.sendMessage(msg);
				}
				// 每个间隔都发送该消息
				Message msg = new Message();
				msg.what = 0;
				handler.sendMessage(msg);
			}
		};
		if (scheduler != null) {
			// The first run waits one full interval rather than starting at once.
			scheduler.scheduleAtFixedRate(runnable, intervalSecond, intervalSecond, TimeUnit.SECONDS);
		}
	}

	/**
	 * A second call does nothing because the scheduler is already null. shutdown lets a running
	 * task finish but stops further periodic runs.
	 */
	public synchronized void stop() {
		if (scheduler != null) {
			scheduler.shutdown();
			scheduler = null;
		}
	}

	private class MyHandler extends Handler {

		public MyHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0: {
				if (listener != null) {
					listener.onTick();
				}
			}
				break;
			case 1:
				// 倒计时结束
				if (listener != null) {
					listener.onFinish();
				}
				break;
			default:
				break;
			}
		}
	}

	private class ListenerHandler extends Handler {

		public ListenerHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0: {
				if (listener != null) {
					listener.onTick();
				}
			}
				break;
			case 1:
				// 倒计时结束
				if (listener != null) {
					listener.onFinish();
				}
				break;
			default:
				break;
			}
		}
	}

	public interface FYTimerPlusListener {

		// 间隔的秒到了
		public void onTick();

		// 结束的秒到了
		public void onFinish();
	}
}
