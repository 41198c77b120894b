/*
 * Fetches the next page of purchase history when the list is scrolled to its end and appends it to
 * the activity's records. onPreExecute raises the activity's loading flag so the scroll listener
 * starts no second task, and the background step advances page and posts the request.
 * onPostExecute then either appends and refreshes the adapter or rolls page back, and clears the
 * flag in both cases.
 */
package com.ixrator.cloudmentor;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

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
 * 购买记录下拉加载新数据更多任务
 */
final class PurchaseHistoryMoreTask extends AsyncTask<Object, Object, Object> {
	/**
	 * 获取更多购买记录数据
	 * 
	 * @return purchases
	 */
	private List loadPurchases() {
		// page is advanced before the request so that the next page is asked for. From page 1 the
		// request asks for page 2, and a failure sets it back to 1 in onPostExecute.
		this.purchaseHistoryScrollListener.purchaseHistoryActivity.page += 1;
		DebugLog.info("PurchaseHistoryActivity",
				"isloading:" + this.purchaseHistoryScrollListener.purchaseHistoryActivity.loading);
		// The list starts empty; on a failure null is returned instead, even when records were
		// parsed before the error.
		final List purchases = new ArrayList();
		try {
			final RequestData params = new RequestData();
			params.path = "/app_mentor/buy_list.php";
			params.context = this.purchaseHistoryScrollListener.purchaseHistoryActivity;
			params.params = new HashMap<String, String>();
			params.params.put("uid", this.purchaseHistoryScrollListener.purchaseHistoryActivity.uid);
			params.params.put("page",
					String.valueOf(this.purchaseHistoryScrollListener.purchaseHistoryActivity.page));
			// The request goes by POST to the same endpoint as the first load, with uid and the
			// advanced page value.
			String result = (String) NetUtil.post(params);
			DebugLog.info("PurchaseHistoryActivity", "json:" + result);
			final JSONArray array = new JSONArray(result);
			JSONObject dataObject;
			// As in the first load, the last two entries are not records. lastp is not read here,
			// so pageCount keeps the value from the first load.
			for (int i = 0; i < array.length() - 2; i++) {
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
			e.printStackTrace();
			return null;
		}
		return purchases;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return this.loadPurchases();
	}

	@Override
	protected final void onPostExecute(Object result) {
		// New entries are appended to records, so it must already be a list from the first load.
		final List  records = (List) result;
		// 如果返回数据为null
		if (records == null) {
			this.purchaseHistoryScrollListener.purchaseHistoryActivity.page -= 1;
			// Clearing the flag lets the next scroll to the end ask for the page again.
			this.purchaseHistoryScrollListener.purchaseHistoryActivity.loading = false;
			Toast.makeText(this.purchaseHistoryScrollListener.purchaseHistoryActivity,
					"网络不给力", Toast.LENGTH_SHORT).show();
		} else {
			// 加载更多
			this.purchaseHistoryScrollListener.purchaseHistoryActivity.records.addAll(records);
			// notifyDataSetChanged makes the adapter's next getCount read the longer list.
			this.purchaseHistoryScrollListener.purchaseHistoryActivity.adapter.notifyDataSetChanged();
			this.purchaseHistoryScrollListener.purchaseHistoryActivity.listView.setVisibility(View.VISIBLE);
			this.purchaseHistoryScrollListener.purchaseHistoryActivity.loadingView.setVisibility(View.GONE);
			// Set only when the first load has not: setting it again would send the list back to the top.
			if (this.purchaseHistoryScrollListener.purchaseHistoryActivity.listView.getAdapter() == null) {
				this.purchaseHistoryScrollListener.purchaseHistoryActivity.listView.setAdapter(this.purchaseHistoryScrollListener.purchaseHistoryActivity.adapter);
			}
			this.purchaseHistoryScrollListener.purchaseHistoryActivity.loading = false;
			super.onPostExecute(records);
		}
	}

	@Override
	protected final void onPreExecute() {
		// This runs on the main thread before the background step, so the flag is up before
		// onScroll can fire again.
		this.purchaseHistoryScrollListener.purchaseHistoryActivity.loading = true;
		DebugLog.info("PurchaseHistoryActivity",
				"onPreExecute:" + this.purchaseHistoryScrollListener.purchaseHistoryActivity.loading);
		super.onPreExecute();
	}

	PurchaseHistoryMoreTask(PurchaseHistoryScrollListener purchaseHistoryScrollListener) {
		super();
		this.purchaseHistoryScrollListener = purchaseHistoryScrollListener;
	}

	final PurchaseHistoryScrollListener purchaseHistoryScrollListener;
}
