/*
 * Performs one FYTimerPlus step through the timer's accessors. Each run adds the interval and
 * posts a tick message; once the finish second is reached it also stops the timer and posts a
 * finish message.
 */
package com.brivania.core.utils;

import android.os.Message;

class FYTimerPlusTickRunnable implements Runnable {
  final FYTimerPlus timer;
  
  FYTimerPlusTickRunnable(FYTimerPlus timer) {
    this.timer = timer;
  }
  
  public void run() {
    this.timer.setCurrentSecond(this.timer.getCurrentSecond() + this.timer.getIntervalSecond());
    if (this.timer.getCurrentSecond() >= this.timer.getFinishSecond()) {
      this.timer.stop();
      Message message = this.timer.getHandler().obtainMessage();
      message.what = 1;
      this.timer.getHandler().sendMessage(message);
    } 
    // Sent even on the finishing run, after the finish message, so the listener gets onFinish and
    // then one last onTick.
    Message msg = new Message();
    msg.what = 0;
    this.timer.getHandler().sendMessage(msg);
  }
}
