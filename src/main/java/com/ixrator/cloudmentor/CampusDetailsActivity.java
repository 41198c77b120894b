/*
 * Shows one community post in detail: the opening intent supplies the post's id, author, time,
 * content, status, type and tag, which fill the header views. The activity then starts a
 * background thread for the post's like and favourite data and a loader for its comments in a
 * pull-up list. Clicks on the header start further background threads for deleting, liking,
 * favouriting and posting a comment, or play the content as audio. Helpers are built with this
 * activity, so its package-private fields are reachable by them. Leaving through the back button
 * or the back key returns the current counts and flags as a result with code 1.
 */
package com.ixrator.cloudmentor;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrator.cloudmentor.util.AudioPlayer;
import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.EmoticonParser;
import com.ixrator.cloudmentor.util.ImageLoader;
import com.ixrator.cloudmentor.util.RequestData;
import com.ixrator.cloudmentor.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class CampusDetailsActivity extends BaseActivity {
	private ImageView headImage;
	ImageView supportImg, collectionImg;
    ImageLoader imageLoader;
    private TextView nameText,dateText,contentText, titleText;
    TextView collectionNumText,supportNumText,commentNumText;
    private TextView essaysText,thoughtText;
    String userId;
    String status;
    Button deleteButton,commentSubmit;
    String commentText,userName;
    EditText commentInput;
    LayoutInflater inflater;
    PullToRefreshListView listView;
    CampusCommentAdapter commentAdapter;
    int currentPage = 0;
    Boolean isLoading = false;
    LinkedList commentList;
    Context context;
    TextView remindText;
    int commentCount, commentTotal, commentState;
    RelativeLayout voiceLayout;
	ImageView voiceAnimImage;
	AnimationDrawable voiceAnimation = null;
	/**
	 * Built during construction and bound to this activity, so it exists before initViews runs.
	 */
	Handler handler = new CampusDetailsHandler(this);
	int disNum,statusType, statusCode;
	String postId;
	private String tag, type;
	private String content,createTime;
	UserPrefs preferences;
	String userIdValue;
	/**
	 * Until assigned, these int fields hold 0, so a result sent before any update carries "0" for
	 * each of them.
	 */
	int favCount,topCount,isTop,isFav,pageCount,lastPage,deleteType,deletePosition;
	int topAction, favAction, isDel;
	private int position;
	private AudioPlayer voicePlayer;
	private List animationDrawables;
	private List animatedViews;
	private Button backButton;
	private ImageView contentImage;
	/**
	 * Views must be looked up before the intent is read, because the status and content checks
	 * below write straight into them.
	 */
	@Override
	final void initViews() {
		setContentView(R.layout.friendscommunity_item_campus_detail);
		super.pushActivity(this);
		preferences = new UserPrefs(this, "config");
		userIdValue = preferences.getUid();
		
		voicePlayer = AudioPlayer.getInstance();

		headImage = (ImageView)findViewById(R.id.detail_item1_img);
		nameText = (TextView)findViewById(R.id.detail_item1_name);
		dateText = (TextView)findViewById(R.id.detail_item1_date);
		contentText = (TextView)findViewById(R.id.detail_item1_content);
		commentNumText = (TextView) findViewById(R.id.detail_item1_comment_num);
		supportImg = (ImageView)findViewById(R.id.support_num_img);
		supportNumText = (TextView)findViewById(R.id.detail_item1_support_num);
		collectionImg = (ImageView)findViewById(R.id.collection_num_img);
		collectionNumText = (TextView)findViewById(R.id.detail_item1_collection_num);
		commentInput = (EditText) findViewById(R.id.campusdetails_rl3_comment);
		commentSubmit = (Button) findViewById(R.id.campusdetails_rl3_comment_submit);
		deleteButton = (Button)findViewById(R.id.detail_item1_delete);
		listView = (PullToRefreshListView) findViewById(R.id.campusdetails_listview);
		remindText = (TextView)findViewById(R.id.campusdetail_remind);
		backButton = (Button)findViewById(R.id.item_detail_back);
		essaysText = (TextView)findViewById(R.id.detail_item1_essays);
		thoughtText = (TextView)findViewById(R.id.detail_item1_thought);
		titleText = (TextView)findViewById(R.id.item_detail_title);
		backButton.setOnClickListener(this);
		headImage.setOnClickListener(this);
		
		animationDrawables = new ArrayList();
		animatedViews = new ArrayList();

		voiceLayout = (RelativeLayout)findViewById(R.id.friendscommunity_campus_detail_rl);
		voiceAnimImage = (ImageView) findViewById(R.id.friendscommunity_itemdetail_campus_contentimg);
		contentImage = (ImageView)findViewById(R.id.friendscommunity_itemdetail_campus_contentimgs);
		// The cast to AnimationDrawable relies on this background resource being an animation
		// drawable; the image stays hidden until a voice clip plays.
		voiceAnimImage.setBackgroundResource(R.drawable.voice_animes);
		voiceAnimImage.setVisibility(View.GONE);
		voiceAnimation = (AnimationDrawable) voiceAnimImage.getBackground();
		
		// Registering the animation and its view lets a voice click stop and hide every entry
		// before starting its own.
		animationDrawables.add(voiceAnimation);
		animatedViews.add(voiceAnimImage);
		
		deleteButton.setOnClickListener(this);
		supportImg.setOnClickListener(this);
		collectionImg.setOnClickListener(this);
		commentSubmit.setOnClickListener(this);
		voiceLayout.setOnClickListener(this);

		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		context = this;
		Intent intent = getIntent();
		// Defaults to -1 when the caller gave no position; the value is handed back unchanged in
		// the result.
		position = intent.getIntExtra("position", -1);
		postId = intent.getStringExtra("pid");
		createTime = intent.getStringExtra("createtime");
		userName = intent.getStringExtra("name");
		String headImageCheck = intent.getStringExtra("headimg");
		content = intent.getStringExtra("content");
		status = intent.getStringExtra("status");
		type = intent.getStringExtra("type");
		tag = intent.getStringExtra("tag");
		DebugLog.info("CampusDetailsActivity", "当前的tag..." + tag);
		DebugLog.info("CampusDetailsActivity", "headimg:"+headImageCheck + ",name:" + userName + ",createtime:" + createTime);
		// 传status值验证是够为面试机器人
		if (status.equals("0") || status.equals("1") || status.equals("2")) {
			statusType = 0;
			statusCode = 0;
		}else if(status.equals("5")){ 
			statusType = 2;
			statusCode = 2;
			titleText.setText("面试机器人");
			essaysText.setText("面试机器人");
			thoughtText.setVisibility(View.GONE);
		} 
		// Content is treated as a voice clip only when it both starts with "http" and ends with
		// ".mp3"; the clip's address is then kept in content for playback.
		if(content.startsWith("http") && content.endsWith(".mp3")){
			contentText.setVisibility(View.GONE);
			voiceLayout.setVisibility(View.VISIBLE);
		}else{
			// The pattern matches emoticon tokens made of "[0", two digits and "]", for example
			// "[012]".
			contentText
					.setText(EmoticonParser.toEmoticonSpannable(this, content,
							"\\[0[0-9]{2}\\]"));
		}

		if (!TextUtils.isEmpty(createTime)) {
			dateText.setText(createTime);
		}
		if (!TextUtils.isEmpty(userName)) {
			nameText.setText(userName);
		}

		imageLoader = new ImageLoader();
		if (!TextUtils.isEmpty(headImageCheck)) {
			 // The full image address is the host string resource followed by the relative path
			 // from the intent.
			 imageLoader.displayImage(new StringBuilder()
				.append(getResources().getString(R.string.host))
				.append(headImageCheck).toString(),
		    	headImage);
			
	    }
		
		/* 获取该动态的信息，获取点赞，收藏等内容 */
		new Thread(new CampusDetailRunnable(this,userIdValue,postId,String.valueOf(statusType))).start();

		/* 获取动态详情的评论列表 */
		commentList = new LinkedList();
		commentAdapter = new CampusCommentAdapter(this);

		listView.setAdapter(commentAdapter);
		// Only pulling up at the bottom of the list fires the refresh listener.
		listView.setMode(Mode.PULL_FROM_END);
		// The first load starts at once, while currentPage is still 0 and isLoading is false.
		new CampusCommentListLoader(this).execute();
		listView.setOnRefreshListener(new CampusCommentsRefreshListener(this));

	}

	@Override
	final void handleClick(View v) {
		switch (v.getId()) {
		
		//删除该动态
		case R.id.detail_item1_delete:
			// Type 0 is what deletePost sends as the type parameter when the post itself is
			// deleted.
			deleteType = 0;
			deletePost(deleteType, postId);
			break;
			
        // 支持点击监听
		case R.id.support_num_img:
			// The icon stays unclickable until something re-enables it, so a second tap cannot
			// start a parallel update.
			supportImg.setClickable(false);
			Thread topThread = new CampusTopUpdateThread(this);
			topThread.start();
			break;	
		
		// 收藏点击监听
		case R.id.collection_num_img:
			collectionImg.setClickable(false);
			Thread favThread = new CampusFavUpdateThread(this);
			favThread.start();
			break;
		
		// 评论提交点击监听
		case R.id.campusdetails_rl3_comment_submit:
			// Trimming means input made only of spaces is ignored and starts no request.
			commentText = commentInput.getText().toString().trim();
			if (!TextUtils.isEmpty(commentText)) {
				commentSubmit.setClickable(false);
				new CampusPostCommentThread(this).start();
				// The text was already copied into commentText, so clearing the box here does not
				// lose it.
				commentInput.setText("");
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
			}
			break;

		case R.id.friendscommunity_campus_detail_rl:
			voiceLayout.setBackgroundResource(R.drawable.campus_horn_selected);
			// All registered animations are stopped and hidden first, so only one voice animation
			// runs at a time.
			stopAnimations(animationDrawables);
			hideViews(animatedViews);
			voiceAnimImage.setVisibility(View.VISIBLE);
			voiceAnimation.start();
			// The content string is the clip address checked in initViews; the listener is
			// notified by the player.
			voicePlayer.play(new HornStopListener(this), content);
			break;

		// The author's picture opens the author's thought detail.
		case R.id.detail_item1_img:
			startActivity(new Intent(this, ThoughtsDetailActivity.class).putExtra("shareId", userId));
			break;

		case R.id.item_detail_back:
			Intent intent;
			// Tag "0" returns to the community list, any other value to the typed list; tag must
			// be present. The extras below are the same set onKeyDown sends, so both must change
			// together.
			if(tag.equals("0")){
				intent = new Intent(this, JobWantedCommunityActivity.class);
			}else{
				intent = new Intent(this, JobWantedCommunityTypeActivity.class);
			}
			intent.putExtra("top", String.valueOf(topCount));
    		intent.putExtra("fav", String.valueOf(favCount));
    		intent.putExtra("position", String.valueOf(position));
    		intent.putExtra("istop", String.valueOf(isTop));
    		intent.putExtra("isfav", String.valueOf(isFav));
    		intent.putExtra("status", status);
    		intent.putExtra("disnum", String.valueOf(disNum));
    		intent.putExtra("type", type);
			setResult(1,intent);
			finish();
			// The slide transition is applied after finish so it animates this screen leaving.
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right); 
			break;
		}

	}
	
	
	/**
	 * Each element is cast to View, so the list may hold only views.
	 */
	private static void hideViews(List views){
		for(int i = 0; i < views.size(); i++){
			((View)views.get(i)).setVisibility(View.GONE);
		}
	}
	
	/**
	 * Each element is cast to AnimationDrawable, so the list may hold only those.
	 */
	private static void stopAnimations(List animeList){
		for(int i = 0; i < animeList.size(); i++){
			((AnimationDrawable)animeList.get(i)).stop();
		}
	}
	
	/**
	 * Sends uid, pid and type to delete.php on a background thread.
	 */
	// 删除评论而不是动态本身
	final void prepareDelete() {
		// Only sets the field; no request is sent here.
		deleteType = 1;
	}

	/**
	 * Builds a request with the user id, the post id and the delete type, then runs it on a new
	 * thread, so the method returns before the server answers. A null postId is sent as the text
	 * "null".
	 */
	final void deletePost(int deleteType, String postId){
		RequestData requestData = new RequestData();
		requestData.path = "/app_mentor/delete.php";
		requestData.context = this;
		requestData.params = new HashMap<String,String>();
		requestData.params.put("uid", userIdValue);
		requestData.params.put("pid", String.valueOf(postId));
		requestData.params.put("type", String.valueOf(deleteType));
		
		CampusDeleteRunnable deleteCommentThread = new CampusDeleteRunnable(this, requestData);
		Thread t = new Thread(deleteCommentThread);
		t.start();
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys other than back get the default handling and leave the result untouched.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		Intent intent;
		if(tag.equals("0")){
			intent = new Intent(this, JobWantedCommunityActivity.class);
		}else{
			intent = new Intent(this, JobWantedCommunityTypeActivity.class);
		}
		// Same extras as the back button, so the caller sees identical data whichever way the user
		// leaves.
		intent.putExtra("top", String.valueOf(topCount));
		intent.putExtra("fav", String.valueOf(favCount));
		intent.putExtra("position", String.valueOf(position));
		intent.putExtra("istop", String.valueOf(isTop));
		intent.putExtra("isfav", String.valueOf(isFav));
		intent.putExtra("disnum", String.valueOf(disNum));
		intent.putExtra("status", status);
		intent.putExtra("type", type);
		setResult(1,intent);
		finish();
		// finish has already been called; the super call only supplies the return value and
		// default back handling.
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Text results are ignored here; the method body is empty.
	 */
	@Override
	final void onTextResult(String result) {

	}

}
