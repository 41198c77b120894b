/*
 * Loads one page of problems in the background and appends it to one of four lists on the main
 * thread. type 0 to 3 selects which of the activity's page counters, counts, item lists, adapters
 * and list views are used. loadProblems raises the page counter, posts the query, stores the
 * server's "lastp" value and builds MentorInfo items; on a parse error it sends message 0 to
 * ProblemListHandler, which lowers the counter again. onPostExecute appends the items and, once
 * the counter reaches that value, stops further pulls.
 */
package com.ixrator.cloudmentor;

import android.os.AsyncTask;
import android.os.Handler;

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

final class ProblemListLoader extends AsyncTask<Object, Integer, Object> {

	/** 错误处理器 */
	private Handler errorHandler = new ProblemListHandler(this);
	/** 加载类型 */
	int type;
	/** 信息解惑Activity对象. */
	final DisabuseActivity activity;
	/** 跳转页码 */
	private int pageNumber;
	/** 加载范围 */
	private int rangeType;

	/**
	 * errorHandler is created along with the loader through Handler's no-argument constructor, so
	 * it binds to the Looper of the thread that builds the loader.
	 */
	public ProblemListLoader(final DisabuseActivity activity, final int type,
			final int rangeType) {
		this.activity = activity;
		this.type = type;
		this.rangeType = rangeType;
	}

	/**
	 * Runs on the worker thread and returns the parsed page, or null after sending message 0. For
	 * example, with allPage at 2, a type 0 load raises it to 3 and requests page 3.
	 */
	private List loadProblems() {
		// The counter is raised before the request so its new value becomes the page parameter; it
		// stays raised on success.
		switch (type) {
		case 0:
			pageNumber = (++activity.allPage);
			break;

		case 1:
			pageNumber = (++activity.unansweredPage);
			break;

		case 2:
			pageNumber = (++activity.answeredPage);
			break;

		case 3:
			pageNumber = (++activity.acceptedPage);
			break;

		default:
			break;
		}
		final RequestData rd = new RequestData();
		rd.context = activity;
		rd.path = "/app_mentor/problem_list.php";
		rd.params = new HashMap<String, String>();
		rd.params.put("keywords", activity.keyword);
		rd.params.put("type", String.valueOf(type));
		rd.params.put("rangetype", String.valueOf(rangeType));
		rd.params.put("page", String.valueOf(pageNumber));
		// Pages hold 10 items. rangetype is the value captured when the loader was built, not the
		// activity's current one.
		rd.params.put("num", "10");
		final String result = (String) NetUtil.post(rd);
		final JSONArray jsonArray;
		final List list;
		try {
			// The reply must be a JSON array whose last two entries are not problems: the entry at
			// length-2 holds "lastp", and the last entry is never read. An array of fewer than two
			// entries makes getJSONObject throw into the catch below.
			jsonArray = new JSONArray(result);
			final int count = jsonArray.getJSONObject(jsonArray.length() - 2)
					.getInt("lastp");
			switch (type) {
			case 0:
				activity.allCount = count;
				break;

			case 1:
				activity.unansweredCount = count;
				break;

			case 2:
				activity.answeredCount = count;
				break;

			case 3:
				activity.acceptedCount = count;
				break;

			default:
				break;
			}
			list = new ArrayList();
		} catch (final JSONException e) {
			errorHandler.sendEmptyMessage(0);
			return null;
		}
		try {
			// Items are entries 0 to length-3. A 12-entry reply gives 10 items, entry 10 holds
			// lastp and entry 11 is skipped.
			for (int i = 0; i < jsonArray.length() - 2; i++) {
				final JSONObject itemObject = jsonArray.getJSONObject(i);
				final MentorInfo item = new MentorInfo();
				final String tag1 = itemObject.getString("pid");
				final String tag2 = itemObject.getString("uid");
				final int tag3 = itemObject.getInt("type");
				final int tag4 = itemObject.getInt("status");
				// pid, uid, type and status fill the name, major, age and level slots. status then
				// picks which further slots take the problem text, creation time and answer, so
				// readers of these items must branch on level the same way.
				item.setName(tag1);
				item.setMajor(tag2);
				item.setAge(tag3);
				item.setLevel(tag4);
				switch (tag4) {
				case 0:
					final String info1 = itemObject.getString("problem");
					final String time1 = itemObject.getString("createtime");
					item.setPhone(time1);
					item.setAvatar(info1);
					break;

				case 1:
				case 3:
					final String info2 = itemObject.getString("problem");
					final String time2 = itemObject.getString("createtime");
					final String answer1 = itemObject.getString("answer");
					item.setAddress(answer1);
					item.setNickname(info2);
					item.setEmail(time2);
					break;

				case 2:
					final String info3 = itemObject.getString("problem");
					final String time3 = itemObject.getString("createtime");
					final String answer2 = itemObject.getString("answer");
					item.setCity(answer2);
					item.setBirthday(time3);
					item.setGender(info3);
					break;

				default:
					break;
				}
				list.add(item);
			}
			return list;
		} catch (final JSONException e) {
			// 条目解析失败时不返回已解析的部分
			errorHandler.sendEmptyMessage(0);
			// Message 0 rolls the page counter back, so nothing is appended and the next load asks
			// for the whole page again.
			return null;
		}
	}

	/**
	 * 
	 * 处理服务器返回的数据，并设置.
	 * 
	 * @param result
	 *            服务器返回的数据
	 */
	@Override
	protected final void onPostExecute(final Object result) {
		// This runs on the main thread. A null result means the reply failed to parse.
		final List subResult = (List) result;
		super.onPostExecute(subResult);
		// On null, message 0 has already been sent, so the handler, not this method, ends the
		// refresh animation.
		if (null != subResult) {
			switch (type) {
			case 0:
				DebugLog.info("DisabuseActivity", "result.size():"
						+ subResult.size() + ",type:" + type + ",rangetype:"
						+ rangeType + ",page_unanswer:" + activity.unansweredPage);
				activity.allItems.addAll(subResult);
				activity.allAdapter.notifyDataSetChanged();
				activity.allListView.onRefreshComplete();
				// Once the page counter reaches the stored "lastp" count, the list gets PullToRefreshBase.Mode.DISABLED
				// and a bottom listener that shows a toast.
				if (activity.allPage >= activity.allCount) {
					// With lastp 3, the third successful load leaves the counter at 3, and 3 >= 3
					// turns pulling off.
					activity.allListView.setMode(PullToRefreshBase.Mode.DISABLED);
					activity.allListView.setOnLastItemVisibleListener(new AllBottomListener(this));
				}
				break;

			case 1:
				DebugLog.info("DisabuseActivity", "result.size():"
						+ subResult.size() + ",type:" + type + ",rangetype:"
						+ rangeType + ",page_answer:" + activity.answeredPage);
				activity.unansweredItems.addAll(subResult);
				activity.unansweredAdapter.notifyDataSetChanged();
				activity.unansweredListView.onRefreshComplete();
				if (activity.unansweredPage >= activity.unansweredCount) {
					activity.unansweredListView.setMode(PullToRefreshBase.Mode.DISABLED);
					activity.unansweredListView
							.setOnLastItemVisibleListener(new UnansweredBottomListener(this));
				}
				break;

			case 2:
				DebugLog.info("DisabuseActivity", "result.size():"
						+ subResult.size() + ",type:" + type + ",rangetype:"
						+ rangeType + ",page_accept:" + activity.acceptedPage);
				activity.answeredItems.addAll(subResult);
				activity.answeredAdapter.notifyDataSetChanged();
				activity.answeredListView.onRefreshComplete();
				if (activity.answeredPage >= activity.answeredCount) {
					activity.answeredListView.setMode(PullToRefreshBase.Mode.DISABLED);
					activity.answeredListView
							.setOnLastItemVisibleListener(new AnsweredBottomListener(this));
				}
				break;

			case 3:
				DebugLog.info("DisabuseActivity", "result.size():"
						+ subResult.size() + ",type:" + type + ",rangetype:"
						+ rangeType + ",page_accept:" + activity.acceptedPage);
				activity.acceptedItems.addAll(subResult);
				activity.acceptedAdapter.notifyDataSetChanged();
				activity.acceptedListView.onRefreshComplete();
				if (activity.acceptedPage >= activity.acceptedCount) {
					activity.acceptedListView.setMode(PullToRefreshBase.Mode.DISABLED);
					activity.acceptedListView
							.setOnLastItemVisibleListener(new AcceptedBottomListener(this));
				}
				break;

			default:
				break;
			}
		}
	}

	/**
	 * The parameters are ignored; every input comes from the constructor and the activity.
	 */
	@Override
	protected final Object doInBackground(final Object... params) {
		return loadProblems();
	}
}
