/*
 * Loads one conversation's replies in the background and appends them to the activity's list on
 * the UI thread. loadChats first posts pid and uid to the reply-list endpoint and turns each reply
 * into an Item. It then posts the asker and mentor ids to a second endpoint and stamps each Item
 * with the matching picture and name. The activity's firstLoad, askerId and mentorId link the two
 * requests, and the UI callbacks read or write items, emptyText, listView and adapter.
 * onPreExecute shows a loading text in place of the list, and onPostExecute swaps them back.
 */
package com.ixrator.cloudmentor;

import android.os.AsyncTask;
import android.view.View;

import com.ixrator.cloudmentor.model.Item;
import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ChatListTask extends AsyncTask
{
  final ChatNoSendActivity activity;

  ChatListTask(ChatNoSendActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Returns whatever Items were built before any JSONException. A bad reply list can therefore
   * yield a partial list, and a bad picture reply yields Items with no image or name.
   */
  private List loadChats()
  {
    List items = new ArrayList();
    RequestData replyRequest = new RequestData();
    replyRequest.path = "/app_mentor/getReplyList.php";
    replyRequest.context = this.activity;
    replyRequest.params = new HashMap();
    replyRequest.params.put("pid", this.activity.pid);
    replyRequest.params.put("uid", this.activity.userId);
    String replyJson = (String)NetUtil.post(replyRequest);
    try
    {
      JSONArray replies = new JSONArray(replyJson);
      for (int i = 0; i < replies.length(); i++)
      {
        JSONObject reply = replies.getJSONObject(i);
        Item item = new Item();
        String problem = reply.getString("problem");
        String createTime = reply.getString("createtime");
        int type = reply.getInt("type");
        int isAsk = reply.getInt("isask");
        // While firstLoad is set, this reply fills askerId and mentorId, which the picture request
        // below sends, and its Item gets the current user's id.
        if (this.activity.firstLoad)
        {
          this.activity.askerId = reply.getString("uid");
          this.activity.mentorId = reply.getString("mid");
          item.setId(this.activity.userId);
          ChatNoSendActivity.clearFirstLoad(this.activity);
        }
        item.setLabel(createTime);
        // isask is kept as the rank and picks the avatar in the switch below.
        item.setRank(isAsk);
        item.setCode(problem);
        item.setLevel(type);
        items.add(item);
      }
      RequestData picRequest = new RequestData();
      picRequest.path = "/app_mentor/getTwoUserPic.php";
      picRequest.context = this.activity;
      picRequest.params = new HashMap();
      picRequest.params.put("uid", this.activity.askerId);
      picRequest.params.put("mid", this.activity.mentorId);
      String picJson = (String)NetUtil.post(picRequest);
      JSONObject pics = new JSONObject(picJson);
      String uidPic = pics.getString("uid");
      String uidName = pics.getString("uid_name");
      String midPic = pics.getString("mid");
      String midName = pics.getString("mid_name");
      for (int i = 0; i < items.size(); i++)
      {
        Item item = (Item)items.get(i);
        // Rank 0 takes the uid side's picture and name, and rank 1 the mid side's; any other rank
        // leaves the Item without them.
        switch (item.getRank())
        {
        case 0:
          item.setImageUrl(uidPic);
          item.setRemark(uidName);
          break;
        case 1:
          item.setImageUrl(midPic);
          item.setRemark(midName);
        }
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      DebugLog.info("ChatNoSendActivity", "Chats数据解析错误");
    }
    return items;
  }

  protected final Object doInBackground(Object[] params)
  {
    return loadChats();
  }

  protected final void onPostExecute(Object object)
  {
    List list = (List)object;

    super.onPostExecute(list);
    this.activity.emptyText.setVisibility(View.GONE);
    this.activity.listView.setVisibility(View.VISIBLE);
    // Appends rather than replaces, so running the task again adds the loaded replies after the
    // existing ones.
    activity.items.addAll(list);

    DebugLog.info("ChatNoSendActivity", "chats.size():" + this.activity.items.size());
    this.activity.adapter.notifyDataSetChanged();
  }

  protected final void onPreExecute()
  {
    super.onPreExecute();
    this.activity.emptyText.setText("正在加载...");
    this.activity.emptyText.setVisibility(View.VISIBLE);
    this.activity.listView.setVisibility(View.GONE);
  }
}
