/*
 * Lets a signed-in user record a job's outcome: a result picked from a three-item dialog plus
 * written thoughts, which a background ReferToSummaryResultSender sends. initViews reads the job
 * id, type and tag from the launching Intent. It wires the views only when the job id is non-empty
 * and the stored uid is non-null. With tag true, a ReferToSummaryLetterLoader thread starts and
 * the submit button is hidden.
 */
package com.ixrator.cloudmentor;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrator.cloudmentor.util.UserPrefs;

public class ReferToSummaryActivity extends BaseActivity {

	String jobId, type, thoughts, resultText;
	TextView resultChoose;
	EditText thoughtsEdit;
	private Button submitButton, cancelButton;
	private RelativeLayout choiceLayout;
	String userId;
	private Boolean tag;
	private UserPrefs configStore;
	
	Handler handler = new ReferToSummaryHandler(this);

	@Override
	final void initViews() {
		setContentView(R.layout.refertosummary);
		super.pushActivity(this);

		Intent intent = getIntent();
		jobId = intent.getStringExtra("jobid");
		type = intent.getStringExtra("type");
		tag = intent.getBooleanExtra("tag", false);

		// With no job id the method stops right after the layout is set, so no view field is bound
		// and no listener is attached.
		if (TextUtils.isEmpty(jobId))
			return;

		configStore = new UserPrefs(ReferToSummaryActivity.this,"config");
		userId = configStore.getUid();
		if (userId != null) {
			resultChoose = (TextView) findViewById(R.id.refertosummary_result_choose);
			thoughtsEdit = (EditText) findViewById(R.id.refertosummary_thoughts_edittext);
			submitButton = (Button) findViewById(R.id.refertosummary_thoughts_submit);
			choiceLayout = (RelativeLayout) findViewById(R.id.refertosummary_rl1);
			cancelButton = (Button) findViewById(R.id.refertosummary_cancel);

			submitButton.setOnClickListener(this);
			cancelButton.setOnClickListener(this);
			choiceLayout.setOnClickListener(this);
			
			// tag defaults to false when the Intent carries no such extra.
			if(tag){
				new Thread(new ReferToSummaryLetterLoader(this)).start();
				submitButton.setVisibility(View.GONE);
			}
		}
	}

	@Override
	final void handleClick(View v) {
		switch (v.getId()) {
		case R.id.refertosummary_thoughts_submit:
			thoughts = thoughtsEdit.getText().toString().trim();
			if (TextUtils.isEmpty(thoughts)) {
				Toast.makeText(ReferToSummaryActivity.this,"请填写完整", Toast.LENGTH_SHORT).show();
				return;
			}

			// Nothing in this class assigns resultText; the dialog listener below is handed this
			// activity together with the items array.
			if (TextUtils.isEmpty(resultText)) {
				Toast.makeText(ReferToSummaryActivity.this, "请填写完整",Toast.LENGTH_SHORT).show();
				return;
			} else {
				new Thread(new ReferToSummaryResultSender(this)).start();
			}
			break;
		case R.id.refertosummary_cancel:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;

		// The items are failure, success and give up, in that order, and the listener receives
		// this same array.
		case R.id.refertosummary_rl1:
			String[] items = { "失败", "成功", "放弃" };
			new AlertDialog.Builder(ReferToSummaryActivity.this)
				.setItems(items, new ReferToSummaryDialogClickListener(this, items))
				.show();
			break;
		}
	}

	@Override
	final void onTextResult(String json) {

	}
}
