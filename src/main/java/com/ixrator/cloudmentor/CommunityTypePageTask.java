/*
 * Fetches one page of posts for a tab of the community screen off the main thread, turns each
 * accepted JSON item into an Article, and on the main thread appends the items to that tab's list
 * and adapter. State is shared with the activity: loadList bumps the tab's page counter and stores
 * lastp, and onPostExecute then compares the two. A reply that does not parse rolls the counter
 * back and cancels the task, so onCancelled runs instead of onPostExecute. The list source and
 * mytype are fixed by isMyPosts and by the myType passed in.
 */
package com.ixrator.cloudmentor;

import android.os.AsyncTask;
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

/**
 * Loads one page for one tab type (0, 1 or 2) and appends it to that tab's list. Each type owns a
 * page counter and a last-page field: 0 uses friendsPage and friendsLastPage, 1 uses
 * schoolfellowPage and schoolfellowLastPage, 2 uses professionsPage and professionsLastPage. Counter
 * and field must stay paired in both methods.
 */
final class CommunityTypePageTask extends AsyncTask {
    /**
     * Owns all shared state (counters, item lists, adapters and list views), which is written from
     * the background thread in loadList and from the main thread in the callbacks.
     */
    final JobWantedCommunityTypeActivity activity;
    /**
     * Sent as mytype. It is fixed at construction, so a later change to the activity's myType does
     * not affect a task already created.
     */
    private String collectType;
    /**
     * Page number sent with the request, copied from the tab's counter just after its increment.
     */
    private int pageIndex;
    /**
     * Tab type 0, 1 or 2. It picks the counter, the item list and the view, and onCancelled also
     * uses it as an index into listViews, so position type there must hold that tab's list view.
     */
    private int type;

    public CommunityTypePageTask(JobWantedCommunityTypeActivity communityTypeActivity, int pType, String myType) {
        super();
        activity = communityTypeActivity;
        this.type = pType;
        collectType = myType;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // Runs on the background thread. The returned map reaches onPostExecute unless loadList
        // cancelled the task.
        return loadList();
    }

    /**
     * A reply that did not parse cancels the task in the background: the loading view goes, the
     * tab's pull is marked complete so the next one loads, and the toast shows.
     */
    @Override
    protected final void onCancelled() {
        // 8 is View.GONE.
        activity.loadingView.setVisibility(8);
        ((PullToRefreshListView) activity.listViews.get(type)).onRefreshComplete();
        Toast.makeText(activity, "刷新失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // error is present on every path that reaches here. loadList leaves the map empty only
        // when it has cancelled the task, and a cancelled AsyncTask gets onCancelled instead.
        Map<String, Object> resultMap = (Map) result;
        DebugLog.info("JobWantedCommunityTypeActivity", "result.size():" + resultMap.size() + ",type:" + type);
        // Unboxes the Integer that loadList always stores as 0 or 1.
        int error = ((Integer) resultMap.get("error")).intValue();
        // Any non-zero error hides that tab's list and shows the shared empty view.
        switch (type) {
            case 0:
                if (error == 0) {
                    // list holds only the items that passed the status filter and may be empty.
                    // Items are appended, so earlier pages stay in place.
                    activity.friendsItems.addAll((List) resultMap.get("list"));
                    activity.friendsAdapter.notifyDataSetChanged();
                    // Ends the pull indicator so a later pull-up can start another task.
                    activity.friendsListView.onRefreshComplete();
                    DebugLog.info("JobWantedCommunityTypeActivity", "pageByFriends:" + activity.friendsPage);
                    DebugLog.info("JobWantedCommunityTypeActivity", "totalPageByFriends:" + activity.friendsLastPage);
                    // Once the counter reaches the last page the server reported, pulling is
                    // switched off and the end-of-list toast listener is set. For example, with
                    // lastp 3, loading page 3 ends paging.
                    if (activity.friendsPage >= activity.friendsLastPage) {
                        activity.friendsListView.setMode(PullToRefreshBase.Mode.DISABLED);
                        // 0 is View.VISIBLE.
                        activity.friendsListView.setVisibility(0);
                        // The listener keeps this task only as a route back to the activity for
                        // its toast.
                        activity.friendsListView.setOnLastItemVisibleListener(new CommunityTypeFriendsEndListener(this));
                    }
                    break;
                }
                // Reached only when loadList stored error 1.
                activity.friendsListView.setVisibility(8);
                activity.emptyView.setVisibility(0);
                // PULL_FROM_END keeps pull-up loading available after a failure. The counter
                // bumped in loadList is not rolled back here; only a parse failure undoes it.
                activity.friendsListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                break;
            case 1:
                if (error == 0) {
                    activity.schoolfellowItems.addAll((List) resultMap.get("list"));
                    activity.schoolfellowAdapter.notifyDataSetChanged();
                    activity.schoolfellowListView.onRefreshComplete();
                    DebugLog.info("JobWantedCommunityTypeActivity", "pageBySchoolfellow:" + activity.schoolfellowPage);
                    // Same pairing as type 0, with schoolfellowPage checked against
                    // schoolfellowLastPage.
                    if (activity.schoolfellowPage >= activity.schoolfellowLastPage) {
                        activity.schoolfellowListView.setMode(PullToRefreshBase.Mode.DISABLED);
                        activity.schoolfellowListView.setVisibility(0);
                        activity.schoolfellowListView.setOnLastItemVisibleListener(new CommunityTypeSchoolfellowEndListener(this));
                    }
                    break;
                }
                activity.schoolfellowListView.setVisibility(8);
                activity.emptyView.setVisibility(0);
                activity.schoolfellowListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                break;
            case 2:
                if (error == 0) {
                    activity.professionItems.addAll((List) resultMap.get("list"));
                    activity.professionsAdapter.notifyDataSetChanged();
                    activity.professionsListView.onRefreshComplete();
                    DebugLog.info("JobWantedCommunityTypeActivity", "pageByProfessional:" + activity.professionsPage);
                    // Same pairing again, with professionsPage checked against
                    // professionsLastPage, while the items go into professionItems.
                    if (activity.professionsPage >= activity.professionsLastPage) {
                        activity.professionsListView.setMode(PullToRefreshBase.Mode.DISABLED);
                        activity.professionsListView.setVisibility(0);
                        activity.professionsListView.setOnLastItemVisibleListener(new CommunityTypeProfessionalEndListener(this));
                    }
                    break;
                }
                activity.professionsListView.setVisibility(8);
                activity.emptyView.setVisibility(0);
                activity.professionsListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                break;
            default:
                break;
        }
        // The loading view is hidden for every type and every outcome.
        activity.loadingView.setVisibility(8);
        super.onPostExecute(resultMap);
    }

    /**
     * The tab's counter is bumped before the request is sent, so a counter at 2 asks for page 3.
     */
    private Map loadList() {
        // Left empty if parsing fails. Otherwise it gets error, and on success also list.
        Map result = new HashMap();
        switch (type) {
            case 0:
                // The increment stays even when the server answers error 1. Only the JSONException
                // path below undoes it.
                activity.friendsPage++;
                pageIndex = activity.friendsPage;
                break;
            case 1:
                activity.schoolfellowPage++;
                pageIndex = activity.schoolfellowPage;
                break;
            case 2:
                activity.professionsPage++;
                pageIndex = activity.professionsPage;
                break;
            default:
                break;
        }
        RequestData data = new RequestData();
        data.context = activity;
        // isMyPosts selects share_list, and otherwise my_collect is queried.
        if (activity.isMyPosts) {
            // Both endpoints get the same parameters. Only the path differs.
            data.path = "/app_mentor/share_list.php";
        } else {
            data.path = "/app_mentor/my_collect.php";
        }
        data.params = new HashMap();
        data.params.put("uid", activity.uid);
        // type is both the tab index and the server's type parameter.
        data.params.put("type", String.valueOf(type));
        data.params.put("mytype", collectType);
        data.params.put("page", String.valueOf(pageIndex));
        // Page size is fixed at 7 items.
        data.params.put("num", "7");
        // Blocking POST on the background thread. The reply is treated as the text of a JSON
        // object.
        String jsonStr = (String) NetUtil.post(data);
        try {
            JSONObject json = new JSONObject(jsonStr);
            // getInt throws JSONException if error is missing or not numeric, which leads to the
            // rollback path.
            int error = json.getInt("error");
            // Only error 1 counts as failure; every other value is parsed as a page.
            if (error != 1) {
                List<Article> list = new ArrayList();
                // lastp goes into the field that onPostExecute compares with this type's counter.
                int lastPageIndex = json.getInt("lastp");
                switch (type) {
                    case 0:
                        activity.friendsLastPage = lastPageIndex;
                        break;
                    case 1:
                        activity.schoolfellowLastPage = lastPageIndex;
                        break;
                    case 2:
                        activity.professionsLastPage = lastPageIndex;
                        break;
                    default:
                        break;
                }
                // Any item that lacks a key read below throws and drops the whole page, including
                // items already parsed, because list is never put into result.
                JSONArray array = json.getJSONArray("list");
                for (int i = 0; i < array.length(); i++) {
                    Article temp = new Article();
                    JSONObject jsonObj = array.getJSONObject(i);
                    String pid = jsonObj.getString("pid");
                    // lastStatus is overwritten per item, so afterwards it holds the status of the
                    // last item parsed.
                    activity.lastStatus = jsonObj.getInt("status");
                    String headimg = jsonObj.getString("headimg");
                    String name = jsonObj.getString("name");
                    String createTime = jsonObj.getString("createtime");
                    String content = jsonObj.getString("content");
                    String city = jsonObj.getString("city");
                    String disNum = jsonObj.getString("disnum");
                    String top = jsonObj.getString("top");
                    String fav = jsonObj.getString("fav");
                    int isTop = jsonObj.getInt("istop");
                    int isFav = jsonObj.getInt("isfav");
                    int isVoice = jsonObj.getInt("is_voice");
                    // Only statuses 0, 1, 2, 4, 5 and 6 are kept. Other items are dropped, so a
                    // page can hold fewer than 7 entries.
                    switch (activity.lastStatus) {
                        case 0:
                        case 1:
                        case 2:
                        case 4:
                        case 5:
                        case 6:
                            temp.setPid(pid);
                            temp.setStatus(activity.lastStatus);
                            temp.setIsVoice(isVoice);
                            temp.setName(name);
                            temp.setCreateTime(createTime);
                            temp.setContent(content);
                            temp.setCity(city);
                            temp.setDisNum(disNum);
                            temp.setHeadImg(headimg);
                            temp.setTop(top);
                            temp.setFav(fav);
                            temp.setIsTop(isTop);
                            temp.setIsFav(isFav);
                            // Only status 4 items carry isanswer, and the answer fields are read
                            // only when it is 1; otherwise they stay unset.
                            if (activity.lastStatus == 4) {
                                // A missing isanswer, or a missing answer key when isanswer is 1,
                                // throws and drops the whole page in the same way.
                                int isAnswer = jsonObj.getInt("isanswer");
                                temp.setIsAnswer(isAnswer);
                                if (isAnswer == 1) {
                                    String answer_img = jsonObj.getString("answer_img");
                                    String answer_time = jsonObj.getString("answer_time");
                                    String answer_name = jsonObj.getString("answer_name");
                                    String answer = jsonObj.getString("answer");
                                    temp.setAnswerImg(answer_img);
                                    temp.setAnswerTime(answer_time);
                                    temp.setAnswerName(answer_name);
                                    temp.setAnswer(answer);
                                }
                            }
                            // Each Article is added only after all its fields are set.
                            list.add(temp);
                            break;
                        default:
                            break;
                    }
                }
                // Any non-1 server error is stored as 0, so onPostExecute treats it as success.
                result.put("error", Integer.valueOf(0));
                result.put("list", list);
            } else {
                // Only the error code is stored, and onPostExecute takes the failure branch for
                // this tab.
                result.put("error", Integer.valueOf(1));
            }
        } catch (JSONException e) {
            // Undo the counter bump so the next pull asks for the same page again.
            switch (type) {
                // For example, a friends counter bumped from 2 to 3 goes back to 2, so the retry
                // asks for page 3 again.
                case 0:
                    activity.friendsPage--;
                    break;
                case 1:
                    activity.schoolfellowPage--;
                    break;
                case 2:
                    activity.professionsPage--;
                    break;
                default:
                    break;
            }
            // cancel(false) does not interrupt this thread. It makes the framework call
            // onCancelled instead of onPostExecute once this method returns.
            cancel(false);
            DebugLog.info("JobWantedCommunityTypeActivity", "数据解析错误");
        }
        // On the cancel path this map is empty, and onPostExecute never sees it.
        return result;
    }
}
