/*
 * Detail page for one class post. It shows the title, time and header image passed in the intent,
 * fetches the details on a thread, and loads comments through CommentListTask, with more pages
 * coming from a pull at the list's end. The support, collect and comment actions each disable
 * their control and run a background thread. A comment is deleted in three steps: setDeletePid,
 * then a confirmation dialog, then deleteItem on its own thread. On leaving, the counters and
 * flags go back to the caller as string extras with RESULT_CANCELED.
 */
package com.ixrator.cloudmentor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.ImageLoader;
import com.ixrator.cloudmentor.util.RequestData;
import com.ixrator.cloudmentor.util.UserPrefs;

import java.util.HashMap;
import java.util.LinkedList;

public class ClassDetailsActivity extends BaseActivity{

	String pid;
	private Button backButton;
	private TextView titleText,timeText;
	private ImageView headImage;
	private String createTime;
	ImageView videoIcon;
	TextView commentCountText;
	ImageView supportIcon;
	TextView supportCountText;
	ImageView collectIcon;
	TextView collectCountText;
	EditText commentInput;
	Button submitButton;
	TextView remindText;
	private String status;
	private String tag;
	private String title;
	private int position;
	private String type;
	/**
	 * isTop, isFav and the counts below go back to the caller as strings when the page closes, for
	 * example topCount 5 becomes "5".
	 */
	int isTop;
	int isFav;
	int collects;
	int supports;
	int favCount;
	int topCount;
	int discussCount;
	String userId;
	UserPrefs prefs;
	/**
	 * Holds the trimmed input before ClassPostCommentThread starts, so the thread has the text to
	 * post.
	 */
	String commentText;
	boolean useLocalIcon;
	/**
	 * Zero until setLoadedFlag sets it to 1.
	 */
	int loadedFlag;
	String videoUrl;
	LayoutInflater inflater;
	Context context;
	ImageLoader imageLoader;

	ClassCommentAdapter commentAdapter;
	LinkedList comments;			// 全部数据
	PullToRefreshListView commentList;
	int totalPages,pageNum;
	String authorUid;
	/**
	 * Set through setDeletePid before the confirmation dialog opens. The confirm listener uses it
	 * to pick the comment to delete.
	 */
	int deletePosition;
	String deletePid;
	
	Handler handler=new ClassDetailsHandler(this);

	void setDeletePid(String pid) {
		deletePid = pid;
	}

	// 确认后删除deletePid对应的评论
	void showConfirmAlertDialog() {
		// The cancel button has no listener, so it only closes the dialog.
		new AlertDialog.Builder(this).setMessage("确定删除这条评论吗？")
				.setPositiveButton("确定", new DeleteConfirmListener(this))
				.setNegativeButton("取消", null).show();
	}

	static void setLoadedFlag(ClassDetailsActivity activity) {
		activity.loadedFlag = 1;
	}

	// 向服务器提交删除请求
	static void deleteItem(ClassDetailsActivity activity, String id) {
		RequestData requestData = new RequestData();
		requestData.path = "/app_mentor/delete.php";
		requestData.context = activity;
		requestData.params = new HashMap();
		requestData.params.put("uid", activity.userId);
		requestData.params.put("pid", String.valueOf(id));
		requestData.params.put("type", "1");
		ClassDeleteCommentRunnable deleteRunnable = new ClassDeleteCommentRunnable(activity, requestData);
		new Thread(deleteRunnable).start();
	}

	@Override
	final void initViews() {
		setContentView(R.layout.classdetails);
		super.pushActivity(this);

		prefs = new UserPrefs(this, "config");
		userId = prefs.getUid();
		
		headImage = (ImageView) findViewById(R.id.classdetails_rl_imageview);
		titleText = (TextView) findViewById(R.id.classdetails_rl_name);
		timeText = (TextView) findViewById(R.id.classdetails_rl_time);
		videoIcon = (ImageView) findViewById(R.id.classdetails_classvideo);
		commentCountText = (TextView) findViewById(R.id.classdetails_rl2_comment_count);
		supportIcon = (ImageView) findViewById(R.id.classdetails_rl2_support);
		supportCountText = (TextView) findViewById(R.id.classdetails_rl2_support_count);
		collectIcon = (ImageView) findViewById(R.id.classdetails_rl2_collect);
		collectCountText = (TextView) findViewById(R.id.classdetails_rl2_collect_count);
		commentInput = (EditText) findViewById(R.id.classdetails_rl3_comment);
		submitButton = (Button) findViewById(R.id.classdetails_rl3_comment_submit);
		commentList = (PullToRefreshListView) findViewById(R.id.classdetails_listview);
		remindText = (TextView) findViewById(R.id.classdetail_remind);
		backButton=(Button)findViewById(R.id.class_detail_back);

		videoIcon.setOnClickListener(this);
		backButton.setOnClickListener(this);
		supportIcon.setOnClickListener(this);
		collectIcon.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Keeps the activity as a Context for helpers that run outside these methods.
		context = this;
		imageLoader = new ImageLoader();
		
		Intent intent = getIntent();
		pid = intent.getStringExtra("pid");
		status = intent.getStringExtra("status");
		tag=intent.getStringExtra("tag");
		DebugLog.info("ClassDetailsActivity", "当前的tag.."+tag);
		// Defaults to -1 when the caller gave no position, and is sent back as a string.
		position=intent.getIntExtra("position", -1);
		DebugLog.info("ClassDetailsActivity", "当前的position.."+position);
		createTime = intent.getStringExtra("createtime");
		title = intent.getStringExtra("name");
		type=intent.getStringExtra("type");
		String headimg = intent.getStringExtra("headimg");

		DebugLog.info("ClassDetailsActivity", "headimg:"+headimg);
		// Only non-empty intent values replace the layout's default texts.
		if ((!TextUtils.isEmpty(createTime))) {
			timeText.setText(createTime);
		}
		if ((!TextUtils.isEmpty(title))) {
			titleText.setText(title);
		}
		if ((!TextUtils.isEmpty(headimg))) {
			// The intent holds a relative image path, which is appended to the host string
			// resource.
			imageLoader.displayImage(getResources().getString(R.string.host)+ headimg, headImage);
		}
		
		comments = new LinkedList();
		commentAdapter = new ClassCommentAdapter(this);

		commentList.setAdapter(commentAdapter);
		// PULL_FROM_END means a pull at the bottom triggers the refresh listener.
		commentList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

		// 获取详情
		new Thread(new ClassDetailRunnable(this,userId, pid, "2")).start();
		
		// 获取评论列表
		new CommentListTask(this).execute();

		// The refresh listener is attached after the first page is requested.
		commentList.setOnRefreshListener(new CommentRefreshListener(this));
	}

	@Override
	final void onTextResult(String text) {

	}

	@Override
	final void handleClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// 播放视频
		case R.id.classdetails_classvideo:
			// 检查sdcard是否可用
			String sdState = Environment.getExternalStorageState();
			// The player requires external storage to be mounted, and shows a toast otherwise.
			if (!sdState.equals(Environment.MEDIA_MOUNTED)) {
				Toast.makeText(ClassDetailsActivity.this,"不能播放，请插入SD卡", Toast.LENGTH_SHORT).show();
				return;
			}
			DebugLog.info("ClassDetailsActivity", "class_url:"+videoUrl);
			// A null or empty videoUrl means no source is known yet, so the player is not opened.
			if (videoUrl == null || videoUrl.equals("")) {
				Toast.makeText(this, "视频源不支持", Toast.LENGTH_SHORT).show();
				return;
			}
			intent = new Intent(this, VideoViewPlayingActivity.class);
			
			intent.setData(Uri.parse(videoUrl));
			startActivity(intent);
			break;
			
			//返回按钮
			case(R.id.class_detail_back):
				Intent mintent;
				// A tag of "0" returns to JobWantedCommunityActivity. Any other tag returns to
				// JobWantedCommunityTypeActivity.
				if(tag.equals("0")){
					mintent=new Intent(this,JobWantedCommunityActivity.class);
				}
				else{
					mintent=new Intent(this,JobWantedCommunityTypeActivity.class);
				}
		        mintent.putExtra("top", topCount+"");
		        mintent.putExtra("fav", favCount+"");
		        mintent.putExtra("position", position+"");
		        mintent.putExtra("istop", isTop+"");
		        mintent.putExtra("isfav",isFav+"");
		        mintent.putExtra("status", status);
		        mintent.putExtra("disnum", discussCount+"");
		        mintent.putExtra("type", type);
				// The code is RESULT_CANCELED, so the caller has to read the extras whatever the
				// code is.
				setResult(RESULT_CANCELED, mintent);
				finish();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
				break;
		// 收藏
		case R.id.classdetails_rl2_collect:
			// The control is disabled so repeated taps cannot start a second update while one is
			// running.
			collectIcon.setClickable(false);
			new ClassFavUpdateThread(this).start();
			break;

		// 顶
		case R.id.classdetails_rl2_support:
			
			supportIcon.setClickable(false);
			new ClassTopUpdateThread(this).start();
			break;

		case R.id.classdetails_rl3_comment_submit:
			commentText = commentInput.getText().toString().trim();
			// An empty or blank comment is ignored without a message.
			if (TextUtils.isEmpty(commentText)) {
				return;
			}
			
			// Submit is disabled before the thread starts, which blocks a double post.
			submitButton.setClickable(false);
			new ClassPostCommentThread(this).start();
			
			InputMethodManager imm=(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
			break;
		}

	}

	// 按下返回键时带回结果并关闭页面
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keep these extras in sync with the back-button branch. Only back ends the screen.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		Intent intent;
		if(tag.equals("0")){
			intent=new Intent(this,JobWantedCommunityActivity.class);
		}
		else{
			intent=new Intent(this,JobWantedCommunityTypeActivity.class);
		}
       intent.putExtra("top", topCount+"");
       intent.putExtra("fav", favCount+"");
       intent.putExtra("position", position+"");
       intent.putExtra("istop", isTop+"");
       intent.putExtra("isfav",isFav+"");
       intent.putExtra("disnum", discussCount+"");
       intent.putExtra("status", status);
       intent.putExtra("type", type);
		setResult(RESULT_CANCELED, intent);
		finish();
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Only calls super, with no extra cleanup.
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}
	
}
