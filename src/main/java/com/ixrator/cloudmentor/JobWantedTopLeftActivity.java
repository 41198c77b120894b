/*
 * Shows a menu of four rows. Tapping a row opens JobWantedCommunityTypeActivity with an empty
 * title and a mytype code, then closes the menu, and a touch that no row consumes also closes it.
 */
package com.ixrator.cloudmentor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.ixrator.cloudmentor.util.DebugLog;

public class JobWantedTopLeftActivity extends Activity implements View.OnClickListener {

	private LinearLayout dynamicsLayout;
	private LinearLayout favoritesLayout;
	private LinearLayout joinedLayout;
	private LinearLayout commentsLayout;

	@Override
	public void onClick(View view) {
		// One intent is built for all rows; rows 1 to 4 set mytype to "1", "2", "3" and "0" in
		// that order.
		Intent intent  = new Intent(this, JobWantedCommunityTypeActivity.class);
		switch (view.getId()) {
		case R.id.topleft_linear1:
			DebugLog.info("JobWantedTopLeftActivity", "点击了linear1——text我的动态");
			intent.putExtra("title", "");
			intent.putExtra("mytype", "1");
			startActivity(intent);
			// Finishing here removes the menu, so pressing back from the list screen does not
			// return to it.
			finish();
			break;

		case R.id.topleft_linear2:
			DebugLog.info("JobWantedTopLeftActivity", "点击了linear2——text我的收藏");	
			intent.putExtra("title", "");
			intent.putExtra("mytype", "2");
			startActivity(intent);
			finish();
			break;
			
		case R.id.topleft_linear3:
			DebugLog.info("JobWantedTopLeftActivity", "点击了linear3——text我参与的");
			intent.putExtra("title", "");
			intent.putExtra("mytype", "3");
			startActivity(intent);
			finish();
			break;
			
		case R.id.topleft_linear4:
			DebugLog.info("JobWantedTopLeftActivity", "点击了linear4——text评论我的");
			intent.putExtra("title", "");
			intent.putExtra("mytype", "0");
			startActivity(intent);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.jobwanted_top_left);

		dynamicsLayout = (LinearLayout) findViewById(R.id.topleft_linear1);
		favoritesLayout = (LinearLayout) findViewById(R.id.topleft_linear2);
		joinedLayout = (LinearLayout) findViewById(R.id.topleft_linear3);
		commentsLayout = (LinearLayout) findViewById(R.id.topleft_linear4);

		dynamicsLayout.setOnClickListener(this);
		favoritesLayout.setOnClickListener(this);
		joinedLayout.setOnClickListener(this);
		commentsLayout.setOnClickListener(this);

		DebugLog.info("JobWantedTopLeftActivity", "");
	}

	/**
	 * Receives touches that no child view consumed, such as taps outside the rows, and closes the
	 * menu; returning true marks the event as handled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

}
