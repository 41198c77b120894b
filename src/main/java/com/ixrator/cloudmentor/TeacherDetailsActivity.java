/*
 * Shows a mentor's profile and answered questions; TeacherDetailsLoadTask fills questions, status
 * and askType. The collect button toggles the favorite state through TeacherFavoriteRunnable or a
 * confirm dialog and TeacherUnfavoriteRunnable, and both send their replies to loadHandler. Asking
 * a question needs a login, a different user and askType 1; otherwise a purchase dialog leads to
 * prepareForTrade, whose payment result goes to payHandler.
 */
package com.ixrator.cloudmentor;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrator.cloudmentor.global.GlobalApplication;
import com.ixrator.cloudmentor.model.MentorInfo;
import com.ixrator.cloudmentor.model.Post;
import com.ixrator.cloudmentor.model.Setting;

import java.util.List;

/**
 * 名师详情：导师信息和回答列表，可收藏名师；提问需先购买提问服务（支付宝）。
 */
public class TeacherDetailsActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	Context context;
	// 名师的id
	String teacherId;
	String userId;
	/**
	 * Filled from the intent extras so that the id and name exist before loading; the load task
	 * overwrites them from the server.
	 */
	Post mentor;
	// 收藏状态is_fav：0未收藏，1已收藏
	int status;
	// 提问权限is_pay：1已购买提问服务
	int askType;
	/**
	 * Scratch slot the load task uses while parsing each question; it is null between rows.
	 */
	MentorInfo questionItem;
	// 第一项是导师信息(Post)，其余是问题(MentorInfo)
	List questions;
	LayoutInflater inflater;
	TextView loadingText;
	View rootLayout;
	Button collectButton;
	private Button backButton;
	private Button askButton;
	ListView listView;
	QuestionListAdapter adapter;
	/**
	 * Receives the favorite reply as what 1 and the unfavorite reply as what 2.
	 */
	Handler loadHandler = new FavoriteResultHandler(this);
	TextView loadAllText;
	// 购买的服务：0为5元/包天，1为100元/包月
	int pageIndex;
	/**
	 * Must be set before prepareForTrade runs; its value and remark become the subject and
	 * total_fee of the order string.
	 */
	Setting orderInfo;
	String orderNo;
	Handler payHandler = new PayResultHandler(this);
	private ProgressDialog progressDialog;

	/**
	 * Called after a failed load, so that tapping the loading text starts another load.
	 */
	void enableRetry(TextView view) {
		view.setOnClickListener(new TeacherRefreshClickListener(this));
	}

	@Override
	final void initViews() {
		setContentView(R.layout.teacherdetails);
		super.pushActivity(this);
		context = this;
		backButton = (Button) findViewById(R.id.teacherdetails_back);
		collectButton = (Button) findViewById(R.id.teacherdetails_collect);
		askButton = (Button) findViewById(R.id.teacherdetails_ask);
		listView = (ListView) findViewById(R.id.teacherdetails_listview);
		rootLayout = findViewById(R.id.teacherdetails_rl);
		loadingText = (TextView) findViewById(R.id.teacherdetails_loading);
		backButton.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		askButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);

		userId = ((GlobalApplication) getApplication()).prefs.getUid();
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		adapter = new QuestionListAdapter(this);
		Intent intent = getIntent();
		teacherId = intent.getStringExtra("mid");
		mentor = new Post();
		mentor.setId(teacherId);
		mentor.setName(intent.getStringExtra("mentor_name"));
		// Without a mentor id no request is sent and only a toast is shown.
		if (teacherId != null) {
			reloadData();
		} else {
			Toast.makeText(this, "请重新选择导师", Toast.LENGTH_SHORT).show();
		}
	}

	// 加载名师详情
	final void reloadData() {
		loadingText.setText("正在加载...");
		// The text becomes clickable again only when the load task reports a failure.
		loadingText.setClickable(false);
		new TeacherDetailsLoadTask(this).execute();
	}

	// 记录订单后调用支付宝支付，结果交给payHandler
	final void prepareForTrade() {
		// The order number is the current millis followed by the user id; for example, millis
		// 123456 and uid "42" give "12345642".
		orderNo = System.currentTimeMillis() + userId;
		// The trade runnable and the pay runnable run on separate threads, and nothing orders one
		// before the other.
		new Thread(new AlipayTradeRunnable(this)).start();
		String info = "out_trade_no=\"" + orderNo + "\"&subject=\"" + orderInfo.getValue()
				+ "\"&total_fee=\"" + orderInfo.getRemark() + "\"";
		// The dialog cannot be cancelled; dismissProgress is the only place here that closes it.
		progressDialog = ProgressDialog.show(this, null, "正在支付...", false, false);
		new Thread(new AlipayPayRunnable(this, info)).start();
	}

	final void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	final void handleClick(View view) {
		switch (view.getId()) {
		case R.id.teacherdetails_back:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.teacherdetails_collect:
			// userId is null when the user is logged out, and then the self check is skipped.
			if (userId != null && userId.equals(teacherId)) {
				Toast.makeText(this, "您不能收藏自己", Toast.LENGTH_LONG).show();
				return;
			}
			String label = collectButton.getText().toString().trim();
			// The button label stands for the favorite state; the load task sets it from status.
			if (label.equals("收藏")) {
				// Made unclickable while the favorite request is in flight.
				collectButton.setClickable(false);
				new Thread(new TeacherFavoriteRunnable(this)).start();
			} else if (label.equals("取消收藏")) {
				new AlertDialog.Builder(this).setTitle("你确认取消收藏吗？")
						.setPositiveButton("确定", new TeacherUnfavoriteConfirmListener(this))
						.setNegativeButton("取消", new FavoriteCancelListener(this))
						.show();
			}
			break;
		case R.id.teacherdetails_ask:
			if (userId == null) {
				Toast.makeText(this, "向导师或名师提问需要先登录", Toast.LENGTH_LONG).show();
				startActivity(new Intent(this, LoginActivity.class));
			} else if (userId.equals(teacherId)) {
				Toast.makeText(this, "您不能向自己提问", Toast.LENGTH_LONG).show();
			} else if (askType == 1) {
				Intent intent = new Intent(this, AskQuestionsActivity.class);
				intent.putExtra("mid", mentor.getId());
				intent.putExtra("mentor_name", mentor.getName());
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			} else {
				// The positive button buys the day plan and the negative button buys the month
				// plan.
				new AlertDialog.Builder(this).setTitle("向名师提问需购买服务")
						.setPositiveButton("5元/包天", new FiveYuanOrderListener(this))
						.setNegativeButton("100元/包月", new HundredYuanOrderListener(this))
						.show();
			}
			break;
		}
	}

	@Override
	final void onTextResult(String data) {
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// 第一项是导师信息，不打开聊天
		if (position > 0) {
			Intent intent = new Intent(this, ChatNoSendActivity.class);
			// Each question's pid is stored in its name field, so this passes the pid to the chat
			// screen.
			intent.putExtra("pid", ((MentorInfo) questions.get(position)).getName());
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	}
}
