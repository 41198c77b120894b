/*
 * Shows a fixed about page whose only control is a back button; handleClick closes the page when
 * that button is tapped.
 */
package com.ixrator.cloudmentor;

import android.view.View;
import android.widget.Button;

/**
 * Static page about the app: its name and a short description.
 */
public class AboutActivity extends BaseActivity {
	private Button backButton;

	@Override
	final void initViews() {
		setContentView(R.layout.personalfile_about);
		super.pushActivity(this);
		backButton = (Button) findViewById(R.id.personalfile_about_back);
		backButton.setOnClickListener(this);
	}

	@Override
	final void onTextResult(String text) {
	}

	@Override
	final void handleClick(View v) {
		if (v.getId() == R.id.personalfile_about_back) {
			finish();
			// The transition is set right after finish so the page slides out to the right instead
			// of using the default animation.
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		}
	}
}
