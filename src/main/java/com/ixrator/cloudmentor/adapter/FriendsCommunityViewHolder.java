/*
 * One holder class serves all five feed layouts. Each inflation fills only the field group for its
 * layout and leaves the rest null, and recycled views return the holder through the view's tag.
 * The fields are grouped by layout prefix: interview, talk (asker then answerer), campus, ask and
 * course.
 */
package com.ixrator.cloudmentor.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class FriendsCommunityViewHolder {
	// 面试经验view条目
	ImageView interviewImage;
	TextView interviewName;
	TextView interviewDate;
	TextView interviewContent;
	TextView interviewLocation;
	TextView interviewCommentNum;
	TextView interviewSupportNum;
	TextView interviewCollectionNum;

	// 谈笑风生条目
	// 提问人
	ImageView talkImage;
	TextView talkAskName;
	TextView talkAskLocation;
	TextView talkAskDate;
	TextView talkContent;

	// 回答人
	TextView talkAnswerName;
	TextView talkAnswerLocation;
	TextView talkAnswerDate;
	TextView talkAnswerContent;
	ImageView talkAnswerImage;
	
	TextView talkCommentNum;
	TextView talkSupportNum;
	TextView talkCollectionNum;

	
	//校园动态条目
	
	//头像图片
	ImageView campusImage;
	TextView campusName;
	TextView campusThought; //想法
	TextView campusDate;
	TextView campusContent;
	TextView campusLocation;
	TextView campusCommentNum;
	TextView campusSupportNum;
	TextView campusCollectionNum;

	//语音状态特殊设置,包括播放
	ImageView campusContentImage;//这也代表着语音
	RelativeLayout campusEssaysLayout;
	
	
	// 我要提问条目
	ImageView askImage;
	TextView askName;
	TextView askThought;
	TextView askDate;
	TextView askContent;
	TextView askLocation;
	TextView askCommentNum;
	TextView askSupportNum;
	TextView askCollectionNum;
	TextView askEssays; // 提问
	
	
	// 课程条目
	ImageView courseImage;
	TextView courseName;
	TextView courseDate;
	TextView courseContent;
	TextView courseLocation;
	TextView courseCommentNum;
	TextView courseSupportNum;
	TextView courseCollectionNum;
	
	
}
