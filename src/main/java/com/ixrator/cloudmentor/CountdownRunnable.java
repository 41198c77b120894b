/*
 * Counts ActivateActivity.seconds down once a second on a worker thread and posts message 0 to the
 * activity's handler after each step. It stops when seconds reaches 0 or isCounting is cleared
 * elsewhere.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

/** 倒计时任务 */
final class CountdownRunnable implements Runnable {
ActivateActivity activity;

CountdownRunnable(ActivateActivity activity) {
	this.activity = activity;
}

public final void run() {
	// 当counting为true时持续倒计时，为false时停止倒计时
	while (this.activity.isCounting) {
		Message msg = new Message();
		try {
			// 睡一秒钟
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// countdown-1
		this.activity.seconds--;
		msg.what = 0;
		this.activity.handler.sendMessage(msg);
		// 当countdown的值为0时----如果不在循环中将counting设置为false，这个结束不了
		if (this.activity.seconds == 0) {
			this.activity.isCounting = false;
		}
	}
}
}
