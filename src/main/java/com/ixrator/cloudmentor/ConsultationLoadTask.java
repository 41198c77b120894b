/*
 * Loads one page of consultation records for one tab of MyConsultationActivity and appends it to
 * that tab's list. The partition given at construction (0, 1 or 2) selects which page counter,
 * total, list, adapter and list view on the activity are used. doInBackground advances the
 * counter, posts the request and parses MentorInfo objects. onPostExecute then appends them on the
 * UI thread and disables pulling once the counter reaches the total. Counters and totals live on
 * the activity, so they carry across tasks.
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

final class ConsultationLoadTask extends
		AsyncTask<Void, Void, List<MentorInfo>>
{
	/**
	 * Page requested by this run, copied from the activity's counter; it stays 0 for a partition
	 * outside 0 to 2.
	 */
	private int pageIndex;
	private int partition;
	/**
	 * Always 0 here and sent as the type parameter.
	 */
	private int recordType = 0;

	public ConsultationLoadTask(MyConsultationActivity activity,
			int partition) {
		this.activity = activity;

		this.partition = partition;
	}

	private List<MentorInfo> loadRecords() {
		// The counter is advanced before the request, so a counter of 0 asks for page 1; a failed
		// parse rolls it back below.
		switch (this.partition) {
		case 0:// 未解答
			this.activity.unansweredPage = this.activity.unansweredPage + 1;
			this.pageIndex = this.activity.unansweredPage;
			break;
		case 1:// 已解答
			this.activity.answerPage = this.activity.answerPage + 1;
			this.pageIndex = this.activity.answerPage;
			break;
		case 2:// 已接受
			this.activity.acceptedPage = this.activity.acceptedPage + 1;
			this.pageIndex = this.activity.acceptedPage;
			break;
		}

		List<MentorInfo> list = new ArrayList();
		RequestData request = new RequestData();
		request.context = this.activity;
		request.path = "/app_mentor/record.php";
		request.params = new HashMap();
		request.params.put("uid", this.activity.userId);
		request.params.put("type", String.valueOf(this.recordType));
		request.params.put("ptype", String.valueOf(this.partition));
		request.params.put("page", String.valueOf(this.pageIndex));
		request.params.put("num", "10");
		// Blocking network call, which is why this runs from doInBackground.
		String result = (String) NetUtil.post(request);
		try {
			JSONArray jsonArray = new JSONArray(result);
			// The page total sits in the element before the last. With 12 elements, index 10 holds
			// lastp and indices 0 to 9 are records.
			int pageTotal = jsonArray.getJSONObject(
					jsonArray.length() - 2).getInt("lastp");

			switch (this.partition) {
			case 0:
				this.activity.unansweredTotal = pageTotal;
				break;
			case 1:
				this.activity.answerTotal = pageTotal;
				break;
			case 2:
				this.activity.acceptedTotal = pageTotal;
				break;
			}

			// 最后两项不是记录
			for (int i = 0; i < jsonArray.length() - 2; i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				int status = jsonObject.getInt("status");
				String pid = jsonObject.getString("pid");
				String problem = jsonObject.getString("problem");// 问题
				String askTime = jsonObject.getString("createtime");// 问询时间
				String answer = jsonObject.getString("answer");// 回答
				int answerType = jsonObject.getInt("type");
				int isRead = jsonObject.getInt("is_read");
				// Records reuse MentorInfo fields: pid goes to name, problem to remark, createtime
				// to note, status to level, answer to comment, type to age and is_read to score.
				MentorInfo record = new MentorInfo();
				record.setName(pid);
				record.setRemark(problem);
				record.setNote(askTime);
				record.setLevel(status);
				record.setComment(answer);
				record.setAge(answerType);
				record.setScore(isRead);
				list.add(record);
			}

		} catch (JSONException e) {
			// Undo the counter increment so the next load asks for the same page; any records
			// parsed before the error are still returned and appended.
			switch (this.partition) {
			case 0:
				this.activity.unansweredPage = this.activity.unansweredPage - 1;
				break;
			case 1:
				this.activity.answerPage = this.activity.answerPage - 1;
				break;
			case 2:
				this.activity.acceptedPage = this.activity.acceptedPage - 1;
				break;
			}
			// The toast is posted to the UI thread because this code runs in the background.
			this.activity.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(activity, "刷新失败", Toast.LENGTH_SHORT).show();
				}
			});
			DebugLog.info("MyConsultationActivity", "数据解析错误");
		}

		return list;
	}

	protected final List<MentorInfo> doInBackground(
			Void[] params) {
		return loadRecords();
	}

	protected final void onPostExecute(List<MentorInfo> list) {
		// Each branch appends rather than replaces, so earlier pages stay. Each branch also calls
		// onRefreshComplete even after a failed load, so the refresh state always ends.
		switch (this.partition) {
		case 0:
			DebugLog.info("MyConsultationActivity", "result.size():"
					+ list.size() + ",type:" + this.recordType + ",ptype:"
					+ this.partition + ",page_unanswer:"
					+ this.activity.unansweredPage);

			this.activity.unansweredList.addAll(list);
			this.activity.unansweredAdapter.notifyDataSetChanged();
			this.activity.unansweredListView.onRefreshComplete();
			// Once the loaded page reaches the total, the list is set to PullToRefreshBase.Mode.DISABLED and shows a
			// bottom-reached toast. For example, with a total of 3 this happens after page 3.
			if (this.activity.unansweredPage >= this.activity.unansweredTotal) {
				this.activity.unansweredListView.setMode(PullToRefreshBase.Mode.DISABLED);
				this.activity.unansweredListView
						.setOnLastItemVisibleListener(new UnansweredEndListener(
								this));
			}
			break;
		case 1:
			DebugLog.info("MyConsultationActivity", "result.size():"
					+ list.size() + ",type:" + this.recordType + ",ptype:"
					+ this.partition + ",page_answer:"
					+ this.activity.answerPage);

			this.activity.answerList.addAll(list);
			this.activity.answerAdapter.notifyDataSetChanged();
			this.activity.answerListView.onRefreshComplete();
			// Same end-of-data rule as the unanswered branch, here installing AnsweredEndListener.
			if (this.activity.answerPage >= this.activity.answerTotal) {
				this.activity.answerListView.setMode(PullToRefreshBase.Mode.DISABLED);
				this.activity.answerListView
						.setOnLastItemVisibleListener(new AnsweredEndListener(
								this));
			}
			break;
		case 2:
			DebugLog.info("MyConsultationActivity", "result.size():"
					+ list.size() + ",type:" + this.recordType + ",ptype:"
					+ this.partition + ",page_accept:"
					+ this.activity.acceptedPage);

			this.activity.acceptedList.addAll(list);
			this.activity.acceptedAdapter.notifyDataSetChanged();
			this.activity.acceptedListView.onRefreshComplete();
			// Same rule for accepted records, installing AcceptedEndListener.
			if (this.activity.acceptedPage >= this.activity.acceptedTotal) {
				this.activity.acceptedListView.setMode(PullToRefreshBase.Mode.DISABLED);
				this.activity.acceptedListView
						.setOnLastItemVisibleListener(new AcceptedEndListener(
								this));
			}
			break;
		}
		super.onPostExecute(list);
	}
	final MyConsultationActivity activity;
}
