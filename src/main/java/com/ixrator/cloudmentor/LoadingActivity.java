/*
 * Startup screen that registers the WeChat API and, when a uid is stored, starts three background
 * threads that fetch the user picture, the integral and the profile. On a launch where the tag
 * flag is not yet set, it asks the launcher to add a home-screen shortcut and then sets the flag.
 * It always starts a DelayedSplashTask thread at the end of initViews. Two back presses less than
 * 2000 ms apart finish every activity in the application's activityStack.
 */
package com.ixrator.cloudmentor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.ixrator.cloudmentor.global.GlobalApplication;
import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.UserPrefs;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.LinkedList;

public class LoadingActivity extends BaseActivity {
	private IWXAPI wxApi;
	UserPrefs prefs;
	
	private Long lastBackTime = 0L;
	private Long backTime = 0L;
	
	String account;
	
	Handler handler = new LoadingHandler(this);

	@Override
	final void initViews() {
		setContentView(R.layout.welcome_loading);
		pushActivity(this);

		prefs = new UserPrefs(this, "config");
		
		this.wxApi = WXAPIFactory.createWXAPI(this, "");
		this.wxApi.registerApp("");
		
		GlobalApplication app = ((GlobalApplication) getApplication());

		// A null uid means no account is stored, and the three fetch threads are skipped.
		account = app.prefs.getUid();
		DebugLog.info("LoadingActivity", "" + account);
		if (account != null) {

			new Thread(new UserPicFetchTask(this)).start();

			new Thread(new IntegralFetchTask(this)).start();
			
			new Thread(new UserProfileFetchTask(this)).start();
		}
		
        // markTagged runs right after the broadcast is sent, so the shortcut request is made only
        // while isTagged is still false.
        if (!app.prefs.isTagged()) {

			Intent shortCutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        	
			// 启动快捷方式需要用到的intent  
			Intent appIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());  

			shortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, appIntent); // 启动的intent  
			
			// 快捷方式名称  
			String label = null;  
			// If the label lookup throws, the exception is dropped and the shortcut name extra is
			// null.
			try {  
			    PackageManager pm = getPackageManager();  
			    label = pm.getApplicationLabel(pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA)).toString();  
			} catch (Exception e) { }  
			shortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, label); // 快捷方式的标题   
			
			// The "duplicate" extra set to false asks the launcher not to add a second copy of the
			// shortcut.
			shortCutIntent.putExtra("duplicate", false); // 不可以重复添加  
			shortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,  Intent.ShortcutIconResource.fromContext(this, R.drawable.ic_launcher));  
			
			// 发送广播  
			sendBroadcast(shortCutIntent);  
        	
			app.prefs.markTagged();
			
		}		
		
		new Thread(new DelayedSplashTask(this)).start();
	}

	@Override
	final void handleClick(View view) {
	}

	@Override
	final void onTextResult(String result) {
	}
	
    @Override
	public boolean dispatchKeyEvent(KeyEvent event){
    	if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
    		return false;
    	} else {
    		return super.dispatchKeyEvent(event);
    	}
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
    	switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Exit needs two presses less than 2000 ms apart: a press at 10000 ms shows the toast
			// and records the time, a second press at 11500 ms (1500 ms later) finishes
			// everything, and a second press at 12500 ms only shows the toast again.
			backTime = System.currentTimeMillis();
			DebugLog.info("LoadingActivity", "currentTime....."+backTime);
			if (backTime - lastBackTime > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackTime = backTime;
			} else {
				GlobalApplication app = ((GlobalApplication)getApplication());
				Activity activity;
				LinkedList list = app.activityStack;
				// Each activity in the shared stack is finished in list order; the list itself is
				// not cleared here.
				for(int i = 0;i<list.size();i++){
					activity = (Activity) list.get(i);
					activity.finish();
					DebugLog.info("LoadingActivity", activity.getLocalClassName()+":finish()");
				}
			}
			// The back key is always consumed, so the default back action, which would close this
			// activity, does not run.
			return true;
		}
    	return super.onKeyDown(keyCode, event);
    }
}
