/*
 * Loads one more page of the user's answer records for one of MyAnswerActivity's three tabs,
 * chosen by listType, and appends it to that tab's list. The tab's page counter is raised before
 * the request and lowered again when parsing fails. The total page count from the reply decides
 * when pulling for more is switched off. Each tab keeps its own page, total, list, adapter and
 * list view on the activity, so all three switches here must keep the same 0, 1, 2 mapping.
 */
package com.ixrator.cloudmentor;

import android.os.AsyncTask;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixrator.cloudmentor.model.MentorInfo;
import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * task to get record data 加载数据
 * 
 */
final class RecordLoadTask extends AsyncTask {

	final MyAnswerActivity activity;
	private int listType;
	/**
	 * Sent as the type parameter; it is 1 for every instance.
	 */
	private int recordType = 1; // 我的回答
	/**
	 * Copied from the tab's counter after the increment and sent as page.
	 */
	private int pageNumber;

	public RecordLoadTask(MyAnswerActivity myAnswerActivity,
			int listType) {
		activity = myAnswerActivity;
		this.listType = listType; // 0:未回答 1:答案 2:已采纳
	}

	/**
	 * 加载记录类
	 * 
	 * @return 返回记录
	 */
	@SuppressWarnings("unchecked")
	private List loadRecords() {
		// A listType outside 0 to 2 leaves pageNumber at 0 and changes no counter; onPostExecute
		// then updates nothing.
		switch (listType) {
		case 0:
			// A counter at 2 becomes 3, so page 3 is requested; a parse failure brings it back to
			// 2.
			activity.unansweredPage += 1;
			pageNumber = activity.unansweredPage;
			break;
		case 1:
			activity.answerPage += 1;
			pageNumber = activity.answerPage;
			break;
		case 2:
			activity.acceptedPage += 1;
			pageNumber = activity.acceptedPage;
			break;
		}
		List data = new ArrayList();
		RequestData request = new RequestData();
		request.context = activity;
		request.path = "/app_mentor/record.php";
		request.params = new HashMap<String, String>();
		request.params.put("uid", activity.userId);
		request.params.put("type", String.valueOf(recordType));
		request.params.put("ptype", String.valueOf(listType));
		request.params.put("page", String.valueOf(pageNumber));
		request.params.put("num", "10");
		String json;
		// The request runs here on the worker thread, and the reply goes straight into JSON
		// parsing, so a reply that is not a JSON array lands in the catch below.
		json = (String) NetUtil.post(request);
		try {
			JSONArray jsonArray = new JSONArray(json);
			// The second-to-last entry carries lastp, the tab's total page count; every entry
			// before it is a record.
			JSONObject jsonObject = jsonArray
					.getJSONObject(jsonArray.length() - 2);
			int totalPages = jsonObject.getInt("lastp");

			switch (listType) {
			case 0:
				activity.unansweredTotal = totalPages;
				break;
			case 1:
				activity.answerTotal = totalPages;
				break;
			case 2:
				activity.acceptedTotal = totalPages;
				break;
			}

			for (int i = 0; i < jsonArray.length() - 2; i++) {
				jsonObject = jsonArray.getJSONObject(i);

				int status = jsonObject.getInt("status");
				String pname = jsonObject.getString("pid");
				String problem = jsonObject.getString("problem");
				String createTime = jsonObject.getString("createtime");
				String answer = jsonObject.getString("answer");
				int type = jsonObject.getInt("type");
				int is_read = jsonObject.getInt("is_read");

				MentorInfo info = new MentorInfo();
				// Record fields go into MentorInfo under other names: pid as name, problem as
				// remark, createtime as note, status as level, answer as comment, type as age and
				// is_read as score.
				info.setName(pname);
				info.setRemark(problem);
				info.setNote(createTime);
				info.setLevel(status);
				info.setComment(answer);
				info.setAge(type);
				info.setScore(is_read);

				data.add(info);
			}
		} catch (JSONException e) {
			switch (listType) {
			case 0:
				activity.unansweredPage -= 1;
				break;
			case 1:
				activity.answerPage -= 1;
				break;
			case 2:
				activity.acceptedPage -= 1;
				break;
			}
			// 在UI线程中提示，避免阻塞工作线程
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(activity, "刷新失败", Toast.LENGTH_SHORT).show();
				}
			});
			DebugLog.info("MyAnswerActivity", "数据解析错误");
		}
		return data;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return loadRecords();
	}

	@Override
	protected final void onPostExecute(Object result) {
		// Runs on the UI thread; loadRecords returns a list on every path that completes, so data
		// is not null here.
		List data = (List) result;
		switch (listType) {
		case 0:
			DebugLog.info("MyAnswerActivity", "result.size():" + data.size()
					+ ",type:" + recordType + ",ptype:" + listType
					+ ",page_unanswer:" + activity.unansweredPage);
			activity.unansweredList.addAll(data);
			activity.unansweredAdapter.notifyDataSetChanged();
			// Ends the pull indicator whether or not the load added any records.
			activity.unansweredListView.onRefreshComplete();
			// With a total of 3, pulling stays on until the counter reaches 3. Pulling is then
			// disabled and a bottom listener built with this task is attached. If a failed load
			// never read lastp, the previous total stays in use.
			if (activity.unansweredPage >= activity.unansweredTotal) {
				activity.unansweredListView.setMode(PullToRefreshBase.Mode.DISABLED);
				// 加载到底了
				activity.unansweredListView
						.setOnLastItemVisibleListener(new MyAnswerUnansweredBottomListener(this));
			}
			break;
		case 1:
			DebugLog.info("MyAnswerActivity", "result.size():" + data.size()
					+ ",type:" + recordType + ",ptype:" + listType
					+ ",page_answer:" + activity.answerPage);
			activity.answerList.addAll(data);
			activity.answerAdapter.notifyDataSetChanged();
			activity.answerListView.onRefreshComplete();
			// Same end-of-data rule as the unanswered tab, using answerPage and answerTotal.
			if (activity.answerPage >= activity.answerTotal) {
				activity.answerListView.setMode(PullToRefreshBase.Mode.DISABLED);
				// 加载到底了
				activity.answerListView.setOnLastItemVisibleListener(new MyAnswerAnsweredBottomListener(this));
			}
			break;
		case 2:
			DebugLog.info("MyAnswerActivity", "result.size():" + data.size()
					+ ",type:" + recordType + ",ptype:" + listType
					+ ",page_accept:" + activity.acceptedPage);
			activity.acceptedList.addAll(data);
			activity.acceptedAdapter.notifyDataSetChanged();
			activity.acceptedListView.onRefreshComplete();
			// Same rule again for the accepted tab, using acceptedPage and acceptedTotal.
			if (activity.acceptedPage >= activity.acceptedTotal) {
				activity.acceptedListView.setMode(PullToRefreshBase.Mode.DISABLED);
				// 加载到底了
				activity.acceptedListView
						.setOnLastItemVisibleListener(new MyAnswerAcceptedBottomListener(this));
			}
			break;
		}
		super.onPostExecute(data);
	}
}
