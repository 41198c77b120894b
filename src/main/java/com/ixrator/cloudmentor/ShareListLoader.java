/*
 * Loads one more page of shared posts for one community tab and appends it to that tab's list.
 * type picks the tab (0 friends, 1 schoolfellows, 2 professions), and with it the page counter,
 * last-page field, list, adapter and list view the task works on. These indices must match the
 * order of activity.listViews, which onCancelled indexes by type. loadShareList runs in the
 * background, advancing the page counter, posting the request and building Article objects.
 * onPostExecute then updates the UI on the main thread, or onCancelled runs in its place when the
 * reply did not parse.
 */
package com.ixrator.cloudmentor;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixrator.cloudmentor.model.Article;
import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ShareListLoader extends AsyncTask {
	/**
	 * Always 0 from the constructor, so every request sends mytype as 0.
	 */
	private int myType;
	private int type;
	final JobWantedCommunityActivity activity;
	/**
	 * The page number this task requested, copied from the tab's counter after it is advanced.
	 */
	private int currentPage;

	/**
	 * i is the tab type. A new task is needed for each load, because an AsyncTask instance can be
	 * executed only once.
	 */
	public ShareListLoader(JobWantedCommunityActivity jobwantedcommunityactivity,
			int i) {
		super();
		activity = jobwantedcommunityactivity;
		type = i;
		myType = 0;
	}

	/**
	 * Returns a map with error 0 and a list of Articles on success, or error 1 alone when the
	 * server reports error 1. A parse failure cancels the task and returns an empty map.
	 */
	private Map<String, Object> loadShareList() {
		Map<String, Object> result = new HashMap<String, Object>();
		// The counter is advanced before the request, so a tab at page 2 asks for page 3; the
		// catch block undoes this if the reply does not parse.
		switch (type) {
		case 0:
			activity.friendsPage++;
			currentPage = activity.friendsPage;
			break;
		case 1:
			activity.schoolfellowPage++;
			currentPage = activity.schoolfellowPage;
			break;
		case 2:
			activity.professionsPage++;
			currentPage = activity.professionsPage;
			break;
		}
        RequestData requestData = new RequestData();
        requestData.context = activity;
        requestData.path = "/app_mentor/share_list.php";
        requestData.params = new HashMap<String,String>();
        requestData.params.put("uid", activity.uid);
        requestData.params.put("type", String.valueOf(type));
        requestData.params.put("mytype", String.valueOf(myType));
        requestData.params.put("page", String.valueOf(currentPage));
        requestData.params.put("num", "7");
        String response = (String)NetUtil.post(requestData);
        JSONObject json;
        List<Article> articles;
        int lastp;
        try {
            json = new JSONObject(response);
            // Any error value other than 1 counts as success; on 1 the page counter stays
            // advanced.
            if(json.getInt("error") != 1){
            	articles = new ArrayList<Article>();
                // lastp is stored per tab and compared with the page counter in onPostExecute to
                // decide when paging ends.
                lastp = json.getInt("lastp");
                switch(type){
                case 0:
                    activity.friendsLastPage = lastp;
                    break;
                case 1:
                    activity.schoolfellowLastPage = lastp;
                    break;
                case 2:
                    activity.professionsLastPage = lastp;
                    break;
                }
                JSONArray jsonarray = json.getJSONArray("list");
                for(int i=0;i<jsonarray.length();i++){
                    Article article = new Article();
                    JSONObject article_json = jsonarray.getJSONObject(i);
                    String pid = article_json.getString("pid");
                    // lastStatus is written on the shared activity for every entry, so after the
                    // loop it holds the last entry's status.
                    activity.lastStatus = article_json.getInt("status");
                    // Each key ends up in the setter of the same name, such as headimg via author
                    // into setHeadImg and city via cover into setCity.
                    String author = article_json.getString("headimg");
                    String source = article_json.getString("name");
                    String date = article_json.getString("createtime");
                    String note = article_json.getString("content");
                    String cover = article_json.getString("city");
                    String summary = article_json.getString("disnum");
                    String category = article_json.getString("top");
                    String tags = article_json.getString("fav");
                    int height = article_json.getInt("istop");
                    int level = article_json.getInt("isfav");
                    int rank = article_json.getInt("is_voice");
                    // Only statuses 0, 1, 2, 4, 5 and 6 produce an article; an entry with status 3
                    // or any other value is read but dropped.
                    switch(activity.lastStatus){
                    case 0:
                    case 1:
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                        article.setPid(pid);
                        article.setStatus(activity.lastStatus);
                        article.setIsVoice(rank);
                        article.setName(source);
                        article.setCreateTime(date);
                        article.setContent(note);
                        article.setCity(cover);
                        article.setDisNum(summary);
                        article.setHeadImg(author);
                        article.setTop(category);
                        article.setFav(tags);
                        article.setIsTop(height);
                        article.setIsFav(level);
                        // The four answer keys are read only for status 4 with isanswer 1. Any key
                        // read elsewhere that is missing throws JSONException and fails the whole
                        // page.
                        if(activity.lastStatus == 4){
                            int k = article_json.getInt("isanswer");
                            article.setIsAnswer(k);
                            if(k == 1){
                                String answer_url = article_json.getString("answer_img");
                                String answer_time = article_json.getString("answer_time");
                                String answer_name = article_json.getString("answer_name");
                                String answer_note = article_json.getString("answer");
                                article.setAnswerImg(answer_url);
                                article.setAnswerTime(answer_time);
                                article.setAnswerName(answer_name);
                                article.setAnswer(answer_note);
                            }
                        }
                        articles.add(article);
                        break;
                    }
                }
                result.put("error", 0);
                result.put("list", articles);
            }else{
                result.put("error", 1);
            }
        } catch (JSONException e) {
			// Undoes the advance so the next pull asks for the same page again; for example,
			// friendsPage 3 goes back to 2.
			switch (type) {
			case 0:
				activity.friendsPage--;
				break;
			case 1:
				activity.schoolfellowPage--;
				break;
			case 2:
				activity.professionsPage--;
				break;
			}
			// Cancelling routes the empty map to onCancelled instead of onPostExecute, which would
			// fail when unboxing the missing error entry.
			cancel(false);
			DebugLog.info("JobWantedCommunityActivity", "数据解析错误");
        }

		return result;
	}

	@Override
	protected final Object doInBackground(Object... paramArrayOfParams) {
		return loadShareList();
	}

	/**
	 * A reply that did not parse cancels the task in the background: the loading text goes, the
	 * tab's pull is marked complete so the next one loads, and the toast shows.
	 */
	@Override
	protected final void onCancelled() {
		activity.loadingText.setVisibility(View.GONE);
		((PullToRefreshListView) activity.listViews.get(type)).onRefreshComplete();
		Toast.makeText(activity, "刷新失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected final void onPostExecute(Object obj) {
		// The casts rely on loadShareList, whose uncancelled path always puts error as 0 or 1,
		// plus an Article list when error is 0.
		Map<String,Object> map = (Map<String,Object>) obj;
		DebugLog.info("JobWantedCommunityActivity", (new StringBuilder(
				"result.size():")).append(map.size()).append(",type:")
				.append(type).toString());
		int error = (Integer) map.get("error");
		switch (type) {
		case 0:
			// On success, the page is appended, the adapter refreshed and the pull marked
			// complete. For example, with friendsPage 3 and friendsLastPage 3, 3 >= 3 disables
			// pulling and installs the end-of-list toast.
			if (error == 0) {
				activity.friendsList.addAll((List<Article>)map.get("list"));
				activity.friendsAdapter.notifyDataSetChanged();
				activity.friendsListView.onRefreshComplete();
				DebugLog.info("JobWantedCommunityActivity", (new StringBuilder(
						"pageByFriends:")).append(activity.friendsPage).toString());
				if (activity.friendsPage >= activity.friendsLastPage) {
					activity.friendsListView.setMode(PullToRefreshBase.Mode.DISABLED);
					activity.friendsListView.setOnLastItemVisibleListener(new FriendsEndListener(this));
				}
			} else {
				// An error reply hides this tab's list behind the no-data text but keeps pulling
				// from the end enabled, and the page counter stays advanced.
				activity.friendsListView.setVisibility(View.INVISIBLE);
				activity.noDataText.setVisibility(View.VISIBLE);
				activity.friendsListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			}
			break;
		
		case 1:
			if (error == 0) {
				// Follows the same flow as the friends tab, using the schoolfellow page, last
				// page, list and SchoolfellowEndListener.
				activity.schoolfellowList.addAll((List<Article>)map.get("list"));
				activity.schoolfellowAdapter.notifyDataSetChanged();
				activity.schoolfellowListView.onRefreshComplete();
				DebugLog.info("JobWantedCommunityActivity",
						(new StringBuilder("pageBySchoolfellow:"))
								.append(activity.schoolfellowPage).toString());
				if (activity.schoolfellowPage >= activity.schoolfellowLastPage) {
					activity.schoolfellowListView.setMode(PullToRefreshBase.Mode.DISABLED);
					activity.schoolfellowListView
							.setOnLastItemVisibleListener(new SchoolfellowEndListener(this));
				}
			} else {
				activity.schoolfellowListView.setVisibility(View.INVISIBLE);
				activity.noDataText.setVisibility(View.VISIBLE);
				activity.schoolfellowListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			}
			break;
		case 2:
			if (error == 0) {
				// Follows the same flow for professions, ending with ProfessionalEndListener.
				activity.professionsList.addAll((List<Article>)map.get("list"));
				activity.professionsAdapter.notifyDataSetChanged();
				activity.professionsListView.onRefreshComplete();
				DebugLog.info("JobWantedCommunityActivity",
						(new StringBuilder("pageByProfessional:"))
								.append(activity.professionsPage).toString());
				if (activity.professionsPage >= activity.professionsLastPage) {
					activity.professionsListView.setMode(PullToRefreshBase.Mode.DISABLED);
					activity.professionsListView
							.setOnLastItemVisibleListener(new ProfessionalEndListener(this));
				}
			} else {
				activity.professionsListView.setVisibility(View.INVISIBLE);
				activity.noDataText.setVisibility(View.VISIBLE);
				activity.professionsListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			}
			break;
		}
		// Runs for every tab and result, so the loading text is hidden and the whole layout shown
		// even after an error reply.
		activity.loadingText.setVisibility(View.GONE);
		activity.allLayout.setVisibility(View.VISIBLE);
		super.onPostExecute(map);
	}
}
