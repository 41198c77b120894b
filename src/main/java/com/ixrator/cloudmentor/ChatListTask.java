package com.ixrator.cloudmentor;

import android.os.AsyncTask;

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

/**
 * Loads the reply list for the activity's pid in the background, then shows it in the activity's
 * list view.
 */
final class ChatListTask extends AsyncTask
{
  final ChatNoSendActivity activity;

  ChatListTask(ChatNoSendActivity paramChatNoSendActivity)
  {
    this.activity = paramChatNoSendActivity;
  }

  /**
   * Makes two requests in turn: the reply list, then both users' pictures and names, keyed by the
   * ids stored from the first. On a JSON parse error it logs and returns the items built so far,
   * possibly none.
   */
  private List loadChats()
  {
    List localList = new ArrayList();
    RequestData localRequestData1 = new RequestData();
    localRequestData1.path = "/app_mentor/getReplyList.php";
    localRequestData1.context = this.activity;
    localRequestData1.params = new HashMap();
    localRequestData1.params.put("pid", this.activity.pid);
    localRequestData1.params.put("uid", this.activity.userId);
    String str1 = (String)NetUtil.post(localRequestData1);
    try
    {
      JSONArray localJSONArray = new JSONArray(str1);
      for (int i = 0; i < localJSONArray.length(); i++)
      {
        JSONObject localJSONObject2 = localJSONArray.getJSONObject(i);
        Item localItem = new Item();
        String str4 = localJSONObject2.getString("problem");
        String str5 = localJSONObject2.getString("createtime");
        int i4 = localJSONObject2.getInt("type");
        int i5 = localJSONObject2.getInt("isask");
        // Only on first load are the "uid" and "mid" values copied into the activity and saved.
        // Later loads reuse the stored ones for the second request.
        if (this.activity.firstLoad)
        {
          this.activity.nickname = localJSONObject2.getString("uid");
          this.activity.avatar = localJSONObject2.getString("mid");
          localItem.setId(this.activity.userId);
          ChatNoSendActivity.clearFirstLoad(this.activity);
        }
        localItem.setLabel(str5);
        localItem.setRank(i5);
        localItem.setCode(str4);
        localItem.setLevel(i4);
        localList.add(localItem);
      }
      RequestData localRequestData2 = new RequestData();
      localRequestData2.path = "/app_mentor/getTwoUserPic.php";
      localRequestData2.context = this.activity;
      localRequestData2.params = new HashMap();
      localRequestData2.params.put("uid", this.activity.nickname);
      localRequestData2.params.put("mid", this.activity.avatar);
      String str2 = (String)NetUtil.post(localRequestData2);
      JSONObject localJSONObject1 = new JSONObject(str2);
      String str3 = localJSONObject1.getString("uid");
      String str4 = localJSONObject1.getString("uid_name");
      String str5 = localJSONObject1.getString("mid");
      String str8 = localJSONObject1.getString("mid_name");
      for (int i1 = 0; i1 < localList.size(); i1++)
      {
        Item localItem1 = (Item)localList.get(i1);
        // An isask of 0 gets the uid picture and name, and 1 gets the mid ones. Any other value
        // leaves the item without either.
        switch (localItem1.getRank())
        {
        case 0:
          localItem1.setImageUrl(str3);
          localItem1.setRemark(str4);
          break;
        case 1:
          localItem1.setImageUrl(str5);
          localItem1.setRemark(str8);
        }
      }
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
      DebugLog.info("ChatNoSendActivity", "Chats数据解析错误");
    }
    return localList;
  }

  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return loadChats();
  }

  protected final void onPostExecute(Object object)
  {
    List list = (List)object;

    super.onPostExecute(list);
    // 8 is View.GONE and 0 is View.VISIBLE.
    this.activity.emptyText.setVisibility(8);
    this.activity.listView.setVisibility(0);
    // Appends rather than replaces, so items already in the list stay.
    activity.items.addAll(list);

    DebugLog.info("ChatNoSendActivity", "chats.size():" + this.activity.items.size());
    this.activity.adapter.notifyDataSetChanged();
  }

  protected final void onPreExecute()
  {
    super.onPreExecute();
    this.activity.emptyText.setText("正在加载...");
    this.activity.emptyText.setVisibility(0);
    this.activity.listView.setVisibility(8);
  }
}
