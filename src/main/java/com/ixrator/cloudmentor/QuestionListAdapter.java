/*
 * Supplies the rows of the teacher detail list from activity.questions. Index 0 holds the mentor
 * profile as a Post, and every later index holds a question as a MentorInfo. getItemViewType gives
 * the header type 4 and gives each question a type from its level. getView then inflates the
 * layout that type needs, caches its children in a QuestionViewHolder, and binds the data on every
 * call. ListView recycles views per type, so a recycled view comes from a row of the same type and
 * its holder has the fields the binding uses.
 */
package com.ixrator.cloudmentor;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrator.cloudmentor.model.MentorInfo;
import com.ixrator.cloudmentor.model.Post;
import com.ixrator.cloudmentor.util.DebugLog;

/**
 * 问题列表适配器
 * 
 */
final class QuestionListAdapter extends BaseAdapter
{
    /**
     * 持有Activity的引用
     */
    final TeacherDetailsActivity activity;
    
    /**
     * 构造函数
     * @param activity
     */
    QuestionListAdapter(TeacherDetailsActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final int getCount()
    {
        // The count includes the header row, so a list holding only the mentor Post shows one row.
        return this.activity.questions.size();
    }
    
    @Override
    public final Object getItem(int position)
    {
        return activity.questions.get(position);
    }
    
    @Override
    public final long getItemId(int position)
    {
        // Row ids are simply positions.
        return position;
    }
    
    /**
     * 根据数据源的条目，返回对应的条目类型
     */
    @Override
    public final int getItemViewType(int position)
    {
        /*
         * 第一个子选项存储了导师的基本信息（类型4），其余子选项按问题的状态分类，
         * 未知状态按0处理
         */
        int type = 0;
        // Position 0 is typed without reading the list, because that element is the Post header
        // rather than a question.
        if (position == 0)
        {
            type = 4;
        }
        else
        {
            // Levels 0 to 3 pass through unchanged and any other level becomes 0. For example,
            // level 7 gives type 0 and gets the answered layout.
            type = ((MentorInfo) this.activity.questions.get(position)).getLevel();
            switch (type)
            {
                case 0:
                    type = 0;
                    break;
                case 1:
                    type = 1;
                    break;
                //已经采纳
                case 2:
                    type = 2;
                    break;
                case 3:
                    type = 3;
                    break;
                default:
                    type = 0;
                    break;
            }
        }
        return type;
    }
    
    /*
     * 第一个子选项显示导师的基本信息，其余子选项按问题的状态选择布局
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        QuestionViewHolder holder;
        // Inflation and findViewById run only when there is no view to recycle. The holder stored
        // as the tag lets later calls skip both.
        if (convertView == null)
        {
            holder = new QuestionViewHolder();
            if (position == 0)
            {
                /**
                 * 第一个子选项，显示的是导师的基本信息
                 */
                Post mentor = (Post) this.activity.questions.get(position);
                // Inflating with a null parent means the item layout's root layout params are not
                // applied against the list.
                convertView = this.activity.inflater.inflate(
                    R.layout.askmentor_mentordetails_item1, null);
                holder.headImage = (ImageView) convertView
                    .findViewById(R.id.askmentor_mentordetails_item1_headimg);
                holder.nameView = (TextView) convertView
                    .findViewById(R.id.askmentor_mentordetails_item1_name);
                holder.starView = (ImageView) convertView
                    .findViewById(R.id.askmentor_mentordetails_item1_star);
                holder.positionView = (TextView) convertView
                    .findViewById(R.id.askmentor_mentordetails_item1_position);
                holder.rangeView = (TextView) convertView
                    .findViewById(R.id.askmentor_mentordetails_item1_range);
                holder.answerNumView = (TextView) convertView
                    .findViewById(R.id.askmentor_mentordetails_item1_answer_num);
                holder.acceptView = (TextView) convertView
                    .findViewById(R.id.askmentor_mentordetails_item1_accept);
                holder.studentView = (TextView) convertView
                    .findViewById(R.id.askmentor_mentordetails_item1_student);
                // The head photo is bound only here, when the view is inflated, and not in the
                // per-call binding below. A getPhoto of null falls back to the default avatar.
                Bitmap bitmap = mentor.getPhoto();
                if (bitmap != null)
                {
                    holder.headImage.setImageBitmap(bitmap);
                }
                else
                {
                    holder.headImage.setImageResource(R.drawable.button_avatar_normal);
                }
            }
            else
            {
                // Types 0, 1 and 3 all use the answered layout. Only type 2, an accepted question,
                // uses the accepted layout, whose view ids differ.
                switch (getItemViewType(position))
                {
                    case 0:
                        convertView = this.activity.inflater.inflate(R.layout.findproblem_item_answered,
                            null);
                        holder.problemView = (TextView) convertView
                            .findViewById(R.id.findproblem_item_answered_problem);
                        holder.stateView = (TextView) convertView
                            .findViewById(R.id.findproblem_item_answered_state);
                        holder.timeView = (TextView) convertView
                            .findViewById(R.id.findproblem_item_answered_time);
                        holder.contentView = (TextView) convertView
                            .findViewById(R.id.findproblem_item_answered_content);
                        break;
                    case 1:
                        convertView = this.activity.inflater.inflate(R.layout.findproblem_item_answered,
                            null);
                        holder.problemView = (TextView) convertView
                            .findViewById(R.id.findproblem_item_answered_problem);
                        holder.stateView = (TextView) convertView
                            .findViewById(R.id.findproblem_item_answered_state);
                        holder.timeView = (TextView) convertView
                            .findViewById(R.id.findproblem_item_answered_time);
                        holder.contentView = (TextView) convertView
                            .findViewById(R.id.findproblem_item_answered_content);
                        break;
                    // 已采纳的问题
                    case 2:
                        convertView = this.activity.inflater.inflate(R.layout.findproblem_item_accepted,
                            null);
                        holder.problemView = (TextView) convertView
                            .findViewById(R.id.findproblem_item_accepted_problem);
                        holder.stateView = (TextView) convertView
                            .findViewById(R.id.findproblem_item_accepted_state);
                        holder.timeView = (TextView) convertView
                            .findViewById(R.id.findproblem_item_accepted_time);
                        holder.contentView = (TextView) convertView
                            .findViewById(R.id.findproblem_item_accepted_content);
                        break;
                    case 3:
                        convertView = this.activity.inflater.inflate(R.layout.findproblem_item_answered,
                            null);
                        holder.problemView = (TextView) convertView
                            .findViewById(R.id.findproblem_item_answered_problem);
                        holder.stateView = (TextView) convertView
                            .findViewById(R.id.findproblem_item_answered_state);
                        holder.timeView = (TextView) convertView
                            .findViewById(R.id.findproblem_item_answered_time);
                        holder.contentView = (TextView) convertView
                            .findViewById(R.id.findproblem_item_answered_content);
                        break;
                    default:
                        convertView = null;
                        break;
                }
            }
            convertView.setTag(holder);
        }
        else
        {
            // A recycled view already carries the holder from its first inflation, so only the
            // fields below are rebound.
            holder = (QuestionViewHolder) convertView.getTag();
        }
        /*
         * 如果position为0，获取导师的信息，并按照导师的等级设置星级，从0到5
         */
        if (position == 0)
        {
            Post mentor = (Post) this.activity.questions.get(position);
            // The value from getCount, 0 to 5, selects every second star image. For example, 3
            // shows icon_star_6 and 5 shows icon_star_10.
            switch (mentor.getCount())
            {
                case 0:
                    holder.starView.setImageResource(R.drawable.icon_star_0);
                    break;
                case 1:
                    holder.starView.setImageResource(R.drawable.icon_star_2);
                    break;
                case 2:
                    holder.starView.setImageResource(R.drawable.icon_star_4);
                    break;
                case 3:
                    holder.starView.setImageResource(R.drawable.icon_star_6);
                    break;
                case 4:
                    holder.starView.setImageResource(R.drawable.icon_star_8);
                    break;
                case 5:
                    holder.starView.setImageResource(R.drawable.icon_star_10);
                    break;
            }
            // The header views are filled from Post getters with different names: content goes to
            // position, create time to range, url to answer count, avatar to accepted count and
            // phone to student count.
            holder.nameView.setText(mentor.getName());
            holder.positionView.setText(mentor.getContent());
            holder.rangeView.setText(mentor.getCreateTime());
            holder.answerNumView.setText(mentor.getUrl());
            holder.acceptView.setText(mentor.getAvatar());
            holder.studentView.setText(mentor.getPhone());
        }
        else
        {
            /**
             * 其余子选项显示提出的问题、时间和导师的回复
             */
            MentorInfo problem = ((MentorInfo) activity.questions.get(position));
            /*
             * 获得回答的内容的类型【0表示文字回答，1表示图片回答】
             */
            int answerType = problem.getAge();
            // The question text comes from getRemark and the time from getNote. getAge supplies
            // the answer type used below.
            DebugLog.info("TeacherDetailsActivity", "已回复的problem.getProblem()"
                + problem.getRemark());
            holder.problemView.setText(problem.getRemark());
            holder.timeView.setText(problem.getNote());
            DebugLog.info("TeacherDetailsActivity", "我获取的type" + answerType);
            // Type 0 shows the text answer from getComment, and type 1 shows a placeholder saying
            // there is an image reply. Other values leave contentView as it was.
            switch (answerType)
            {
            case 0:
                holder.contentView.setText(problem.getComment());
                break;

                case 1:
                    holder.contentView.setText("点击有图片回复");
                    break;
            }
        }
        return convertView;
    }
    
    /*
     * 返回条目类型的数量
     */
    @Override
    public final int getViewTypeCount()
    {
        // This must be greater than the highest type getItemViewType returns, which is 4, because
        // ListView keeps one recycle pool per type index.
        return 5;
    }
    
    /**
     * 禁用第一个子选项
     */
    @Override
    public final boolean isEnabled(int position)
    {
        // The header row at position 0 cannot be clicked or selected. Other rows fall back to
        // BaseAdapter's default.
        if (position == 0)
        {
            return false;
        }
        else
        {
            return super.isEnabled(position);
        }
    }
    
}
