/*
 * Shows the signed-in user's profile menu. initViews binds every row to this activity as its click
 * listener and fills the name, score, star and new-item badges from app.prefs. When a uid is
 * stored, it also starts a background request to /app_mentor/getTwoUserPic.php. handleClick routes
 * each row to its screen, and for the consultation and answer rows it first resets the read flag
 * in prefs so the badge stays hidden the next time the screen is built. The logout row opens a
 * custom dialog whose two buttons get their own listeners, and onResume re-reads the pay count
 * from prefs each time the screen comes back.
 */
package com.ixrator.cloudmentor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrator.cloudmentor.global.GlobalApplication;
import com.ixrator.cloudmentor.util.AnimationHolder;
import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.RequestData;
import com.ixrator.cloudmentor.util.VersionUtil;
import com.tencent.tauth.Tencent;

import java.util.HashMap;
import java.util.LinkedList;

public class PersonalFileBySignActivity extends BaseActivity {

	/**
	 * Menu rows; each is registered in initViews with this activity as listener and told apart in
	 * handleClick by its view id.
	 */
	private RelativeLayout logoutLayout, rulesLayout, alterMyFileLayout, suggestLayout, 
	myConsultationLayout, changePasswordLayout, myAnswerLayout, aboutLayout, declareLayout;
	private TextView accountNameView, starsView, scoresView, versionView;
	/**
	 * Both badges are hidden again in handleClick when their row is tapped, together with
	 * resetting the matching flag in prefs to "0".
	 */
	private ImageView myConsultationBadge, myAnswerBadge;//记录是否有最新,0为否，1为有

	GlobalApplication app;
	private String uid;
	/**
	 * Read from prefs in initViews and again in every onResume, so it reflects a change made while
	 * another screen was on top.
	 */
	private String payCount;

	/**
	 * Starting at 0 means the first Back press always shows the toast, since any current time is
	 * more than 2000 ms after 0.
	 */
	private Long lastBackPressTime = 0L;// 按返回键上一次的时间
	private Long currentBackPressTime = 0L;// 按返回键当前的时间
	
	Tencent tencentAuth;

	@Override
	final void initViews() {

		this.setContentView(R.layout.personalfile_sign);
		super.pushActivity(this);
		
		//声明QQ的配置
		tencentAuth = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
		
		logoutLayout = (RelativeLayout) findViewById(R.id.personalfile_signing_logout);
		rulesLayout = (RelativeLayout) findViewById(R.id.personalfile_signing_ll1);
		alterMyFileLayout = (RelativeLayout) findViewById(R.id.personalfile_sign_altermyfile);
		suggestLayout = (RelativeLayout) findViewById(R.id.personalfile_sign_suggest);
		myConsultationLayout = (RelativeLayout) findViewById(R.id.personalfile_sign_myconsultation);
		changePasswordLayout = (RelativeLayout) findViewById(R.id.personalfile_sign_changepassword);
		myAnswerLayout = (RelativeLayout) findViewById(R.id.personalfile_sign_myanswer);
		aboutLayout = (RelativeLayout) findViewById(R.id.personalfile_sign_about);
		declareLayout = (RelativeLayout) findViewById(R.id.personalfile_sign_declare);

		accountNameView = (TextView) findViewById(R.id.personalfile_sign_accountname);
		starsView = (TextView) findViewById(R.id.personalfile_signing_stars);
		scoresView = (TextView) findViewById(R.id.personalfile_signing_scores);

		myConsultationBadge = (ImageView) findViewById(R.id.personalfile_sign_myconsultation_new);
		myAnswerBadge = (ImageView) findViewById(R.id.personalfile_sign_myanswer_new);

		versionView = (TextView) findViewById(R.id.personalfile_signing_version);
		versionView.setText("Version " + VersionUtil.getVersionName(this));
		
		alterMyFileLayout.setOnClickListener(this);
		suggestLayout.setOnClickListener(this);
		logoutLayout.setOnClickListener(this);
		changePasswordLayout.setOnClickListener(this);
		myConsultationLayout.setOnClickListener(this);
		myAnswerLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		declareLayout.setOnClickListener(this);
		rulesLayout.setOnClickListener(this);

		// handleClick and onResume use app.prefs through this field, so they depend on this
		// assignment having run.
		app = (GlobalApplication) super.getApplication();
		uid = app.prefs.getUid();
		DebugLog.info("PersonalFileBySignActivity", "获取的uid" + uid);
		String accountName = app.prefs.getAccountName();
		String scores = app.prefs.getIntegral();
		String stars = app.prefs.getStar();
		String myConsultationNew = app.prefs.getAskRead();
		String myAnswerNew = app.prefs.getAnswerRead();
		payCount = app.prefs.getPay();

		// Each text is set only when its pref is non-null; otherwise the layout's default text
		// stays. For example, a score of "120" shows as 积分：120分.
		if (accountName != null) {
			accountNameView.setText(accountName);
		}

		if (scores != null) {
			scoresView.setText("积分：" + scores + "分");
		}

		if (stars != null) {
			starsView.setText("星级：" + stars + "星");
		}

		// A flag of "1" shows the badge and any other non-null value hides it; a null flag leaves
		// the layout's default visibility.
		if (myConsultationNew != null) {
			if (myConsultationNew.equals("1")) {
				myConsultationBadge.setVisibility(View.VISIBLE);
			} else {
				myConsultationBadge.setVisibility(View.GONE);
			}
		}

		if (myAnswerNew != null) {
			if (myAnswerNew.equals("1")) {
				myAnswerBadge.setVisibility(View.VISIBLE);
			} else {
				myAnswerBadge.setVisibility(View.GONE);
			}
		}
		
   		// With no stored uid the request is skipped. Otherwise it runs on a new thread, so the
   		// network call stays off the UI thread.
   		if (uid != null) {
			RequestData request = new RequestData();
			request.path = "/app_mentor/getTwoUserPic.php";
			request.context = this;
			request.params = new HashMap<String, String>();
			request.params.put("uid", uid);
			new Thread(new RequestRunnable(this, request)).start();
		}
	}

	@Override
	final void handleClick(View view) {
		// Dispatches on the clicked view's id; an id not listed reaches default and does nothing.
		switch (view.getId()) {

		case R.id.personalfile_signing_ll1:// 星级规则说明
			startActivity(new Intent(this, RuleActivity.class));
			AnimationHolder.setSlideAnim();
			break;
		case R.id.personalfile_sign_myconsultation:// 我的问诊
			// The flag is reset before the screen opens, so a later initViews reads "0" and keeps
			// the badge hidden.
			app.prefs.setAskRead("0");
			myConsultationBadge.setVisibility(View.GONE);// 清除状态

			startActivity(new Intent(this, MyConsultationActivity.class));
			AnimationHolder.setSlideAnim();
			break;

		case R.id.personalfile_sign_myanswer:// 我的回答
			app.prefs.setAnswerRead("0");
			myAnswerBadge.setVisibility(View.GONE);// 清除状态

			AnimationHolder.setSlideAnim();
			startActivity(new Intent(this, MyAnswerActivity.class));
			break;

		case R.id.personalfile_sign_altermyfile:// 修改个人资料
			DebugLog.info("PersonalFileBySignActivity",
					"is_mentor:" + app.prefs.getIsMentor());
			startActivity(new Intent(this, AlterMyFileByFirstActivity.class));

			AnimationHolder.setSlideAnim();

			break;
		case R.id.personalfile_sign_suggest:// 意见反馈
			AnimationHolder.setSlideAnim();
			startActivity(new Intent(this, SuggestActivity.class));
			break;

		case R.id.personalfile_signing_logout:// 注销登录
			// The dialog is shown before getWindow().setContentView, so the custom layout replaces
			// the default dialog content. The buttons are then looked up in that window, not in
			// the activity.
			AlertDialog dialog = new AlertDialog.Builder(PersonalFileBySignActivity.this).create();
			dialog.show();
			Window window = dialog.getWindow();
			window.setContentView(R.layout.personalfile_sign_exit_dialog);
			Button exit_ok = (Button) window.findViewById(R.id.personalfile_sign_exit_dialog_ok);
			Button exit_abort = (Button) window.findViewById(R.id.personalfile_sign_exit_dialog_cancel);

			// The OK listener is built with this activity; the cancel listener also receives the
			// dialog instance.
			exit_ok.setOnClickListener(new LogoutClickListener(this));
            exit_abort.setOnClickListener(new DialogCancelListener(this ,dialog));
			
			break;
		case R.id.personalfile_sign_changepassword:// 修改密码
			AnimationHolder.setSlideAnim();
			startActivity(new Intent(this, ModifyPasswordActivity.class));
			myConsultationBadge.setVisibility(View.GONE);
			break;
		case R.id.personalfile_sign_about:
			startActivity(new Intent(PersonalFileBySignActivity.this, AboutActivity.class));
			AnimationHolder.setSlideAnim();
			break;
		case R.id.personalfile_sign_declare:
			startActivity(new Intent(PersonalFileBySignActivity.this, DeclareActivity.class));
			AnimationHolder.setSlideAnim();
			break;
		default:
			break;
		}

	}

	/**
	 * Empty because this screen never calls sendRequest; its one request goes through
	 * RequestRunnable instead.
	 */
	@Override
	final void onTextResult(String result) {
	}
	
	/**
	 * Two Back presses within 2000 ms finish every activity in app.activityStack. For example,
	 * presses at 5000 and 6500 ms are 1500 ms apart, so the second one exits; a slower press shows
	 * the toast again and restarts the window.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
			currentBackPressTime = System.currentTimeMillis();
			if (currentBackPressTime - lastBackPressTime > 2000) {
				Toast toast = Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT);
				toast.show();
				lastBackPressTime = currentBackPressTime;
			} else {
				// The cast requires activityStack to be a LinkedList and throws ClassCastException
				// otherwise; each listed activity is finished in list order.
				for (final Activity eachActivity : (LinkedList<Activity>) app.activityStack) {
					eachActivity.finish();
					DebugLog
							.info("PersonalFileBySignActivity", eachActivity
									.getLocalClassName()
									+ ":" + "finish()");
				}
			}
			return true;
		}
		// Only Back is consumed; other keys keep the default handling.
		return super.onKeyDown(keyCode, event);
	}
	
	@Override  
	protected void onResume() {  
	 DebugLog.info("PersonalFileBySignActivity","回复界面");
	 // Uses the app field set in initViews, which must have run before the first resume.
	 payCount = app.prefs.getPay();
	 DebugLog.info("PersonalFileBySignActivity","onResume获取的pay个数"+payCount);
	 super.onResume();  
	}  
	
	/**
	 * Created with this activity while the instance is constructed; how messages are handled lives
	 * in AvatarSaveHandler.
	 */
	Handler handler = new AvatarSaveHandler(this);
}
