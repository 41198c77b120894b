/*
 * Collects a phone number and password, checks them locally, and asks the server whether that
 * number may register. Only the telephone is posted to app_reg.php. On regTag 1, both values go to
 * ActivateActivity as Intent extras and this screen closes. A network or server error string in
 * onTextResult causes a resend, counted by attemptCount, until a limit is reached.
 */
package com.ixrator.cloudmentor;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrator.cloudmentor.util.AlphanumericValidator;
import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {

	private TextView loadingText;
	private Button toLoginButton, registerButton, cancelButton;
	// 账号/密码
	private String telephone, password;
	private EditText usernameEdit, passwordEdit;
	/**
	 * Starts at 1, and goes back to 1 after a reply that parses or when the retry limit is hit.
	 */
	private int attemptCount = 1;

	// 发送注册请求
	private void sendRegisterRequest() {
		RequestData data = new RequestData();
		data.path = "/app_mentor/app_reg.php";
		data.context = RegisterActivity.this;
		data.params = new HashMap<String, String>();
		data.params.put("telephone", telephone);
		super.sendRequest(data);
	}

	@Override
	final void initViews() {
		setContentView(R.layout.personalfile_register);
		super.pushActivity(this);
		cancelButton = (Button) findViewById(R.id.register_cancel);
		toLoginButton = (Button) findViewById(R.id.register_tologin);
		usernameEdit = (EditText) findViewById(R.id.register_username);
		passwordEdit = (EditText) findViewById(R.id.register_password);
		registerButton = (Button) findViewById(R.id.register_register);

		cancelButton.setOnClickListener(RegisterActivity.this);
		toLoginButton.setOnClickListener(RegisterActivity.this);
		registerButton.setOnClickListener(RegisterActivity.this);
	}

	@Override
	final void handleClick(View v) {
		// Both fields are read on every click, including cancel and go-to-login, before the switch
		// picks a branch.
		telephone = usernameEdit.getText().toString().trim();
		password = passwordEdit.getText().toString().trim();
		loadingText = (TextView) findViewById(R.id.register_loading);
		switch (v.getId()) {
			case R.id.register_register:
				DebugLog.info("RegisterActivity", "点击注册");
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);

				if (!NetUtil.isNetworkAvailable(RegisterActivity.this)) {
					Toast.makeText(RegisterActivity.this, "网络不给力",
							Toast.LENGTH_SHORT).show();
					return;
				}

				// Checks run in order: network, empty fields, phone format, then password, and the
				// first failure toasts and returns. For the format, 13812345678 passes (13, then
				// 8, then eight digits), while a number starting 154 fails.
				if (TextUtils.isEmpty(telephone) || TextUtils.isEmpty(password)) {
					Toast.makeText(RegisterActivity.this, "账号或密码不能为空",
							Toast.LENGTH_SHORT).show();
					return;
				}

				// 校验手机号格式
				if (!Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$").matcher(telephone).matches()) {
					Toast.makeText(RegisterActivity.this, "你的手机号格式不对，请重新输入",
							Toast.LENGTH_SHORT).show();
					usernameEdit.setFocusable(true);
					usernameEdit.setText("");
					return;
				}

				// AlphanumericValidator decides the password rule; the toast describes it as 6 to
				// 16 letters or digits.
				if (!AlphanumericValidator.isValid(password)) {
					Toast.makeText(RegisterActivity.this, "密码由6位到16为字母或数字",
							Toast.LENGTH_SHORT).show();
					return;
				} else {
					// The loading text stays visible until onTextResult hides it.
					loadingText.setVisibility(View.VISIBLE);
					sendRegisterRequest();
				}
				break;

			case R.id.register_tologin:
				Intent intent = new Intent(RegisterActivity.this,LoginActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
				break;

			case R.id.register_cancel:
				finish();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
				break;
		}

	}

	@Override
	final void onTextResult(String json) {
		DebugLog.info("RegisterActivity", "返回数据");

		// Error strings arrive in place of JSON. attemptCount starts at 1, and a failure at counts
		// 1 through 9 resends and increments, so nine resends are made. The tenth failure in a row
		// hides the loading text, shows a toast and resets the count.
		if (json.equals("网络异常") || json.equals("服务器内部错误")) {
			if (attemptCount != 10) {
				sendRegisterRequest();
				attemptCount++;
			} else {
				loadingText.setVisibility(View.GONE);
				Toast.makeText(RegisterActivity.this, "网络不给力",
						Toast.LENGTH_SHORT).show();
				attemptCount = 1;
			}
			return;
		}

		try {
			attemptCount = 1;
			JSONObject jsonObject = new JSONObject(json.trim());
			int tag = jsonObject.getInt("regTag");
			// regTag 1 means the number is free; the password, which the request never carried, is
			// passed on to ActivateActivity with the telephone.
			if (tag == 1) {
				DebugLog.info("RegisterActivity", "您可以注册"); // 可以注册
				Intent intent = new Intent(RegisterActivity.this, ActivateActivity.class);
				intent.putExtra("telephone", telephone);
				intent.putExtra("password", password);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
				finish();
			} else if (tag == 0) {
				// error 1 is an already registered number, 2 a busy system, and 3 a verification
				// code that failed to send; other values show no toast.
				int error = jsonObject.getInt("error");
				if (error == 1) {
					Toast.makeText(RegisterActivity.this, "手机号已经注册",
							Toast.LENGTH_SHORT).show();
				} else if (error == 2) {
					Toast.makeText(RegisterActivity.this, "系统繁忙",
							Toast.LENGTH_SHORT).show();
				} else if (error == 3) {
					Toast.makeText(RegisterActivity.this, "验证码发送未成功",
							Toast.LENGTH_SHORT).show();
				}
			}
			// Reached after either regTag branch, so the loading text is hidden whether or not
			// registration proceeds.
			loadingText.setVisibility(View.GONE);
		} catch (JSONException e) {
			e.printStackTrace();
			DebugLog.info("RegisterActivity", "错误");
			if (attemptCount == 10) {
				Toast.makeText(RegisterActivity.this, "网络不给力",Toast.LENGTH_SHORT).show();
				attemptCount = 1;
			}
			attemptCount++;
		} finally {
			if (attemptCount == 10) {
				loadingText.setVisibility(View.GONE);
			}
		}
	}
}
