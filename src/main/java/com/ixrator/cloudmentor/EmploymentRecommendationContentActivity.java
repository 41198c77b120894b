/*
 * Shows the text of one recommended job, named by the type and jobid extras of the starting
 * intent. initViews binds the views and stores both extras in package-private fields. Only when a
 * uid is stored and both extras are present does it start a RecommendationContentRequest on a new
 * thread, next to a RecommendationContentHandler built on this activity. The cancel button and the
 * back key both finish with the same slide-to-right transition.
 */
package com.ixrator.cloudmentor;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrator.cloudmentor.util.UserPrefs;

public class EmploymentRecommendationContentActivity extends BaseActivity {
	String jobId, type;
	TextView contentText;
	private UserPrefs configStore;
	String userId;
	RelativeLayout rootLayout;
	TextView loadingText;
	private Button cancelButton;
	Handler handler = new RecommendationContentHandler(this);

	@Override
	final void initViews() {
		this.setContentView(R.layout.employmentrecommendation_content);
		super.pushActivity(this);
		rootLayout = (RelativeLayout) this
				.findViewById(R.id.employmentrecommendation_content_all);
		loadingText = (TextView) this
				.findViewById(R.id.employmentrecommendation_content_loading);
		contentText = (TextView) findViewById(R.id.employmentrecommendation_content_textview);
		cancelButton = (Button) this
				.findViewById(R.id.employmentrecommendation_content_cancel);

		cancelButton.setOnClickListener(this);

		configStore = new UserPrefs(this, "config");
		userId = configStore.getUid();

		if (userId != null) {
			Intent intent = getIntent();
			type = intent.getStringExtra("type");
			jobId = intent.getStringExtra("jobid");
			// If either extra is missing, no request runs and the screen keeps its layout text.
			if (type != null && jobId != null) {
				new Thread(new RecommendationContentRequest(this)).start();
			}
		}
	}

	@Override
	final void handleClick(View view) {
		switch (view.getId()) {
		case R.id.employmentrecommendation_content_cancel:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		}
	}

	@Override
	final void onTextResult(String text) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			// The back key is consumed here so the custom exit transition is used; other keys go
			// to the superclass.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
