/*
 * Shows three pull-to-refresh article lists in a ViewPager, one per tab, and each tab has its own
 * backing list, adapter and page counters. initViews builds the three list views and wires the
 * pager adapter, the page-change listener and the per-list listener objects, each of which is
 * handed this activity. It then starts one CommunityTypePageTask for each tab index from 0 to 2,
 * using the mode from the launching intent. selectTab keeps the tab buttons and pager pages in
 * step. openItem turns a click into a detail or chat screen, and onActivityResult writes the
 * fields the detail screen returns into the article at the returned position and redraws that
 * tab's adapter.
 */
package com.ixrator.cloudmentor;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrator.cloudmentor.adapter.FriendsCommunityAdapter;
import com.ixrator.cloudmentor.model.Article;
import com.ixrator.cloudmentor.util.AudioPlayer;
import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.PageTracker;
import com.ixrator.cloudmentor.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JobWantedCommunityTypeActivity extends BaseActivity{
	/**
	 * Mode from the "mytype" extra, passed unchanged to every CommunityTypePageTask; a value of
	 * "3" is replaced by "1" before any task starts.
	 */
	String myType;
	String uid;

	PullToRefreshListView friendsListView;
	PullToRefreshListView schoolfellowListView;
	PullToRefreshListView professionsListView;
	
	FriendsCommunityAdapter friendsAdapter;
	FriendsCommunityAdapter schoolfellowAdapter;
	FriendsCommunityAdapter professionsAdapter;
	
	/**
	 * Each list is given to its adapter in initViews; onActivityResult indexes these same lists
	 * with the position the detail screen returns.
	 */
	List friendsItems;
	List schoolfellowItems;
	List professionItems;
	private List tempItems;
	
	private RelativeLayout allsLayout;
	Button friendsButton;
	Button schoolfellowButton;
	Button professionsButton;
	private Button sortButton;
	private Button typeButton;
	private TextView titleView;
	TextView loadingView;
	TextView emptyView;
	/**
	 * The three list views in tab order 0 friends, 1 schoolfellow, 2 professions, the same indices
	 * selectTab passes to setCurrentItem.
	 */
	ArrayList listViews;
	
	/**
	 * True only for mytype "1", false for "0", "2" and "3", and left null for any other value.
	 */
	Boolean isMyPosts;
	int lastStatus;
	int professionsLastPage;
	int friendsPage, friendsLastPage, schoolfellowPage, schoolfellowLastPage, professionsPage;
	/**
	 * Read by onActivityResult to choose the list and adapter to update: 0 friends, 1
	 * schoolfellow, 2 professions.
	 */
	int listIndex;
	private UserPrefs prefs;
	private AudioPlayer audioPlayer;

	Map friendsExtras = new HashMap();
	Map schoolfellowExtras = new HashMap();
	Map professionExtras = new HashMap();
	
	private ViewPager viewPager;
	private String title;
		
	// 更新UI选中的Tab
	final void selectTab(View view, boolean switchPage) {
		// All three buttons are reset to the normal background first, so only the matched button
		// ends up highlighted; with switchPage false only the buttons change and the pager stays
		// where it is.
		this.schoolfellowButton.setBackgroundResource(R.drawable.jobwantedcommunity_schoolfellow_normal);
		this.professionsButton.setBackgroundResource(R.drawable.jobwantedcommunity_schoolfellow_normal);
		this.friendsButton.setBackgroundResource(R.drawable.jobwantedcommunity_schoolfellow_normal);
		// A view whose id matches none of the three tabs leaves every tab in the normal state and
		// does not move the pager.
		switch (view.getId()) {
		case R.id.jobwantedcommunity_friends:
			this.friendsButton.setBackgroundResource(R.drawable.jobwantedcommunity_schoolfellow_selected);
			if (!switchPage)
				return;
			this.viewPager.setCurrentItem(0);
			return;
		case R.id.jobwantedcommunity_schoolfellow:
			this.schoolfellowButton.setBackgroundResource(R.drawable.jobwantedcommunity_schoolfellow_selected);
			if (!switchPage)
				return;
			this.viewPager.setCurrentItem(1);
			return;
		case R.id.jobwantedcommunity_professions:
			this.professionsButton.setBackgroundResource(R.drawable.jobwantedcommunity_schoolfellow_selected);
			if (!switchPage)
				return;
			this.viewPager.setCurrentItem(2);
			return;
		}
	}
	
	// 点击列表项：按状态打开详情或聊天界面（列表有头部，位置需减一）
	static void openItem(JobWantedCommunityTypeActivity activity, List items, int clickedPosition, Map chatPics) {
		// A clicked position of 3 becomes items index 2; that index is also the chatPics key and
		// the "position" extra the detail screen is given to send back.
		int position = clickedPosition - 1;
		Article article = (Article) items.get(position);
		DebugLog.info("JobWantedCommunityTypeActivity", "点击item的position...." + position);
		int status = article.getStatus();
		int chatType = article.getChatType();
		String createTime = article.getCreateTime();
		String headImg = article.getHeadImg();
		String name = article.getName();
		String content = article.getContent();
		String pid = article.getPid();
		// Map.get returns null when no entry exists for this position, and in that case the
		// "chatpic" extra is null.
		String chatPic = (String) chatPics.get(position);
		DebugLog.info("JobWantedCommunityTypeActivity", "点击item的status...." + status);
		DebugLog.info("JobWantedCommunityTypeActivity", "" + article.getContent());
		DebugLog.info("JobWantedCommunityTypeActivity", "" + article.getDetail());
		// Statuses 0, 1, 2 and 5 open the campus detail screen with request code 1, status 4 opens
		// a chat screen without waiting for a result, and status 6 opens the class detail screen
		// with request code 0; any other status opens nothing.
		switch (status) {
		case 0:
		case 1:
		case 2:
		case 5:
			Intent campusIntent = new Intent(activity, CampusDetailsActivity.class);
			campusIntent.putExtra("createtime", createTime);
			campusIntent.putExtra("name", name);
			campusIntent.putExtra("content", content);
			campusIntent.putExtra("headimg", headImg);
			campusIntent.putExtra("pid", pid);
			campusIntent.putExtra("status", String.valueOf(status));
			campusIntent.putExtra("chatpic", chatPic);
			campusIntent.putExtra("position", position);
			campusIntent.putExtra("status", String.valueOf(status));
			campusIntent.putExtra("tag", "1");
			PageTracker.onPageOpen();
			activity.startActivityForResult(campusIntent, 1);
			break;
			
		case 4:
			Intent chatIntent;
			// A chatType of 1 chooses ChatNoSendActivity and any other value chooses ChatActivity;
			// only pid is passed to either screen.
			if (chatType == 1) {
				chatIntent = new Intent(activity, ChatNoSendActivity.class);
				chatIntent.putExtra("pid", pid);
			} else {
				chatIntent = new Intent(activity, ChatActivity.class);
				chatIntent.putExtra("pid", pid);
			}
			PageTracker.onPageOpen();
			activity.startActivity(chatIntent);
			break;
			
		case 6:
			Intent classIntent = new Intent(activity, ClassDetailsActivity.class);
			classIntent.putExtra("createtime", createTime);
			classIntent.putExtra("name", name);
			classIntent.putExtra("headimg", headImg);
			classIntent.putExtra("content", content);
			classIntent.putExtra("pid", pid);
			classIntent.putExtra("status", String.valueOf(status));
			classIntent.putExtra("chatpic", chatPic);
			classIntent.putExtra("position", position);
			classIntent.putExtra("tag", "1");
			PageTracker.onPageOpen();
			activity.startActivityForResult(classIntent, 0);
			break;
		}
	}
	
	@Override
	final void initViews() {
		this.setContentView(R.layout.jobwantedcommunitytype);
		pushActivity(this);
		
		prefs = new UserPrefs(this,"config");
		uid = prefs.getUid();
		
		audioPlayer = AudioPlayer.getInstance();
		
		allsLayout = (RelativeLayout) this.findViewById(R.id.jobwantedcommunity_alls);
		friendsButton = (Button) this.findViewById(R.id.jobwantedcommunity_friends);
		schoolfellowButton = (Button) this.findViewById(R.id.jobwantedcommunity_schoolfellow);
		professionsButton = (Button) this.findViewById(R.id.jobwantedcommunity_professions);
		sortButton = (Button) this.findViewById(R.id.jobwantedcommunity_sort);
		typeButton = (Button) this.findViewById(R.id.jobwantedcommunity_type);
		
		titleView = (TextView) this.findViewById(R.id.jobwantedcommunitytype_title);
		
		loadingView = (TextView) this.findViewById(R.id.jobwantedcommunity_loadings);
		emptyView = (TextView) this.findViewById(R.id.jobwantedcommunity_nodatas);
		
		// The same layout is inflated three times, so each tab gets its own list view instance
		// with its own adapter and listeners.
		friendsListView = (PullToRefreshListView) LayoutInflater.from(this).inflate(R.layout.jobwantedcommunity_type_listview, null);
		schoolfellowListView = (PullToRefreshListView) LayoutInflater.from(this).inflate(R.layout.jobwantedcommunity_type_listview, null);
		professionsListView = (PullToRefreshListView) LayoutInflater.from(this).inflate(R.layout.jobwantedcommunity_type_listview, null);
		
		tempItems = new ArrayList();
		schoolfellowItems = new ArrayList();
		professionItems = new ArrayList();
		friendsItems = new ArrayList();
		
		friendsAdapter = new FriendsCommunityAdapter(this,friendsItems,audioPlayer);
		schoolfellowAdapter = new FriendsCommunityAdapter(this,schoolfellowItems,audioPlayer);
		professionsAdapter = new FriendsCommunityAdapter(this,professionItems,audioPlayer);
		
		friendsListView.setAdapter(friendsAdapter);
		schoolfellowListView.setAdapter(schoolfellowAdapter);
		professionsListView.setAdapter(professionsAdapter);
		
		// With PULL_FROM_END, only a pull at the bottom of a list fires the refresh listener set
		// on it below.
		friendsListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		schoolfellowListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		professionsListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		
		listViews = new ArrayList();
		listViews.add(friendsListView);
		listViews.add(schoolfellowListView);
		listViews.add(professionsListView);
		
		viewPager = (ViewPager) this.findViewById(R.id.jobwantedcommunity_type_listview_vp);
		viewPager.setAdapter(new CommunityTypePagerAdapter(this));
		viewPager.setOnPageChangeListener(new CommunityTypePageChangeListener(this));
		
		// Highlights the first tab and moves the pager to page 0 before any data has been loaded.
		selectTab(friendsButton, true);
		
		Intent intent = this.getIntent();
		myType = intent.getStringExtra("mytype");
		title = intent.getStringExtra("title");
		titleView.setText(title);
		
		// "1" marks the user's own posts; "3" is not marked as own posts but loads with type "1";
		// "0" and "2" pass through as they are. JobWantedTopLeftActivity sends these four values.
		if(myType.equals("1")){
			isMyPosts = true;
		} else if (myType.equals("3")) {
			isMyPosts = false;
			myType="1";
		} else if (myType.equals("0") || myType.equals("2")){
			isMyPosts = false;
		}
		
		DebugLog.info("JobWantedCommunityTypeActivity", myType+"");
		
		// The loading text is made visible before the three fetches start.
		loadingView.setVisibility(TextView.VISIBLE);
		
		// One fetch per tab index, and each fetch gets the same mode string.
		new CommunityTypePageTask(this, 0, myType).execute();
		new CommunityTypePageTask(this, 1, myType).execute();
		new CommunityTypePageTask(this, 2, myType).execute();
		
		friendsListView.setOnRefreshListener(new CommunityTypeFriendsRefreshListener(this));
		schoolfellowListView.setOnRefreshListener(new CommunityTypeSchoolfellowRefreshListener(this));
		professionsListView.setOnRefreshListener(new CommunityTypeProfessionalRefreshListener(this));
		
		friendsButton.setOnClickListener(this);
		schoolfellowButton.setOnClickListener(this);
		professionsButton.setOnClickListener(this);
		sortButton.setOnClickListener(this);
		typeButton.setOnClickListener(this);
		
		friendsListView.setOnItemClickListener(new CommunityTypeFriendsItemClickListener(this));
		schoolfellowListView.setOnItemClickListener(new CommunityTypeSchoolfellowItemClickListener(this));
		professionsListView.setOnItemClickListener(new CommunityTypeProfessionalItemClickListener(this));
	}

	@Override
	final void handleClick(View view) {
		// The three tab buttons switch both the highlight and the pager page. The sort button
		// closes this screen with a slide-to-the-right animation, and the type button opens the
		// JobWantedTopRightActivity menu on top without closing this screen.
		switch (view.getId()) {
		case R.id.jobwantedcommunity_friends:
			selectTab(friendsButton, true);
			break;
			
		case R.id.jobwantedcommunity_schoolfellow:
			selectTab(schoolfellowButton, true);
			break;
			
		case R.id.jobwantedcommunity_professions:
			selectTab(professionsButton, true);
			break;
			
		case R.id.jobwantedcommunity_sort:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
			
		case R.id.jobwantedcommunity_type:
			Intent typeIntent = new Intent(this, JobWantedTopRightActivity.class);
			startActivity(typeIntent);
			break;
		}
	}
	
	@Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is not checked, so results from the campus and class detail screens go
		// through the same update; result codes 0 and 1 take this path and every other code is
		// ignored.
		switch (resultCode) {
		case 0:
		case 1:
			Article article = null;
			
			// Every extra comes back as a string; position, isfav, istop and status go through
			// Integer.parseInt, which throws NumberFormatException on null or non-numeric text.
			String position = data.getStringExtra("position");
			String top = data.getStringExtra("top");
			String fav = data.getStringExtra("fav");
			String isTop = data.getStringExtra("istop");
			String isFav = data.getStringExtra("isfav");
			String disNum = data.getStringExtra("disnum");
			String status = data.getStringExtra("status");
			
			DebugLog.info("JobWantedCommunityTypeActivity", top+"");
			DebugLog.info("JobWantedCommunityTypeActivity", position+"");
			DebugLog.info("JobWantedCommunityTypeActivity", fav+"");
			DebugLog.info("JobWantedCommunityTypeActivity", isTop+"");
			DebugLog.info("JobWantedCommunityTypeActivity", isFav+"");
			DebugLog.info("JobWantedCommunityTypeActivity", listIndex+"");
			DebugLog.info("JobWantedCommunityTypeActivity", myType+"");
			DebugLog.info("JobWantedCommunityTypeActivity", disNum+"");
			DebugLog.info("JobWantedCommunityTypeActivity", status+"");
			
			// listIndex chooses the list; for example, listIndex 1 with position "4" updates
			// schoolfellowItems.get(4).
			switch (listIndex) {
			case 0:
				article = (Article)friendsItems.get(Integer.parseInt(position));
				break;
			case 1:
				article = (Article)schoolfellowItems.get(Integer.parseInt(position));
				break;
			case 2:
				article = (Article)professionItems.get(Integer.parseInt(position));
				break;
			}
			
			// The fields are changed on the stored Article object itself, and then the adapter for
			// the same listIndex is told to redraw.
			article.setTop(top);
			article.setFav(fav);
			article.setIsFav(Integer.parseInt(isFav));
			article.setIsTop(Integer.parseInt(isTop));
			article.setDisNum(disNum);
			article.setStatus(Integer.parseInt(status));
			switch (listIndex) {
			case 0:
				friendsAdapter.notifyDataSetChanged();
				DebugLog.info("JobWantedCommunityTypeActivity", "同道刷新数据");
				break;
			case 1:
				schoolfellowAdapter.notifyDataSetChanged();
				DebugLog.info("JobWantedCommunityTypeActivity", "同校刷新数据");
				break;
			case 2:
				professionsAdapter.notifyDataSetChanged();
				DebugLog.info("JobWantedCommunityTypeActivity", "同行刷新数据");
				break;
			}
			break;
		}
	}
	
	@Override
	final void onTextResult(String result) {

	}
}
