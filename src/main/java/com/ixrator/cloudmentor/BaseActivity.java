/*
 * Abstract base Activity for this app's screens. Subclasses supply initViews, onTextResult and
 * handleClick. pushActivity puts a screen at the front of GlobalApplication's activityStack.
 * sendRequest wraps a RequestData in a NetworkRequestTask with a fresh BaseResultHandler and runs
 * it on the ThreadPool. The back key finishes the screen with a slide animation, and onResume and
 * onPause report to MobclickAgent.
 */
package com.ixrator.cloudmentor;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ixrator.cloudmentor.global.GlobalApplication;
import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.RequestData;
import com.ixrator.cloudmentor.util.ThreadPool;
import com.umeng.analytics.MobclickAgent;

/**
 * 通用Activity
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {
	/**
	 * Common base for this app's screens. onCreate calls initViews, every click is routed to
	 * handleClick, and onDestroy removes the activity from the application's activityStack.
	 */
	private GlobalApplication application;
    private ThreadPool threadPool;

    public BaseActivity() {
        this.threadPool = ThreadPool.getInstance();
    }

	abstract void initViews();

	abstract void onTextResult(String data);

	abstract void handleClick(View v);

	/**
	 * addFirst keeps the most recently pushed screen at the head of the stack; subclasses must
	 * call this themselves, as AuditionActivity does in initViews.
	 */
	protected final void pushActivity(Activity activity) {
		application = (GlobalApplication) getApplication();
		application.activityStack.addFirst(activity);
		DebugLog.info("BaseActivity", "模拟栈中添加了" + activity.getLocalClassName());//debug
	}

	protected final void sendRequest(RequestData reqData) {
		// A new handler is made for each request, bound to this activity.
		BaseResultHandler handler = new BaseResultHandler(this);
		NetworkRequestTask request = new NetworkRequestTask(this, this, reqData, handler);
        threadPool.execute(request);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The application is fetched again here because the field is only set in pushActivity.
		application = (GlobalApplication) getApplication();
		application.activityStack.remove(this);
		DebugLog.info("BaseActivity", "模拟栈中移除了" + this.getLocalClassName());//debug
	}

	/**
	 * 手机自带返回键对应操作，重写方法
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			// Returning true consumes the back key, so the default handling does not run after
			// finish.
			return true;
		}
		// Other keys (volume and the rest) keep the default Activity handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		handleClick(v);
	}

	/**
	 * 友盟统计
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	};

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	};

}
