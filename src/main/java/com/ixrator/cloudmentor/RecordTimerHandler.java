/*
 * Acts, on the thread that created it, on ticks posted by RecordTimerTask. Message 1 refreshes the
 * volume icon, and message 0 ends a recording that reached the time limit.
 */
package com.ixrator.cloudmentor;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.IOException;

final class RecordTimerHandler extends Handler {
	final RecordTimerTask task;

	RecordTimerHandler(RecordTimerTask t) {
		super();
		task = t;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// The state check makes repeated 0 messages harmless: only the first finds
			// STATE_RECORDING and switches it to STATE_DONE, which also ends the task's loop.
			if (CampusEssaysActivity.recordState == CampusEssaysActivity.STATE_RECORDING) {
				CampusEssaysActivity.recordState = CampusEssaysActivity.STATE_DONE;
				if (task.activity.recordDialog.isShowing()) {
					task.activity.recordDialog.dismiss();
				}
				try {
					task.activity.recorder.stop();
					CampusEssaysActivity.volume = 0.0;
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Under one second counts as too short and returns to STATE_IDLE; otherwise the
				// recording is kept and the button changes.
				if (CampusEssaysActivity.recordedSeconds < 1.0) {
					task.activity.showTooShortToast();
					CampusEssaysActivity.recordState = CampusEssaysActivity.STATE_IDLE;
				} else {
					task.activity.recordButton.setBackgroundResource(R.drawable.release_notes_press_normal);
					Toast.makeText(task.activity, "\u6309\u4e0b\u65f6\u95f4\u592a\u957f\uff0c\u8bf7\u91cd\u65b0\u5f55", Toast.LENGTH_SHORT)
							.show();
				}
			}
			break;
		case 1:
			task.activity.updateVolumeIcon();
			break;
		}
	}

}
