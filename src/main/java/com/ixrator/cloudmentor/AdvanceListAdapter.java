/*
 * Builds the rows of the class list from the activity's items: each row shows a ClassInfo's name,
 * time and cover image, plus a label and icon chosen by its class type. Cover images are loaded
 * through activity.loader with activity.displayOptions and a FadeInDisplayListener. Rows of type
 * "1" are reported as disabled.
 */
package com.ixrator.cloudmentor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ixrator.cloudmentor.model.ClassInfo;
import com.ixrator.cloudmentor.util.DebugLog;

/**
 * Rows come from AdvanceActivity.items, which must hold ClassInfo objects. Recycled rows keep
 * their views in a ListItemHolder stored as the tag.
 */
final class AdvanceListAdapter extends BaseAdapter {
    final AdvanceActivity activity;
    /**
     * One listener instance is shared by every displayImage call this adapter makes.
     */
    private ImageLoadingListener imageLoader;

    AdvanceListAdapter(AdvanceActivity advanceActivity) {
        imageLoader = new FadeInDisplayListener();
        activity = advanceActivity;
    }

    @Override
    public final int getCount() {
        return activity.items.size();
    }

    @Override
    public final Object getItem(int pos) {
        // Returns the position, not the ClassInfo, so callers read activity.items directly.
        return Integer.valueOf(pos);
    }

    @Override
    public final long getItemId(int pos) {
        // Ids are plain positions, so a given id refers to a different item once items are
        // inserted or removed.
        return pos;
    }

    @Override
    public final View getView(int pos, View v, ViewGroup arg2) {
        ListItemHolder holder;
        ClassInfo item = (ClassInfo) activity.items.get(pos);
        // A null v means there is no row to recycle. The row is inflated with attachToRoot false
        // so the ListView adds it itself, and its five child views are cached in a holder so
        // reused rows skip findViewById.
        if (v == null) {
            v = activity.getLayoutInflater().inflate(R.layout.advance_item, arg2, false);
            holder = new ListItemHolder(this);
            holder.titleText = (TextView) v.findViewById(R.id.advance_item_ll_name);
            holder.subtitleText = (TextView) v.findViewById(R.id.advance_item_ll_time);
            holder.detailText = (TextView) v.findViewById(R.id.advance_item_ll_sort);
            holder.iconImage = (ImageView) v.findViewById(R.id.advance_item_img);
            holder.thumbImage = (ImageView) v.findViewById(R.id.advance_item_ll_sort_img);
            v.setTag(holder);
        } else {
            holder = (ListItemHolder) v.getTag();
        }
        holder.titleText.setText(item.getClassName());
        holder.subtitleText.setText(item.getClassTime());
        DebugLog.info("AdvanceActivity", "获取的imgurl......" + item.getClassImg());
        // Runs on every bind, including recycled rows, so the icon is always requested for the
        // current item's URL.
        activity.loader.displayImage(item.getClassImg(), holder.iconImage, activity.displayOptions, imageLoader);
        String remark = item.getClassType();
        // Type "1" gets the live label and icon, and "2" gets the video label and icon. Any other
        // value only sets the unknown label.
        if (remark.equals("1")) {
            holder.detailText.setText("直播");
            holder.thumbImage.setImageResource(R.drawable.advance_direct);
        } else if (remark.equals("2")) {
            holder.detailText.setText("视频");
            holder.thumbImage.setImageResource(R.drawable.advance_record);
        } else {
            holder.detailText.setText("未知");
        }
        return v;
    }

    @Override
    public final boolean isEnabled(int position) {
        // Type "1" rows return false, so they cannot be selected or clicked. Other rows fall back
        // to BaseAdapter's default.
        return ((ClassInfo) activity.items.get(position)).getClassType().equals("1") ? false : super.isEnabled(position);
    }
}
