/*
 * Shows the current user's problem records in three pull-up lists inside a ViewPager, with three
 * buttons acting as tabs over the pages. initViews builds one list view, list and adapter per tab
 * and adds them as pages in a fixed order. It then selects the answer tab and starts one
 * RecordLoadTask per page index. selectTab keeps currentTab and the button highlight in step and
 * can also move the pager. onItemClick uses currentTab to pick the list a tapped row belongs to
 * and opens a chat screen for that row. The lists, adapters, page counters and totals have package
 * access, so the listener and task objects built with this activity can reach them.
 */
package com.ixrator.cloudmentor;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrator.cloudmentor.adapter.ProblemListingAdapter;
import com.ixrator.cloudmentor.global.GlobalApplication;
import com.ixrator.cloudmentor.model.MentorInfo;

import java.util.ArrayList;
import java.util.List;

public class MyAnswerActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private Button backButton;
	Button acceptButton;
	Button answerButton;
	Button unansweredButton;

	PullToRefreshListView unansweredListView;
	PullToRefreshListView answerListView;
	PullToRefreshListView acceptedListView;
	List unansweredList;
	List answerList;
	List acceptedList;
	ProblemListingAdapter unansweredAdapter;
	ProblemListingAdapter answerAdapter;
	ProblemListingAdapter acceptedAdapter;
	String userId;
	int unansweredPage;
	int answerPage;
	int acceptedPage;
	int unansweredTotal;
	int answerTotal;
	int acceptedTotal;
	/**
	 * Only selectTab writes this: 1 for the unanswered tab, 2 for the answer tab, 3 for the
	 * accepted tab. It is not the pager index.
	 */
	private int currentTab;// 1,2,3
	private ViewPager viewPager;
	/**
	 * Pages in pager order: index 0 is the answer list, 1 the unanswered list, 2 the accepted
	 * list.
	 */
	ArrayList<View> pageViews;

	/**
	 * Clears all three button backgrounds, then highlights the one whose id matches view and sets
	 * currentTab. Tab number and page index differ: answer is tab 2 on page 0, unanswered is tab 1
	 * on page 1, accepted is tab 3 on page 2. With changeView false, only the highlight and
	 * currentTab change and the pager stays where it is. A view with any other id leaves all three
	 * buttons cleared and currentTab unchanged.
	 */
	final void selectTab(View view, boolean changeView) {
		this.acceptButton.setBackgroundResource(R.color.nobg);
		this.answerButton.setBackgroundResource(R.color.nobg);
		this.unansweredButton.setBackgroundResource(R.color.nobg);
		switch (view.getId()) {
		case R.id.personalfile_myanswer_answer:
			currentTab = 2;
			this.answerButton.setBackgroundResource(R.drawable.button_press);
			if (changeView) {
				viewPager.setCurrentItem(0);
			}
			break;
		case R.id.personalfile_myanswer_unanswer:
			currentTab = 1;
			this.unansweredButton.setBackgroundResource(R.drawable.button_press);
			if (changeView) {
				viewPager.setCurrentItem(1);
			}
			break;
		case R.id.personalfile_myanswer_accept:
			currentTab = 3;
			this.acceptButton.setBackgroundResource(R.drawable.button_press);
			if (changeView) {
				viewPager.setCurrentItem(2);
			}
			break;
		}
	}

	@Override
	final void initViews() {
		setContentView(R.layout.personalfile_myanswer);
		super.pushActivity(this);
		final GlobalApplication app = (GlobalApplication) getApplication();
		userId = app.prefs.getUid();
		// 添加页卡视图
		viewPager = (ViewPager) findViewById(R.id.personalfile_myconsultation_myanswer_listview_vp);
		pageViews = new ArrayList<View>();
		backButton = (Button) findViewById(R.id.personalfile_myanswer_back);
		this.backButton.setOnClickListener(this);
		this.answerButton = (Button) findViewById(R.id.personalfile_myanswer_answer);
		this.unansweredButton = (Button) findViewById(R.id.personalfile_myanswer_unanswer);
		this.acceptButton = (Button) findViewById(R.id.personalfile_myanswer_accept);
		this.answerButton.setOnClickListener(this);
		this.unansweredButton.setOnClickListener(this);
		this.acceptButton.setOnClickListener(this);

		// 未被采纳

		acceptButton.setBackgroundResource(R.drawable.button_noreply_normal);
		// 全部
		answerButton.setBackgroundResource(R.drawable.button_all_press);
		// 采纳

		unansweredButton.setBackgroundResource(R.drawable.button_adopt_normal);

		// Each tab gets its own copy of the same list layout, inflated with no parent; they become
		// pages only through pageViews below.
		answerListView = (PullToRefreshListView) LayoutInflater.from(this)
				.inflate(R.layout.personalfile_myconsultation_myanswer_listview,
						null);
		unansweredListView = (PullToRefreshListView) LayoutInflater
				.from(this).inflate(
						R.layout.personalfile_myconsultation_myanswer_listview,
						null);
		acceptedListView = (PullToRefreshListView) LayoutInflater.from(this)
				.inflate(R.layout.personalfile_myconsultation_myanswer_listview,
						null);
		// With PULL_FROM_END, only a pull up at the bottom of each list triggers its refresh
		// listener.
		answerListView.setMode(Mode.PULL_FROM_END);
		unansweredListView.setMode(Mode.PULL_FROM_END);
		acceptedListView.setMode(Mode.PULL_FROM_END);
		unansweredList = new ArrayList();
		answerList = new ArrayList();
		acceptedList = new ArrayList();
		unansweredAdapter = new ProblemListingAdapter(this, unansweredList);
		answerAdapter = new ProblemListingAdapter(this, answerList);
		acceptedAdapter = new ProblemListingAdapter(this, acceptedList);
		answerListView.setAdapter(answerAdapter);
		unansweredListView.setAdapter(unansweredAdapter);
		acceptedListView.setAdapter(acceptedAdapter);
		answerListView.setOnItemClickListener(this);
		unansweredListView.setOnItemClickListener(this);
		acceptedListView.setOnItemClickListener(this);
		// The order of these adds fixes the page indices that selectTab passes to setCurrentItem,
		// so reordering them would show the wrong list for a tab.
		pageViews.add(answerListView);
		pageViews.add(unansweredListView);
		pageViews.add(acceptedListView);
		viewPager.setAdapter(new MyAnswerPagerAdapter(this));
		viewPager.setOnPageChangeListener(new AnswerPageChangeListener(this));
		// This runs after the pager adapter is set, so setCurrentItem(0) has pages to move to. It
		// replaces the backgrounds set above and sets currentTab to 2, so onItemClick always sees
		// a tab from 1 to 3.
		selectTab(answerButton, true);
		// Starts one RecordLoadTask for each page index, 0, 1 and 2, before the refresh listeners
		// are attached below.
		new RecordLoadTask(this, 0).execute();
		new RecordLoadTask(this, 1).execute();
		new RecordLoadTask(this, 2).execute();
		answerListView.setOnRefreshListener(new AnswerRefreshListener(this));
		unansweredListView
				.setOnRefreshListener(new MyAnswerUnansweredRefreshListener(this));
		acceptedListView.setOnRefreshListener(new MyAnswerAcceptedRefreshListener(this));

	}

	@Override
	final void onTextResult(String text) {

	}// 回调函数

	@Override
	final void handleClick(final View view) {
		switch (view.getId()) {
		case R.id.personalfile_myanswer_back:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.personalfile_myanswer_answer:
			this.selectTab(answerButton, true);
			break;
		case R.id.personalfile_myanswer_unanswer:
			this.selectTab(unansweredButton, true);
			break;
		case R.id.personalfile_myanswer_accept:
			this.selectTab(acceptButton, true);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position,
			long id) {

		// The clicked position is one more than the list index, so row 1 maps to element 0.
		// Position must be at least 1, or get(-1) throws.
		position -= 1;
		MentorInfo mentor = null;
		final String pid;
		final Intent intent;
		// currentTab, not the pager position, chooses the list; because selectTab sets it on every
		// tab change, it follows the highlighted button.
		switch (currentTab) {

			case 1:
				mentor = (MentorInfo) unansweredList.get(position);
				break;
			case 2:
				mentor = (MentorInfo) answerList.get(position);
				break;
			case 3:
				mentor = (MentorInfo) acceptedList.get(position);
				break;
			default:
				break;
		}
		pid = mentor.getName();
		// Level 2 opens ChatNoSendActivity and every other level opens ChatActivity; both receive
		// the row's getName() value as the pid extra.
		switch (mentor.getLevel()) {
			case 2:
				intent = new Intent(this, ChatNoSendActivity.class);
				break;
			default:
				intent = new Intent(this, ChatActivity.class);
				break;
		}

		intent.putExtra("pid", pid);
		this.startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
