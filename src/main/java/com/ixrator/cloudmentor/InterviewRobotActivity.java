/*
 * Lets the user pick an industry from a list dialog and then opens InterviewRobotDetailActivity
 * for it. The back button leaves with a slide-back animation, while the professional button and
 * the industry row open the same dialog, whose listener receives this activity. Submit checks
 * tradeIndex and, once it is no longer -1, passes trade to the detail screen as the "trade" extra.
 */
package com.ixrator.cloudmentor;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixrator.cloudmentor.util.AnimationHolder;
import com.ixrator.cloudmentor.util.DebugLog;

public class InterviewRobotActivity extends BaseActivity {
	private Button backButton;
	Button professionalButton;
	private Button submitButton;
	private RelativeLayout industryLayout;
	/**
	 * Package-visible and only read in this class; tradeIndex -1 means no choice yet and blocks
	 * submit.
	 */
	String trade;
	int tradeIndex=-1;
	/* (non-Javadoc)
	 * @see com.ixrator.cloudmentor.BaseActivity#initViews()
	 */
	@Override
	final void initViews() {
		setContentView(R.layout.interview_robot);
		pushActivity(this);
		backButton = (Button) findViewById(R.id.interview_robot_back);
		professionalButton = (Button) findViewById(R.id.interview_robot_professional);
		submitButton = (Button) findViewById(R.id.interview_robot_submit);
		industryLayout = (RelativeLayout) findViewById(R.id.interview_robot_linear1);
		backButton.setOnClickListener(this);
		professionalButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		industryLayout.setOnClickListener(this);
	}

	/* (non-Javadoc)
	 * @see com.ixrator.cloudmentor.BaseActivity#handleClick(android.view.View)
	 */
	@Override
	final void handleClick(final View v) {
		switch (v.getId()) {
		case R.id.interview_robot_back:
			finish();
			overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);
			break;
		case R.id.interview_robot_professional:
		// Both views share one case, so tapping either opens the same position-category list.
		case R.id.interview_robot_linear1:
			new AlertDialog.Builder(this)
			.setItems(R.array.select_dialog_items_positioncategory, new InterviewRobotJobListener(this))
			.show();
			break;
		case R.id.interview_robot_submit:
			if (tradeIndex==-1) {
				Toast.makeText(InterviewRobotActivity.this, "请选择行业类型", Toast.LENGTH_SHORT).show();
			} else {
				DebugLog.info("InterviewRobotActivity", "选择position..."+trade);
				Intent intentToDetail = new Intent(InterviewRobotActivity.this, InterviewRobotDetailActivity.class);
				intentToDetail.putExtra("trade", trade);
				// The slide animation is set through AnimationHolder before the next activity
				// starts.
				AnimationHolder.setSlideAnim();
				startActivity(intentToDetail);
			}
			
			break;
		}
	}

	/* (non-Javadoc)
	 * @see com.ixrator.cloudmentor.BaseActivity#onTextResult(java.lang.String)
	 */
	@Override
	final void onTextResult(String result) {
	}

}
