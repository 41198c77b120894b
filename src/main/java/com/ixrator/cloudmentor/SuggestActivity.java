/*
 * Collects feedback text, contact details and a rating choice, then posts them to idea.php. Submit
 * first checks the network and that all three values are present. It then locks the form and shows
 * progress while the request is out. onTextResult unlocks the form on every reply and closes the
 * page only on success. choice is package-private and is not assigned anywhere in this class, so
 * submit is refused until it is set from outside; the rating dialog's listener is given this
 * activity.
 */
package com.ixrator.cloudmentor;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;
import com.ixrator.cloudmentor.global.GlobalApplication;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SuggestActivity extends BaseActivity {
	
	private Button submitButton;
	private Button cancelButton;
	Button chooseButton;
	
	private EditText contentEdit;
	private EditText contactEdit;
	
	/**
	 * Null means no rating has been picked, and submit will not send while it is null.
	 */
	String choice;
	
	private String content;
	private String contact;
	
	private ProgressBar progressBar;
	private TextView progressText;
	
	@Override
	final void initViews() {
		setContentView(R.layout.personalfile_suggest);
		super.pushActivity(this);
		
		submitButton = (Button)findViewById(R.id.personalfile_suggest_submit);
		cancelButton = (Button)findViewById(R.id.personalfile_suggest_cancel);
		chooseButton = (Button)findViewById(R.id.personalfile_suggest_choose);
		contentEdit = (EditText)findViewById(R.id.personalfile_suggest_content);
		contactEdit = (EditText)findViewById(R.id.personalfile_suggest_contact);
		progressBar  = (ProgressBar)findViewById(R.id.altermyfile_suggest);
		progressText = (TextView)findViewById(R.id.altermyfile_suggest_text);
		
		submitButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		chooseButton.setOnClickListener(this);
		
	}

	@Override
	final void onTextResult(String result) {
		try {
			// trim removes surrounding whitespace so that a reply padded with spaces or newlines
			// still parses.
			JSONObject json = new JSONObject(result.trim());
			// Only 0 and 1 are handled. 1 closes the page; otherwise the form is unlocked below.
			int regTag = json.getInt("regTag");
			/*
			 * 0代表提交失败，1代表提交成功
			 */
			if(regTag == 0 ){
				// On failure the page stays open with the user's text, and the code after the try
				// re-enables the form.
				Toast.makeText(SuggestActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
			}
			else if(regTag == 1){				
				progressBar.setVisibility(View.GONE);
				progressText.setVisibility(View.GONE);
				Toast.makeText(SuggestActivity.this, "提交成功,谢谢您的参与",Toast.LENGTH_SHORT).show();
				// The lines after the try still run after finish; they only reset views on a page
				// that is already closing.
				finish();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A reply that is not valid JSON, or that lacks an integer regTag, is reported as a
			// failed submit.
			Toast.makeText(SuggestActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
		}
		// These lines undo each lock set on submit, so the user can edit the form and send it
		// again.
		progressBar.setVisibility(View.GONE);
		progressText.setVisibility(View.GONE);
		submitButton.setClickable(true);
		cancelButton.setClickable(true);
		chooseButton.setClickable(true);
		contentEdit.setEnabled(true);
		contactEdit.setEnabled(true);
	}

	@Override
	final void handleClick(View v) {
		// Both fields are read and trimmed on every click, so input made of spaces only counts as
		// empty.
		content = contentEdit.getText().toString().trim();
		contact = contactEdit.getText().toString().trim();
		
		switch(v.getId()){
		case R.id.personalfile_suggest_choose:
			DebugLog.info("SuggestActivity", "评分");
			new AlertDialog.Builder(SuggestActivity.this)
			.setTitle("评分")
			.setItems(R.array.select_dialog_items_suggest, new SuggestTypeSelectListener(this))
			.show();
			break;
		case R.id.personalfile_suggest_submit :
			// With no network, nothing is sent and the form stays unlocked.
			if (!NetUtil.isNetworkAvailable(this)) {
				Toast.makeText(SuggestActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
				return;
			}
			DebugLog.info("SuggestActivity", "content:" + content + ",contact:" + contact + ",choose" + choice);
			// For example, content "good" with an empty contact fails this check and shows the
			// toast below; all three values are required.
			if(!content.equals("") && !contact.equals("") && choice != null){
				String userId = ((GlobalApplication)getApplication()).prefs.getUid();
				progressBar.setVisibility(View.VISIBLE);
				progressText.setVisibility(View.VISIBLE);
				// The controls stay locked until onTextResult runs, which stops a second submit
				// while one is still pending.
				submitButton.setClickable(false);
				cancelButton.setClickable(false);
				chooseButton.setClickable(false);
				contentEdit.setEnabled(false);
				contactEdit.setEnabled(false);							
				RequestData request = new RequestData();
				request.path = "/app_mentor/idea.php";
				request.context = this;
				request.params = new HashMap<String, String>();
				// 设置名字和值
				request.params.put("content", content);
				request.params.put("contact", contact);
				request.params.put("choose", choice);
				// When prefs returns a null uid, "0" is sent in its place.
				if(userId != null){
					request.params.put("uid", userId);
				}else{
					request.params.put("uid", "0");
				}
				super.sendRequest(request);
			}
			else{
				Toast.makeText(SuggestActivity.this, "您的意见会让我们做得更好，请把信息填写完整", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.personalfile_suggest_cancel :
			// Cancel closes the page without sending anything, using the same slide-back animation
			// as a successful submit.
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		default :
			break;
		}
	}

}
