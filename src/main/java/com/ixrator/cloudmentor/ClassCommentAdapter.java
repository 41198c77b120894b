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

  public final Object getItem(int paramInt)
  {
    return this.activity.comments.get(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    Comment comment = (Comment)this.activity.comments.get(paramInt);
    String str = comment.getPid();
    // Inflates only when no recycled view is passed; otherwise the holder already in the tag is
    // reused.
    if (paramView == null)
    {
      paramView = this.activity.inflater.inflate(R.layout.comment_item, null);
      ClassCommentViewHolder localCommentViewHolder2 = new ClassCommentViewHolder(this.activity);
      localCommentViewHolder2.image = ((ImageView)paramView.findViewById(R.id.comment_item_img));
      localCommentViewHolder2.name = ((TextView)paramView.findViewById(R.id.comment_item_name));
      localCommentViewHolder2.floor = ((TextView)paramView.findViewById(R.id.comment_item_floor));
      localCommentViewHolder2.date = ((TextView)paramView.findViewById(R.id.comment_item_date));
      localCommentViewHolder2.content = ((TextView)paramView.findViewById(R.id.comment_item_content));
      localCommentViewHolder2.deleteButton = ((Button)paramView.findViewById(R.id.comment_item_del));
      paramView.setTag(localCommentViewHolder2);
    }
    ClassCommentViewHolder localCommentViewHolder1 = (ClassCommentViewHolder)paramView.getTag();
    localCommentViewHolder1.name.setText(comment.getUserName());
    TextView localTextView = localCommentViewHolder1.floor;
    // Floor is position plus one, so the first comment shows 1 followed by 楼.
    StringBuilder localStringBuilder = new StringBuilder(String.valueOf(String.valueOf(paramInt + 1)));
    localTextView.setText(localStringBuilder.append("楼").toString());
    localCommentViewHolder1.date.setText(comment.getTime());
    localCommentViewHolder1.content.setText(comment.getContent());
    // After a local post exactly one row, the first drawn afterwards, shows the local icon or the
    // launcher icon; then the flag clears. Every other row loads host plus url through the image
    // loader.
    if (this.activity.isLoading)
    {
      if (comment.getIcon() != null)
        localCommentViewHolder1.image.setBackgroundDrawable(new BitmapDrawable(comment.getIcon()));
      else
        localCommentViewHolder1.image.setBackgroundResource(R.drawable.ic_launcher);
      this.activity.isLoading = false;
    }
    else
    {
      // The image address is the host string resource followed by the stored url.
      String str2 = new StringBuilder(String.valueOf(this.activity.context.getResources().getString(R.string.host))).append(comment.getHeadImg()).toString();
      this.activity.imageLoader.loadImage(str2, localCommentViewHolder1.image);
    }
    // isDel 1, from isdel in the list or set for a local post, shows the delete button bound to
    // this row's pid and position.
    switch(comment.getIsDel())
    {
    case 1:
    	localCommentViewHolder1.deleteButton.setVisibility(0);
    	localCommentViewHolder1.deleteButton.setOnClickListener(new CommentDeleteListener2(this, str, paramInt));
    	break;
    default:
    	localCommentViewHolder1.deleteButton.setVisibility(8);//不为自己则不显示删除键
    	break;
    }

    return paramView;
  }
}
