/*
 * Loads a mentor's profile and question list in the background. fetchMentorDetails posts mentor_id
 * and uid to mentor_detail.php, copies the first object of the returned array into
 * activity.mentorInfo and isFav, and builds a list whose head is that Post, followed by one
 * MentorInfo per problem. onPostExecute runs on the UI thread and stores the list in
 * activity.items. It then either turns the hint into a retry control (null list) or sets the
 * collect label and attaches the adapter.
 */
package com.ixrator.cloudmentor;

import android.os.AsyncTask;
import android.view.View;

import com.ixrator.cloudmentor.model.MentorInfo;
import com.ixrator.cloudmentor.model.Post;
import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class MentorDetailsLoadTask extends AsyncTask {
	MentorDetailsLoadTask(MentorDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return fetchMentorDetails();
	}

	@Override
	protected final void onPostExecute(Object obj) {
		List items = (List) obj;
		// Items are stored before the adapter is attached, so getCount reads the new list.
		activity.items = items;
		// On failure the hint turns into a tap-to-retry control through setLoadMoreClick.
		if (items == null) {
			activity.loadingHint.setText("加载失败，点击刷新");
			activity.loadingHint.setClickable(true);
			activity.loadingHint.setVisibility(View.VISIBLE);
			activity.contentLayout.setVisibility(View.GONE);
			activity.setLoadMoreClick(activity.loadingHint);
		} else {
			// An is_fav value of 0 labels the button for collecting and 1 for cancelling; other
			// values leave the label unchanged.
			if(activity.isFav == 0){
				activity.collectButton.setText("收藏");
			}
			if(activity.isFav == 1){
				activity.collectButton.setText("取消收藏");
			}
			activity.answerList.setAdapter(activity.adapter);
			activity.loadingHint.setVisibility(View.GONE);
			activity.contentLayout.setVisibility(View.VISIBLE);
		}
		super.onPostExecute(items);
	}

	/**
	 * activity.mentorInfo must already be non-null, because its setters are called directly. The
	 * method returns null only if parsing fails before the list is created.
	 */
	private List fetchMentorDetails() {
		List items = null;
		try {
			RequestData requestData = new RequestData();
			requestData.path = "/app_mentor/mentor_detail.php";
			requestData.context = activity;
			requestData.params = new HashMap<String, String>();
			requestData.params.put("mentor_id", activity.mentorId);
			requestData.params.put("uid", activity.currentUid);

			String jsonString = (String) NetUtil.post(requestData);
			DebugLog.info("MentorDetailsActivity", "json:" + jsonString);
			// The response is trimmed first and must be a JSON array holding at least one object.
			JSONArray jsonarray = new JSONArray(jsonString.trim());
			JSONObject jsonObject = jsonarray.getJSONObject(0);
			activity.mentorInfo.setId(jsonObject.getString("mid"));
			activity.mentorInfo.setName(jsonObject.getString("mentor_name"));
			activity.mentorInfo.setContent(jsonObject.getString("company"));
			activity.mentorInfo.setCreateTime(jsonObject.getString("range"));
			activity.mentorInfo.setCode(jsonObject.getString("isstar"));
			// star is read as an int because the adapter switches on it to choose the star
			// drawable.
			activity.mentorInfo.setCount(jsonObject.getInt("star"));
			activity.mentorInfo.setSummary(jsonObject.getString("integral"));
			activity.mentorInfo.setUrl(jsonObject.getString("answer_num"));
			activity.mentorInfo.setAvatar(jsonObject.getString("accept"));
			activity.mentorInfo.setPhone(jsonObject.getString("student"));
			activity.isFav = jsonObject.getInt("is_fav");

			// The header Post goes first so that adapter position 0 is the profile.
			items = new ArrayList<Post>();
			items.add(activity.mentorInfo);

			JSONArray jsonArray = jsonObject.getJSONArray("problem");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject object = jsonArray.getJSONObject(i);
				// questionItem serves as a scratch slot and is cleared after each add.
				activity.questionItem = new MentorInfo();
				activity.questionItem.setName(object.getString("pid"));
				activity.questionItem.setRemark(object.getString("problem"));
				// status becomes the level that selects the row layout; type becomes the age that
				// selects the content text.
				activity.questionItem.setLevel(object.getInt("status"));
				activity.questionItem
						.setNote(object.getString("createtime"));
				activity.questionItem.setComment(object.getString("answer"));
				activity.questionItem.setAge(object.getInt("type"));
				items.add(activity.questionItem);
				activity.questionItem = null;
			}
			return items;
		} catch (JSONException e) {
			e.printStackTrace();
			DebugLog.info("MentorDetailsActivity", "数据解析错误");
		}
		return items;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

	final MentorDetailsActivity activity;
}
