package com.ixrator.cloudmentor;

import android.os.AsyncTask;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.d;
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
 * Fetches one page of consultation records for a partition (0 unanswered, 1 answered, 2 accepted)
 * and appends it to that partition's list on the activity.
 */
final class ConsultationLoadTask extends
		AsyncTask<Void, Void, List<MentorInfo>>
{
	private int pageIndex;
	private int partition;
	/**
	 * Always 0, so the request always sends type=0.
	 */
	private int recordType = 0;

	public ConsultationLoadTask(MyConsultationActivity paramMyConsultationActivity,
			int paramInt) {
		this.activity = paramMyConsultationActivity;

		this.partition = paramInt;
	}

	/**
	 * The page counter is advanced before the request. For example, an unansweredPage of 2
	 * requests page 3. It is rolled back if parsing fails.
	 */
	private List<MentorInfo> loadRecords() {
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
		RequestData localRequestData = new RequestData();
		localRequestData.context = this.activity;
		localRequestData.path = "/app_mentor/record.php";
		localRequestData.params = new HashMap();
		localRequestData.params.put("uid", this.activity.userId);
		localRequestData.params.put("type", String.valueOf(this.recordType));
		localRequestData.params.put("ptype", String.valueOf(this.partition));
		localRequestData.params.put("page", String.valueOf(this.pageIndex));
		// The server returns at most 10 records per page.
		localRequestData.params.put("num", "10");
		String result = (String) NetUtil.post(localRequestData);
		try {
			JSONArray localJSONArray = new JSONArray(result);
			// The array ends with two non-record items, and the second-to-last holds "lastp", the
			// page total. For example, 12 items give 10 records at indexes 0 to 9 and lastp from
			// index 10. An array shorter than 2 throws JSONException here.
			int pageTotal = localJSONArray.getJSONObject(
					localJSONArray.length() - 2).getInt("lastp");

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
			for (int i = 0; i < localJSONArray.length() - 2; i++) {
				JSONObject localJSONObject = localJSONArray.getJSONObject(i);
				int status = localJSONObject.getInt("status");
				String question = localJSONObject.getString("pid");
				String expert = localJSONObject.getString("problem");// 问题
				String askTime = localJSONObject.getString("createtime");// 问询时间
				String answer = localJSONObject.getString("answer");// 回答
				int asker_is_sign = localJSONObject.getInt("type");
				int score = localJSONObject.getInt("is_read");
				// Fields are stored under setters that differ from their names: pid→name,
				// problem→remark, createtime→note, status→level, answer→comment, type→age,
				// is_read→score. List adapters must read them the same way.
				MentorInfo _mentor = new MentorInfo();
				_mentor.setName(question);
				_mentor.setRemark(expert);
				_mentor.setNote(askTime);
				_mentor.setLevel(status);
				_mentor.setComment(answer);
				_mentor.setAge(asker_is_sign);
				_mentor.setScore(score);
				list.add(_mentor);
			}

		} catch (JSONException e) {
			// The counter is undone so the next attempt asks for the same page again. Records
			// parsed before the failure are still returned.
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
			this.activity.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(activity, "刷新失败", 0).show();
				}
			});
			DebugLog.info("MyConsultationActivity", "数据解析错误");
		}

		return list;
	}

	protected final List<MentorInfo> doInBackground(
			Void[] paramArrayOfVoid) {
		return loadRecords();
	}

	/**
	 * Runs on the UI thread. It appends the page, even when it is empty, and refreshes the
	 * adapter.
	 */
	protected final void onPostExecute(List<MentorInfo> paramList) {
		switch (this.partition) {
		case 0:
			DebugLog.info("MyConsultationActivity", "result.size():"
					+ paramList.size() + ",type:" + this.recordType + ",ptype:"
					+ this.partition + ",page_unanswer:"
					+ this.activity.unansweredPage);

			this.activity.unansweredList.addAll(paramList);
			this.activity.unansweredAdapter.notifyDataSetChanged();
			this.activity.unansweredListView.o();
			d localb = d.DISABLED;
			// Once the loaded page reaches the total, the list is set to d.DISABLED and shows a
			// bottom-reached toast. For example, with a total of 3 this happens after page 3.
			if (this.activity.unansweredPage >= this.activity.unansweredTotal) {
				this.activity.unansweredListView.a(localb);
				this.activity.unansweredListView
						.a(new UnansweredEndListener(
								this));
			}
			break;
		case 1:
			DebugLog.info("MyConsultationActivity", "result.size():"
					+ paramList.size() + ",type:" + this.recordType + ",ptype:"
					+ this.partition + ",page_answer:"
					+ this.activity.answerPage);

			this.activity.answerList.addAll(paramList);
			this.activity.answerAdapter.notifyDataSetChanged();
			this.activity.answerListView.o();
			d localb2 = d.DISABLED;
			if (this.activity.answerPage >= this.activity.answerTotal) {
				this.activity.answerListView.a(localb2);
				this.activity.answerListView
						.a(new AnsweredEndListener(
								this));
			}
			break;
		case 2:
			DebugLog.info("MyConsultationActivity", "result.size():"
					+ paramList.size() + ",type:" + this.recordType + ",ptype:"
					+ this.partition + ",page_accept:"
					+ this.activity.acceptedPage);

			this.activity.acceptedList.addAll(paramList);
			this.activity.acceptedAdapter.notifyDataSetChanged();
			this.activity.acceptedListView.o();
			d localb3 = d.DISABLED;
			if (this.activity.acceptedPage >= this.activity.acceptedTotal) {
				this.activity.acceptedListView.a(localb3);
				this.activity.acceptedListView
						.a(new AcceptedEndListener(
								this));
			}
			break;
		}
		super.onPostExecute(paramList);
	}
	final MyConsultationActivity activity;
}
