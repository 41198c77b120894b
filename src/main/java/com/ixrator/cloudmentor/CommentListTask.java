/*
 * Loads one page of a class's comments in the background and appends it to the activity's comment
 * list. loadComments advances the activity's pageNum and posts it with the user, pid, type "3" and
 * a page size of 7. It packs the outcome into a map whose "error" entry, plus "list" on success,
 * drives onPostExecute on the UI thread. pageNum and totalPages live on the activity and persist
 * across tasks, so each run fetches the page after the last one. When the last page arrives,
 * pulling is disabled and an end-of-list listener takes over.
 */
package com.ixrator.cloudmentor;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixrator.cloudmentor.model.Comment;
import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CommentListTask extends AsyncTask
{
  final ClassDetailsActivity activity;

  CommentListTask(ClassDetailsActivity activity)
  {
    this.activity = activity;
  }

  private Map loadComments()
  {
    Map result = new HashMap();
    // Incremented before the request, so from pageNum 0 the first run asks for page 1 and the next
    // run for page 2.
    this.activity.pageNum += 1;
    RequestData requestData = new RequestData();
    requestData.context = this.activity;
    requestData.path = "/app_mentor/dis_list.php";
    requestData.params = new HashMap();
    requestData.params.put("uid", this.activity.userId);
    requestData.params.put("pid", this.activity.pid);
    requestData.params.put("type", "3");
    requestData.params.put("page", String.valueOf(this.activity.pageNum));
    requestData.params.put("num", "7");
    String json = (String)NetUtil.post(requestData);
    try
    {
      JSONObject reply = new JSONObject(json);
      // error 0 carries a page and 1 means no comments. Any other value is stored as -1, a failed
      // load.
      switch (reply.getInt("error"))
      {
      case 0:
        result.put("error", Integer.valueOf(0));
        LinkedList comments = new LinkedList();
        // lastp is kept as totalPages, which onPostExecute compares with pageNum.
        this.activity.totalPages = reply.getInt("lastp");
        JSONArray list = reply.getJSONArray("list");
        for (int i = 0; i < list.length(); i++)
        {
          JSONObject item = list.getJSONObject(i);
          Comment comment = new Comment();
          comment.setHeadImg(item.getString("headimg"));
          comment.setUserName(item.getString("name"));
          comment.setPid(item.getString("pid"));
          comment.setTime(item.getString("time"));
          comment.setContent(item.getString("title"));
          comment.setUid(item.getString("uid"));
          comment.setIsDel(item.getInt("isdel"));
          comments.add(comment);
        }
        result.put("list", comments);
        break;
      case 1:
        result.put("error", Integer.valueOf(1));
        break;
      default:
        result.put("error", Integer.valueOf(-1));
        break;
      }
    }
    catch (JSONException e)
    {
      // Rolling back after a parse failure makes the next pull ask for the same page again.
      this.activity.pageNum -= 1;
      // The failure is shown on the UI thread, in onPostExecute.
      result.put("error", Integer.valueOf(-1));
      e.printStackTrace();
    }

    return result;
  }

  protected final Object doInBackground(Object[] params)
  {
    return loadComments();
  }

  protected final void onPostExecute(Object object)
  {
    Map map = (Map)object;

    // The map holds "error" 0 or 1 from the reply, or -1 for any other reply or one that did not
    // parse.
    switch (((Integer)map.get("error")).intValue())
    {
    case 0:
      // Pages are appended in order, so the floor numbers in ClassCommentAdapter follow list position
      // across pages.
      this.activity.comments.addAll((LinkedList)map.get("list"));
      this.activity.commentAdapter.notifyDataSetChanged();
      this.activity.commentList.onRefreshComplete();
      // E.g. with lastp 3, the third successful load matches, and further pulls stop.
      if (this.activity.pageNum == this.activity.totalPages)
      {
        this.activity.commentList.setMode(PullToRefreshBase.Mode.DISABLED);
        this.activity.commentList.setOnLastItemVisibleListener(new ClassCommentsEndListener(this));
      }
      break;
    case 1:
      // Hides the list and shows remindText in its place.
      this.activity.commentList.setVisibility(View.GONE);
      this.activity.remindText.setVisibility(View.VISIBLE);
      break;
    default:
      // Ends the refreshing state and shows a failure toast without touching the list.
      this.activity.commentList.onRefreshComplete();
      Toast.makeText(this.activity, "刷新失败", Toast.LENGTH_SHORT).show();
      break;
    }

    super.onPostExecute(map);
  }

  protected final void onPreExecute()
  {
    super.onPreExecute();
  }
}
