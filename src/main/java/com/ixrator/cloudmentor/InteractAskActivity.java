/*
 * Collects a question for a mentor and posts it to /app_mentor/ask.php. initViews binds the form,
 * reads the sender uid from the application prefs, and reads the mentor id and name from the
 * launching intent. Two list dialogs hand this activity to their listeners so rangeType and
 * jobType can be set, and the privacy switch toggles unseeFlag. Submit validates the form, sends
 * the request and disables itself. onTextResult handles the reply text, reports success or
 * failure, finishes on success, and always restores the button and the loading views.
 */
package com.ixrator.cloudmentor;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrator.cloudmentor.global.GlobalApplication;
import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class InteractAskActivity extends BaseActivity {
	private Button backButton;
	private EditText contentEdit;
	private ImageView privacyImageView;
	private LinearLayout problemTypeLayout;
	private LinearLayout positionCategoryLayout;
	Button problemTypeButton;
	private Button submitButton;
	private ProgressBar loadingBar;
	private TextView loadingText;
	private boolean anonymous;
	private int unseeFlag;

	/**
	 * Submit refuses to send while either field is still -1; both are package-visible so the
	 * dialog listener classes can set them.
	 */
	int rangeType = -1, jobType = -1; // rangetype表示问题类型排序,jobType表示职业类型排序
	Button positionCategoryButton;
	private String senderId, recverId, recverTag, mentorName, defaultName;
	private TextView titleView;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ixrator.cloudmentor.BaseActivity#initViews()
	 */
	@Override
	final void initViews() {
		setContentView(R.layout.interact_ask);
		pushActivity(this);

		backButton = (Button) findViewById(R.id.interact_ask_back);
		contentEdit = (EditText) findViewById(R.id.interact_ask_content);
		problemTypeLayout = (LinearLayout) findViewById(R.id.interact_ask_problemtype);
		problemTypeButton = (Button) findViewById(R.id.interact_ask_problemtype_bt);
		positionCategoryLayout = (LinearLayout) findViewById(R.id.interact_ask_positioncategory);
		positionCategoryButton = (Button) findViewById(R.id.interact_ask_positioncategory_bt);
		privacyImageView = (ImageView) findViewById(R.id.interact_ask_privacy);
		submitButton = (Button) findViewById(R.id.interact_ask_submit);
		loadingBar = (ProgressBar) findViewById(R.id.interact_ask_loading);
		loadingText = (TextView) findViewById(R.id.interact_ask_loading_text);
		backButton.setOnClickListener(this);
		problemTypeLayout.setOnClickListener(this);
		positionCategoryLayout.setOnClickListener(this);
		privacyImageView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// The form starts with anonymous false and unseeFlag 0.
		unseeFlag = 0;
		privacyImageView.setImageResource(R.drawable.switch_off);
		titleView = (TextView) findViewById(R.id.interact_ask_title);
		// The sender uid is read once here from the application-wide prefs and sent as "sender"
		// with every submit.
		senderId = ((GlobalApplication) getApplication()).prefs.getUid();

		Intent intent = getIntent();
		// Extras put by InteractActivity's ask button; either may be null, and the title keeps its
		// layout text when the name is missing.
		recverId = intent.getStringExtra("mid");
		mentorName = intent.getStringExtra("mentor_name");
		if (mentorName != null) {
			titleView.setText("问" + mentorName + "老师");
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ixrator.cloudmentor.BaseActivity#handleClick(android.view.View)
	 */
	@Override
	final void handleClick(View v) {
		switch (v.getId()) {
		case R.id.interact_ask_back:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.interact_ask_problemtype:
			// The listener receives this activity; rangeType stays -1 until a choice is recorded.
			new AlertDialog.Builder(this)
					.setTitle("问题类型")
					.setItems(R.array.select_dialog_items_problemtype,
							new InteractAskTypeListener(this)).show();
			break;
		case R.id.interact_ask_positioncategory:
			new AlertDialog.Builder(this)
					.setTitle("职位类别")
					.setItems(R.array.select_dialog_items_positioncategory,
							new InteractAskPositionListener(this)).show();
			break;
		case R.id.interact_ask_privacy:
			// Each tap flips anonymous. unseeFlag is sent as 1 when anonymous is true and 0
			// otherwise.
			if (anonymous) {
				anonymous = false;
				unseeFlag = 0;
				privacyImageView.setImageResource(R.drawable.switch_off);
			} else {
				anonymous = true;
				unseeFlag = 1;
				privacyImageView.setImageResource(R.drawable.switch_on);
			}
			break;
		case R.id.interact_ask_submit:
			// Trimmed so input made only of spaces counts as empty.
			String content = contentEdit.getText().toString().trim();
			// The request is filled with path, context and sender before validation, but it is
			// only sent when every check passes.
			RequestData requestData = new RequestData();
			requestData.path = "/app_mentor/ask.php";
			requestData.context = this;
			requestData.params = new HashMap();
			requestData.params.put("sender", senderId);
			// Checks run in order and report only the first problem: empty content, then no
			// problem type, then no job type.
			if (content.equals("")) {
				Toast.makeText(InteractAskActivity.this, "请填写问题详情", Toast.LENGTH_SHORT).show();
			} else if (rangeType == -1) {
				Toast.makeText(InteractAskActivity.this, "请选择问题类型", Toast.LENGTH_SHORT).show();
			} else if (jobType == -1) {
				Toast.makeText(InteractAskActivity.this, "请选择期望职业", Toast.LENGTH_SHORT).show();
			} else {
				// Without a mentor id nothing is sent and no message appears.
				if (recverId != null) {
					requestData.params.put("recver", recverId);
					loadingBar.setVisibility(View.VISIBLE);
					loadingText.setVisibility(View.VISIBLE);
					requestData.params.put("content", content);
					// Every param value is a string, so the ints are turned into text by
					// concatenation, e.g. rangeType 2 becomes "2".
					requestData.params.put("rangetype", rangeType + "");
					requestData.params.put("jobtype", jobType + "");
					requestData.params.put("unsee", unseeFlag + "");

					DebugLog.info("InteractAskActivity", "content:" + content
							+ ",rangetype:" + rangeType + ",jobtype:" + jobType);
					sendRequest(requestData);
					// Disabled after sending so a second tap cannot post the same question again
					// while the reply is pending; onTextResult turns it back on.
					submitButton.setClickable(false);
				}
			}

			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ixrator.cloudmentor.BaseActivity#onTextResult(java.lang.String)
	 */
	@Override
	final void onTextResult(String result) {
		try {
			// These two literal texts come back instead of JSON on a network or server failure;
			// the user is told the submission failed and can tap submit again.
			if (result.equals("网络异常") || result.equals("服务器内部错误")) {
				loadingBar.setVisibility(View.GONE);
				loadingText.setVisibility(View.GONE);
				submitButton.setClickable(true);
				Toast.makeText(InteractAskActivity.this, "网络不给力,提交失败", Toast.LENGTH_SHORT).show();
			} else {
				// 处理JSON数据
				JSONObject json = new JSONObject(result);
				// regTag 1 means success: a toast is shown and the activity finishes with the
				// slide-back animation. Any other value shows a failure toast and keeps the form
				// open.
				if (json.getInt("regTag") == 1) {
					if (recverId != null && recverTag != null) {
						Toast.makeText(
								InteractAskActivity.this,
								"向" + mentorName == null ? defaultName
										: mentorName + "提交成功,正返回", Toast.LENGTH_SHORT)
								.show();
						finish();
						overridePendingTransition(R.anim.in_from_left,
								R.anim.out_to_right);
					} else {
						submitButton.setClickable(true);
						Toast.makeText(InteractAskActivity.this, "提交成功,正返回", Toast.LENGTH_SHORT)
								.show();
						finish();
						overridePendingTransition(R.anim.in_from_left,
								R.anim.out_to_right);
					}
				} else {
					Toast.makeText(InteractAskActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
				}
				loadingBar.setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			DebugLog.info("InteractAskActivity", "数据解析异常");
		} finally {
			// Runs on every path, including a parse failure, so the button never stays disabled and
			// the loading views never stay up.
			submitButton.setClickable(true);
			loadingBar.setVisibility(View.GONE);
			loadingText.setVisibility(View.GONE);
		}

	}

}
