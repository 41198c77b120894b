/*
 * Loads the image data on a worker thread: loadThought builds the request, and
 * ThoughtsDetailDataTask runs it and reports back through handler. The loading text can be given a
 * retry listener that repeats the load.
 */
package com.ixrator.cloudmentor;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

/**
 * Shows the head image of the thought given by the "shareId" extra; its path comes from
 * getTwoUserPic.php.
 */
public class ThoughtsDetailActivity extends BaseActivity {
	Handler handler = new ThoughtsDetailHandler(this);
	TextView loadingText;
	View headImage;
	Bitmap bitmap;
	String shareId;

	@Override
	final void initViews() {
		setContentView(R.layout.thoughtsdetail);
		pushActivity(this);
		loadingText = (TextView) findViewById(R.id.thoughtsdetail_loading);
		headImage = findViewById(R.id.thoughtsdetail_headimg);
		shareId = getIntent().getStringExtra("shareId");
		// Loading starts at once; if the extra is missing, a null uid is sent.
		loadThought(shareId);
	}

	@Override
	final void handleClick(View v) {
	}

	@Override
	final void onTextResult(String data) {
	}

	/**
	 * Static so that the task or handler can make the loading text restart the load.
	 */
	static void bindRetryListener(ThoughtsDetailActivity activity, TextView view) {
		view.setOnClickListener(new ThoughtsDetailRetryListener(activity));
	}

	void loadThought(String shareId) {
		RequestData reqData = new RequestData();
		reqData.context = this;
		reqData.path = "/app_mentor/getTwoUserPic.php";
		reqData.params = new HashMap<String, String>();
		// The share id is sent under the uid parameter name.
		reqData.params.put("uid", shareId);
		new Thread(new ThoughtsDetailDataTask(this, reqData)).start();
	}
}
