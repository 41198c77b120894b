/*
 * Shows a picker of nine category rows and returns the chosen row to the caller as an int extra
 * named mytype, from 0 for the all row to 8 for the last row. onCreate binds each row layout and
 * makes this activity its click listener. onClick maps the clicked row's id to its number, sets
 * RESULT_OK with that intent and finishes. A touch that no row consumes finishes the picker
 * without setting a result.
 */
package com.ixrator.cloudmentor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.ixrator.cloudmentor.util.DebugLog;

public class DisabuseTopLeftActivity extends Activity implements
		View.OnClickListener {

	private LinearLayout allLayout;
	private LinearLayout jobLayout;
	private LinearLayout auditionLayout;
	private LinearLayout payLayout;
	private LinearLayout entryLayout;
	private LinearLayout planLayout;
	private LinearLayout roadLayout;
	private LinearLayout trainLayout;
	private LinearLayout improveLayout;

	/**
	 * The numbers must follow the order of the select_dialog_items_range array, because the caller
	 * uses mytype directly as an index into it.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.disabuse_top_left_all:
			intent.putExtra("mytype", 0);
			break;
		case R.id.disabuse_top_left_job:
			intent.putExtra("mytype", 1);
			break;
		case R.id.disabuse_top_left_audition:
			intent.putExtra("mytype", 2);
			break;
		case R.id.disabuse_top_left_pay:
			intent.putExtra("mytype", 3);
			break;
		case R.id.disabuse_top_left_entry:
			intent.putExtra("mytype", 4);
			break;
		case R.id.disabuse_top_left_plan:
			intent.putExtra("mytype", 5);
			break;
		case R.id.disabuse_top_left_road:
			intent.putExtra("mytype", 6);
			break;
		case R.id.disabuse_top_left_train:
			intent.putExtra("mytype", 7);
			break;
		case R.id.disabuse_top_left_improve:
			intent.putExtra("mytype", 8);
			break;
		}
		
		// It is set before finish() so the caller gets the extra.
		setResult(RESULT_OK, intent);
		DebugLog.info("DisabuseTopLeftActivity", "RESULT_OK:-1");
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.disabuse_top_left);
		allLayout = (LinearLayout) findViewById(R.id.disabuse_top_left_all);
		jobLayout = (LinearLayout) findViewById(R.id.disabuse_top_left_job);
		auditionLayout = (LinearLayout) findViewById(R.id.disabuse_top_left_audition);
		payLayout = (LinearLayout) findViewById(R.id.disabuse_top_left_pay);
		entryLayout = (LinearLayout) findViewById(R.id.disabuse_top_left_entry);
		planLayout = (LinearLayout) findViewById(R.id.disabuse_top_left_plan);
		roadLayout = (LinearLayout) findViewById(R.id.disabuse_top_left_road);
		trainLayout = (LinearLayout) findViewById(R.id.disabuse_top_left_train);
		improveLayout = (LinearLayout) findViewById(R.id.disabuse_top_left_improve);

		allLayout.setOnClickListener(this);
		jobLayout.setOnClickListener(this);
		auditionLayout.setOnClickListener(this);
		payLayout.setOnClickListener(this);
		entryLayout.setOnClickListener(this);
		planLayout.setOnClickListener(this);
		roadLayout.setOnClickListener(this);
		trainLayout.setOnClickListener(this);
		improveLayout.setOnClickListener(this);

	}

	/**
	 * With no result set, the caller receives RESULT_CANCELED and keeps its current lists and
	 * label.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
}
