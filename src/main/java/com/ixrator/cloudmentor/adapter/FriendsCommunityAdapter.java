/*
 * Renders a social feed of Article rows in five layouts: campus, course, interview, talk and ask.
 * getItemViewType derives each row's layout from getStatus and getIsAnswer, and getView inflates
 * that layout and caches its views in a FriendsCommunityViewHolder through the view tag. It then
 * binds the avatar through ImageLoader with the host prefix, the text with emoticon parsing, and
 * the counters. Campus rows can carry a voice clip. Each inflated campus row adds its voice
 * layout, icon and animation to three shared lists, which VoiceClickListener and the static
 * helpers walk to reset every row before playing one. A click sets resetPending, and the next
 * recycled getView repeats that reset once.
 */
package com.ixrator.cloudmentor.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrator.cloudmentor.R;
import com.ixrator.cloudmentor.model.Article;
import com.ixrator.cloudmentor.model.CampusItemViewHolder;
import com.ixrator.cloudmentor.model.EssayViewHolder;
import com.ixrator.cloudmentor.util.AudioPlayer;
import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.EmoticonParser;
import com.ixrator.cloudmentor.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class FriendsCommunityAdapter extends BaseAdapter {
	/**
	 * Must cover every value getItemViewType returns (0 to 4), since ListView requires view types
	 * in the range 0 to getViewTypeCount()-1.
	 */
	private static final int VIEW_TYPE_COUNT = 5;
	
	/**
	 * getItemViewType returns these constants, while getView switches on the equal literals 0 to
	 * 4.
	 */
	private final int TYPE_CAMPUS = 0;
	private final int TYPE_COURSE = 1;
	private final int TYPE_INTERVIEW = 2;
	private final int TYPE_TALK = 3;
	private final int TYPE_ASK = 4;
	
	private Context context;
	// 动态加载图片
	private ImageLoader imageLoader;
	/**
	 * Prefixed to every avatar path before ImageLoader loads it, e.g. host + headImg.
	 */
	private String host;

	// 朋友圈条目
	private List items;
   
	/** audio play helper */
	AudioPlayer voicePlayer;// 音频播放工具类
	
	
	/**
	 * Overwritten each time a campus row is inflated, so it holds the drawable of the most
	 * recently inflated campus row. VoicePlayCallback reads it.
	 */
	AnimationDrawable voiceAnimation = null;
	// 收集当前所使用的

	List animationDrawables;
	/**
	 * One voice icon per inflated campus row, added in inflation order alongside essayLayouts and
	 * animationDrawables.
	 */
	List contentImages;
	/**
	 * One voice layout per inflated campus row; resetBackgrounds walks these to restore the normal
	 * horn background.
	 */
	List essayLayouts;
	
	
	// 是否要重置播放动画和hiden语音和恢复语音背景颜色
	boolean resetPending = false;

	//创建一个构造方法传入必备的参数
public FriendsCommunityAdapter(Context context, List items,AudioPlayer player) {
		// The player is shared with VoiceClickListener through the voicePlayer field, and playback
		// goes through it.
		this.context = context;
		//初始化图片加载器
		imageLoader = new ImageLoader();
		// Read once from resources; later changes to the string resource need a new adapter.
		host = context.getResources().getString(R.string.host);
		
		//初始化
		this.items =items;
		//接收进来的音频,并进行初始化
		voicePlayer= player;
		
		// 朋友圈
		animationDrawables = new ArrayList<AnimationDrawable>();
		// The three lists start empty and are filled only when getView inflates a campus row.
		contentImages = new ArrayList<ImageView>();
		essayLayouts=new ArrayList<RelativeLayout>();
		
		
	}

	@Override
	public int getCount() {
		// Stores the caller's list reference, so the count follows that list's current size.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer, not the Article; callers that need the article
		// must read it from the list themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 重写getViewTypeCount和getItemViewType，返回布局样式的数量和获取当前位置item的布局样式
	 * 
	 * 当getViewTypeCount方法返回0或1的时候，getItemViewType方法将不会使用，将使用默认的设置
	 * 
	 */
	@Override
	public int getViewTypeCount() {
		// ListView keeps a separate recycle pool per type, so convertView always arrives with the
		// layout of the requested type.
		return VIEW_TYPE_COUNT;
	}

	//调用了getItemViewType（），这里也是就是根据不同的产品进行不同的View的设置
	@Override
	public int getItemViewType(int position) {
		// getStatus carries the category and getIsAnswer carries the ask/answer flag.
		Article dynamic = (Article) items.get(position);
		int status = dynamic.getStatus();
		int isAnswer = dynamic.getIsAnswer();
		
		// Categories not listed, such as 3 or anything above 6, keep 0 and use the campus layout;
		// for example getStatus()==7 gives TYPE_CAMPUS.
		int type = 0;
		switch (status) {
		case 0:// 求职心得
		case 1:// 学习笔记
		case 2:// 其它
			type = TYPE_CAMPUS;
			break;
		case 4:// 用户回答[用户提问]
			// Category 4 splits three ways on getIsAnswer: 0 gives the ask layout, 1 gives talk, and
			// any other value (for example 2) gives interview.
			if (isAnswer == 0) {// 普通提问
				type = TYPE_ASK;
				
			} else if (isAnswer == 1) {// 动态回答[发表谈笑风生]
				type = TYPE_TALK;
				
			} else {// 其余情况按面试经验处理
				type = TYPE_INTERVIEW;
			}
			break;
		case 5:// 面试经验
			type = TYPE_INTERVIEW;
			break;
		case 6:// 课程
			type = TYPE_COURSE;
			break;

		}
		// Example: status 4 with isAnswer 1 returns 3 (talk), and status 6 returns 1 (course).
		return type;
	}

	/**
	 * 获取适配器填充item视图的核心方法 在每个item填充时调用，主要分不同的类型进行不同的View的加载
	 *  
	 *  由上得知：有5种View需要加载
	 *  
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// 1.从这个position上面先获取对象的数据内容
		Article dynamic = (Article) items.get(position);
    	
		dynamic.getPid();
		// This is the raw category, not the view type; it is only used for the campus category
		// label further down.
		int type = dynamic.getStatus(); // 动态的类型
        		
		String headImg = dynamic.getHeadImg();// 头像解析 
		String userName = dynamic.getName(); //昵称解析
		String createTime = dynamic.getCreateTime();// 时间解析 
		String content = dynamic.getContent(); // 标题  想法解析
		String city = dynamic.getCity(); // 地址解析
		String disNum = dynamic.getDisNum();// 评论数解析
		String top = dynamic.getTop();// 支持数解析
		String fav = dynamic.getFav();// 收藏数解析
		// isTop and isFav pick "顶"/"已顶" and "收藏"/"已收藏" labels; values other than 0 and 1 match no
		// case and set no text.
		int isTop = dynamic.getIsTop();// 是否对该项进行顶
		int isFav = dynamic.getIsFav();// 是否对该项进行收藏
		
		int isAnswer = dynamic.getIsAnswer();// 0 普通提问 1 动态回答
		int isVoice = dynamic.getIsVoice();// 是否对该项为语音
		
		// By getItemViewType, type 4 only occurs with isAnswer 0 and type 3 only with isAnswer 1. So
		// the isAnswer checks in both switches below always pass for those types.
		int itemViewType = getItemViewType(position);
		// The holder carries one group of fields per layout; only the group for this row's type is
		// filled.
		FriendsCommunityViewHolder holder;
		// These stay null except on campus rows, which store them under keyed tags;
		// View.getTag(key) returns null when a key was never set.
		CampusItemViewHolder campusItemViewHolder = null;
		EssayViewHolder essayViewHolder = null;
		// 第一次加载该视图，当前视图为空
		if (convertView == null) {
			holder = new FriendsCommunityViewHolder();
			switch (itemViewType) {
			case 0:
				convertView = LayoutInflater.from(context).inflate(
						R.layout.friendscommunity_item_campus, null);
				
				// Both extra holders wrap the same inflated campus view, and the voice branch
				// below reads its icon and layout from them.
				campusItemViewHolder =new CampusItemViewHolder(convertView);
				essayViewHolder =new EssayViewHolder(convertView);
				//保存
				convertView.setTag(R.id.tag_seven,campusItemViewHolder);
				convertView.setTag(R.id.tag_eight,essayViewHolder);
					
			
				//存储的视图
				holder.campusImage = (ImageView) convertView
						.findViewById(R.id.friendscommunity_item_campus_img);
				holder.campusName = (TextView) convertView
						.findViewById(R.id.friendscommunity_item_campus_name);
				holder.campusThought = (TextView) convertView
						.findViewById(R.id.friendscommunity_item_campus_thought);
				holder.campusDate = (TextView) convertView
						.findViewById(R.id.friendscommunity_item_campus_date);
				//动态的内容
				holder.campusContent = (TextView) convertView
						.findViewById(R.id.friendscommunity_item_campus_content);
				//地址
				holder.campusLocation = (TextView) convertView
						.findViewById(R.id.friendscommunity_item_campus_location);
				holder.campusCommentNum = (TextView) convertView
						.findViewById(R.id.friendscommunity_item_campus_comment_num);
				holder.campusSupportNum = (TextView) convertView
						.findViewById(R.id.friendscommunity_item_campus_support_num);
				holder.campusCollectionNum = (TextView) convertView
						.findViewById(R.id.friendscommunity_item_campus_collection_num);

				// 语音
	            holder.campusContentImage = (ImageView) convertView
						.findViewById(R.id.friendscommunity_item_campus_contentimg);
					//没有语音
				holder.campusEssaysLayout=(RelativeLayout) convertView.findViewById(R.id.friendscommunity_campus_essays_rl_rl);
				// The voice area starts hidden; binding shows it only for content that looks like
				// a playable clip.
				holder.campusEssaysLayout.setVisibility(View.GONE);
				
			
				// Setting the animation resource first is what lets getBackground be cast to
				// AnimationDrawable on the next lines.
				holder.campusContentImage.setBackgroundResource(R.drawable.voice_animes);
				
				// Registering the row's views in the shared lists lets a click on any row reset
				// every campus row; the lists keep every inflated row, including ones later
				// recycled.
				essayLayouts.add(holder.campusEssaysLayout);
				voiceAnimation = (AnimationDrawable) holder.campusContentImage.getBackground();
				animationDrawables.add(voiceAnimation);
				contentImages.add(holder.campusContentImage);

				//设置tag
				convertView.setTag(holder);
				break;
			// Ask layout; the isAnswer check always passes here because getItemViewType returns 4
			// only for isAnswer 0.
			case 4:
				if (isAnswer == 0) {

					convertView = LayoutInflater.from(context).inflate(
							R.layout.friendscommunity_item_ask, null);

					holder.askImage = (ImageView) convertView
							.findViewById(R.id.friendscommunity_item_ask_img);
					holder.askName = (TextView) convertView
							.findViewById(R.id.friendscommunity_item_ask_name);
					holder.askThought = (TextView) convertView
							.findViewById(R.id.friendscommunity_item_ask_thought);
					holder.askDate = (TextView) convertView
							.findViewById(R.id.friendscommunity_item_ask_date);
					holder.askContent = (TextView) convertView
							.findViewById(R.id.friendscommunity_item_ask_content);
					holder.askLocation = (TextView) convertView
							.findViewById(R.id.friendscommunity_item_ask_location);
					holder.askCommentNum = (TextView) convertView
							.findViewById(R.id.friendscommunity_item_ask_comment_num);
					holder.askSupportNum = (TextView) convertView
							.findViewById(R.id.friendscommunity_item_ask_support_num);
					holder.askCollectionNum = (TextView) convertView
							.findViewById(R.id.friendscommunity_item_ask_collection_num);
					holder.askEssays = (TextView) convertView
							.findViewById(R.id.friendscommunity_item_ask_essays);

				}
				//设置tag
				convertView.setTag(holder);
				break;
			// Interview layout, used for status 5 and for status 4 when isAnswer is neither 0 nor
			// 1.
			case 2:
				convertView = LayoutInflater.from(context).inflate(
						R.layout.friendscommunity_item_interview, null);

				holder.interviewImage = (ImageView) convertView
						.findViewById(R.id.friendscommunity_item_interview_img);
				holder.interviewName = (TextView) convertView
						.findViewById(R.id.friendscommunity_item_interview_name);
				holder.interviewDate = (TextView) convertView
						.findViewById(R.id.friendscommunity_item_interview_date);
				holder.interviewContent = (TextView) convertView
						.findViewById(R.id.friendscommunity_item_interview_content);
				holder.interviewLocation = (TextView) convertView
						.findViewById(R.id.friendscommunity_item_interview_location);
				holder.interviewCommentNum = (TextView) convertView
						.findViewById(R.id.friendscommunity_item_interview_comment_num);
				holder.interviewSupportNum = (TextView) convertView
						.findViewById(R.id.friendscommunity_item_interview_support_num);
				holder.interviewCollectionNum = (TextView) convertView
						.findViewById(R.id.friendscommunity_item_interview_collection_num);
				//设置tag
				convertView.setTag(holder);
				break;
			// Talk layout holds two sets of fields, one for the asker and one for the answerer.
			case 3:
				
				if (isAnswer == 1) {
					
					
					convertView = LayoutInflater.from(context).inflate(
							R.layout.friendscommunity_item_talk, null);

					// 提问的人
					holder.talkImage = (ImageView) convertView
							.findViewById(R.id.friendscommunity_item_talk_img);
					holder.talkAskName = (TextView) convertView
							.findViewById(R.id.friendscommunity_item_talk_ask_name);
					holder.talkAskLocation = (TextView) convertView
							.findViewById(R.id.friendscommunity_item_talk_ask_location);
					holder.talkAskDate = (TextView) convertView
							.findViewById(R.id.friendscommunity_item_talk_ask_date);
					holder.talkContent = (TextView) convertView
							.findViewById(R.id.friendscommunity_item_talk_content);

					// 回答的人
					holder.talkAnswerName = (TextView) convertView
							.findViewById(R.id.friendscommunity_item_answer_name);
					holder.talkAnswerLocation = (TextView) convertView
							.findViewById(R.id.friendscommunity_item_talk_answer_location);
					holder.talkAnswerDate = (TextView) convertView
							.findViewById(R.id.friendscommunity_item_talk_answer_date);
					holder.talkAnswerContent = (TextView) convertView
							.findViewById(R.id.friendscommunity_item_answer_content);
					holder.talkAnswerImage = (ImageView) convertView
							.findViewById(R.id.friendscommunity_item_answer_img);

					holder.talkCommentNum = (TextView) convertView
							.findViewById(R.id.friendscommunity_item_talk_comment_num);
					holder.talkSupportNum = (TextView) convertView
							.findViewById(R.id.friendscommunity_item_talk_support_num);
					holder.talkCollectionNum = (TextView) convertView
							.findViewById(R.id.friendscommunity_item_talk_collection_num);

				}
				//设置tag
				convertView.setTag(holder);
				break;
			// Course layout, used only for status 6.
			case 1:
				convertView = LayoutInflater.from(context).inflate(
						R.layout.friendscommunity_item_course, null);

				holder.courseImage = (ImageView) convertView
						.findViewById(R.id.friendscommunity_item_course_img);
				holder.courseName = (TextView) convertView
						.findViewById(R.id.friendscommunity_item_course_name);
				holder.courseDate = (TextView) convertView
						.findViewById(R.id.friendscommunity_item_course_date);
				holder.courseContent = (TextView) convertView
						.findViewById(R.id.friendscommunity_item_course_content);
				holder.courseLocation = (TextView) convertView
						.findViewById(R.id.friendscommunity_item_course_location);
				holder.courseCommentNum = (TextView) convertView
						.findViewById(R.id.friendscommunity_item_course_comment_num);
				holder.courseSupportNum = (TextView) convertView
						.findViewById(R.id.friendscommunity_item_course_support_num);
				holder.courseCollectionNum = (TextView) convertView
						.findViewById(R.id.friendscommunity_item_course_collection_num);
				//设置tag
				convertView.setTag(holder);
				
				break;
				
			default:
				break;
			}

		} else { // 视图不为空 就从其中获取
			// Same-type recycling means the holder's group for this type was filled when the view
			// was first inflated.
			holder = (FriendsCommunityViewHolder) convertView.getTag();
			
			campusItemViewHolder=(CampusItemViewHolder)convertView.getTag(R.id.tag_seven);
			essayViewHolder=(EssayViewHolder)convertView.getTag(R.id.tag_eight);
			  
			
			                 //需要进行重置
							if (resetPending) {
								// 重置所有item的背景ImageView资源
								resetBackgrounds(essayLayouts);
								// 停止动画，并重置动画起始帧
								stopAnimations(animationDrawables);
								// 隐藏所有item的ImageView
								hideViews(contentImages);
								// The reset runs on the first recycled bind after a click and then
								// clears the flag, so it happens once per click. It also stops the
								// animation the click just started, since that drawable is in the
								// same list.
								resetPending = false;
							}
		}

		
		
		// 将数据显示出来
			switch (itemViewType) {
			// Campus rows bind avatar, date, city, comment count and name, then the labelled
			// counters, the category and the text or voice body.
			case 0:
						
						// 用户的相关的图片展示
						imageLoader.displayImage(host + headImg,
								holder.campusImage);
						
						//日期的显示
						holder.campusDate.setText(createTime);
						//评论区域的相关显示操作
						holder.campusLocation.setText(city);
						holder.campusCommentNum.setText(disNum);
						holder.campusName.setText(userName);
						
						// 判断顶
							switch (isTop) {
								  
							  case 0:
									// Example: isTop 1 with top "5" shows "已顶5"; isTop 0 shows
									// "顶5".
									holder.campusSupportNum.setText("顶"
											+ top);
									break;
								case 1:
									holder.campusSupportNum.setText("已顶"
											+ top);
									break;
								}			
										
							// 收藏
							switch (isFav) {
						
							case 0:
								holder.campusCollectionNum
										.setText("收藏"
												+ fav);
								break;
							case 1:
								holder.campusCollectionNum
										.setText("已收藏"
												+ fav);
								break;

							}

						// Only categories 0 to 2 get a label; other statuses routed to the campus
						// layout, such as 3, leave this field as it was.
						switch (type) {
						case 0:// 求职心得
							holder.campusThought.setText("求职心得");
							break;
						case 1:// 学习笔记
							holder.campusThought.setText("学习笔记");
							break;
						case 2:// 其它
							holder.campusThought.setText("其它");
							break;
						default:
							break;
						}
						
						if(isVoice == 1){
							DebugLog.info("ApplyJobAdapter", "当前获取的..."+"position..."+position);
							DebugLog.info("ApplyJobAdapter", "当前获取的..."+"isvoice..."+isVoice);
							DebugLog.info("ApplyJobAdapter", "当前获取的..."+"content..."+content);
							
						}
						
					        // 查看是文字和还是语音
							switch (isVoice) {
							// Emoticon tokens match "[0" followed by two digits and "]", e.g.
							// "[012]" is turned into a spannable image.
							case 0://文字显示
							   holder.campusContent.setVisibility(View.VISIBLE);//显示文字
							   holder.campusEssaysLayout.setVisibility(View.GONE);//不显示语音
								
								holder.campusContent
										.setText(EmoticonParser.toEmoticonSpannable(context,
												content, "\\[0[0-9]{2}\\]"));
								break;
							case 1:// 语音
								//将xml对应的控件先存储起来,其中添加一个语音点击方法的控制
					        ImageView imageView = campusItemViewHolder.getContentImage();
						    RelativeLayout layout = essayViewHolder.getEssayLayout();
								
					             //判断下是否可以进行播放
								
								if(content.startsWith("http") && content.endsWith(".mp3")){
															
									// Content counts as a voice clip only if it starts with "http"
									// and ends with ".mp3"; anything else falls through to the
									// text branch.
									holder.campusContent.setVisibility(View.GONE);//不显示文字
									holder.campusEssaysLayout.setVisibility(View.VISIBLE);//显示语音
								 
								 // A new listener is attached on every bind, replacing the
								 // previous one, with the row position and the raw content as the
								 // audio path.
								 holder.campusEssaysLayout.setOnClickListener(new VoiceClickListener(this,
											position, layout, imageView, content));
								 
							
															
								}else{
								
								// A voice row whose content fails the clip check shows its content
								// as plain text instead.
								holder.campusContent.setVisibility(View.VISIBLE);//显示文字
								holder.campusEssaysLayout.setVisibility(View.GONE);//不显示语音
								holder.campusContent
								.setText(EmoticonParser.toEmoticonSpannable(context,
										content, "\\[0[0-9]{2}\\]"));
								}

								break;
							}
						
				
				break;
			// Course rows use the same labelled top and favourite counters as campus rows.
			case 1:// 课程
					   DebugLog.info("ApplyJobAdapter", "响应适配器"+"position.."+position);
					   DebugLog.info("ApplyJobAdapter", "响应适配器"+"top.."+top);
					   DebugLog.info("ApplyJobAdapter", "响应适配器"+"istop.."+isTop);
					
					   imageLoader.displayImage(host + headImg,
								holder.courseImage);
					   holder.courseName.setText(userName);
					   holder.courseDate.setText(createTime);
					   
					   holder.courseContent.setText(EmoticonParser
								.toEmoticonSpannable(context, content,
										"\\[0[0-9]{2}\\]"));
					   holder.courseLocation.setText(city);
					   holder.courseCommentNum.setText(disNum);
					   
					// 判断顶
						switch (isTop) {
							  
						  case 0:
								holder.courseSupportNum.setText("顶"
										+ top);
								break;
							case 1:
								holder.courseSupportNum.setText("已顶"
										+ top);
								break;
							}			
									
						// 收藏
						switch (isFav) {
					
						case 0:
							holder.courseCollectionNum
									.setText("收藏"
											+ fav);
							break;
						case 1:
							holder.courseCollectionNum
									.setText("已收藏"
											+ fav);
							break;

						}
		
				break;
			// Interview rows show the counts bare, without the labels used by campus and course
			// rows.
			case 2:
			
						imageLoader.displayImage(host + headImg,
								holder.interviewImage);
						holder.interviewName.setText(userName);
						holder.interviewDate.setText(createTime);
						holder.interviewContent.setText(EmoticonParser
								.toEmoticonSpannable(context, content,
										"\\[0[0-9]{2}\\]"));
						holder.interviewLocation.setText(city);
						holder.interviewCommentNum.setText(disNum);
						holder.interviewSupportNum.setText(top);
						holder.interviewCollectionNum
								.setText(fav);
					
				break;
			// Talk rows load two images: the asker's avatar and the answerer's image, both
			// prefixed with host.
			case 3:// 用户问问
					imageLoader.displayImage(host + headImg,
							holder.talkImage);
					holder.talkAskName.setText(userName);
					holder.talkAskLocation.setText(city);
					holder.talkAskDate.setText(createTime);
					holder.talkContent.setText(EmoticonParser
							.toEmoticonSpannable(context, content,
									"\\[0[0-9]{2}\\]"));

					// 回答的人的具体实现
					String answer_img = dynamic.getAnswerImg();// 回答者的图片
					// Talk rows carry the answerer's data in separate fields: image path, date,
					// name and answer text.
					String answer_date = dynamic.getAnswerTime();// 回答者的日期
					String answer_name = dynamic.getAnswerName();// 回答的人的名字
					String answer_question = dynamic.getAnswer();// 回答的内容

					// 图片的实现
					imageLoader.displayImage(host + answer_img,
							holder.talkAnswerImage);
					DebugLog.info("ApplyJobAdapter", "answer_img:" + host + answer_img);
					
					
					// Answerer fields are bound as they are; the answer text gets the same
					// emoticon parsing as the question.
					holder.talkAnswerName.setText(answer_name);
					holder.talkAnswerDate.setText(answer_date);
					holder.talkAnswerContent.setText(EmoticonParser
							.toEmoticonSpannable(context, answer_question,
									"\\[0[0-9]{2}\\]"));

					holder.talkSupportNum.setText(top);
					holder.talkCommentNum.setText(disNum);
					holder.talkCollectionNum.setText(fav);
					
				break;
			// The guard matches the one used at inflation, so the ask fields are bound only when
			// they were created.
			case 4:// 问问
					if (isAnswer == 0) {
			
					// 加载网络图片
					
					imageLoader.displayImage(host + headImg,
							holder.askImage);
					holder.askDate.setText(createTime);
					holder.askContent.setText(EmoticonParser
							.toEmoticonSpannable(context, content,
									"\\[0[0-9]{2}\\]"));

					holder.askCommentNum.setText(disNum);
					holder.askSupportNum.setText(top);
					holder.askCollectionNum.setText(fav);
					holder.askName.setText(userName);

					// A fixed marker, not data from the article.
					holder.askEssays.setText("问");

				}
				break;
			default:
				break;
			}
		return convertView;
	}



	
	/**
	 * Static so VoiceClickListener can call it with the adapter's lists; hides every registered
	 * voice icon, including those of recycled rows.
	 */
	protected static void hideViews(List contentImages) {
		for (int i = 0; i < contentImages.size(); i++) {
			ImageView image = (ImageView) contentImages.get(i);
			image.setVisibility(View.GONE);
		}
	}

	/**
	 * Puts the normal horn background back on every registered voice layout; a click then marks
	 * its own layout selected.
	 */
	protected static void resetBackgrounds(List essayLayouts) {
		for (int i = 0; i < essayLayouts.size(); i++) {
			View layout = (View) essayLayouts.get(i);
			layout.setBackgroundResource(R.drawable.campus_horn_normal);
		}
	}

	/**
	 * Stops every registered voice animation; calling stop on one that is not running has no
	 * effect.
	 */
	static void stopAnimations(List animationDrawables) {
		for (int i = 0; i < animationDrawables.size(); i++) {
			AnimationDrawable anim = (AnimationDrawable) animationDrawables.get(i);
			anim.stop();
		}
	}

}
