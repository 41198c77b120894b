/*
 * Fetches the next page of comments for the campus detail post on a background thread and merges
 * it into the activity's shared comment list on the UI thread. fetchComments raises the activity's
 * pageCount, posts the page request and turns each list entry into a Comment. onPostExecute then
 * appends the page, turns pulling off when the list is empty or the last page is reached, and
 * redraws the adapter. A reply that does not parse steps the counter back and cancels the task, so
 * onCancelled runs instead of onPostExecute. A new instance is made for each pull, because an
 * AsyncTask executes only once.
 */
package com.ixrator.cloudmentor;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixrator.cloudmentor.model.Comment;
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
 * Loads one page of comments in the background and appends it to the activity's list on the UI
 * thread.
 */
final class CampusCommentListLoader extends AsyncTask {
    /**
     * The activity owns the paging counters, request values, list view, adapter and comment list
     * that this task reads and writes.
     */
    final CampusDetailsActivity activity;
    
    CampusCommentListLoader(CampusDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... unused) {
        List<Comment> list = this.fetchComments();
        return list;
    }

    /**
     * Builds the request from the activity's user id, post id, status type and the page number
     * just raised, then parses the reply synchronously on the background thread.
     */
    private List<Comment> fetchComments() {
        // pageCount is raised before the request. The parse-failure path steps it back by one, but
        // a nonzero error does not.
        this.activity.pageCount++;
        List<Comment> list = new ArrayList<Comment>();
        RequestData request = new RequestData();
        request.context = this.activity;
        request.path = "/app_mentor/dis_list.php";
        request.params = new HashMap<String, String>();
        request.params.put("uid", this.activity.userIdValue);
        request.params.put("pid", this.activity.postId);
        request.params.put("type", String.valueOf(this.activity.statusType));
        request.params.put("page", String.valueOf(this.activity.pageCount));
        // Page size is fixed at seven comments per request.
        request.params.put("num", "7");

        // The post blocks this thread until the reply arrives. The reply is cast to String and
        // parsed, so text that is not a JSON object lands in the catch below.
        String json = (String) NetUtil.post(request);
        try {
            JSONObject jobj = new JSONObject(json);
            // Only error 0 reads the page. Any other value skips to the log line and returns the
            // list still empty.
            int resultState = jobj.getInt("error");
            if (resultState == 0) {
                // lastp is kept in lastPage. Paging stops once pageCount equals it, for example
                // after the third load when lastp is 3.
                this.activity.lastPage = jobj.getInt("lastp");
                JSONArray jsonlist = jobj.getJSONArray("list");
                // A missing key in any entry throws JSONException and the task is cancelled, so
                // entries parsed before it never reach the activity's list.
                for (int i = 0; i < jsonlist.length(); i++) {
                    JSONObject item = jsonlist.getJSONObject(i);
                    Comment comment = new Comment();
                    comment.setHeadImg(item.getString("headimg"));
                    comment.setUserName(item.getString("name"));
                    comment.setTime(item.getString("time"));
                    comment.setContent(item.getString("title"));
                    // The fields match the entry CampusDetailsHandler adds after posting.
                    comment.setUid(item.getString("uid"));
                    comment.setIsDel(item.getInt("isdel"));
                    comment.setPid(item.getString("pid"));
                    list.add(comment);
                }
                return list;
            }
            DebugLog.info("CampusDetailsActivity", "当前的list..." + list.size());
        } catch (JSONException e) {
            // Undoing the increment makes the next pull ask for the same page again.
            this.activity.pageCount--;
            // cancel(false) does not stop this thread, but once doInBackground returns the
            // framework calls onCancelled instead of onPostExecute.
            cancel(false);
            e.printStackTrace();
        }
        return list;
    }

    /**
     * A reply that did not parse cancels the task in the background: the toast shows and the
     * pull is marked complete on the UI thread.
     */
    @Override
    protected final void onCancelled() {
        // Ending the refresh state lets the user pull again after a failure.
        this.activity.listView.onRefreshComplete();
        Toast.makeText(this.activity, "刷新失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // fetchComments returns a list on every path, so result is never null here.
        List<Comment> list = (List<Comment>) result;
        // The page is appended after the rows already shown. Pull-down also appends the next page
        // rather than reloading the first one.
        this.activity.commentList.addAll(list);
        DebugLog.info("CampusDetailsActivity", "当前的list..." + this.activity.commentList + this.activity.commentList.size());
        DebugLog.info("CampusDetailsActivity", "当前的page..." + this.activity.pageCount + this.activity.lastPage);
        // An empty list sets PullToRefreshBase.Mode.DISABLED and shows remindText.
        if (activity.commentList.size() == 0 || this.activity.commentList == null) {
            this.activity.listView.setMode(PullToRefreshBase.Mode.DISABLED);
            this.activity.remindText.setVisibility(View.VISIBLE);
        }
        // On the last page the list view is set to PullToRefreshBase.Mode.DISABLED and given an CampusCommentsEndListener.
        if (this.activity.pageCount == this.activity.lastPage) {
            this.activity.listView.setMode(PullToRefreshBase.Mode.DISABLED);
            // The end listener only shows a toast when the last row comes into view.
            this.activity.listView.setOnLastItemVisibleListener(new CampusCommentsEndListener(this));
        }
        // The adapter reads commentList directly, so it must be notified after addAll to draw the
        // new rows. onRefreshComplete then stops the pull indicator.
        this.activity.commentAdapter.notifyDataSetChanged();
        this.activity.listView.onRefreshComplete();
        super.onPostExecute(result);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
