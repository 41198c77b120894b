/*
 * Shows the user's resume request and up to three resume photos, and lets the user send a request
 * text or add photos. initViews posts the uid to resume_img.php with NetUtil.post and fills the
 * text field and the three image views from the reply. It locks the text once the server holds
 * one. Save posts the text to resume.php through sendRequest, and onTextResult reports the result.
 * Each photo goes from a pick returned under request code 1 or 2, through a crop and a local save
 * as mypicN, to a ResumeCoachUploadRunnable thread, with picCount tracking how many photos exist.
 */
package com.ixrator.cloudmentor;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrator.cloudmentor.global.GlobalApplication;
import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.ImageUtil;
import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumeCoachActivity extends BaseActivity {

	String uid;
	private EditText contentEdit;
	private Button backButton, saveButton, submitButton;
	ImageView img1, img2, img3;
	private TextView progressText;
	private ProgressBar progressBar;
	private String img1Url, img2Url, img3Url;
	Boolean fromCamera;
	/**
	 * Counts photos; at 3 the submit button no longer opens the picker. initViews sets it to 3
	 * when the server lists any image, and each finished crop adds one.
	 */
	int picCount = 0;

	Bitmap bitmap;
	Uri photoUri;
	private File tempFile;
	/**
	 * Set when the server returns a non-empty request text; save then refuses to post.
	 */
	private Boolean contentLocked = false;

	Handler handler = new ResumeCoachHandler(this);

	/**
	 * Asks the system crop action for a 1:1 selection scaled to 100 by 130 pixels and returned
	 * inline as the data extra. onActivityResult then reads the bitmap from the Intent under
	 * request code 3.
	 */
	private void startCrop(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 100);
		intent.putExtra("outputY", 130);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}

	@Override
	final void initViews() {
		setContentView(R.layout.resume_coach);
		super.pushActivity(this);

		backButton = (Button) findViewById(R.id.resume_coach_back);
		saveButton = (Button) findViewById(R.id.resume_coach_save);
		contentEdit = (EditText) findViewById(R.id.resume_coach_content);
		submitButton = (Button) findViewById(R.id.resume_coach_submit);
		img1 = (ImageView) findViewById(R.id.resume_coach_img1);
		img2 = (ImageView) findViewById(R.id.resume_coach_img2);
		img3 = (ImageView) findViewById(R.id.resume_coach_img3);
		progressBar = (ProgressBar) findViewById(R.id.resume_coach_progress);
		progressText = (TextView) findViewById(R.id.resume_coach_text);

		img1.setOnClickListener(ResumeCoachActivity.this);
		img2.setOnClickListener(ResumeCoachActivity.this);
		img3.setOnClickListener(ResumeCoachActivity.this);
		backButton.setOnClickListener(ResumeCoachActivity.this);
		saveButton.setOnClickListener(ResumeCoachActivity.this);
		submitButton.setOnClickListener(ResumeCoachActivity.this);

		uid = ((GlobalApplication) getApplication()).prefs.getUid();

		// temp.jpg in external storage is the shared camera file: photoUri points at it, and
		// onActivityResult crops it for request code 1.
		tempFile = new File(Environment.getExternalStorageDirectory()
				+ "/temp.jpg");

		photoUri = Uri.fromFile(tempFile);

		String result = null;
		JSONObject object = null;

		try {
			RequestData data = new RequestData();
			data.path = "/app_mentor/resume_img.php";
			data.context = ResumeCoachActivity.this;
			data.params = new HashMap<String, String>();
			data.params.put("uid", uid);
			result = (String) NetUtil.post(data);
			DebugLog.info("ResumeCoachActivity", "json:" + result);

			object = new JSONObject(result);
			int tag = object.getInt("error");

			// error 1 means no request has been submitted yet. Any other value is read as a full
			// record with res_content and three image URLs, and a missing key throws a
			// JSONException into the catch below.
			if (tag == 1) {
				Toast.makeText(ResumeCoachActivity.this, "您尚未提交简历需求", Toast.LENGTH_SHORT).show();
			} else {

				String res = object.getString("res_content");

				img1Url = object.getString("img1");
				img2Url = object.getString("img2");
				img3Url = object.getString("img3");
				DebugLog.info("ResumeCoachActivity", "获取的简历建议...." + res);

				if (res != null && !res.equals("")) {
					contentEdit.setText(res);
					contentEdit.setFocusable(false);
					contentLocked = true;
				}

				// All three URLs empty means no photo yet; otherwise the else-if holds, since at
				// least one URL is non-empty.
				if (img1Url.equals("") && img2Url.equals("")
						&& img3Url.equals("")) {

					Toast.makeText(ResumeCoachActivity.this, "您尚未上传简历照片", Toast.LENGTH_SHORT).show();
				} else if (!img1Url.equals("") || !img2Url.equals("")
						|| !img3Url.equals("")) {
					// 本地是否已经存取
					bitmap = ImageUtil.loadLocalBitmap(ResumeCoachActivity.this, "mypic1");
					// Each slot first tries the locally saved mypic1 to mypic3 and downloads from
					// its URL only when nothing is stored. The field bitmap keeps the last local
					// result, while an inner bitmap variable shadows it for downloads.
					if (bitmap != null) {
						DebugLog.info("ResumeCoachActivity", "添加图片img1成功");
						img1.setImageBitmap(bitmap);

					} else {

						Bitmap bitmap = ImageUtil.downloadBitmap(ResumeCoachActivity.this, img1Url);
						DebugLog.info("ResumeCoachActivity", "向服务器获取图片..." + bitmap);
						img1.setImageBitmap(bitmap);

					}

					bitmap = ImageUtil.loadLocalBitmap(ResumeCoachActivity.this, "mypic2");
					if (bitmap != null) {
						DebugLog.info("ResumeCoachActivity", "添加图片img2成功");
						img2.setImageBitmap(bitmap);

					} else {

						Bitmap bitmap = ImageUtil.downloadBitmap(ResumeCoachActivity.this, img2Url);
						img2.setImageBitmap(bitmap);

					}
					bitmap = ImageUtil.loadLocalBitmap(ResumeCoachActivity.this, "mypic3");
					if (bitmap != null) {
						DebugLog.info("ResumeCoachActivity", "添加图片img3成功");
						img3.setImageBitmap(bitmap);

					} else {

						Bitmap bitmap = ImageUtil.downloadBitmap(ResumeCoachActivity.this, img3Url);
						img3.setImageBitmap(bitmap);

					}

					// A single listed image is enough to set the count to 3, so submit then
					// refuses further uploads.
					picCount = 3;
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
			DebugLog.info("ResumeCoachActivity", "数据解析错误");
		}

	}

	@Override
	final void handleClick(View v) {
		switch (v.getId()) {
		case R.id.resume_coach_back:

			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.resume_coach_save:
			// A locked request shows a toast and posts nothing; the break leaves the switch, so
			// the submit case is not reached.
			if (contentLocked == true) {
				Toast.makeText(ResumeCoachActivity.this, "简历需求不可修改", Toast.LENGTH_SHORT).show();
				break;
			} else {
				String content = contentEdit.getText().toString().trim();

				RequestData data = new RequestData();
				data.path = "/app_mentor/resume.php";
				data.context = ResumeCoachActivity.this;
				data.params = new HashMap<String, String>();
				if (content.equals("")) {
					Toast.makeText(ResumeCoachActivity.this, "请填写简历需求",
							Toast.LENGTH_SHORT).show();
					return;
				} else {
					data.params.put("teach", content);
				}

				data.params.put("uid", uid + "");

				DebugLog.info("ResumeCoachActivity", "content:" + content
						+ "uid" + uid);

				progressBar.setVisibility(View.VISIBLE);
				progressText.setVisibility(View.VISIBLE);
				super.sendRequest(data);
				break;

			}

		case R.id.resume_coach_submit:
			// Below 3 photos, the picker dialog opens with items from the
			// select_dialog_items_getpic resource and a ResumeCoachPickerClickListener holding
			// this activity.
			if (picCount == 3) {
				Toast.makeText(ResumeCoachActivity.this, "不能再次上传简历", Toast.LENGTH_SHORT).show();
			} else {

				new AlertDialog.Builder(this)
						.setTitle("请选择相片")
						.setItems(R.array.select_dialog_items_getpic,
								new ResumeCoachPickerClickListener(this)).show();
			}
		}

	}

	@Override
	final void onTextResult(String json) {
		try {
			if (json.equals("网络异常") || json.equals("服务器内部错误")) {
				Toast.makeText(ResumeCoachActivity.this, "网络错误，请重试", Toast.LENGTH_SHORT).show();
				return;
			}

			JSONObject object = new JSONObject(json);
			int result = object.getInt("regTag");
			DebugLog.info("ResumeCoachActivity", "返回的regTag" + result);

			// regTag 0 leaves the progress views showing; any other value clears the field and
			// hides them.
			if (result == 0) {
				Toast.makeText(ResumeCoachActivity.this, "网络繁忙，请重试", Toast.LENGTH_SHORT).show();
				return;
			} else {
				Toast.makeText(ResumeCoachActivity.this, "提交成功 请等待回复...", Toast.LENGTH_SHORT)
						.show();
				contentEdit.setText("");
				progressBar.setVisibility(View.GONE);
				progressText.setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			DebugLog.info("ResumeCoachActivity", "数据解析异常");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A cancelled pick, camera or crop is followed by nothing.
		if (resultCode == RESULT_CANCELED)
			return;

		// Request code 1 is handled before the null check on data because its image is read from
		// temp.jpg, not from the returned Intent.
		if (requestCode == 1) {
			File file = new File(Environment.getExternalStorageDirectory()
					+ "/temp.jpg");
			Uri uri = Uri.fromFile(file);
			startCrop(uri);
		}

		if (data == null)
			return;
		if (requestCode == 2) {
			startCrop(data.getData());
		}

		// The cropped bitmap is the data extra requested in startCrop. picCount rises before the
		// save, so with one photo already present the new one is stored as mypic2. The upload
		// thread starts only when the save to files reports success.
		if (requestCode == 3) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				bitmap = (Bitmap) bundle.getParcelable("data");
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
				picCount += 1;
				DebugLog.info("ResumeCoachActivity", "获取的当前的sign....."
						+ picCount);
				if (ImageUtil.saveToFiles(ResumeCoachActivity.this, bitmap,
						"mypic" + picCount)) {
					ImageUtil.saveToCache(ResumeCoachActivity.this, bitmap, "mypic"
							+ picCount);
					new Thread(new ResumeCoachUploadRunnable(this)).start();
				}

			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
