/*
 * Applies server replies for a campus post's detail screen to its activity: each message carries a
 * JSON string, and msg.what picks whether it loads counts and flags, appends a just-posted
 * comment, confirms a top or favourite toggle, or confirms a deletion. The handler shares state
 * with the activity by writing its fields directly, such as topCount, topAction, favAction and
 * disNum, and those fields decide how the next reply is read. Toggle replies rely on topAction and
 * favAction still holding the action that was sent, since they are flipped only after a successful
 * reply.
 */
package com.ixrator.cloudmentor;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.ixrator.cloudmentor.model.Comment;
import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.ImageUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class CampusDetailsHandler extends Handler {
    /**
     * Activity whose fields and views every case reads and writes; the handler keeps no state of
     * its own.
     */
    final CampusDetailsActivity activity;
    
    CampusDetailsHandler(CampusDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // what values: 0 counts and flags, 1 posted comment, 2 top toggle, 3 favourite toggle, 4
        // delete; other values are ignored. Each case reads msg.obj as a JSON string.
        switch (msg.what) {
        case 0:
            String json = "";
            try {
                json = (String) msg.obj;
                JSONObject jobj = new JSONObject(json);
                // Each getInt or getString throws JSONException when its key is absent or of the
                // wrong type; fields assigned before that key keep their new values, the rest keep
                // old ones, and no label is updated.
                this.activity.disNum = jobj.getInt("disnum");
                this.activity.favCount = jobj.getInt("fav");
                this.activity.topCount = jobj.getInt("top");
                this.activity.isTop = jobj.getInt("istop");
                this.activity.isFav = jobj.getInt("isfav");
                this.activity.isDel = jobj.getInt("isdel");
                this.activity.userId = jobj.getString("uid");
                DebugLog.info("CampusDetailsActivity", "当前的top..." + this.activity.topCount);
                // topAction holds the next top action: 1 while not topped, 3 once topped.
                // CampusTopUpdateThread sends it as type.
                if (this.activity.isTop == 0) {
                    activity.supportNumText.setText("顶 " + this.activity.topCount);
                    this.activity.topAction = 1;
                } else {
                    activity.supportNumText.setText("已顶" + this.activity.topCount);
                    this.activity.topAction = 3;
                }
                // favAction holds the next favourite action the same way: 2 to add, 4 to remove.
                // CampusFavUpdateThread sends it as type.
                if (this.activity.isFav == 0) {
                    activity.collectionNumText.setText("收藏 " + this.activity.favCount);
                    this.activity.favAction = 2;
                } else {
                    activity.collectionNumText.setText("已收藏" + this.activity.favCount);
                    this.activity.favAction = 4;
                }
                activity.commentNumText.setText("评论 " + this.activity.disNum);
                // Delete button visibility follows isDel first, then status "5" hides it
                // regardless, so the two checks must run in this order.
                if (this.activity.isDel == 1) {
                    this.activity.deleteButton.setVisibility(View.VISIBLE);
                } else {
                    this.activity.deleteButton.setVisibility(View.GONE);
                }
                if (this.activity.status.equals("5")) {
                    this.activity.deleteButton.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            break;
        case 1:
            json = "";
            try {
                json = (String) msg.obj;
                JSONObject jobj = new JSONObject(json);
                // regTag "1" means the server accepted the comment; any other value shows the
                // failure toast and leaves the list untouched.
                String regTag = jobj.getString("regTag");
                if(regTag.equals("1")){
                    this.activity.remindText.setVisibility(View.GONE);
                    Toast.makeText(this.activity, "发表成功", Toast.LENGTH_SHORT).show();
                    String pid = jobj.getString("pid");
                    DebugLog.info("CampusDetailsActivity", "发的评论id...."+ pid);
                    
                    // Fields are set as for loaded comments, with the server's pid as the id.
                    Comment comment = new Comment();
                    // The new Comment is built locally from commentText, the stored username and
                    // the locally saved "mypic" bitmap, so the list needs no reload from the
                    // server.
                    comment.setIsDel(1);
                    Bitmap bitmap = ImageUtil.loadLocalBitmap(activity, "mypic");
                    comment.setIcon(bitmap);
                    comment.setContent(this.activity.commentText);
                    comment.setUserName(this.activity.preferences.getUsername());
                    comment.setTime("刚刚");
                    comment.setPid(pid);
                    DebugLog.info("CampusDetailsActivity", "加1后的number..." + this.activity.currentPage);
                    // The comment is appended at the end of commentList, and notifyDataSetChanged
                    // has to come after the add so the adapter shows it.
                    this.activity.commentList.add(comment);
                    this.activity.isLoading = true;
                    this.activity.commentAdapter.notifyDataSetChanged();
                    // The new comment adds one to the shown count and to disNum.
                    this.activity.disNum++;
                    this.activity.commentNumText.setText("评论 " +this.activity.disNum);
                    this.activity.commentInput.setText("");
                    // Clearing the input and showing the list happen only on success, so a failed
                    // post keeps the typed text.
                    this.activity.listView.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(this.activity, "发表失败，请重新发表", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } finally{
                // The submit button becomes clickable again whatever the outcome, including a
                // parse error, since finally always runs.
                this.activity.commentSubmit.setClickable(true);
            }
            break;
        case 2:
            json = "";
            try {
                json = (String) msg.obj;
                JSONObject jobj = new JSONObject(json);
                String regTag = jobj.getString("regTag");
                if(regTag.equals("1")){
                    // The toggle is applied only when regTag is "1". topAction 1 means this
                    // request was a top and 3 means an undo.
                    switch (this.activity.topAction) {
                    case 1:
                        // Example: topCount 7, topAction 1 and regTag "1" give topCount 8, the
                        // label "已顶8" and isTop 1; topAction then flips to 3.
                        this.activity.topCount++;
                        activity.supportNumText.setText("已顶" + this.activity.topCount);
                        Toast.makeText(this.activity, "顶成功", Toast.LENGTH_SHORT).show();
                        this.activity.isTop = 1;
                        break;
                    case 3:
                        this.activity.topCount--;
                        activity.supportNumText.setText("顶 " + this.activity.topCount);
                        Toast.makeText(this.activity, "取消顶成功", Toast.LENGTH_SHORT).show();
                        this.activity.isTop = 0;
                        break;
                    }
                    // The flip happens only on success; after a failed reply or parse error
                    // topAction is unchanged, so the next tap sends the same action again.
                    this.activity.topAction = (this.activity.topAction == 1) ? 3 : 1;
                    DebugLog.info("CampusDetailsActivity", "顶后的supportType..." + this.activity.topAction);
                } else {
                    // Failure only shows a toast; counts, labels and isTop stay as they were.
                    switch (this.activity.topAction) {
                    case 1:
                        Toast.makeText(this.activity, "顶失败", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        Toast.makeText(this.activity, "取消顶失败", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } finally{
                // Re-enabled in finally so a failed or unparsable reply cannot leave the top image
                // unclickable.
                this.activity.supportImg.setClickable(true);
            }
            break;
        case 3:
            json = "";
            try {
                json = (String) msg.obj;
                JSONObject jobj = new JSONObject(json);
                String regTag = jobj.getString("regTag");
                if(regTag.equals("1")){
                    switch (this.activity.favAction) {
                    case 2:
                        // Same pattern as case 2: favAction 2 adds and 4 removes, e.g. favCount 3
                        // becomes 4 with isFav 1.
                        this.activity.favCount++;
                        activity.collectionNumText.setText("已收藏"
                                + this.activity.favCount);
                        Toast.makeText(this.activity, "收藏成功", Toast.LENGTH_SHORT).show();
                        this.activity.isFav = 1;
                        break;
                    case 4:
                        this.activity.favCount--;
                        activity.collectionNumText.setText("收藏"
                                + this.activity.favCount);
                        Toast.makeText(this.activity, "取消收藏成功", Toast.LENGTH_SHORT).show();
                        this.activity.isFav = 0;
                        break;
                    }
                    // Flipped only after success, like topAction, so a failed request is repeated
                    // unchanged on the next tap.
                    this.activity.favAction = (this.activity.favAction == 2) ? 4 : 2;
                } else {
                    // On failure the favourite count and isFav are left untouched.
                    switch (this.activity.favAction) {
                    case 2:
                        Toast.makeText(this.activity, "收藏失败", Toast.LENGTH_SHORT).show();
                        break;
                    case 4:
                        Toast.makeText(this.activity, "取消收藏失败", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } finally{
                // Re-enabled on every outcome, as with commentSubmit and supportImg.
                this.activity.collectionImg.setClickable(true);
            }
            break;
        case 4:
            json = "";
            try {
                json = (String) msg.obj;
                JSONObject jobj = new JSONObject(json);
                String regTag = jobj.getString("regTag");
                DebugLog.info("CampusDetailsActivity", "删除返回的数据..." + regTag);
                // regTag "1" confirms the deletion; any other value only shows the failure toast.
                if(regTag.equals("1")){
                    // deleteType 0 closes the screen the way the back button does, so the list
                    // gets its result data. Any other value removes entry deletePosition from
                    // commentList, takes one off the count and refreshes the adapter.
                    if (this.activity.deleteType == 0) {
                        this.activity.findViewById(R.id.item_detail_back).performClick();
                    } else {
                        // deletePosition must still index the same entry as when the delete was
                        // chosen; the count drops by one to match, e.g. disNum 5 becomes 4.
                        this.activity.commentList.remove(this.activity.deletePosition);
                        this.activity.disNum--;
                        this.activity.commentNumText.setText("评论 " + this.activity.disNum);
                        this.activity.commentAdapter.notifyDataSetChanged();
                    }
                    // The success toast is shown on both paths, after the close was triggered or
                    // after the list was refreshed.
                    Toast.makeText(this.activity, "删除成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this.activity, "删除失败", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            break;
        }
    }
}
