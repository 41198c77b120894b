/*
 * Caches the child views of one row in the teacher detail list and is kept as that row's tag. A
 * header row fills only headImage through studentView, and a question row fills only problemView
 * through contentView.
 */
package com.ixrator.cloudmentor;

import android.widget.ImageView;
import android.widget.TextView;

//导师详情列表条目的ViewHolder
final class QuestionViewHolder
{
    ImageView headImage;
    
    TextView nameView;
    
    ImageView starView;
    
    TextView positionView;
    
    TextView rangeView;
    
    TextView answerNumView;
    
    TextView acceptView;
    
    TextView studentView;
    
    TextView problemView;
    
    TextView stateView;
    
    TextView timeView;
    
    TextView contentView;
}
