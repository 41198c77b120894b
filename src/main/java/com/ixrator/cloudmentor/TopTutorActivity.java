/*
 * Home screen of the tutor services: a banner ViewPager with dot indicators that advances on its
 * own while the screen is visible, and a grid of nine menu items. initViews builds the banners and
 * dots, attaches the adapters and starts TopTutorStatusTask to fetch the paid status. onItemClick
 * routes each tap by login, paid flag and menu entry, and pressing back twice within two seconds
 * finishes every activity on the application stack.
 */
package com.ixrator.cloudmentor;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrator.cloudmentor.global.GlobalApplication;
import com.ixrator.cloudmentor.util.AnimationHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 导师服务首页：轮播图和服务菜单。菜单在查询到服务状态后才可点击，付费服务只对已购买服务的用户开放。
 */
public class TopTutorActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	String uid;
	Handler handler = new TopTutorHandler(this);
	TextView loadingText;
	View rootLayout;
	// 服务状态，"1"表示已购买导师服务
	String isPaid;
	// 服务类型
	String serviceType;
	GridView gridView;
	ViewPager viewPager;
	int lastPosition;
	int focusedDot;
	List<View> bannerViews;
	List<View> dotViews;
	/**
	 * imageIds, bannerViews and dotViews share their indices; each extra banner id adds a dot
	 * automatically.
	 */
	int[] imageIds = { R.drawable.toptutor_banner1, R.drawable.toptutor_banner2,
			R.drawable.toptutor_banner3 };
	/**
	 * menuTitles, menuIcons, menuScreens and paidOnly are parallel arrays indexed by grid
	 * position; all four must keep the same length and order.
	 */
	String[] menuTitles = { "一对一服务", "模拟面试", "进阶辅导", "名师答疑", "简历辅导", "职业测评", "职业兴趣",
			"就业推荐", "购买记录" };
	int[] menuIcons = { R.drawable.toptutor_menu_interact, R.drawable.toptutor_menu_audition,
			R.drawable.toptutor_menu_advance, R.drawable.toptutor_menu_teacher,
			R.drawable.toptutor_menu_resume, R.drawable.toptutor_menu_evaluate,
			R.drawable.toptutor_menu_interest, R.drawable.toptutor_menu_employment,
			R.drawable.toptutor_menu_purchase };
	// 每个菜单项打开的界面
	private Class[] menuScreens = { InteractActivity.class, AuditionActivity.class,
			AdvanceActivity.class, TeacherDetailsActivity.class, ResumeCoachListActivity.class,
			ProfessionalEvaluateActivity.class, ProfessionalInterestActivity.class,
			EmploymentRecommendationActivity.class, PurchaseHistoryActivity.class };
	// 需要购买导师服务才能进入的菜单项
	private boolean[] paidOnly = { true, true, true, false, true, false, false, true, false };
	ScheduledExecutorService scheduler;
	private long lastBackTime;

	static void bindRetryListener(TopTutorActivity activity, TextView view) {
		view.setOnClickListener(new TopTutorClickListener(activity));
	}

	@Override
	final void initViews() {
		setContentView(R.layout.toptutor);
		super.pushActivity(this);
		uid = ((GlobalApplication) getApplication()).prefs.getUid();
		viewPager = (ViewPager) findViewById(R.id.toptutor_viewpager);
		gridView = (GridView) findViewById(R.id.toptutor_gridview);
		rootLayout = gridView;
		loadingText = (TextView) findViewById(R.id.toptutor_loading);
		LinearLayout dotLayout = (LinearLayout) findViewById(R.id.toptutor_dots);
		bannerViews = new ArrayList<View>();
		dotViews = new ArrayList<View>();
		// 8dp converted to pixels; for example, density 2.0 gives 16px dots with an 8px margin on
		// each side.
		int dotSize = (int) (8 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < imageIds.length; i++) {
			ImageView banner = new ImageView(this);
			banner.setScaleType(ImageView.ScaleType.FIT_XY);
			banner.setImageResource(imageIds[i]);
			bannerViews.add(banner);
			View dot = new View(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
			params.setMargins(dotSize / 2, 0, dotSize / 2, 0);
			// Only the first dot starts focused, matching the page the pager shows first.
			dot.setBackgroundResource(i == 0 ? R.drawable.toptutor_dot_focused
					: R.drawable.toptutor_dot_normal);
			dotLayout.addView(dot, params);
			dotViews.add(dot);
		}
		viewPager.setAdapter(new TopTutorPagerAdapter(this));
		viewPager.setOnPageChangeListener(new TopTutorPageListener(this));
		viewPager.setOnTouchListener(new TopTutorTouchListener(this));
		gridView.setAdapter(new TopTutorItemAdapter(this));
		new Thread(new TopTutorStatusTask(this)).start();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// A new scheduler is created on each onStart because a shut-down executor cannot be
		// reused; the first advance comes after 1 s and then every 2 s.
		scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.scheduleAtFixedRate(new TopTutorPageAdvancer(this), 1L, 2L, TimeUnit.SECONDS);
	}

	@Override
	protected void onStop() {
		// shutdown stops further advances while the screen is hidden; a run already in progress
		// may still finish.
		scheduler.shutdown();
		super.onStop();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent;
		if (uid == null) {
			Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
			intent = new Intent(this, LoginActivity.class);
		} else if (paidOnly[position] && !"1".equals(isPaid)) {
			intent = new Intent(this, JudgePayActivity.class);
		} else if (menuScreens[position] == TeacherDetailsActivity.class) {
			// 名师：取导师列表的第一位，取到后再打开详情
			new FamousTeacherTask(this).execute();
			return;
		} else {
			intent = new Intent(this, menuScreens[position]);
		}
		// Applies the slide animation to the intent started below.
		AnimationHolder.setSlideAnim();
		startActivity(intent);
	}

	@Override
	final void handleClick(View view) {
	}

	@Override
	final void onTextResult(String data) {
	}

	/**
	 * 按两次返回键，结束程序。
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long now = System.currentTimeMillis();
			// The first press, or a press more than 2000 ms after the previous one, only warns and
			// records the time; for example, presses at 0 and 1500 ms exit, while presses at 0 and
			// 2500 ms warn twice.
			if (now - lastBackTime > 2000L) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackTime = now;
			} else {
				// Finishes every activity on the application's activityStack, this one included.
				for (Object activity : ((GlobalApplication) getApplication()).activityStack) {
					((Activity) activity).finish();
				}
			}
			// The back key is consumed in both branches, so the default back handling never runs
			// here.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
