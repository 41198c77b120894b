/*
 * Appends the next page of mentors to the activity's list when MentorListScrollListener asks for
 * more. The page number is raised before the request and rolled back in onPostExecute when the
 * request fails. pageLoadBlocked is set in onPreExecute and cleared in onPostExecute to mark a
 * page load in progress. Parsing mirrors MentorListRefreshTask but skips the page-count entry.
 */
package com.ixrator.cloudmentor;

import android.os.AsyncTask;
import android.widget.Toast;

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
 * 加载下一页导师信息并生成列表的任务,网络请求在工作线程中执行
 * 
 */

final class MentorPageLoadTask extends AsyncTask {

	/**
	 * 强引用MentorListScrollListener实例
	 */
	final MentorListScrollListener holder;

	MentorPageLoadTask(MentorListScrollListener mentorListScrollListener) {
		this.holder = mentorListScrollListener;
	}

	@SuppressWarnings("unchecked")
	private List loadMentorPage() {
		// The increment happens on the worker thread before the request. For example, pageNo 1
		// becomes 2 and page 2 is requested; a null result sets it back to 1.
		this.holder.activity.pageNo += 1;
		JSONArray jsonArray;
		List tempData;
        try {
            RequestData request = new RequestData();
            request.path = "/app_mentor/mentor_list.php";
            request.context = this.holder.activity;
            request.params = new HashMap<String, String>();
            request.params.put("type", String.valueOf(this.holder.activity.typeFilter));
            request.params.put("num", "5");
            // Unlike the refresh task, no star parameter is sent.
            request.params.put("page", String.valueOf(this.holder.activity.pageNo));

			DebugLog.info("MentorListingActivity", "发送请求获取数据2：" + this.holder.activity.pageNo);
			String jsonResponse = (String) NetUtil.post(request);
			DebugLog.info("MentorListingActivity", "json:" + jsonResponse);
			jsonArray = new JSONArray(jsonResponse);
			tempData = new ArrayList();
		} catch (Exception e) {
			e.printStackTrace();
			// Null covers network and top-level JSON failures; onPostExecute uses it to undo the
			// page increment.
			return null;
		}
		try {
			// The last two entries are skipped as in the refresh task; lastp is not read, so
			// totalPages keeps the value the refresh set.
			for (int i = 0; i < jsonArray.length() - 2; i++) {
				Post post = new Post();
				JSONObject jsonObject = jsonArray.getJSONObject(i);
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
		}
		return tempData;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return loadMentorPage();
	}

	@Override
	protected final void onPostExecute(Object result) {
		List mentors = (List) result;
		// A parse error partway still yields a non-null list of the posts read so far, which
		// counts as success and keeps the new page number.
		if (mentors == null) {
			this.holder.activity.pageNo -= 1;
			Toast.makeText(this.holder.activity, "网络不给力", Toast.LENGTH_SHORT)
					.show();// 出错
		} else {
			// Appends to the same list the adapter reads, then tells the adapter to redraw.
			this.holder.activity.mentors.addAll(mentors);
			this.holder.activity.adapter.notifyDataSetChanged();
		}
		// pageLoadBlocked is true only while this task runs and is cleared on every outcome.
		this.holder.activity.pageLoadBlocked = false;
		super.onPostExecute(mentors);
	}

	/**
	 * 此方法在UI线程中执行
	 */
	@Override
	protected final void onPreExecute() {
		// Set on the UI thread before the worker starts.
		this.holder.activity.pageLoadBlocked = true;
		super.onPreExecute();
	}
}
