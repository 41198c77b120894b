/*
 * Shows one mentor's details and answer list, and lets the user favourite that mentor or send a
 * question. initViews reads the mentor id, name and chat picture from the intent. It then builds a
 * Post with the cached avatar and starts MentorDetailsLoadTask when an id is present. The collect
 * button's current label chooses between favouriting on a background thread and unfavouriting
 * after a confirmation dialog. The ask button sends a question draft stored in UserPrefs through
 * sendRequest, and onTextResult reads the reply's regTag to report the outcome.
 */
package com.ixrator.cloudmentor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrator.cloudmentor.global.GlobalApplication;
import com.ixrator.cloudmentor.model.MentorInfo;
import com.ixrator.cloudmentor.model.Post;
import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.ImageUtil;
import com.ixrator.cloudmentor.util.RequestData;
import com.ixrator.cloudmentor.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MentorDetailsActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	// 返回键
	private Button backButton;
	// 收藏按钮
	Button collectButton;
	// 提问按钮
	private Button askButton;
	// 回答列表
	ListView answerList;
	// 总内容布局
	RelativeLayout contentLayout;
	// 加载页提示
	TextView loadingHint;
	// 当前导师的id
	String mentorId;
	// 用户id
	String currentUid;
	// task取得的mentor数据
	List items;
	/**
	 * Holds MentorInfo data used by the helper classes that receive this activity.
	 */
	MentorInfo questionItem;
	// 避免多次实例化，添加此字段
	LayoutInflater inflater;
	// 自更新列表的adapter
	MentorDetailsAdapter adapter;
	// 收藏状态is_fav：0未收藏，1已收藏
	int isFav;
	
	
	private String mentorName;//点击进来的mentor名字
	private String chatPicUrl;
	/**
	 * May be null when the chat picture is not in the cache; initViews logs that case.
	 */
	private Bitmap avatar;
	Post mentorInfo;
	
//	一次点击，等待提交的进度条
	private ProgressBar progressBar;
	private TextView progressText;	
	
	// 给视图设置点击监听
	void setLoadMoreClick(View view) {
		// Views passed here get a ReloadClickListener bound to this activity, so a tap can trigger
		// the load again.
		view.setOnClickListener(new ReloadClickListener(this));
	}

	@Override
	final void initViews() {
		setContentView(R.layout.askmentor_mentordetails);
		this.pushActivity(this);
		// 找到存在于布局内的控件
		backButton = (Button) findViewById(R.id.askmentor_mentordetails_back);
		collectButton = (Button) findViewById(R.id.askmentor_mentordetails_collect);
		askButton = (Button) findViewById(R.id.askmentor_mentordetails_askmentor);
		answerList = (ListView) findViewById(R.id.askmentor_mentordetails_listview);
		contentLayout = (RelativeLayout) findViewById(R.id.askmentor_mentordetails_rl);
		loadingHint = (TextView) findViewById(R.id.askmentor_mentordetails_loading);
		progressBar = (ProgressBar) findViewById(R.id.askmentor_mentordetail_loading);
		progressText = (TextView)findViewById(R.id.askmentor_mentordetail_loading_text);
		items = new ArrayList<MentorInfo>();

		askButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		answerList.setOnItemClickListener(this);

		currentUid = ((GlobalApplication) this.getApplication()).prefs.getUid();
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		adapter = new MentorDetailsAdapter(this);
		Intent i = getIntent();
		mentorId = i.getStringExtra("mid");
		mentorName = i.getStringExtra("mentor_name");
		chatPicUrl = i.getStringExtra("chatpic");
		// The avatar comes from the image cache only; no download is started here.
		avatar = ImageUtil.loadFromCache(this, chatPicUrl);
		mentorInfo = new Post();
		mentorInfo.setId(mentorId);
		mentorInfo.setName(mentorName);
		mentorInfo.setPhoto(avatar);
		DebugLog.info("MentorDetailsActivity","bitmap == null : "+(avatar == null));
		DebugLog.info("MentorDetailsActivity", "chatpic:" + chatPicUrl);
		DebugLog.info("MentorDetailsActivity", "uid:" + currentUid + ",mid:"
				+ mentorId);
		// Without a mentor id nothing is loaded; the user gets a toast asking to pick a mentor
		// again.
		if (mentorId != null) {
			loadMentorDetails();
		} else {
			Toast.makeText(this, "请重新选择导师", Toast.LENGTH_SHORT).show();
		}
		// When a mentor name was passed in, the ask button is relabelled to submit a question.
		if(mentorName != null){
			askButton.setText("提交问题");
		}
	}

	// 加载内容
	final void loadMentorDetails() {
		loadingHint.setText("正在加载...");
		// The hint is made non-clickable while a load runs, so taps cannot start a second task.
		loadingHint.setClickable(false);
		MentorDetailsLoadTask task = new MentorDetailsLoadTask(this);
		task.execute();
	}

	@Override
	final void handleClick(View view) {
		switch (view.getId()) {
		// 返回
		case R.id.askmentor_mentordetails_back:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;

		// 收藏导师
		case R.id.askmentor_mentordetails_collect:
			// 如果是自己导师就不能收藏
			if (currentUid != null && currentUid.equals(mentorId)) {
				Toast.makeText(this, "您不能收藏自己", Toast.LENGTH_LONG).show();
				return;
			}
			// The action depends on the exact label text: "收藏" favourites and "取消收藏" asks to
			// unfavourite. Any other label does nothing.
			String label = collectButton.getText().toString().trim();
			if (label.equals("收藏")) {
				// The button is disabled before the thread starts, so repeated taps cannot send
				// duplicate favourite requests.
				collectButton.setClickable(false);
				MentorFavoriteRunnable r = new MentorFavoriteRunnable(this);
				new Thread(r).start();
			} else if (label.equals("取消收藏")) {
				new AlertDialog.Builder(this).setTitle("你确认取消收藏吗？")
						.setPositiveButton("确定", new MentorUnfavoriteConfirmListener(this))
						.setNegativeButton("取消", new DialogCancelClickListener(this))
						.show();
			}
			break;
		// 提问
		case R.id.askmentor_mentordetails_askmentor:
			// 如果没有登录，跳转到登录界面
			if (currentUid==null) {
				Toast.makeText(this, "向导师或名师提问需要先登录", Toast.LENGTH_LONG)
						.show();
				Intent intent=new Intent(this, LoginActivity.class);
				startActivity(intent);
				return;
			} else if (currentUid.equals(mentorId)) {
				Toast.makeText(this, "您不能向自己提问", Toast.LENGTH_LONG).show();
				return;
			} else {// 登录了
			// 创建请求参数
				// 获取首选项信息
				UserPrefs userPrefs = ((GlobalApplication)getApplication()).prefs;
				// The question content and its type fields are read from a draft that was saved
				// earlier in UserPrefs.
				String content = userPrefs.getContent();
				String typeInt = userPrefs.getTypeInt();
				DebugLog.info("MentorDetailsActivity", "获取的typeInt"+typeInt);
				String jobtypeInt = userPrefs.getJobTypeInt();
				DebugLog.info("MentorDetailsActivity", "获取的jobtypeInt"+jobtypeInt);
				String unsee = userPrefs.getUnsee();
				DebugLog.info("MentorDetailsActivity", "获取的unsee"+unsee);
				if(content=="" || typeInt=="" || jobtypeInt=="" || unsee==""){
					Toast.makeText(this, "请重新提问", Toast.LENGTH_LONG).show();
					return;
				}
				RequestData requestData = new RequestData();
				requestData.path = "/app_mentor/ask.php";
				requestData.context = this;
				requestData.params = new HashMap<String, Object>();
				requestData.params.put("sender", currentUid);
				// When the mentor id is null, "recver" is left out of the request and only a log
				// line is written.
				if (mentorId != null) {
					requestData.params.put("recver", mentorId);
				} else {
					DebugLog.info("MentorDetailsActivity", "mid为空");
				}
				requestData.params.put("content", content);
				requestData.params.put("rangetype", String.valueOf(typeInt));
				requestData.params.put("jobtype", String.valueOf(jobtypeInt));
				requestData.params.put("unsee", String.valueOf(unsee));
				DebugLog.info("MentorDetailsActivity","content:"+content+",rangetype:"+typeInt+",jobtype:"+jobtypeInt+"获取的unsee"+unsee);
				// 发送该请求前，做一些提示处理
				progressBar.setVisibility(View.VISIBLE);
				progressText.setVisibility(View.VISIBLE);
				super.sendRequest(requestData);
				
				// Asking is disabled until the reply arrives; the finally block in onTextResult
				// enables it again.
				askButton.setClickable(false);
				// 内容与类型清空
				userPrefs.setContent("");
				userPrefs.setTypeInt("");
				userPrefs.setJobTypeInt("");
				userPrefs.setUnsee("");
			}
			break;
		}
	}

	@Override
	final void onTextResult(String resultJson) {
		try {
			// These two literal strings are failure markers in the result; they are handled before
			// any JSON parsing.
			if(resultJson.equals("网络异常")||resultJson.equals("服务器内部错误")){
				progressBar.setVisibility(View.GONE);
				progressText.setVisibility(View.GONE);
				askButton.setClickable(true);
				Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
				return;
			}else{
					// 解析json做异常
					JSONObject jsonObject = new JSONObject(resultJson);
					// 得到注册标记 称为注册标志位 返回1 成功，返回0失败 异常-1
					int regTag = jsonObject.getInt("regTag");
					DebugLog.info("MentorDetailsActivity", "返回的regTag"+regTag);
					if (regTag == 1) {
						askButton.setClickable(true);
						Toast.makeText(this, "提交成功,等待回复中...", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
					}
					progressBar.setVisibility(View.GONE);
					progressText.setVisibility(View.GONE);
			}
			} catch (JSONException e) {
				// 方法内表示json解析异常
				e.printStackTrace();
				// A parse failure is only logged; no toast is shown in this path.
				DebugLog.info("MentorDetailsActivity", "数据解析异常");
			} finally {
			// Runs on every path, including a parse failure, so the ask button never stays
			// disabled after a result.
			askButton.setClickable(true);
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// Position 0 is ignored; other rows are read from items at the same index and cast to
		// MentorInfo.
		if (position > 0) {
			// 在这跳转聊天界面
			MentorInfo ci = (MentorInfo) items.get(position);
			Intent i = new Intent(this, ChatNoSendActivity.class);
			// The "pid" extra carries the item's name value.
			i.putExtra("pid", ci.getName());
			startActivity(i);
			this.overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
		}
	}

	/**
	 * A MentorDetailsFavHandler bound to this activity.
	 */
	Handler handler = new MentorDetailsFavHandler(this);
}
