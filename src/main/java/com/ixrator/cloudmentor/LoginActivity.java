/*
 * Runs the login screen, which offers account login plus Sina Weibo and QQ sign-in. Each click in
 * handleClick first reads both text fields. The account path then checks the network and the input
 * before startLogin posts the credentials on a background thread through LoginTask. The two
 * third-party paths set loginType and hand control to each SDK's authorize or login call, with
 * listener objects that receive this activity. onActivityResult forwards results to the Tencent
 * client, and onStop hides the loading indicators again and shows the login layout.
 */
package com.ixrator.cloudmentor;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrator.cloudmentor.global.GlobalApplication;
import com.ixrator.cloudmentor.util.AlphanumericValidator;
import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.DeviceUtil;
import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;
import com.ixrator.cloudmentor.util.UserPrefs;
import com.tencent.tauth.Tencent;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Extends BaseActivity, which calls the initViews, handleClick and onTextResult hooks overridden
 * here.
 */
public class LoginActivity extends BaseActivity {
	// 首选项设置
	UserPrefs userPrefs;
	// 用户名
	String username;
	// 密码
	private String password;
	// 输入用户名处理
	private EditText usernameInput;
	// 输入密码处理
	private EditText passwordInput;
	// 登陆处理
	private Button loginButton;
	// 注册处理
	private Button registerButton;
	// 新浪微博登陆处理
	private Button sinaLoginButton;
	// QQ登陆处理
	private Button qqLoginButton;
	// 新浪微博认证
	private com.weibo.sdk.android.Weibo sinaAuth;
	// 新浪微博登陆账号辅助认证
	public static com.weibo.sdk.android.Oauth2AccessToken sinaAccessToken;
	// 腾讯OpenAPI需要
	Tencent tencentAuth;
	// QQ openId
	String qqOpenId;
	// 登陆时所需要参数
	String weiboUid;
	String qqNickname;
	String uid;
	String weiboAvatarUrl;
	String qqAvatarUrl;
	String weiboNickname;
	//进度条
	ProgressBar loadingBar;
	//正在加载文本
	TextView loadingText;
	//布局
	RelativeLayout loginLayout;
	// 登录方式，0是新浪微博---1是QQ---2是无
	int loginType = 2;
	// 账号登录请求的次数，网络异常时重试到第10次
	int loginAttempt = 1;
	
	/**
	 * Starting at 0 makes the first Back press always count as a fresh press, because
	 * System.currentTimeMillis() is far above 2000.
	 */
	private Long lastBackPressTime = Long.valueOf(0);
	private Long currentBackPressTime = Long.valueOf(0);

	// 消息处理
	Handler handler = new LoginHandler(this);

	/**
	 * Inflates the login layout and creates the Weibo and Tencent clients. It also registers this
	 * activity as the click listener of all four buttons, so every button is handled by the switch
	 * in handleClick.
	 */
	@Override
	final void initViews() {
		setContentView(R.layout.personalfile_login);
		this.pushActivity(this);
		// 加载已存在的首选项文件
		userPrefs = new UserPrefs(this, "config");
		// 创建新浪微博认证实例
		sinaAuth = com.weibo.sdk.android.Weibo.getInstance("YOUR_WEIBO_APP_KEY",
				"http://www.sample-site.example");
		// QQ获得对象的操作
		tencentAuth = Tencent.createInstance("YOUR_QQ_APP_ID",
				this.getApplicationContext());
		// 准备控件
		loadingBar = (ProgressBar)findViewById(R.id.login_tv);
		loadingText = (TextView)findViewById(R.id.login_tv_text);
		usernameInput = (EditText) findViewById(R.id.login_username);
		passwordInput = (EditText) findViewById(R.id.login_password);
		loginButton = (Button) findViewById(R.id.login_login);
		registerButton = (Button) findViewById(R.id.login_toregister);
		sinaLoginButton = (Button) findViewById(R.id.login_loginbysina);
		qqLoginButton = (Button) findViewById(R.id.login_loginbyqq);
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		sinaLoginButton.setOnClickListener(this);
		qqLoginButton.setOnClickListener(this);
	}

	@Override
	final void onTextResult(String resultJson) {
	}

	// 根据不同布局作出不同点击处理
	@Override
	final void handleClick(View view) {
		// Both fields are read and trimmed on every click, even for register or third-party
		// buttons; trimming makes whitespace-only input count as empty in the check below.
		username = usernameInput.getText().toString().trim();
		password = passwordInput.getText().toString().trim();
		Intent intent;
		switch (view.getId()) {
		case R.id.login_toregister:
			intent = new Intent(LoginActivity.this, RegisterActivity.class);
			DebugLog.info("LoginActivity", "登录界面转向注册界面");
			startActivity(intent);
			this.overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;

		case R.id.login_login:
			// 收回输入法
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);

			// The network check runs before field validation, so an offline user sees only the
			// network toast even with empty fields.
			if (!NetUtil.isNetworkAvailable(LoginActivity.this)) {
				Toast.makeText(LoginActivity.this, "网络不给力", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// 用户名或密码验证(空，必须由字母或是数字组成)
			if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
				Toast.makeText(this, "账号或密码不能为空", Toast.LENGTH_SHORT).show();
				return;
			} else {
				// Only the password goes through AlphanumericValidator; the username is only
				// required to be non-empty.
				if (!AlphanumericValidator.isValid(password)) { // 使用自定义的验证工具
					Toast.makeText(this, "密码由6位到16为字母或数字",
								Toast.LENGTH_SHORT).show();
					return;
				}
			}
			// 开始登陆
			startLogin();
			break;

		case R.id.login_loginbyqq:
			// QQ登录
			loginType = 1;
			// When tencentAuth.isSessionValid() is false it starts QQ login, otherwise it calls logout(this), which is
			// logged as a QQ logout.
			if (!tencentAuth.isSessionValid()) {
				tencentAuth.login(this, "all", new QqAuthListener(this));
				DebugLog.info("LoginActivity", "QQ账号登录");
			} else {
				tencentAuth.logout(this);
				DebugLog.info("LoginActivity", "QQ账号注销");
				}

			break;

		case R.id.login_loginbysina:
			// Marks Weibo as the login route (0), just as the QQ branch sets 1, before
			// authorization starts.
			loginType = 0;
			sinaAuth.authorize(this, new WeiboLoginListener(this));
			DebugLog.info("LoginActivity", "新浪微博登录");
			break;
		}
	}

	// 发起登录请求
	void startLogin() {
		// The loading bar and text stay visible until something hides them; onStop below is where
		// this class sets them back to GONE.
		loadingBar.setVisibility(View.VISIBLE);
		loadingText.setVisibility(View.VISIBLE);
		// 配置登陆信息
		RequestData requestData = new RequestData();
		// The request carries act=login and the trimmed username and password that handleClick
		// stored in the fields.
		requestData.path = "/app_mentor/app_login.php";
		requestData.context = this;
		requestData.params = new HashMap<String, Object>();
		requestData.params.put("act", "login");
		requestData.params.put("username", username);
		requestData.params.put("password", password);
		// The login request runs on a new thread with LoginTask, which receives both this activity
		// and the prepared request.
		new Thread(new LoginTask(this, requestData)).start();
	}

	// 将设备的IMEI上报给服务器
	void updateImei(String uid) {
		// When DeviceUtil returns null, no request is built and nothing is reported.
		String imei = DeviceUtil.getImei(this);
		if (imei != null) {
			RequestData requestData = new RequestData();
			requestData.path = "/app_mentor/update_iemi.php";
			requestData.context = this;
			requestData.params = new HashMap<String, Object>();
			requestData.params.put("uid", uid);
			requestData.params.put("imei", imei);
			// Runs the report on its own thread through ImeiUpdateRunnable, in the same way as the
			// login request.
			new Thread(new ImeiUpdateRunnable(this, requestData)).start();
		}
	}

	// 获取QQ用户的基本信息，需要有效的会话
	void requestQqUserInfo() {
		boolean ready;
		// Both a valid session and a non-null access token are required; if either is missing, the
		// user gets a toast and no request is made.
		if (tencentAuth.isSessionValid() && tencentAuth.getAccessToken() != null) {
			ready = true;
		} else {
			ready = false;
		}
		if (!ready) {
			Toast.makeText(this, "请先获取token", Toast.LENGTH_SHORT).show();
		}
		if (ready) {
			tencentAuth.requestAsync("user/get_simple_userinfo", null, "GET",
					new QqUserInfoListener(this));
		}
	}

	// 将授权结果交给QQ认证处理
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Tencent receives the result before the superclass does, so a QQ login started from this
		// screen can finish its flow.
		tencentAuth.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Two back presses within 2000 ms finish every activity in activityStack. Example: a press
		// at 10000 shows the toast, and a press at 11500 (gap 1500) closes them all.
		if(keyCode == KeyEvent.KEYCODE_BACK){
		currentBackPressTime = System.currentTimeMillis();
		DebugLog.info("LoginActivity","currentTime....."+currentBackPressTime);
		if(currentBackPressTime - lastBackPressTime > 2000){
			Toast.makeText(this,"再按一次退出程序",Toast.LENGTH_SHORT).show();
			// The reference time is updated only when the toast shows. Presses at 10000 and 13000
			// (gap 3000) therefore just show the toast again, and 13000 becomes the new reference.
			lastBackPressTime = currentBackPressTime;
		}else{
			// Every activity held in the application's activityStack is finished, this one
			// included, which closes the app's screens.
			LinkedList<Activity> activityStack = ((GlobalApplication)getApplication()).activityStack;
			for(Activity activity:activityStack){
				activity.finish();
				DebugLog.info("LoginActivity",activity.getLocalClassName()+":finish()");
			}
		}
		return true;
	}
	// Only Back is consumed; other keys keep the default handling.
	return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// The views are looked up again here; loginLayout is assigned only in this method.
		// Restoring the visibilities means a return to this screen shows the form, not a stale
		// spinner.
		loadingBar = (ProgressBar)findViewById(R.id.login_tv);
		loadingText = (TextView)findViewById(R.id.login_tv_text);
		loginLayout = (RelativeLayout)findViewById(R.id.login_rl);
		loadingBar.setVisibility(View.GONE);
		loadingText.setVisibility(View.GONE);
		loginLayout.setVisibility(View.VISIBLE);
	}
}
