/*
 * Counts recording time on the thread that runs it, adding 0.2 to recordedSeconds per 200 ms
 * sleep. It posts ticks to a RecordTimerHandler bound to the thread that constructs this task.
 */
package com.ixrator.cloudmentor;

import android.os.Handler;

final class RecordTimerTask implements Runnable {
	final CampusEssaysActivity activity;
	Handler handler;

	RecordTimerTask(CampusEssaysActivity a) {
		super();
		activity = a;
		handler = new RecordTimerHandler(this);
	}

	// Ticks every 200 ms while recording, reporting the volume or the reached time limit
	@Override
	public final void run() {
		CampusEssaysActivity.recordedSeconds = 0.0f;
		while (CampusEssaysActivity.recordState == CampusEssaysActivity.STATE_RECORDING) {
			// A maxRecordSeconds of 0 means no limit. Otherwise, reaching it posts message 0 on
			// each pass until the handler leaves STATE_RECORDING.
			if (CampusEssaysActivity.recordedSeconds >= CampusEssaysActivity.maxRecordSeconds
					&& CampusEssaysActivity.maxRecordSeconds != 0) {
				handler.sendEmptyMessage(0);
			} else {
				try {
					Thread.sleep(200L);
					CampusEssaysActivity.recordedSeconds += 0.2;
					// Recording may have stopped during the sleep, so amplitude is only sampled if
					// still recording.
					if (CampusEssaysActivity.recordState == CampusEssaysActivity.STATE_RECORDING) {
						CampusEssaysActivity.volume = activity.recorder.getAmplitude();
						handler.sendEmptyMessage(1);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
