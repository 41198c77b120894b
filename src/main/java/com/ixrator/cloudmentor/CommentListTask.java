package com.ixrator.cloudmentor;

import android.os.AsyncTask;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.d;
import com.ixrator.cloudmentor.model.Comment;
import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one page of seven comments and appends it to the activity's list.
 */
final class CommentListTask extends AsyncTask
{
  final ClassDetailsActivity activity;

  private CommentListTask(ClassDetailsActivity paramClassDetailsActivity)
  {
    this.activity = paramClassDetailsActivity;
  }

  CommentListTask(ClassDetailsActivity paramClassDetailsActivity, byte paramByte)
  {
    this(paramClassDetailsActivity);
  }

  private Map loadComments()
  {
    Map localMap = new HashMap();
    ClassDetailsActivity localActivity = this.activity;
    // pageNum is raised before the request so each run asks for the next page. A parse error
    // lowers it again, so the same page is asked for next time.
    localActivity.pageNum = (1 + localActivity.pageNum);
    RequestData localRequestData = new RequestData();
    localRequestData.context = this.activity;
    localRequestData.path = "/app_mentor/dis_list.php";
    localRequestData.params = new HashMap();
    localRequestData.params.put("uid", this.activity.userId);
    localRequestData.params.put("pid", this.activity.pid);
    localRequestData.params.put("type", "3");
    localRequestData.params.put("page", String.valueOf(this.activity.pageNum));
    localRequestData.params.put("num", "7");
    String str = (String)NetUtil.post(localRequestData);
    try
    {
      JSONObject localJSONObject1 = new JSONObject(str);
      // error 0 carries a page and 1 means no comments. Any other value is stored as -1, a failed
      // load.
      switch (localJSONObject1.getInt("error"))
      {
      case 0:
        localMap.put("error", Integer.valueOf(0));
        LinkedList localLinkedList = new LinkedList();
        // lastp is the last page number; once pageNum equals it, pulling for more is turned off.
        this.activity.totalPages = localJSONObject1.getInt("lastp");
        JSONArray localJSONArray = localJSONObject1.getJSONArray("list");
        for (int i = 0; i < localJSONArray.length(); i++)
        {
          JSONObject localJSONObject2 = localJSONArray.getJSONObject(i);
          Comment localNotice = new Comment();
          localNotice.setHeadImg(localJSONObject2.getString("headimg"));
          localNotice.setUserName(localJSONObject2.getString("name"));
          localNotice.setPid(localJSONObject2.getString("pid"));
          localNotice.setTime(localJSONObject2.getString("time"));
          localNotice.setContent(localJSONObject2.getString("title"));
          localNotice.setUid(localJSONObject2.getString("uid"));
          localNotice.setIsDel(localJSONObject2.getInt("isdel"));
          localLinkedList.add(localNotice);
        }
        localMap.put("list", localLinkedList);
        break;
      case 1:
        localMap.put("error", Integer.valueOf(1));
        break;
      default:
        localMap.put("error", Integer.valueOf(-1));
        break;
      }
    }
    catch (JSONException localJSONException)
    {
      ClassDetailsActivity failedActivity = this.activity;
      failedActivity.pageNum = (-1 + failedActivity.pageNum);
      // The failure is shown on the UI thread, in onPostExecute.
      localMap.put("error", Integer.valueOf(-1));
      localJSONException.printStackTrace();
      localJSONException.printStackTrace();
    }

    return localMap;
  }

  protected final Object doInBackground(Object[] paramArrayOfObject)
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
      this.activity.commentList.o();
      // Tested for equality only: on the last page the pull mode is disabled and a bottom-reached
      // toast is attached.
      if (this.activity.pageNum == this.activity.totalPages)
      {
        this.activity.commentList.a(d.DISABLED);
        this.activity.commentList.a(new ClassCommentsEndListener(this));
      }
      break;
    case 1:
      this.activity.commentList.setVisibility(8);
      this.activity.remindText.setVisibility(0);
      break;
    default:
      this.activity.commentList.o();
      Toast.makeText(this.activity, "刷新失败", 0).show();
      break;
    }

    super.onPostExecute(map);
  }

  protected final void onPreExecute()
  {
    super.onPreExecute();
  }
}
