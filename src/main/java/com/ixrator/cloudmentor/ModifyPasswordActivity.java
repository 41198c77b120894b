/*
 * Checks a password-change form and, once every check passes, sends the change request to the
 * server on a background thread. initViews builds the form and sets this activity as the listener
 * for both buttons. On submit, handleClick runs its checks in a fixed order and stops at the first
 * failure, showing a toast and in most cases focusing the field at fault. A request passes only
 * after the empty, equality, character-set, length and login-sign checks. PasswordChangeRunnable
 * then runs with a RequestData built here.
 */
package com.ixrator.cloudmentor;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrator.cloudmentor.global.GlobalApplication;
import com.ixrator.cloudmentor.util.AlphanumericValidator;
import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;
import java.util.regex.Pattern;

public class ModifyPasswordActivity extends BaseActivity {

	private EditText oldPasswordInput;
	private EditText newPasswordInput;
	private EditText newPasswordRepeatInput;
	private Button cancelButton;
	private Button submitButton;
	TextView loadingView;
	private String loginSign;
	Handler handler = new PasswordChangeHandler(this);

	@Override
	final void initViews() {

		setContentView(R.layout.personalfile_modifypassword);

		super.pushActivity(this);

		this.oldPasswordInput = (EditText) findViewById(R.id.personalfile_modifypassword_old);
		this.newPasswordInput = (EditText) findViewById(R.id.personalfile_modifypassword_new);
		this.newPasswordRepeatInput = (EditText) findViewById(R.id.personalfile_modifypassword_newrep);
		this.cancelButton = (Button) findViewById(R.id.personalfile_modifypassword_cancel);
		this.submitButton = (Button) findViewById(R.id.personalfile_modifypassword_submit);
		this.loadingView = (TextView) findViewById(R.id.personalfile_modifypassword_loading);

		this.cancelButton.setOnClickListener(this);
		this.submitButton.setOnClickListener(this);
	}

	@Override
	final void onTextResult(String result) {}

	@Override
	final void handleClick(final View view) {

		// All three fields are read and trimmed before the switch, so input of only spaces counts
		// as empty and edge spaces are never sent.
		final String oldPassword = this.oldPasswordInput.getText().toString().trim();
		final String newPassword = this.newPasswordInput.getText().toString().trim();
		final String newPasswordRepeat = this.newPasswordRepeatInput.getText().toString().trim();

		switch (view.getId()) {
		
			case R.id.personalfile_modifypassword_cancel:

				finish();
				// The transition is overridden right after finish, so the screen slides out to the
				// right instead of using the default animation.
				this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
				break;
			case R.id.personalfile_modifypassword_submit:

				RequestData data;
				// Each failed check breaks out of the whole switch, so no later check runs and
				// nothing is sent. For example, an empty old password stops here even if the two
				// new entries also differ.
				if (oldPassword.equals("")) {

					this.oldPasswordInput.requestFocus();
					Toast.makeText(this, "请输入旧密码", Toast.LENGTH_SHORT).show();
					break;
				}
				if (newPassword.equals("")) {

					this.newPasswordInput.requestFocus();
					Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
					break;
				}
				if (newPasswordRepeat.equals("")) {

					this.newPasswordRepeatInput.requestFocus();
					Toast.makeText(this, "请重复输入新密码", Toast.LENGTH_SHORT).show();
					break;
				}
				// The comparison uses the trimmed values, so an old "abc123" and a new " abc123 "
				// count as the same and are rejected.
				if (oldPassword.equals(newPassword)) {

					this.newPasswordInput.requestFocus();
					Toast.makeText(this, "新密码与旧密码一致，不需要修改", Toast.LENGTH_SHORT).show();
					break;
				}
				if (!newPassword.equals(newPasswordRepeat)) {

					this.newPasswordRepeatInput.requestFocus();
					Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
					break;
				}
				// The star also matches an empty string, but empty input was already rejected, so
				// this only turns away characters other than ASCII digits and letters. For
				// example, "abc_12" fails on the underscore.
				final Pattern pattern = Pattern.compile("^[\\da-zA-Z]*$");
				if (!pattern.matcher(newPassword).matches()) {

					Toast.makeText(this, "请输入数字或字母", Toast.LENGTH_SHORT).show();
					break;
				}
				// The length rule is left to AlphanumericValidator; the toast here tells the user
				// six to sixteen letters or digits.
				if (!AlphanumericValidator.isValid(newPassword)) {

					Toast.makeText(this, "密码由6位到16为字母或数字", Toast.LENGTH_SHORT).show();
					break;
				}
				
				GlobalApplication app = (GlobalApplication) this.getApplication();
				String uid = app.prefs.getUid();
				this.loginSign = app.prefs.getLoginSign();
				DebugLog.info("ModifyPasswordActivity", "LoginSign" + loginSign);
				// uid and loginSign come from the application's stored prefs, and a login sign of
				// "1" stops the change before any request is built.
				if (loginSign.equals("1")) {

					Toast.makeText(this, "本应用无权限修改此密码", Toast.LENGTH_SHORT).show();
					break;
				}
				
				DebugLog.info("ModifyPasswordActivity", "qq微博以外的账户登录");
				// The loading view is made visible before the thread starts, so it shows for the
				// whole request.
				this.loadingView.setVisibility(View.VISIBLE);

				data = new RequestData();
				data.path = "/app_mentor/edit_pass.php";
				data.context = this;
				data.params = new HashMap<>();
				data.params.put("uid", uid);
				data.params.put("oldpwd", oldPassword);
				data.params.put("newpwd", newPassword);
				// Both the new password and its repeat are sent, under the keys newpwd and
				// new_pwd, after the code above has checked that they are equal.
				data.params.put("new_pwd", newPasswordRepeat);
				
				// The network call runs off the UI thread, and handleClick returns right after
				// starting it.
				new Thread(new PasswordChangeRunnable(this, data)).start();
				DebugLog.info("ModifyPasswordActivity", "开启线程");
			
				break;
			default:
				break;
		}
	}
}
