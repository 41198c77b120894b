/*
 * Posts a note's text with the user's uid to share.php and reports the outcome. handleClick shows
 * the progress views and makes submit unclickable before sending. onTextResult hides those views,
 * closes the screen when regTag is 1, and makes submit clickable again in its finally block. A
 * ReleaseNotesTextWatcher built with this activity watches the content field.
 */
package com.ixrator.cloudmentor;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrator.cloudmentor.global.GlobalApplication;
import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseNotesActivity extends BaseActivity {

	TextView noteText;
	private TextView loadingText;
	private Button backButton, submitButton;
	EditText contentEdit;

	private String uid;
	private ProgressBar loadingBar;

	@Override
	final void initViews() {
		setContentView(R.layout.release_notes);
		super.pushActivity(this);

		backButton = (Button) findViewById(R.id.disabuse_release_back);
		contentEdit = (EditText) findViewById(R.id.disabuse_release_content);
		submitButton = (Button) findViewById(R.id.disabuse_release_submit);
		loadingBar = (ProgressBar) findViewById(R.id.askmentor_release_loading);
		loadingText = (TextView) findViewById(R.id.askmentor_release_loading_text);
		backButton.setOnClickListener(ReleaseNotesActivity.this);
		submitButton.setOnClickListener(ReleaseNotesActivity.this);
		// The uid is read once here from the application-wide prefs object.
		uid = ((GlobalApplication) getApplication()).prefs.getUid();

		noteText = (TextView) findViewById(R.id.release_note_text);
		contentEdit.addTextChangedListener(new ReleaseNotesTextWatcher(this));
	}

	@Override
	final void handleClick(View v) {
		switch (v.getId()) {
		case R.id.disabuse_release_submit:
			String content = contentEdit.getText().toString().trim();

			RequestData data = new RequestData();
			data.path = "/app_mentor/share.php";
			data.context = ReleaseNotesActivity.this;
			data.params = new HashMap<String, String>();
			// Empty or whitespace-only content stops here, before any progress view appears or
			// submit is disabled.
			if (content.equals("")) {
				Toast.makeText(ReleaseNotesActivity.this, "请填写问题详情",
						Toast.LENGTH_SHORT).show();
				return;
			} else {
				data.params.put("content", content);
			}

			// String concatenation turns a null uid into the text "null" rather than leaving the
			// key out.
			data.params.put("uid", uid + "");

			DebugLog.info("ReleaseNotesActivity", "content:" + content + "uid"
					+ uid);

			loadingBar.setVisibility(View.VISIBLE);
			loadingText.setVisibility(View.VISIBLE);
			super.sendRequest(data);
			// Submit stays unclickable until onTextResult runs, so taps in the meantime do
			// nothing.
			submitButton.setClickable(false);
			break;

		case R.id.disabuse_release_back:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		}
	}

	@Override
	final void onTextResult(String json) {
		try {
			// Error strings take the place of JSON; this path restores the views itself and
			// returns, and the finally block still runs.
			if (json.equals("网络异常") || json.equals("服务器内部错误")) {
				loadingBar.setVisibility(View.GONE);
				loadingText.setVisibility(View.GONE);
				submitButton.setClickable(true);
				Toast.makeText(ReleaseNotesActivity.this, "提交失败,网络异常",
						Toast.LENGTH_SHORT).show();
				DebugLog.info("ReleaseNotesActivity", "返回的paramObject" + json);
				return;
			}

			JSONObject jsonObject = new JSONObject(json);
			int result = jsonObject.getInt("regTag");
			DebugLog.info("ReleaseNotesActivity", "返回的gerTag" + result);

			if (result == 1) {

				// Both branches close the screen; only a non-null uid gets the success toast
				// first.
				if (uid == null) {
					finish();
					overridePendingTransition(R.anim.in_from_left,
							R.anim.out_to_right);
				} else {
					submitButton.setClickable(true);
					Toast.makeText(ReleaseNotesActivity.this, "发布成功...",
							Toast.LENGTH_SHORT).show();
					finish();
					overridePendingTransition(R.anim.in_from_left,
							R.anim.out_to_right);
				}

			} else {
				Toast.makeText(ReleaseNotesActivity.this, "提交失败",
						Toast.LENGTH_SHORT).show();
			}
			// For a regTag other than 1, the screen stays open with a failure toast, and these
			// lines return it to its idle look.
			loadingBar.setVisibility(View.GONE);
			loadingText.setVisibility(View.GONE);
		} catch (JSONException e) {
			e.printStackTrace();
			DebugLog.info("ReleaseNotesActivity", "数据解析异常");
			loadingBar.setVisibility(View.GONE);
			loadingText.setVisibility(View.GONE);
			Toast.makeText(ReleaseNotesActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
		} finally {
			submitButton.setClickable(true);
		}
	}
}
