/*
 * Adapter that shows the class detail screen's comments from the activity's comments list.
 * getCount and getItem read that list directly, so the activity must call notifyDataSetChanged
 * after changing it. Each row shows a name, a floor number, the time and the content. The avatar
 * is either the local icon after a post or loaded from the server. The delete button appears only
 * for comments marked with isDel 1.
 */
package com.ixrator.cloudmentor;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrator.cloudmentor.model.Comment;

/**
 * Lists the activity's comments, recycling rows through a ClassCommentViewHolder kept in each view's
 * tag.
 */
final class ClassCommentAdapter extends BaseAdapter
{
  final ClassDetailsActivity activity;

  ClassCommentAdapter(ClassDetailsActivity activity)
  {
    this.activity = activity;
  }

  public final int getCount()
  {
    return this.activity.comments.size();
  }

  public final Object getItem(int position)
  {
    return this.activity.comments.get(position);
  }

  public final long getItemId(int position)
  {
    // The position doubles as the id, so ids shift when comments above a row are removed.
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    // The pid is captured now so the delete listener made below is bound to this comment.
    Comment comment = (Comment)this.activity.comments.get(position);
    String pid = comment.getPid();
    // Inflates only when no recycled view is passed; otherwise the holder already in the tag is
    // reused.
    if (convertView == null)
    {
      convertView = this.activity.inflater.inflate(R.layout.comment_item, null);
      ClassCommentViewHolder newHolder = new ClassCommentViewHolder(this.activity);
      newHolder.image = ((ImageView)convertView.findViewById(R.id.comment_item_img));
      newHolder.name = ((TextView)convertView.findViewById(R.id.comment_item_name));
      newHolder.floor = ((TextView)convertView.findViewById(R.id.comment_item_floor));
      newHolder.date = ((TextView)convertView.findViewById(R.id.comment_item_date));
      newHolder.content = ((TextView)convertView.findViewById(R.id.comment_item_content));
      newHolder.deleteButton = ((Button)convertView.findViewById(R.id.comment_item_del));
      convertView.setTag(newHolder);
    }
    // Reading the holder from the tag works for fresh and recycled rows alike, because the fresh
    // branch stored it just above.
    ClassCommentViewHolder holder = (ClassCommentViewHolder)convertView.getTag();
    holder.name.setText(comment.getUserName());
    // Floor is position plus one, so the first comment shows 1 followed by 楼.
    holder.floor.setText(String.valueOf(position + 1) + "楼");
    holder.date.setText(comment.getTime());
    holder.content.setText(comment.getContent());
    // After a local post exactly one row, the first drawn afterwards, shows the local icon or the
    // launcher icon; then the flag clears. Every other row loads host plus url through the image
    // loader.
    if (this.activity.useLocalIcon)
    {
      if (comment.getIcon() != null)
        holder.image.setBackgroundDrawable(new BitmapDrawable(comment.getIcon()));
      else
        holder.image.setBackgroundResource(R.drawable.ic_launcher);
      this.activity.useLocalIcon = false;
    }
    else
    {
      // The image address is the host string resource followed by the stored url.
      String url = this.activity.context.getResources().getString(R.string.host) + comment.getHeadImg();
      // Example: a host string of H and a stored headimg of /a.jpg gives H/a.jpg, since no
      // separator is added between them.
      this.activity.imageLoader.loadImage(url, holder.image);
    }
    // isDel 1, from isdel in the list or set for a local post, shows the delete button bound to
    // this row's pid and position.
    switch(comment.getIsDel())
    {
    // Both branches set the visibility, so a recycled row never keeps the previous comment's
    // button state.
    case 1:
    	// 0 is View.VISIBLE and 8 below is View.GONE, so a hidden button takes no space in the
    	// row.
    	holder.deleteButton.setVisibility(0);
    	// A new listener on each bind replaces the one left from the row's previous comment, so a
    	// click uses the current pid and position.
    	holder.deleteButton.setOnClickListener(new ClassCommentDeleteListener(this, pid, position));
    	break;
    default:
    	holder.deleteButton.setVisibility(8);//不为自己则不显示删除键
    	break;
    }

    return convertView;
  }
}
