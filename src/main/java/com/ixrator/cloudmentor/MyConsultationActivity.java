/*
 * Lists the current user's consultations in three pull-up lists paged by a ViewPager, with three
 * buttons serving as tabs. initViews creates a list view, backing list and adapter for each tab
 * and registers the views as pages in a set order. It then highlights the answer tab and starts a
 * ConsultationLoadTask for each page index. selectTab keeps the highlighted button and currentTab
 * in step and can also move the pager. onItemClick reads currentTab to find the list holding the
 * tapped row and opens a chat screen for that record. Lists, adapters, page counters and totals
 * have package access, so the pager adapter, page listener, refresh listeners and load tasks built
 * with this activity can use them.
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

public class MyConsultationActivity extends BaseActivity implements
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
	 * Written only by selectTab, with 1 for the unanswered tab, 2 for the answer tab and 3 for the
	 * accepted tab. This numbering does not match the pager index.
	 */
	private int currentTab;// 1,2,3
	private ViewPager viewPager;
	/**
	 * Holds the pages by pager index: 0 is the answer list, 1 the unanswered list, 2 the accepted
	 * list.
	 */
	ArrayList<View> pageViews;

	/**
	 * Resets every button background to nobg, then highlights the button whose id matches view and
	 * records its tab number. The answer tab is number 2 but page 0, unanswered is number 1 on
	 * page 1, and accepted is number 3 on page 2. If changeView is false, the pager is left alone
	 * and only the highlight and currentTab change. An unmatched id leaves all three buttons
	 * cleared and currentTab as it was.
	 */
	final void selectTab(View view, boolean changeView) {
		this.acceptButton.setBackgroundResource(R.color.nobg);
		this.answerButton.setBackgroundResource(R.color.nobg);
		this.unansweredButton.setBackgroundResource(R.color.nobg);
		switch (view.getId()) {
		case R.id.personalfile_myconsultation_answer:
			currentTab = 2;
			this.answerButton.setBackgroundResource(R.drawable.button_press);
			if (changeView) {
				viewPager.setCurrentItem(0);
			}
			break;
		case R.id.personalfile_myconsultation_unanswer:
			currentTab = 1;
			this.unansweredButton.setBackgroundResource(R.drawable.button_press);
			if (changeView) {
				viewPager.setCurrentItem(1);
			}
			break;
		case R.id.personalfile_myconsultation_accept:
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
		setContentView(R.layout.personalfile_myconsultation);
		super.pushActivity(this);
		viewPager = (ViewPager) findViewById(R.id.personalfile_myconsultation_myanswer_listview_vp);
		pageViews = new ArrayList<View>();
		final GlobalApplication app = (GlobalApplication) getApplication();
		userId = app.prefs.getUid();
		backButton = (Button) findViewById(R.id.personalfile_myconsultation_back);
		this.backButton.setOnClickListener(this);
		this.answerButton = (Button) findViewById(R.id.personalfile_myconsultation_answer);
		this.unansweredButton = (Button) findViewById(R.id.personalfile_myconsultation_unanswer);
		this.acceptButton = (Button) findViewById(R.id.personalfile_myconsultation_accept);
		this.answerButton.setOnClickListener(this);
		this.unansweredButton.setOnClickListener(this);
		this.acceptButton.setOnClickListener(this);

		// 未被采纳

		acceptButton.setBackgroundResource(R.drawable.button_noreply_normal);
		// 全部
		answerButton.setBackgroundResource(R.drawable.button_all_press);
		// 采纳

		unansweredButton.setBackgroundResource(R.drawable.button_adopt_normal);

		// The same list layout is inflated three times with no parent, giving each tab its own
		// view; they reach the pager only through pageViews.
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
		// PULL_FROM_END limits each list to a pull-up gesture at its bottom to fire the refresh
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
		// The add order sets the page indices used by selectTab's setCurrentItem calls; changing
		// it would pair a tab with the wrong list.
		pageViews.add(answerListView);
		pageViews.add(unansweredListView);
		pageViews.add(acceptedListView);
		viewPager.setAdapter(new ConsultationPagerAdapter(this));
		viewPager.setOnPageChangeListener(new ConsultationPageListener(this));
		// Called once the pager has its adapter, so moving to page 0 works. This call replaces the
		// backgrounds set above and sets currentTab to 2, so onItemClick always has a tab between
		// 1 and 3.
		selectTab(answerButton, true);
		// Starts a ConsultationLoadTask for page indices 0, 1 and 2, before any refresh listener
		// is attached.
		new ConsultationLoadTask(this, 0).execute();
		new ConsultationLoadTask(this, 1).execute();
		new ConsultationLoadTask(this, 2).execute();
		answerListView.setOnRefreshListener(new MyConsultationAnsweredRefreshListener(this));
		unansweredListView
				.setOnRefreshListener(new MyConsultationUnansweredRefreshListener(this));
		acceptedListView.setOnRefreshListener(new MyConsultationAcceptedRefreshListener(this));

	}

	@Override
	final void onTextResult(String text) {

	}// 回调函数

	@Override
	final void handleClick(final View view) {
		switch (view.getId()) {
		case R.id.personalfile_myconsultation_back:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.personalfile_myconsultation_answer:
			this.selectTab(answerButton, true);
			break;
		case R.id.personalfile_myconsultation_unanswer:
			this.selectTab(unansweredButton, true);
			break;
		case R.id.personalfile_myconsultation_accept:
			this.selectTab(acceptButton, true);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position,
			long id) {

		// Positions run one ahead of list indices, so tapping row 1 reads element 0. A position of
		// 0 would become -1 and make get throw.
		position -= 1;
		MentorInfo mentor = null;
		final String pid;
		final Intent intent;
		// The list is chosen from currentTab rather than the pager position; selectTab updates it
		// on each tab change, so it always matches the highlighted button.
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
		// A level of 2 opens ChatNoSendActivity and any other level opens ChatActivity; either
		// way, the record's getName() value goes in the pid extra.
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
