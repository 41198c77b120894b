/*
 * Applies server replies for the class-detail screen to the activity's fields and views, switching
 * on msg.what: 0 loads the class details, 1 adds a posted comment, 2 and 3 apply top and favourite
 * toggles, and 4 removes a deleted comment. Each message carries the reply string in obj. Case 0
 * sets the counters, the flags and the supports and collects codes that cases 2 and 3 later read
 * and flip. Cases 1 to 3 re-enable their button in a finally block, so it comes back even when the
 * reply fails to parse. Messages with any other what are ignored.
 */
package com.ixrator.cloudmentor;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixrator.cloudmentor.model.Comment;
import com.ixrator.cloudmentor.util.ImageUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class ClassDetailsHandler extends Handler
{
  final ClassDetailsActivity activity;

  ClassDetailsHandler(ClassDetailsActivity activity)
  {
    this.activity = activity;
  }

  public final void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 0:
      try
      {
        String json = (String)msg.obj;
        JSONObject jsonObject = new JSONObject(json);
        this.activity.videoUrl = jsonObject.getString("class_url");
        String classImg = jsonObject.getString("class_img");
        // The photo value is discarded, but getString still throws when the key is missing, which
        // skips the rest of case 0.
        jsonObject.getString("photo");
        this.activity.discussCount = jsonObject.getInt("disnum");
        this.activity.favCount = jsonObject.getInt("fav");
        this.activity.topCount = jsonObject.getInt("top");
        this.activity.isTop = jsonObject.getInt("istop");
        this.activity.isFav = jsonObject.getInt("isfav");
        this.activity.authorUid = jsonObject.getString("uid");
        // An empty class_img leaves whatever videoIcon already shows.
        if (!TextUtils.isEmpty(classImg))
          this.activity.imageLoader.loadImage(classImg, this.activity.videoIcon);
        // supports is sent as the update "type" by ClassTopUpdateThread: 1 while not topped, 3 once
        // topped. collects does the same with 2 and 4 for ClassFavUpdateThread, so the four values
        // must stay distinct.
        if (this.activity.isTop == 0)
        {
          this.activity.supportCountText.setText("顶 " + this.activity.topCount);
          this.activity.supports = 1;
        }
        else
        {
          this.activity.supportCountText.setText("已顶" + this.activity.topCount);
          this.activity.supports = 3;
        }
        if (this.activity.isFav == 0)
        {
          this.activity.collectCountText.setText("收藏 " + this.activity.favCount);
          this.activity.collects = 2;
        }
        else
        {
          this.activity.collectCountText.setText("已收藏" + this.activity.favCount);
          this.activity.collects = 4;
        }
        this.activity.commentCountText.setText("评论 " + this.activity.discussCount);
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
      break;
    case 1:
      try
      {
        String json = (String)msg.obj;
        JSONObject jsonObject = new JSONObject(json);
        // regTag "1" marks success; any other value shows the failure toast and leaves the list
        // unchanged.
        if (jsonObject.getString("regTag").equals("1"))
        {
          this.activity.remindText.setVisibility(8);  //when there is added comment then remove no comment text
          Toast.makeText(this.activity, "发表成功", 0).show();
          String pid = jsonObject.getString("pid");
          // Builds the new row locally instead of reloading the list. The pid is the one the
          // server returned for this comment, the icon is the locally saved "mypic" bitmap, and
          // the text is the activity's commentText.
          Comment comment = new Comment();
          comment.setIsDel(1);
          comment.setIcon(ImageUtil.loadLocalBitmap(this.activity, "mypic"));
          comment.setContent(this.activity.commentText);
          comment.setUserName(this.activity.prefs.getUsername());
          comment.setTime("刚刚");
          comment.setPid(pid);
          this.activity.comments.add(comment);
          // Tells ClassCommentAdapter to draw the next row from the local icon instead of the image
          // loader; the adapter clears it after one row.
          this.activity.useLocalIcon = true;
          this.activity.commentAdapter.notifyDataSetChanged();
          this.activity.commentInput.setText("");
          // Keeps the count in step with the appended row, e.g. 4 becomes 5 and the label shows 5.
          this.activity.discussCount += 1;
          this.activity.commentCountText.setText("评论 " + this.activity.discussCount);
          this.activity.commentInput.setText("");
          // setVisibility(0) is View.VISIBLE, which shows the list again if it was hidden for
          // having no comments.
          this.activity.commentList.setVisibility(0);
        }
        else
          Toast.makeText(this.activity, "发表失败，请重新发表", 0).show();
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
      finally
      {
        this.activity.submitButton.setClickable(true);
      }
      break;
    case 2:
      try
      {
        String json = (String)msg.obj;
        if (new JSONObject(json).getString("regTag").equals("1"))
        {
          // supports tells which request this reply answers. Example: with supports 1 and topCount
          // 5, success makes topCount 6, isTop 1 and supports 3, so the next tap is an un-top; a
          // second success brings topCount back to 5 and supports back to 1.
          switch (this.activity.supports)
          {
          case 1:
            this.activity.topCount = (1 + this.activity.topCount);
            this.activity.supportCountText.setText("已顶" + this.activity.topCount);
            Toast.makeText(this.activity, "顶成功", 0).show();
            this.activity.isTop = 1;
            break;
          case 3:
            this.activity.topCount = (-1 + this.activity.topCount);
            this.activity.supportCountText.setText("顶 " + this.activity.topCount);
            Toast.makeText(this.activity, "取消顶成功", 0).show();
            this.activity.isTop = 0;
            break;
          default:
            break;
          }
          // Flipping only on success keeps supports matching the server, so after a failure the
          // same action is tried again.
          this.activity.supports = this.activity.supports == 1 ? 3 : 1;
        }
        else
        {
          // On failure the counts, flags and code stay as they were, and only the toast differs.
          switch (this.activity.supports)
          {
          case 1:
            Toast.makeText(this.activity, "顶失败", 0).show();
            break;
          case 3:
            Toast.makeText(this.activity, "取消顶失败", 0).show();
            break;
          default:
            break;
          }
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
      finally
      {
        this.activity.supportIcon.setClickable(true);
      }
      break;
    case 3:
      try
      {
        String json = (String)msg.obj;
        if (new JSONObject(json).getString("regTag").equals("1"))
        {
          // Mirrors the top branch with codes 2 and 4: e.g. collects 2 and favCount 3 become
          // favCount 4, isFav 1 and collects 4 on success.
          switch (this.activity.collects)
          {
          case 2:
            this.activity.favCount = (1 + this.activity.favCount);
            this.activity.collectCountText.setText("已收藏" + this.activity.favCount);
            Toast.makeText(this.activity, "收藏成功", 0).show();
            this.activity.isFav = 1;
            break;
          case 4:
            this.activity.favCount = (-1 + this.activity.favCount);
            this.activity.collectCountText.setText("收藏" + this.activity.favCount);
            Toast.makeText(this.activity, "取消收藏成功", 0).show();
            this.activity.isFav = 0;
            break;
          default:
            break;
          }
          // Any code other than 2 becomes 2 here, so collects stays within 2 and 4.
          this.activity.collects = this.activity.collects == 2 ? 4 : 2;
        }
        else
        {
          switch (this.activity.collects)
          {
          case 2:
            Toast.makeText(this.activity, "收藏失败", 0).show();
            break;
          case 4:
            Toast.makeText(this.activity, "取消收藏失败", 0).show();
            break;
          default:
            break;
          }
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
      finally
      {
        this.activity.collectIcon.setClickable(true);
      }
      break;
    case 4:
      try
      {
        String json = (String)msg.obj;
        if (new JSONObject(json).getString("regTag").equals("1"))
        {
          // deletePosition is the row position stored by ClassCommentDeleteListener when its delete
          // button was tapped.
          this.activity.comments.remove(this.activity.deletePosition);
          // Decrements only after the server confirms, so the count matches the rows left.
          this.activity.discussCount -= 1;
          this.activity.commentCountText.setText("评论 " + this.activity.discussCount);
          this.activity.commentAdapter.notifyDataSetChanged();
          Toast.makeText(this.activity, "删除成功", 0).show();
          // Removing the last comment hides the list (8 is View.GONE) and shows remindText
          // instead.
          if (this.activity.comments.size() == 0)
          {
            this.activity.commentList.setVisibility(8);
            this.activity.remindText.setVisibility(0);
          }
          // Leaving the switch here skips the failure toast below.
          break;
        }
        Toast.makeText(this.activity, "删除失败", 0).show();
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
      break;
    default:
      break;
    }
  }
}
