package com.ixrator.cloudmentor;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixrator.cloudmentor.util.VersionUtil;

/**
 * Static page about the app: its name, version and a short description.
 */
public class AboutActivity extends BaseActivity {
	private Button backButton;
	private TextView versionView;

	@Override
	final void initViews() {
		setContentView(R.layout.personalfile_about);
		super.pushActivity(this);
		backButton = (Button) findViewById(R.id.personalfile_about_back);
		versionView = (TextView) findViewById(R.id.personalfile_about_version);
		backButton.setOnClickListener(this);
		versionView.setText("Version " + VersionUtil.getVersionName(this));
	}

	@Override
	final void onTextResult(String text) {
	}

	@Override
	final void handleClick(View v) {
		if (v.getId() == R.id.personalfile_about_back) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		}
	}
}
