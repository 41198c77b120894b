/*
 * Shows a picker of nine topic options and hands the chosen one back to the activity that launched
 * it. onCreate binds each option TextView to this activity as its click listener. onClick maps the
 * clicked view id to a number, sets it as the result and closes the screen. A touch that no option
 * consumes reaches onTouchEvent, which closes the screen without setting a result. The caller must
 * start this screen for a result to receive the choice.
 */
package com.ixrator.cloudmentor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixrator.cloudmentor.util.DebugLog;

/**
 * Implements the click listener itself, so one onClick serves all nine options and tells them
 * apart only by view id.
 */
public class MentorTopRightActivity extends Activity implements View.OnClickListener{

	/**
	 * 全部
	 */
	private TextView allChoice;
	/**
	 * 求职
	 */
	private TextView applicationChoice;
	/**
	 * 简历
	 */
	private TextView resumeChoice;
	/**
	 * 面试
	 */
	private TextView interviewChoice;
	/**
	 * 薪酬
	 */
	private TextView paymentChoice;
	/**
	 * 职场
	 */
	private TextView workplaceChoice;
	/**
	 * 培训
	 */
	private TextView trainChoice;
	/**
	 * 学习
	 */
	private TextView learnChoice;
	/**
	 * 实习
	 */
	private TextView internshipChoice;

	@Override
	public void onClick(View v) {
		// Each option returns RESULT_CANCELED with an int extra "type" from 0 to 8, in the order of
		// the fields above, so the caller can tell a choice only by the data intent and its "type"
		// extra.
		switch (v.getId()) {
		// setResult comes before finish on every branch, because a result set after finish is not
		// delivered to the caller.
		case R.id.askmentor_mentorlisting_choice_all:
			Intent intent0 = new Intent();
			intent0.putExtra("type", 0);
			DebugLog.info("MentorTopRightActivity", "点击了全部");
			this.setResult(RESULT_CANCELED, intent0);
			this.finish();
			break;
		case R.id.askmentor_mentorlisting_choice_application:
			Intent intent1 = new Intent();
			intent1.putExtra("type", 1);
			DebugLog.info("MentorTopRightActivity", "点击了求职");
			this.setResult(RESULT_CANCELED, intent1);
			this.finish();
			break;
		case R.id.askmentor_mentorlisting_choice_resume:
			Intent intent2 = new Intent();
			intent2.putExtra("type", 2);
			DebugLog.info("MentorTopRightActivity", "点击了简历");
			this.setResult(RESULT_CANCELED, intent2);
			this.finish();
			break;
		case R.id.askmentor_mentorlisting_choice_interview:
			Intent intent3 = new Intent();
			intent3.putExtra("type", 3);
			DebugLog.info("MentorTopRightActivity", "点击了面试");
			this.setResult(RESULT_CANCELED, intent3);
			this.finish();
			break;
		case R.id.askmentor_mentorlisting_choice_payment:
			Intent intent4 = new Intent();
			intent4.putExtra("type", 4);
			DebugLog.info("MentorTopRightActivity", "点击了薪酬");
			this.setResult(RESULT_CANCELED, intent4);
			this.finish();
			break;
		case R.id.askmentor_mentorlisting_choice_workplace:
			Intent intent5 = new Intent();
			intent5.putExtra("type", 5);
			DebugLog.info("MentorTopRightActivity", "点击了职场");
			this.setResult(RESULT_CANCELED, intent5);
			this.finish();
			break;
		case R.id.askmentor_mentorlisting_choice_train:
			Intent intent6 = new Intent();
			intent6.putExtra("type", 6);
			DebugLog.info("MentorTopRightActivity", "点击了培训");
			this.setResult(RESULT_CANCELED, intent6);
			this.finish();
			break;
		case R.id.askmentor_mentorlisting_choice_learn:
			Intent intent7 = new Intent();
			intent7.putExtra("type", 7);
			DebugLog.info("MentorTopRightActivity", "点击了学习");
			this.setResult(RESULT_CANCELED, intent7);
			this.finish();
			break;
		// The internship option gives 8, the highest type value that any option returns.
		case R.id.askmentor_mentorlisting_choice_internship:
			Intent intent8 = new Intent();
			intent8.putExtra("type", 8);
			DebugLog.info("MentorTopRightActivity", "点击了学习");
			this.setResult(RESULT_CANCELED, intent8);
			this.finish();
			break;
		// Any other id still returns RESULT_CANCELED, but with an empty intent that has no "type"
		// extra. The caller must supply its own default when reading it.
		default:
			this.setResult(RESULT_CANCELED, new Intent());
			this.finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain all nine ids below, because findViewById returns null for a
		// missing one and the setOnClickListener call on it would then throw.
		setContentView(R.layout.askmentor_mentorlisting_topright);
		allChoice = (TextView) findViewById(R.id.askmentor_mentorlisting_choice_all);
		applicationChoice = (TextView) findViewById(R.id.askmentor_mentorlisting_choice_application);
		resumeChoice = (TextView) findViewById(R.id.askmentor_mentorlisting_choice_resume);
		interviewChoice = (TextView) findViewById(R.id.askmentor_mentorlisting_choice_interview);
		paymentChoice = (TextView) findViewById(R.id.askmentor_mentorlisting_choice_payment);
		workplaceChoice = (TextView) findViewById(R.id.askmentor_mentorlisting_choice_workplace);
		trainChoice = (TextView) findViewById(R.id.askmentor_mentorlisting_choice_train);
		learnChoice = (TextView) findViewById(R.id.askmentor_mentorlisting_choice_learn);
		internshipChoice = (TextView) findViewById(R.id.askmentor_mentorlisting_choice_internship);
		// Only views registered here reach onClick, so a new option needs both a listener here and
		// a case there.
		allChoice.setOnClickListener(this);
		applicationChoice.setOnClickListener(this);
		resumeChoice.setOnClickListener(this);
		interviewChoice.setOnClickListener(this);
		paymentChoice.setOnClickListener(this);
		workplaceChoice.setOnClickListener(this);
		trainChoice.setOnClickListener(this);
		learnChoice.setOnClickListener(this);
		internshipChoice.setOnClickListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A view with a click listener consumes its own touches, so only touches outside the
		// options arrive here. Finishing without setResult leaves Android's default result,
		// RESULT_CANCELED with null data, which differs from the empty intent sent by onClick's
		// default branch.
		finish();
		return true;
	}

}
