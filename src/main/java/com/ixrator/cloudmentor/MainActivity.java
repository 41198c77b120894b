/*
 * Builds the main four-tab screen. The first three tabs always open the same activities. The
 * fourth tab opens the signed-in or the signed-out personal file screen, depending on whether the
 * stored prefs hold a uid. A boolean "tag" extra in the launching intent selects the personal file
 * tab, and otherwise the ask-mentor tab is selected. onPause plays a pending transition stored in
 * AnimationHolder once and then resets it.
 */
package com.ixrator.cloudmentor;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;

import com.ixrator.cloudmentor.util.AnimationHolder;
import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.UserPrefs;
import com.ixrator.cloudmentor.global.GlobalApplication;

public class MainActivity extends TabActivity {
	private TabHost tabHost;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Tabs are identified by their spec tags ("askMentor", "personalFile" and so on);
		// setCurrentTabByTag below depends on these exact strings.
		tabHost = getTabHost();
		// 界面中4个按钮，对应4个界面

		LayoutInflater inflater = LayoutInflater.from(this);
		View tab1 = inflater.inflate(R.layout.main_tab_askmentor, null);
		tabHost.addTab(tabHost
				.newTabSpec("askMentor")
				.setIndicator(tab1)
				.setContent(new Intent(this, DisabuseActivity.class)));
		View tab2 = inflater.inflate(R.layout.main_tab_consultmentor, null);
		tabHost.addTab(tabHost.newTabSpec("consultTeacher")
				.setIndicator(tab2)
				.setContent(new Intent(this, JobWantedCommunityActivity.class)));
		View tab3 = inflater.inflate(R.layout.main_tab_findproblem, null);

		tabHost.addTab(tabHost.newTabSpec("findProblem")
				.setIndicator(tab3)
				.setContent(new Intent(this, TopTutorActivity.class)));
		// 从全局对象中取用户的编号
		GlobalApplication app = (GlobalApplication) this.getApplication();
		UserPrefs prefs = app.prefs;
		// A null uid is treated as signed out; any non-null value, even an empty string, picks the
		// signed-in personal file screen.
		String uid = prefs.getUid();
		final String TAG = "MainActivity";
		DebugLog.info(TAG, "uid:" + uid);
		View tab4 = inflater.inflate(R.layout.main_tab_personalfile, null);
		// 如果不存在
		if (uid == null) {
			tabHost.addTab(tabHost
					.newTabSpec("personalFile")
					.setIndicator(tab4)
					.setContent(
							new Intent(this,
									PersonalFileByUnsignActivity.class)));
			// A true "tag" extra opens the personal file tab; without the extra it defaults to
			// false, and the ask-mentor tab is shown.
			boolean tag = getIntent().getBooleanExtra("tag", false);
			DebugLog.info(TAG, "tag:" + tag);
			if (tag) {
				DebugLog.info(TAG, "tag:未登录，从注销跳转");
				tabHost.setCurrentTabByTag("personalFile");
			} else {
				DebugLog.info(TAG, "tag:未登录，开启应用");
				tabHost.setCurrentTabByTag("askMentor");
			}
		}
		// 如果存在
		else {
			tabHost.addTab(tabHost.newTabSpec("personalFile").setIndicator(tab4)
					.setContent(new Intent(this, PersonalFileBySignActivity.class)));
			boolean tag = getIntent().getBooleanExtra("tag", false);
			// 根据tag选择当前的选项
			if (tag) {
				tabHost.setCurrentTabByTag("personalFile");
			} else {
				tabHost.setCurrentTabByTag("askMentor");
			}
		}
		DebugLog.info(TAG, "执行onCreate()");
		
	}
	
	@Override
	protected void onPause() {
		// The transition is applied only when both animation ids are non-zero, and it is reset
		// after use so it plays for one pause only.
		if(AnimationHolder.enterAnim != 0 && AnimationHolder.exitAnim != 0){
			overridePendingTransition(AnimationHolder.enterAnim,AnimationHolder.exitAnim);
			AnimationHolder.resetAnim();
		}
		super.onPause();
	}
}
