/*
 * Shows job recommendations for the stored user, fetched by a RecommendationRequest on a new
 * thread, with a RecommendationHandler built on this activity held in a package-private field.
 * initViews binds the views and starts the first request only when a uid is stored, then clears
 * firstLoad. onRestart sets firstLoad again, so the onResume that follows clears items and starts
 * a new request. With no uid, views, adapter and items are never set up.
 */
package com.ixrator.cloudmentor;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class EmploymentRecommendationActivity extends BaseActivity {
	List items;
	ListView listView;
	private RecommendationAdapter listAdapter;
	private UserPrefs configStore;
	String userId;
	TextView tipText;
	private Button cancelButton;
	/**
	 * Gates the reload in onResume; initViews clears it after the first request, so onResume
	 * fetches again only after onRestart sets it.
	 */
	private Boolean firstLoad = true;
	RelativeLayout rootLayout;
	TextView loadingText;
	Handler handler = new RecommendationHandler(this);

	@Override
	final void initViews() {
		this.setContentView(R.layout.employmentrecommendation);
		super.pushActivity(this);
		DebugLog.info("EmploymentRecommendationActivity", "执行oncreate");
		configStore = new UserPrefs(this, "config");
		userId = configStore.getUid();

		// onResume also checks userId, so it never touches items when this setup was skipped.
		if (userId != null) {
			tipText = (TextView) this
					.findViewById(R.id.employmentrecommendation_textview);
			cancelButton = (Button) this
					.findViewById(R.id.employmentrecommendation_cancel);
			listView = (ListView) findViewById(R.id.employmentrecommendation_listview);
			cancelButton.setOnClickListener(this);

			rootLayout = (RelativeLayout) findViewById(R.id.employmentrecommendation_all);
			loadingText = (TextView) findViewById(R.id.employmentrecommendation_loading);

			listAdapter = new RecommendationAdapter(this);
			items = new ArrayList<>();
			DebugLog.info("EmploymentRecommendationActivity", "向服务器请求数据...");
			new Thread(new RecommendationRequest(this)).start();
			firstLoad = false;
		}
	}

	@Override
	final void handleClick(View view) {
		switch (view.getId()) {
		case R.id.employmentrecommendation_cancel:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		}
	}

	@Override
	final void onTextResult(String text) {
	}

	@Override
	protected void onRestart() {
		// Set before super.onRestart so the onResume that follows a return to this screen reloads.
		firstLoad = true;
		super.onRestart();
	}

	@Override
	protected void onResume() {
		// 当userid不为null的时候，通过改变tag，在resume中再次进行数据的加载
		DebugLog.info("EmploymentRecommendationActivity", "执行resume.....");
		DebugLog.info("EmploymentRecommendationActivity", "获取的tag的值....." + firstLoad);
		if (firstLoad && userId != null) {
			// Earlier results are dropped before the new request starts.
			this.items.clear();
			new Thread(new RecommendationRequest(this)).start();
			firstLoad = false;
		}
		super.onResume();
	}

}
