/*
 * Turns the position tapped in the position category dialog into a category id, kept in
 * activity.jobType. The id is saved through UserPrefs.setJobTypeInt, and positionCategoryButton is
 * labelled with the tapped entry of select_dialog_items_positioncategory.
 */
package com.ixrator.cloudmentor;

import android.content.DialogInterface;

import com.ixrator.cloudmentor.util.DebugLog;

final class PositionCategoryDialogListener implements
		DialogInterface.OnClickListener {
	final AskQuestionsActivity activity;

	private final com.ixrator.cloudmentor.util.UserPrefs preferences;

	PositionCategoryDialogListener(AskQuestionsActivity activity,
			com.ixrator.cloudmentor.util.UserPrefs preferences) {
		super();
		this.activity = activity;
		this.preferences = preferences;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// 将所选序号换算成职位大类的 id
		activity.jobType = which + 1;
		// The position is first made one-based, then the switch swaps it for the id of that entry.
		// Position 0 gives 1 and position 1 gives 19. Position 26 or higher has no case and keeps
		// which + 1.
		switch (activity.jobType) {
		case 1:
			activity.jobType = 1;
			break;
		case 2:
			activity.jobType = 19;
			break;
		case 3:
			activity.jobType = 49;
			break;
		case 4:
			activity.jobType = 74;
			break;
		case 5:
			activity.jobType = 96;
			break;
		case 6:
			activity.jobType = 116;
			break;
		case 7:
			activity.jobType = 136;
			break;
		case 8:
			activity.jobType = 169;
			break;
		case 9:
			activity.jobType = 203;
			break;
		case 10:
			activity.jobType = 225;
			break;
		case 11:
			activity.jobType = 241;
			break;
		case 12:
			activity.jobType = 258;
			break;
		case 13:
			activity.jobType = 279;
			break;
		case 14:
			activity.jobType = 300;
			break;
		case 15:
			activity.jobType = 317;
			break;
		case 16:
			activity.jobType = 333;
			break;
		case 17:
			activity.jobType = 351;
			break;
		case 18:
			activity.jobType = 369;
			break;
		case 19:
			activity.jobType = 394;
			break;
		case 20:
			activity.jobType = 419;
			break;
		case 21:
			activity.jobType = 444;
			break;
		case 22:
			activity.jobType = 473;
			break;
		case 23:
			activity.jobType = 483;
			break;
		case 24:
			activity.jobType = 500;
			break;
		case 25:
			activity.jobType = 520;
			break;
		case 26:
			activity.jobType = 528;
			break;

		default:
			break;
		}
		// The id is stored as its decimal string, for example "19" for the second entry.
		preferences.setJobTypeInt(activity.jobType+"");

		DebugLog.info("AskQuestionsActivity", "选择了jobtypeInt"
				+ activity.jobType);
		String[] items = activity.getResources().getStringArray(
				R.array.select_dialog_items_positioncategory);
		// items is indexed with the raw position, so the label and the id come from the same tap.
		DebugLog.info("AskQuestionsActivity", "选择了" + items[which]);
		activity.positionCategoryButton.setText(items[which]);

	}
}
