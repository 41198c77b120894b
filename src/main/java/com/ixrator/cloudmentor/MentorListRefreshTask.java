/*
 * Fetches the first page of mentors for the activity's type filter on a worker thread and replaces
 * activity.mentors with the result. onPreExecute hides the list behind the loading text.
 * onPostExecute then either starts another load through activity.loadMentors, shows a message for
 * an empty result, or attaches the adapter. The reply is a JSON array whose last two entries are
 * not mentors; the second-to-last one carries the total page count.
 */
package com.ixrator.cloudmentor;

import android.os.AsyncTask;
import android.view.View;

import com.ixrator.cloudmentor.model.Post;
import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 从JSON对象中取出导师信息的数组的类,完成此工作需要开启一个线程，所以此类异步执行。
 * 
 */

final class MentorListRefreshTask extends AsyncTask {

	final MentorListingActivity activity;

	MentorListRefreshTask(MentorListingActivity mentorListingActivity) {
		this.activity = mentorListingActivity;
	}

	/**
	 * 从JSON对象中取出导师信息的数据
	 */
	@SuppressWarnings("unchecked")
	private List loadMentorList() {
		JSONArray jsonArray;
		JSONObject jsonObject;
		List tempData;
		try {
			RequestData request = new RequestData();
			request.path = "/app_mentor/mentor_list.php";
			request.context = activity;
			request.params = new HashMap<String, String>();
			// star is always sent as 0, and num asks for five mentors per page; MentorPageLoadTask
			// sends the same num.
			request.params.put("type", String.valueOf(activity.typeFilter));
			request.params.put("star", "0");

			// pageNo is sent unchanged here; only MentorPageLoadTask advances it.
			request.params.put("page", String.valueOf(activity.pageNo));
			request.params.put("num", "5");
			String jsonResponse = (String) NetUtil.post(request);
			DebugLog.info("MentorListingActivity", "json:" + jsonResponse);
			jsonArray = new JSONArray(jsonResponse);

			// With 7 entries, index 5 holds lastp and mentors sit at indices 0 to 4. An array
			// shorter than two entries throws here, and the method returns null.
			jsonObject = jsonArray.getJSONObject(jsonArray.length() - 2);
			activity.totalPages = jsonObject.getInt("lastp");

			tempData = new ArrayList();
		} catch (Exception e) {
			e.printStackTrace();
			DebugLog.info("MentorListingActivity", "数据解析错误");
			// Null tells onPostExecute that the request or page header failed, which it handles
			// apart from an empty list.
			return null;
		}
		try {
			for (int i = 0; i < jsonArray.length() - 2; i++) {
				Post post = new Post();
				jsonObject = jsonArray.getJSONObject(i);
				post.setId(jsonObject.getString("mid"));
				post.setName(jsonObject.getString("mentor_name"));
				post.setContent(jsonObject.getString("company"));
				post.setCount(jsonObject.getInt("star"));
				post.setCode(jsonObject.getString("isstar"));
				post.setCreateTime(jsonObject.getString("range"));
				post.setTitle(jsonObject.getString("headimg"));
				post.setUrl(jsonObject.getString("answer"));
				post.setAvatar(jsonObject.getString("accept"));
				post.setPhone(jsonObject.getString("student"));
				tempData.add(post);
			}
		} catch (Exception e) {
			// 解析出错时返回已解析的部分
			e.printStackTrace();
			DebugLog.info("MentorListingActivity", "数据解析错误");
		}
		return tempData;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return loadMentorList();
	}

	/**
	 * 加载完网络数据后，如果失败则重新加载，失败10次后显示点击刷新；如果为空，则显示无数据；
	 * 如果存在数据，则显示列表。
	 */
	@Override
	protected final void onPostExecute(Object mentorListFromNetwork) {
		List mentorList = (List) mentorListFromNetwork;
		super.onPostExecute(mentorList);
		// The list is replaced, not appended, so a refresh drops any pages MentorPageLoadTask
		// added before it.
		activity.mentors = mentorList;
		if (activity.mentors == null) {

			// loadAttempt counts the tries. Each null result adds 1 and reloads,
			// and at 10 the tap-to-retry text is shown. Starting from 1, that is 10 failed loads.
			// Every outcome resets it to 1.
			if (activity.loadAttempt == 10) {
				activity.loadAttempt = 1;
				activity.loadingText.setText("加载失败，点击刷新");
				activity.listView.setVisibility(View.GONE);
				activity.loadingText.setVisibility(View.VISIBLE);
				activity.loadingText.setClickable(true);
				activity.setLoadMoreClick(activity.loadingText);

			} else {
				activity.loadAttempt += 1;
				// Each retry goes through the activity, which starts a new task, since an
				// AsyncTask instance can execute only once.
				activity.loadMentors();
			}
		} else if (activity.mentors.size() == 0) {
			// An empty result shows a message that cannot be tapped, so no retry follows.
			activity.loadAttempt = 1;
			activity.loadingText.setText("无导师数据");
			activity.loadingText.setClickable(false);
			activity.listView.setVisibility(View.GONE);
			activity.loadingText.setVisibility(View.VISIBLE);
		} else {
			activity.loadAttempt = 1;
			// Setting the adapter again makes the list view re-read the newly assigned mentors
			// list.
			activity.listView.setAdapter(activity.adapter);
			activity.listView.setVisibility(View.VISIBLE);
			activity.loadingText.setVisibility(View.GONE);
		}
	}

	/**
	 * 此方法在UI线程中执行
	 */
	@Override
	protected final void onPreExecute() {
		// Runs on the UI thread before doInBackground, so the loading text stays up for the whole
		// request, including each automatic retry.
		activity.listView.setVisibility(View.GONE);
		activity.loadingText.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

}
