/*
 * Shows the guidance layout, with the load handed to a pool rather than done in initViews.
 * initViews binds the views, stores the uid and type 0 in package-private fields, and queues a
 * GuidanceSuggestionLoader built on this activity on ThreadPool.getInstance(). contentText,
 * loadingText and the GuidanceSuggestionHandler sit in package-private fields next to these
 * values.
 */
package com.ixrator.cloudmentor;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixrator.cloudmentor.global.GlobalApplication;
import com.ixrator.cloudmentor.util.ThreadPool;

public class GuidanceSuggestionActivity extends BaseActivity {
	private Button backButton;
	TextView contentText;
    private ThreadPool threadPool;
    TextView loadingText;
	Handler handler = new GuidanceSuggestionHandler(this);
    String userId;
    int type;

	@Override
	final void initViews() {
		setContentView(R.layout.guidance_suggestion);
		super.pushActivity(this);
		backButton = (Button) findViewById(R.id.guidance_suggestion_back);
		backButton.setOnClickListener(this);
		contentText = (TextView) findViewById(R.id.guidance_suggestion_content);
        loadingText = (TextView) findViewById(R.id.guidance_suggest_loading);
        userId = ((GlobalApplication) getApplication()).prefs.getUid();
        type = 0;
		// userId and type are set before the loader is queued, since a pooled task may start
		// running at once.
		threadPool = ThreadPool.getInstance();
		threadPool.execute(new GuidanceSuggestionLoader(this));
	}

	@Override
	final void handleClick(View view) {
		switch (view.getId()) {
		case R.id.guidance_suggestion_back:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		}
	}

	@Override
	final void onTextResult(String text) {
	}
}
