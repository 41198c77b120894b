/*
 * Collects a question with its text, problem type, job type and an anonymity flag. It then either
 * posts the question straight to one mentor or teacher through BaseActivity.sendRequest, or stores
 * it in UserPrefs and opens MentorListingActivity. The mentor or teacher id comes from the
 * launching Intent and also sets the screen title. problemType and jobType start at -1, and both
 * submit paths stop while either is still -1. The server's text reply reaches onTextResult, which
 * reads regTag and closes the screen when it equals 1.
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
import com.ixrator.cloudmentor.util.UserPrefs;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AskQuestionsActivity extends BaseActivity {
	private Button backButton;
	private TextView titleText;
	private EditText contentEdit;
	private LinearLayout problemTypeLayout;
	Button problemTypeButton;
	private LinearLayout positionCategoryLayout;
	Button positionCategoryButton;
	private ImageView privacySwitch;
	private Button submitButton;
	private Button askButton;
	private ProgressBar loadingBar;
	private TextView loadingText;

	private String userId;
	/**
	 * Changed only by the privacy toggle, which keeps the pair as false/0 or true/1; the default
	 * false/0 matches the switch_off image set in initViews.
	 */
	private boolean isAnonymous;
	private String mentorId;
	private String teacherId;

	private String mentorName;
	private String teacherName;
	private int unseenValue;

	/**
	 * -1 means nothing chosen yet; both dialog listeners are given this activity, and both submit
	 * branches check these fields.
	 */
	int problemType = -1;
	int jobType = -1;

	@Override
	final void initViews() {
		setContentView(R.layout.askmentor_askquestions);
		super.pushActivity(this);
		this.backButton = (Button) findViewById(R.id.askmentor_askquestions_back);
		this.contentEdit = (EditText) findViewById(R.id.askmentor_askquestions_content);
		this.problemTypeLayout = (LinearLayout) findViewById(R.id.askmentor_askquestions_problemtype);
		this.problemTypeButton = (Button) findViewById(R.id.askmentor_askquestions_problemtype_bt);
		this.positionCategoryLayout = (LinearLayout) findViewById(R.id.askmentor_askquestions_positioncategory);
		this.positionCategoryButton = (Button) findViewById(R.id.askmentor_askquestions_positioncategory_bt);
		this.privacySwitch = (ImageView) findViewById(R.id.askmentor_askquestions_privacy);
		this.submitButton = (Button) findViewById(R.id.askmentor_askquestions_submit);
		this.askButton = (Button) findViewById(R.id.askmentor_askquestions);
		this.loadingBar = (ProgressBar) findViewById(R.id.askmentor_askquestions_loading);
		this.loadingText = (TextView) findViewById(R.id.askmentor_askquestions_loading_text);
		this.backButton.setOnClickListener(this);
		this.problemTypeLayout.setOnClickListener(this);
		this.positionCategoryLayout.setOnClickListener(this);
		this.privacySwitch.setOnClickListener(this);
		this.submitButton.setOnClickListener(this);
		this.askButton.setOnClickListener(this);
		privacySwitch.setImageResource(R.drawable.switch_off);
		titleText = (TextView) findViewById(R.id.askmentor_askquestions_title);
		// May be null, which the direct submit branch checks before sending.
		userId = ((GlobalApplication) getApplication()).prefs.getUid();
		Intent intent = getIntent();
		mentorId = intent.getStringExtra("mid");
		teacherId = intent.getStringExtra("tid");
		DebugLog.info("AskQuestionsActivity", "uid" + userId);
		DebugLog.info("AskQuestionsActivity", "mid:" + mentorId);
		DebugLog.info("AskQuestionsActivity", "tid:" + teacherId);
		mentorName = intent.getStringExtra("mentor_name");
		teacherName = intent.getStringExtra("teacher_name");

		// Without this, string concatenation would put the text "null" into the title.
		if (mentorName == null)
			mentorName = "";

		// A non-empty mentor id takes precedence for the title; if both ids are missing or empty,
		// the layout's own title text stays.
		if (null != mentorId && !mentorId.equals("")) {
			DebugLog.info("AskQuestionsActivity", "mentor_name:" + mentorName);
			titleText.setText("问" + mentorName + "老师");
		} else if (null != teacherId && !teacherId.equals("")) {
			DebugLog.info("AskQuestionsActivity", "teacher_name:" + teacherName);
			titleText.setText("问" + teacherName + "名师");
		}
	}

	@Override
	final void onTextResult(String result) {
		try {
			// These two fixed strings are handled as a failed request: hide both loading views,
			// re-enable submit, show a toast and return before any JSON parsing.
			if (result.equals("网络异常") || result.equals("服务器内部错误")) {
				loadingBar.setVisibility(View.GONE);
				loadingText.setVisibility(View.GONE);
				submitButton.setClickable(true);
				Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
				return;
			}
			// Text that is not a JSON object, or lacks an int regTag, throws JSONException; the
			// catch only logs it, and the finally block still re-enables submit.
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject.getInt("regTag") == 1) {
				// Both branches show a toast and close the screen with the slide animation; they
				// differ only in the message.
				if (null!=mentorId&&null!=teacherId) {
					Toast.makeText(this, "向" + (mentorName==null?teacherName:mentorName) + "提交成功,正返回",
							Toast.LENGTH_SHORT).show();
					finish();
					overridePendingTransition(R.anim.in_from_left,
							R.anim.out_to_right);
				}else {
					submitButton.setClickable(true);
					Toast.makeText(this,"提交成功,正返回",Toast.LENGTH_SHORT).show();
					finish();
					overridePendingTransition(R.anim.in_from_left,
							R.anim.out_to_right);
				}
				
			} else {
				Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
			}
			loadingBar.setVisibility(View.GONE);
		} catch (JSONException e) {
			e.printStackTrace();
			DebugLog.info("AskQuestionsActivity", "数据解析异常");
		} finally {
			// Runs on every path, including the early return above, so the button disabled at send
			// time becomes usable again.
			submitButton.setClickable(true);
		}
	}

	@Override
	final void handleClick(View v) {
		// Fetched on every click; only the position-category dialog and the ask branch use it.
		UserPrefs userPrefs = ((GlobalApplication) getApplication()).prefs;
		switch (v.getId()) {
		case R.id.askmentor_askquestions_back:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.askmentor_askquestions_problemtype:
			new AlertDialog.Builder(this).setItems(
					R.array.select_dialog_items_problemtype,
					new ProblemTypeDialogListener(this)).show();
			break;
		case R.id.askmentor_askquestions_positioncategory:
			new AlertDialog.Builder(this).setItems(
					R.array.select_dialog_items_positioncategory,
					new PositionCategoryDialogListener(this, userPrefs))
					.show();
			break;
		case R.id.askmentor_askquestions_privacy:
			// Each tap flips the flag, the value sent as "unsee" and the switch image together.
			if (isAnonymous) {
				isAnonymous = false;
				unseenValue = 0;
				privacySwitch.setImageResource(R.drawable.switch_off);
			} else {
				isAnonymous = true;
				unseenValue = 1;
				privacySwitch.setImageResource(R.drawable.switch_on);
			}
			break;
		case R.id.askmentor_askquestions_submit:
			String content = contentEdit.getText().toString().trim();
			// The login check comes before the field checks; the RequestData is built at once, but
			// it is sent only when every check below passes.
			if (userId == null) {
				Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
			} else {
				RequestData rd = new RequestData();
				rd.path = "/app_mentor/ask.php";
				rd.context = AskQuestionsActivity.this;

				rd.params = new HashMap();
				rd.params.put("sender", userId);
				if (content.equals("")) {
					Toast.makeText(this, "请填写问题详情", Toast.LENGTH_SHORT).show();
				} else if (problemType == -1) {
					Toast.makeText(this, "请选择问题类型", Toast.LENGTH_SHORT).show();
				} else if (jobType == -1) {
					Toast.makeText(this, "请选择期望职业", Toast.LENGTH_SHORT).show();
				} else {
					// Only a null check decides this, so a non-null mentor id is used even when a
					// teacher id is also present; with neither id, no "recver" is sent.
					if (null != mentorId) {
						rd.params.put("recver", mentorId);
					}else if(null!=teacherId){
						rd.params.put("recver", teacherId);
					}
					loadingBar.setVisibility(View.VISIBLE);
					loadingText.setVisibility(View.VISIBLE);
					rd.params.put("content", content);
					// Numbers are sent as text, e.g. problemType 2 becomes "2".
					rd.params.put("rangetype", problemType + "");
					rd.params.put("jobtype", jobType + "");
					rd.params.put("unsee", unseenValue + "");
					DebugLog.info("AskQuestionsActivity",
							"content:" + content + ",rangetype:" + problemType
									+ ",jobtype:" + jobType + "unsee"
									+ unseenValue);
					super.sendRequest(rd);
					// Disabled after the request is handed off, to stop repeat sends until
					// onTextResult re-enables it.
					submitButton.setClickable(false);
				}
			}
			break;
		// Runs the same three checks but makes no network request; the question is left in
		// UserPrefs for the screen opened next.
		case R.id.askmentor_askquestions:
			content = contentEdit.getText().toString().trim();
			if (content.equals("")) {
				Toast.makeText(this, "请填写问题详情", Toast.LENGTH_SHORT).show();
			} else if (problemType == -1) {
				Toast.makeText(this, "请选择问题类型", Toast.LENGTH_SHORT).show();
			} else if (jobType == -1) {
				Toast.makeText(this, "请选择期望职业", Toast.LENGTH_SHORT).show();
			} else {
				// Stored as text, e.g. problemType 3 becomes "3", together with the content and
				// the "unsee" value.
				userPrefs.setTypeInt(problemType + "");
				DebugLog.info("AskQuestionsActivity", "typeInt"
						+ problemType);
				userPrefs.setContent(content);
				userPrefs.setUnsee(unseenValue + "");
				DebugLog.info("AskQuestionsActivity",
						"content:" + content + ",rangetype:" + problemType
								+ ",jobtype:" + jobType + "unsee"
								+ unseenValue);
				Intent askMentor = new Intent(this,
						MentorListingActivity.class);
				startActivity(askMentor);
				// Cleared after the next screen starts, so coming back shows an empty box while
				// the chosen types and the privacy setting stay as they were.
				contentEdit.setText("");
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
				}
			break;
		}
	}
}
