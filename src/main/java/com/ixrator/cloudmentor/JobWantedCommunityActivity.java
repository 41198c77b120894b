/*
 * Shows three pull-to-refresh article lists (friends, schoolfellows, professions) as ViewPager
 * pages selected by tab buttons. Each list has its own data list, adapter and extras map, indexed
 * 0, 1 and 2 to match currentType. initViews starts one ShareListLoader per type. Tapping a row
 * opens a detail or chat screen depending on the article's status, and the detail screens return
 * edited fields that onActivityResult writes back into the matching article in place. Pressing
 * back twice within two seconds finishes every activity in the application's activityStack.
 */
package com.ixrator.cloudmentor;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrator.cloudmentor.adapter.FriendsCommunityAdapter;
import com.ixrator.cloudmentor.global.GlobalApplication;
import com.ixrator.cloudmentor.model.Article;
import com.ixrator.cloudmentor.util.AudioPlayer;
import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.PageTracker;
import com.ixrator.cloudmentor.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JobWantedCommunityActivity extends BaseActivity {
	Button friendsButton;
	TextView noDataText;
	Button professionsButton;
	PullToRefreshListView friendsListView;
	Button schoolfellowButton;
	PullToRefreshListView schoolfellowListView;
	PullToRefreshListView professionsListView;
	RelativeLayout allLayout;
	private Button sortButton;
	private Button typeButton;
	List friendsList;
	List schoolfellowList;
	List professionsList;

	FriendsCommunityAdapter friendsAdapter;
	FriendsCommunityAdapter schoolfellowAdapter;
	FriendsCommunityAdapter professionsAdapter;
	ArrayList listViews;
	private ViewPager viewPager;
	TextView loadingText;
	/**
	 * Index of the selected tab, 0 friends, 1 schoolfellows, 2 professions. It is set by tab
	 * clicks and sent to detail screens as "type".
	 */
	int currentType;
	private int myType;
	int friendsPage;
	int schoolfellowPage;
	int professionsPage;
	int schoolfellowLastPage;
	int professionsLastPage;

	/**
	 * Time of the last back press that showed the exit toast; starting at 0, the first press is
	 * always far enough past it to show the toast.
	 */
	private Long lastBackPressTime = Long.valueOf(0L);
	private Long backPressTime = Long.valueOf(0L);
	private UserPrefs prefs;
	String uid;
	private AudioPlayer audioPlayer;
	int lastStatus;
	int friendsLastPage;

	Map friendsExtras = new HashMap();
	Map schoolfellowExtras = new HashMap();
	Map professionsExtras = new HashMap();

	/**
	 * Shows the toast only when no network is available; a duration of 0 is Toast.LENGTH_SHORT.
	 */
	static void showNetworkRetryToast(JobWantedCommunityActivity activity) {
		if (!NetUtil.isNetworkAvailable(activity)) {
			Toast.makeText(activity, "网络不给力,请稍后重试", 0).show();
		}
	}

	/**
	 * Same check as showNetworkRetryToast, with a different message.
	 */
	static void showWeakNetworkToast(JobWantedCommunityActivity activity) {
		if (!NetUtil.isNetworkAvailable(activity)) {
			Toast.makeText(activity, "亲，你的网络不给力", 0).show();
		}
	}

	/**
	 * Resets all three tab backgrounds, then highlights the one matching v. Pager pages 0 to 2
	 * follow the order of listViews. needScroll false lets a caller highlight a tab without moving
	 * the pager. currentType is not changed here.
	 */
	final void selectTab(View v, boolean needScroll) {
		schoolfellowButton.setBackgroundResource(R.drawable.jobwantedcommunity_schoolfellow_normal);
		professionsButton.setBackgroundResource(R.drawable.jobwantedcommunity_schoolfellow_normal);
		friendsButton.setBackgroundResource(R.drawable.jobwantedcommunity_schoolfellow_normal);
		switch (v.getId()) {
		case R.id.jobwantedcommunity_friends:
			friendsButton.setBackgroundResource(R.drawable.jobwantedcommunity_schoolfellow_selected);
			if (needScroll) {
				viewPager.setCurrentItem(0);
			}
			break;
		case R.id.jobwantedcommunity_schoolfellow:
			schoolfellowButton.setBackgroundResource(R.drawable.jobwantedcommunity_schoolfellow_selected);
			if (needScroll) {
				viewPager.setCurrentItem(1);
			}
			break;
		case R.id.jobwantedcommunity_professions:
			professionsButton.setBackgroundResource(R.drawable.jobwantedcommunity_schoolfellow_selected);
			if (needScroll) {
				viewPager.setCurrentItem(2);
			}
			break;
		}
	}

	/**
	 * Highlights a tab without moving the pager.
	 */
	static void selectTabWithoutScroll(JobWantedCommunityActivity activity, View v) {
		activity.selectTab(v, false);
	}

	/** 点击列表条目，根据状态跳转到详情页或聊天页（position 含下拉头，需减1） */
	static void openItem(JobWantedCommunityActivity activity, List list, int position, Map extras) {
		// The pull-to-refresh header takes row 0, so list position 3 is article index 2.
		int index = position - 1;
		Article article = (Article) list.get(index);
		DebugLog.info("JobWantedCommunityActivity", "点击item的position...." + index);
		int status = article.getStatus();
		int noSend = article.getNoSend();
		String createTime = article.getCreateTime();
		String name = article.getName();
		String headImg = article.getHeadImg();
		String content = article.getContent();
		String pid = article.getPid();
		extras.get(index);
		DebugLog.info("JobWantedCommunityActivity", "点击item的status...." + status);
		DebugLog.info("JobWantedCommunityActivity", "获取的content...." + article.getContent());
		DebugLog.info("JobWantedCommunityActivity", "获取的isvoice...." + article.getIsVoice());
		DebugLog.info("JobWantedCommunityActivity", "传递的type...." + activity.currentType);
		// Statuses 0, 1, 2 and 5 open CampusDetailsActivity with request code 1. Status 4 opens a
		// chat screen, ChatNoSendActivity when noSend is 1 and ChatActivity otherwise. Status 6
		// opens ClassDetailsActivity with request code 0. Any other status does nothing. Status
		// and type are sent as strings.
		switch (status) {
		case 0:
		case 1:
		case 2:
		case 5: {
			Intent intent = new Intent(activity, CampusDetailsActivity.class);
			intent.putExtra("createtime", createTime);
			intent.putExtra("name", name);
			intent.putExtra("content", content);
			intent.putExtra("headimg", headImg);
			intent.putExtra("pid", pid);
			intent.putExtra("status", String.valueOf(status));
			// The header-free index is sent so the detail screen can return it as "position" for
			// onActivityResult.
			intent.putExtra("position", index);
			intent.putExtra("tag", "0");
			intent.putExtra("type", String.valueOf(activity.currentType));
			PageTracker.onPageOpen();
			activity.startActivityForResult(intent, 1);
			break;
		}
		case 4: {
			Intent intent;
			if (noSend == 1) {
				intent = new Intent(activity, ChatNoSendActivity.class);
				intent.putExtra("pid", pid);
			} else {
				intent = new Intent(activity, ChatActivity.class);
				intent.putExtra("pid", pid);
			}
			PageTracker.onPageOpen();
			activity.startActivity(intent);
			break;
		}
		case 6: {
			Intent intent = new Intent(activity, ClassDetailsActivity.class);
			intent.putExtra("createtime", createTime);
			intent.putExtra("name", name);
			intent.putExtra("content", content);
			intent.putExtra("headimg", headImg);
			intent.putExtra("position", index);
			intent.putExtra("pid", pid);
			intent.putExtra("status", String.valueOf(status));
			intent.putExtra("type", String.valueOf(activity.currentType));
			intent.putExtra("tag", "0");
			PageTracker.onPageOpen();
			activity.startActivityForResult(intent, 0);
			break;
		}
		}
	}

	@Override
	final void initViews() {
		setContentView(R.layout.jobwantedcommunity);
		pushActivity(this);
		
		prefs = new UserPrefs(this, "config");
		uid = prefs.getUid();
		audioPlayer = AudioPlayer.getInstance();
		loadingText = (TextView) findViewById(R.id.jobwantedcommunity_loading);
		noDataText = (TextView) findViewById(R.id.jobwantedcommunity_nodata);
		allLayout = (RelativeLayout) findViewById(R.id.jobwantedcommunity_all);
		friendsButton = (Button) findViewById(R.id.jobwantedcommunity_friends);
		schoolfellowButton = (Button) findViewById(R.id.jobwantedcommunity_schoolfellow);
		professionsButton = (Button) findViewById(R.id.jobwantedcommunity_professions);
		sortButton = (Button) findViewById(R.id.jobwantedcommunity_sort);
		typeButton = (Button) findViewById(R.id.jobwantedcommunity_type);

		// The three lists are inflated from the same layout with no parent, since the pager adds
		// them.
		friendsListView = (PullToRefreshListView) LayoutInflater.from(this).inflate(R.layout.jobwantedcommunity_listview,null);
		schoolfellowListView = (PullToRefreshListView) LayoutInflater.from(this).inflate(R.layout.jobwantedcommunity_listview,null);
		professionsListView = (PullToRefreshListView) LayoutInflater.from(this).inflate(R.layout.jobwantedcommunity_listview,null);
		// PULL_FROM_END puts the refresh gesture at the bottom of each list.
		friendsListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		schoolfellowListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		professionsListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

		friendsList = new ArrayList();
		schoolfellowList = new ArrayList();
		professionsList = new ArrayList();
		friendsAdapter = new FriendsCommunityAdapter(this, friendsList,
				audioPlayer);
		schoolfellowAdapter = new FriendsCommunityAdapter(this,
				schoolfellowList, audioPlayer);
		professionsAdapter = new FriendsCommunityAdapter(this,
				professionsList, audioPlayer);
		friendsListView.setAdapter(friendsAdapter);
		schoolfellowListView.setAdapter(schoolfellowAdapter);
		professionsListView.setAdapter(professionsAdapter);
		// The order friends, schoolfellows, professions matches pager indexes 0, 1 and 2 used by
		// selectTab.
		listViews = new ArrayList();
		listViews.add(friendsListView);
		listViews.add(schoolfellowListView);
		listViews.add(professionsListView);
		viewPager = (ViewPager) findViewById(R.id.jobwantedcommunity_listview_vp);
		viewPager.setAdapter(new CommunityPagerAdapter(this));
		viewPager.setOnPageChangeListener(new CommunityPageChangeListener(this));
		selectTab(friendsButton, true);
		// 8 is View.GONE and 0 is View.VISIBLE.
		noDataText.setVisibility(8);
		allLayout.setVisibility(0);
		// Without a network, the loading text is hidden, but the three loaders below are still
		// started.
		if (!NetUtil.isNetworkAvailable(this)) {
			Toast.makeText(this, "网络不给力,请稍后重试", 0).show();
			loadingText.setVisibility(8);
			allLayout.setVisibility(0);
		}
		// One loader per type, 0 to 2, each filling the list of the same index.
		new ShareListLoader(this, 0).execute();
		new ShareListLoader(this, 1).execute();
		new ShareListLoader(this, 2).execute();
		friendsListView.setOnRefreshListener(new FriendsRefreshListener(this));
		schoolfellowListView.setOnRefreshListener(new SchoolfellowRefreshListener(this));
		professionsListView.setOnRefreshListener(new ProfessionalRefreshListener(this));
		friendsButton.setOnClickListener(this);
		schoolfellowButton.setOnClickListener(this);
		professionsButton.setOnClickListener(this);
		sortButton.setOnClickListener(this);
		typeButton.setOnClickListener(this);

		friendsListView.setOnItemClickListener(new FriendItemClickListener(this));
		schoolfellowListView.setOnItemClickListener(new SchoolfellowItemClickListener(this));
		professionsListView.setOnItemClickListener(new ProfessionalItemClickListener(this));
	}

	@Override
	final void handleClick(View v) {
		switch (v.getId()) {
		case R.id.jobwantedcommunity_type:
			startActivity(new Intent(this, JobWantedTopRightActivity.class));
			break;
		case R.id.jobwantedcommunity_sort:
			startActivity(new Intent(this, JobWantedTopLeftActivity.class));
			break;
		case R.id.jobwantedcommunity_friends:
			// currentType is set before selectTab so later taps and results use the newly shown
			// list.
			currentType = 0;
			selectTab(friendsButton, true);
			break;
		case R.id.jobwantedcommunity_schoolfellow:
			currentType = 1;
			selectTab(schoolfellowButton, true);
			break;
		case R.id.jobwantedcommunity_professions:
			currentType = 2;
			selectTab(professionsButton, true);
			break;
		}
	}

	@Override
	final void onTextResult(String msg) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Article article = null;
		// Only result codes 0 and 1 are handled. All extras arrive as strings and are parsed here.
		switch (resultCode) {
		case 0:
		case 1:
			final String position = data.getStringExtra("position");
			final String top = data.getStringExtra("top");
			final String fav = data.getStringExtra("fav");
			final String istop = data.getStringExtra("istop");
			final String isfav = data.getStringExtra("isfav");
			final String disnum = data.getStringExtra("disnum");
			final String status = data.getStringExtra("status");
			final String type = data.getStringExtra("type");
			DebugLog.info("JobWantedCommunityActivity", "当前的top..." + top);
			DebugLog.info("JobWantedCommunityActivity","当前的position..." + position);
			DebugLog.info("JobWantedCommunityActivity", "当前的fav..." + fav);
			DebugLog.info("JobWantedCommunityActivity", "当前的istop..." + istop);
			DebugLog.info("JobWantedCommunityActivity", "当前的isfav..." + isfav);
			DebugLog.info("JobWantedCommunityActivity", "当前的types..." + type);
			DebugLog.info("JobWantedCommunityActivity", "当前的mytype..." + myType);
			DebugLog.info("JobWantedCommunityActivity", "当前的disnum..." + disnum);
			DebugLog.info("JobWantedCommunityActivity", "当前的status..." + status);

			// type selects which list the article lives in, and position is its header-free index
			// there.
			switch (Integer.parseInt(type)) {
			case 0:
				article = (Article) friendsList.get(Integer.parseInt(position));
				break;
			case 1:
				article = (Article) schoolfellowList.get(Integer
						.parseInt(position));
				break;
			case 2:
				article = (Article) professionsList.get(Integer
						.parseInt(position));
				break;
			}
			DebugLog.info("JobWantedCommunityActivity", "当前的applyjob..."
					+ article.getTop());

			// The returned top, favourite, discussion count and status overwrite the article's
			// fields. The list is not reloaded.
			article.setTop(top);
			article.setFav(fav);
			article.setIsFav(Integer.parseInt(isfav));
			article.setIsTop(Integer.parseInt(istop));
			article.setDisNum(disnum);
			article.setStatus(Integer.parseInt(status));
			// The row is updated in place; the list of currentType is refreshed.
			switch (currentType) {
			case 0:
				friendsAdapter.notifyDataSetChanged();
				friendsListView.onRefreshComplete();
				DebugLog.info("JobWantedCommunityActivity", "同道刷新数据");
				break;
			case 1:
				schoolfellowAdapter.notifyDataSetChanged();
				DebugLog.info("JobWantedCommunityActivity", "同校刷新数据");
				break;
			case 2:
				professionsAdapter.notifyDataSetChanged();
				DebugLog.info("JobWantedCommunityActivity", "同行刷新数据");
				break;
			}
		}
	}

	/**
	 * 按两次返回键，结束程序。
	 */
	@Override
	public boolean onKeyDown(int keycode, KeyEvent keyevent) {
		if (keycode == KeyEvent.KEYCODE_BACK) {
			backPressTime = Long.valueOf(System.currentTimeMillis());
			DebugLog.info("JobWantedCommunityActivity", "currentTime....."+backPressTime);
			// A second press within 2000 ms exits. For example, presses at 10000 and 11500 are
			// 1500 ms apart, so every activity in activityStack is finished.
			if (backPressTime.longValue() - lastBackPressTime.longValue() > 2000L) {
				Toast.makeText(this, "再按一次退出程序", 0).show();
				lastBackPressTime = backPressTime;
			} else {
				// Every activity in the application-wide activityStack is finished in turn.
				List<Activity> messageQueue = ((GlobalApplication)getApplication()).activityStack;
				for (Activity object : messageQueue) {
					object.finish();
					DebugLog.info("JobWantedCommunityActivity", object.getLocalClassName()+ ":finish()");
				}
			}
		}
		// Back is consumed, so the default back handling never runs here; other keys go on to
		// the default handling.
		return keycode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keycode, keyevent);
	}

}
