/*
 * Plain holder for the avatar, name, floor, date, content and delete views of one class comment
 * row, created by the adapter when a row is inflated.
 */
package com.ixrator.cloudmentor;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one comment row's views, so recycled rows skip repeated findViewById calls.
 */
final class ClassCommentViewHolder
{
  final ClassDetailsActivity activity;
  ImageView image;
  TextView name;
  TextView floor;
  TextView date;
  TextView content;
  Button deleteButton;

  ClassCommentViewHolder(ClassDetailsActivity activity)
  {
    this.activity = activity;
  }
}
