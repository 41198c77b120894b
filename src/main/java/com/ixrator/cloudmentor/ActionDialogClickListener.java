/*
 * Routes a choice from the personal-file dialog to a new screen: item 0 opens AskQuestionsActivity
 * and item 1 opens ReleaseNotesActivity, each after setting the left-slide transition. Any other
 * index does nothing, and the dialog itself is left alone.
 */
package com.ixrator.cloudmentor;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 提问和发布按钮的监听器
 */
final class ActionDialogClickListener implements
		android.content.DialogInterface.OnClickListener {
	ActionDialogClickListener(PersonalFileByUnsignActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			this.activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			this.activity.startActivity(new Intent(this.activity, AskQuestionsActivity.class));
			break;
		case 1:
			this.activity.overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);
			this.activity.startActivity(new Intent(this.activity, ReleaseNotesActivity.class));
			break;
		}
	}
	final PersonalFileByUnsignActivity activity;
}
