/*
 * Shows a menu of three rows, and each row opens one screen (ask questions, campus essays or the
 * interview robot) and then closes the menu. A touch that no row consumes closes the menu without
 * opening anything.
 */
package com.ixrator.cloudmentor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class JobWantedTopRightActivity extends Activity implements View.OnClickListener {
	
	private LinearLayout askLayout;
	private LinearLayout essayLayout;
	private LinearLayout robotLayout;
	
	@Override
	public void onClick(View view){
		
		// Each case starts its screen before finish, so the new screen replaces this menu; ids
		// other than the three rows do nothing.
		switch (view.getId()) {
		case R.id.topright_linear1:
			Intent askquestionsIntent = new Intent(JobWantedTopRightActivity.this, AskQuestionsActivity.class);
			startActivity(askquestionsIntent);
			finish();
			break;
		case R.id.topright_linear2:
			Intent campusessaysIntent = new Intent(JobWantedTopRightActivity.this, CampusEssaysActivity.class);
			startActivity(campusessaysIntent);
			finish();
			break;
		case R.id.topright_linear3:
			Intent interviewrobotIntent = new Intent(JobWantedTopRightActivity.this, InterviewRobotActivity.class);
			startActivity(interviewrobotIntent);
			finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.jobwanted_top_right);
		
		this.askLayout  = (LinearLayout) findViewById(R.id.topright_linear1);
		this.essayLayout  = (LinearLayout) findViewById(R.id.topright_linear2);
		this.robotLayout = (LinearLayout) findViewById(R.id.topright_linear3);
		
		this.askLayout.setOnClickListener(this);
		this.essayLayout.setOnClickListener(this);
		this.robotLayout.setOnClickListener(this);
	}
	
	
	/**
	 * Touches outside the rows reach this method and close the menu; returning true marks the
	 * event as handled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event){
		finish();
		return true;
	}
}
