/*
 * Drives the SMS activation screen. The telephone and password arrive as intent extras and the
 * code is typed here. Each button starts a background thread with a RequestData built from these
 * values, and results come back through ActivateHandler, which holds this activity. The resend
 * button stays unclickable while isCounting is true, and the countdown thread starts as soon as
 * the views exist.
 */
package com.ixrator.cloudmentor;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

/**
 * Second step of registration: the SMS code sent by app_reg.php is submitted together with the
 * telephone and password from RegisterActivity. The resend button counts down 60 seconds.
 */
public class ActivateActivity extends BaseActivity {
	private String telephone, password;
	private EditText codeEdit;
	private Button backButton, submitButton;
	Button resendButton;
	View progressView;
	/** Seconds left on the resend button, and whether CountdownRunnable is running. */
	volatile int seconds = 61;
	volatile boolean isCounting;

	Handler handler = new ActivateHandler(this);

	@Override
	final void initViews() {
		setContentView(R.layout.personalfile_activate);
		super.pushActivity(this);
		telephone = getIntent().getStringExtra("telephone");
		password = getIntent().getStringExtra("password");
		backButton = (Button) findViewById(R.id.activate_back);
		codeEdit = (EditText) findViewById(R.id.activate_code);
		submitButton = (Button) findViewById(R.id.activate_submit);
		resendButton = (Button) findViewById(R.id.activate_resend);
		progressView = findViewById(R.id.activate_loading);
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		resendButton.setOnClickListener(this);
		// RegisterActivity has just had a code sent, so the resend countdown starts at once.
		resendButton.setClickable(false);
		isCounting = true;
		new Thread(new CountdownRunnable(this)).start();
	}

	@Override
	final void onTextResult(String data) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// isCounting is shared with the countdown thread, so it is cleared here once the screen is
		// gone.
		isCounting = false;
	}

	@Override
	final void handleClick(View v) {
		// The request is built before the switch and always carries the telephone. Submit adds the
		// password and code, resend only sets the path, and back discards it.
		RequestData data = new RequestData();
		data.context = this;
		data.params = new HashMap<String, String>();
		data.params.put("telephone", telephone);
		switch (v.getId()) {
		case R.id.activate_submit:
			data.path = "/app_mentor/activate.php";
			data.params.put("password", password);
			data.params.put("code", codeEdit.getText().toString().trim());
			progressView.setVisibility(View.VISIBLE);
			new Thread(new ActivateRequestTask(this, data)).start();
			break;
		case R.id.activate_resend:
			// A tap while the countdown runs does nothing. Otherwise the button is disabled before
			// the thread starts, so a second tap cannot send another code.
			if (!isCounting) {
				data.path = "/app_mentor/send_code.php";
				resendButton.setClickable(false);
				new Thread(new ResendCodeRunnable(this, data)).start();
			}
			break;
		case R.id.activate_back:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		}
	}
}
