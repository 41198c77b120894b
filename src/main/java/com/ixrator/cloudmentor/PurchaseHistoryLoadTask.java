/*
 * Loads the first page of purchase history in the background, then switches the activity between
 * its list, an empty message and a tap-to-retry failure message. The request and JSON parsing run
 * in doInBackground, while onPreExecute and onPostExecute change views on the main thread. The
 * parsed list and the server's last page number are written onto the activity for the adapter and
 * the scroll listener.
 */
package com.ixrator.cloudmentor;

import android.os.AsyncTask;
import android.view.View;

import com.ixrator.cloudmentor.model.Setting;
import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 购买历史记录加载任务
 */
final class PurchaseHistoryLoadTask extends AsyncTask<Object, Object, Object> {
	@Override
	protected final Object doInBackground(Object... params) {
		return this.loadPurchases();
	}

	@Override
	protected final void onPostExecute(Object result) {
		final List records = (List) result;
		// The result is stored even when it is null, replacing any earlier list.
		this.purchaseHistoryActivity.records = records;
		// 如果加载失败
		if (records == null) {
			// On failure the loading view, left visible by onPreExecute, becomes a button that
			// reruns loadData.
			this.purchaseHistoryActivity.loadingView.setText("加载失败，点击刷新");
			this.purchaseHistoryActivity.loadingView.setClickable(true);
			this.purchaseHistoryActivity.loadingView.setOnClickListener(new PurchaseHistoryRefreshClickListener(this.purchaseHistoryActivity));
		} else if ((records != null) && (records.size() == 0)) {
			this.purchaseHistoryActivity.loadingView.setText("您没有购买记录");
			this.purchaseHistoryActivity.listView.setVisibility(View.GONE);
			this.purchaseHistoryActivity.loadingView.setVisibility(View.VISIBLE);
		} else {
			// Only a non-empty list attaches the adapter, which then reads the records just
			// stored.
			this.purchaseHistoryActivity.listView.setAdapter(this.purchaseHistoryActivity.adapter);
			this.purchaseHistoryActivity.listView.setVisibility(View.VISIBLE);
			this.purchaseHistoryActivity.loadingView.setVisibility(View.GONE);
		}
		super.onPostExecute(records);
	}

	@Override
	protected final void onPreExecute() {
		this.purchaseHistoryActivity.listView.setVisibility(View.GONE);
		this.purchaseHistoryActivity.loadingView.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

	PurchaseHistoryLoadTask(PurchaseHistoryActivity purchaseHistoryActivity) {
		super();
		this.purchaseHistoryActivity = purchaseHistoryActivity;
	}

	/**
	 * 加载购买历史数据
	 * 
	 * @return purchases
	 */
	private List loadPurchases() {
		List purchases = null;
		try {
			final RequestData params = new RequestData();
			params.path = "/app_mentor/buy_list.php";
			params.context = this.purchaseHistoryActivity;
			params.params = new HashMap<String, String>();
			params.params.put("uid", this.purchaseHistoryActivity.uid);
			params.params.put("page", String.valueOf(this.purchaseHistoryActivity.page));
			String result = (String) NetUtil.post(params);
			DebugLog.info("PurchaseHistoryActivity", "json:" + result);
			JSONArray array = new JSONArray(result);
			JSONObject dataObject;
			// The last two array entries are not records; the second to last carries lastp, the
			// page count. For a 12-entry array, lastp comes from index 10 and records from indexes
			// 0 to 9.
			dataObject = array.getJSONObject(array.length() - 2);
			this.purchaseHistoryActivity.pageCount = dataObject.getInt("lastp");
			purchases = new ArrayList();
			for (int i = 0; i < (array.length() - 2); i++) {
				final Setting setting = new Setting();
				dataObject = array.getJSONObject(i);
				setting.setName(dataObject.getString("mentor_name"));
				setting.setCode(dataObject.getString("type"));
				setting.setRemark(dataObject.getString("price"));
				setting.setType(dataObject.getString("fromtime"));
				setting.setLabel(dataObject.getString("totime"));
				purchases.add(setting);
			}
		} catch (Exception e) {
			// An error before the list is created gives null, and that includes a response with
			// fewer than two entries. An error inside the loop returns the records parsed up to
			// then.
			e.printStackTrace();
			DebugLog.info("PurchaseHistoryActivity", "数据解析错误");
		}
		return purchases;
	}

	final PurchaseHistoryActivity purchaseHistoryActivity;

}
