/*
 * Signs the user out when clicked. It stops push delivery, deletes the cached mypic avatar that
 * AvatarSaveHandler writes, and clears the stored uid. It then ends a valid tencentAuth session,
 * wipes web cookies and the config preferences, and opens MainActivity.
 */
package com.ixrator.cloudmentor;

import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.ixrator.cloudmentor.global.GlobalApplication;
import com.ixrator.cloudmentor.util.AnimationHolder;
import com.ixrator.cloudmentor.util.ImageUtil;
import com.ixrator.cloudmentor.util.UserPrefs;

/**
 * 注销按钮的监听器
 */
final class LogoutClickListener implements
		View.OnClickListener
{
	LogoutClickListener(PersonalFileBySignActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v)
	{
		GlobalApplication app = activity.app;
		// Nothing happens when no uid is stored.
		if (app.prefs.getUid() != null)
		{
			JPushInterface.stopPush(activity.getApplicationContext());
			// 注销本地缓存
			ImageUtil.deleteFile(activity, "mypic");
			activity.app.prefs.clearUid();
			if (activity.tencentAuth.isSessionValid()) activity.tencentAuth.logout(activity);
			// createInstance must run before getInstance, which otherwise throws.
			CookieSyncManager.createInstance(activity.getApplicationContext());
			CookieSyncManager.getInstance().startSync();
			CookieManager.getInstance().removeAllCookie();// 清空Cookies
			// Saved user details in the config preferences are cleared through a fresh UserPrefs
			// instance.
			new UserPrefs(activity, "config").clearUserInfo();

			Toast.makeText(activity, "已注销", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(activity, MainActivity.class);
			// MainActivity is started with tag=true, which opens the signed-out centre. This listener
			// does not finish the current activity.
			intent.putExtra("tag", true);
			AnimationHolder.setSlideAnim();
			activity.startActivity(intent);
		}
	}
	
	final PersonalFileBySignActivity activity;
}
