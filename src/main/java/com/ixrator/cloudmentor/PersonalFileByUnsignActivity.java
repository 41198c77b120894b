/*
 * Shows the profile menu for a user who is not signed in, with register, login, feedback, about,
 * statement and release entries. initViews binds every control to this activity. handleClick
 * checks the network first: when it is down, it shows a toast instead of navigating, even for
 * screens such as About. The release button opens a list dialog whose choice goes to
 * ActionDialogClickListener. Back uses a two-press exit that finishes every activity in the
 * application's stack.
 */
package com.ixrator.cloudmentor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrator.cloudmentor.global.GlobalApplication;
import com.ixrator.cloudmentor.util.AnimationHolder;
import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.VersionUtil;

import java.util.LinkedList;

public class PersonalFileByUnsignActivity extends BaseActivity {
	
	/**
	 * Every control here is registered in initViews with this activity as listener, so all their
	 * taps reach handleClick.
	 */
	private Button toRegisterButton,toLoginButton;
	private RelativeLayout suggestLayout, aboutLayout, declareLayout;
	private TextView versionView;
	private Button releaseButton;

	
	/**
	 * Zero lets the very first Back press open the 2000 ms window instead of exiting.
	 */
	private Long lastBackPressTime = 0L;// 按返回键上一次的时间
	private Long currentBackPressTime = 0L;// 按返回键当前的时间

	@Override
	final void initViews() {
			
		this.setContentView(R.layout.personalfile_unsign);
		super.pushActivity(this);
		
		toRegisterButton = (Button) findViewById(R.id.personalfile_unsign_toregister);
		toLoginButton = (Button) findViewById(R.id.personalfile_unsign_tologin);
		suggestLayout = (RelativeLayout) findViewById(R.id.personalfile_unsign_suggest);
		aboutLayout = (RelativeLayout) findViewById(R.id.personalfile_unsign_about);
		declareLayout = (RelativeLayout) findViewById(R.id.personalfile_unsign_declare);
		releaseButton = (Button) findViewById(R.id.personalfile_unsign_release);
		
		versionView = (TextView) findViewById(R.id.personalfile_unsign_version);
		versionView.setText("Version " + VersionUtil.getVersionName(this));
		
		releaseButton.setOnClickListener(this);
		toRegisterButton.setOnClickListener(this);
		toLoginButton.setOnClickListener(this);
		suggestLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		declareLayout.setOnClickListener(this);
	}

	@Override
	final void handleClick(View view) {
		// The network check runs before the id switch, so with no connection every control only
		// produces the toast.
		if(!NetUtil.isNetworkAvailable(PersonalFileByUnsignActivity.this)){
			Toast.makeText(this, "网络不给力", Toast.LENGTH_SHORT).show();
		}else{
		switch (view.getId()) {
		case R.id.personalfile_unsign_toregister:// 立即注册
			startActivity(new Intent(this, RegisterActivity.class));
			AnimationHolder.setSlideAnim();
			break;
		case R.id.personalfile_unsign_tologin:// 立即登录
			startActivity(new Intent(this, LoginActivity.class));
			AnimationHolder.setSlideAnim();
			break;
		
		case R.id.personalfile_unsign_suggest:// 意见反馈
			startActivity(new Intent(PersonalFileByUnsignActivity.this,SuggestActivity.class));
			AnimationHolder.setSlideAnim();
			break;
		case R.id.personalfile_unsign_about://关于我们
			startActivity(new Intent(PersonalFileByUnsignActivity.this,AboutActivity.class));
			AnimationHolder.setSlideAnim();
			break;
		case R.id.personalfile_unsign_declare://申明
			startActivity(new Intent(PersonalFileByUnsignActivity.this,DeclareActivity.class));
			AnimationHolder.setSlideAnim();
			break;
		case R.id.personalfile_unsign_release:
			// The items come from R.array.select_dialog_items_ask; ActionDialogClickListener
			// receives the chosen index.
			new AlertDialog.Builder(this)
				.setItems(R.array.select_dialog_items_ask, new ActionDialogClickListener(this)).show();
			break;
		default:
			break;
		}
		}

	}
	
	/**
	 * Empty because nothing in this screen calls sendRequest.
	 */
	@Override
	final void onTextResult(String result) { }

	/**
	 * Back is always consumed. The first press, or one more than 2000 ms after the last, only
	 * shows a toast and restarts the window. A press within 2000 ms finishes each activity in
	 * app.activityStack. For example, presses at 1000 and 2500 ms are 1500 ms apart, so the second
	 * exits; presses at 1000 and 3500 ms are 2500 ms apart, so the second only shows the toast
	 * again.
	 */
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
			currentBackPressTime = System.currentTimeMillis();
			if (currentBackPressTime - lastBackPressTime > 2000) {
				Toast toast = Toast.makeText(PersonalFileByUnsignActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT);
				toast.show();
				lastBackPressTime = currentBackPressTime;
			} else {
				// The application object is fetched only on this exit path, since no other method
				// of this screen uses it.
				GlobalApplication app = (GlobalApplication)getApplication();
				for(final Activity eachActivity : (LinkedList<Activity>) app.activityStack){
					 eachActivity.finish();
					 DebugLog.info("PersonalFileByUnsignActivity",eachActivity.getLocalClassName()+":"+"finish()");
				 }
			}
			return true;
		}
		// Only Back is consumed; other keys keep the default handling.
		return super.onKeyDown(keyCode, event);
	}  
}
