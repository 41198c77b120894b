/*
 * Shows the purchase history list, page by page. initViews reads the uid, builds the adapter and
 * calls loadData, which sets the loading text, makes it unclickable and runs
 * PurchaseHistoryLoadTask with this activity. A PurchaseHistoryScrollListener built with this
 * activity watches the list. page, pageCount and loading are package-private paging fields.
 */
package com.ixrator.cloudmentor;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrator.cloudmentor.global.GlobalApplication;

import java.util.List;

public class PurchaseHistoryActivity extends BaseActivity {

	String uid;

	/**
	 * Starts at 1, so the first loadData requests the first page.
	 */
	int page = 1;// 页数为1页
	int pageCount;// 总页数
	boolean loading = false;// 是否正在加载，默认为不是

	ListView listView;
	TextView loadingView;
	List records;

	PurchaseHistoryAdapter adapter;

	private Button backButton;

	// 给指定的视图绑定加载点击监听器
	static void setLoadClickListener(PurchaseHistoryActivity activity, View view) {
		view.setOnClickListener(new PurchaseHistoryRefreshClickListener(activity));
	}

	final void loadData() {
		this.loadingView.setText("正在加载...");
		// Made unclickable while a load is running, so a tap on it cannot start a second task.
		this.loadingView.setClickable(false);
		new PurchaseHistoryLoadTask(this).execute();

	}

	@Override
	final void initViews() {
		this.setContentView(R.layout.personalfile_purchasehistory);
		super.pushActivity(this);

		this.uid = ((GlobalApplication) super.getApplication()).prefs.getUid();

		this.backButton = (Button) this
				.findViewById(R.id.personalfile_purchasehistory_back);

		// 绑定自定义监听器
		this.backButton.setOnClickListener(this);

		this.loadingView = (TextView) this
				.findViewById(R.id.personalfile_purchasehistory_loading);
		this.listView = (ListView) this
				.findViewById(R.id.personalfile_purchasehistory_lv);
		this.adapter = new PurchaseHistoryAdapter(this);
		this.loadData();

		this.listView.setOnScrollListener(new PurchaseHistoryScrollListener(
				this));

	}

	@Override
	final void handleClick(View view) {
		switch (view.getId()) {
		case R.id.personalfile_purchasehistory_back:
			finish();
			// 退出时的动画效果
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		}
	}

	@Override
	final void onTextResult(String result) {
	}

}
