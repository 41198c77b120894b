/*
 * Robolectric tests of the community feed screens against the inherited stub server: each test
 * signs in (or stays signed out), opens an activity, waits for its background loads to fill the
 * tab lists, then checks rows, paging, toasts and the screens a tap starts. The list helpers all
 * assume one header row at adapter position 0, so they add one to a caller's row index before it
 * reaches the adapter. pullUp asks for the next page and also retries after a failed load.
 * restartAfterFailures counts toasts from the start of the test, so its callers pass running
 * totals.
 */
package com.ixrator.cloudmentor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrator.cloudmentor.model.Article;
import com.ixrator.cloudmentor.server.Db;
import com.ixrator.cloudmentor.server.StubServer;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** C1 the community feed in three tabs, C2 a voice post in it, C3 the "my" lists. */
public class CommunityFeedTest extends ServerTest {

	/** Scrolls the list to its end and drags upwards there, as a pull for the next page. */
	static void pullUp(ListView list) {
		// Jumping to the last row puts the list at its end before the drag, and idling the main
		// looper runs the work posted by the selection before any touch event arrives.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		long t = SystemClock.uptimeMillis();
		// All three events share one timestamp: the finger goes down at y 300, then moves and
		// lifts at y 200, a drag of 100 pixels upwards at x 100.
		for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 200}}) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
		}
	}

	/** The text the list shows in row index (header excluded) under id. */
	static String rowText(ListView list, int index, int id) {
		// The adapter builds a fresh row at position index + 1 with no convert view, so the row
		// need not be on screen; caller row 0 is adapter position 1.
		return ((TextView) list.getAdapter().getView(index + 1, null, list).findViewById(id)).getText().toString();
	}

	/** Taps row index (header excluded) and returns the screen it started. */
	static Intent tapRow(Activity a, ListView list, int index) {
		// The item click goes to adapter position index + 1 with no view, and the shadow returns
		// the oldest started intent not yet taken, so each call reads the start made by its own
		// tap.
		list.performItemClick(null, index + 1, 0);
		return shadowOf(a).getNextStartedActivity();
	}

	/**
	 * The friends tab pages seven rows at a time here: two pulls take it from 7 to 14 and then to
	 * 16, and a third loads nothing and only toasts. Taps are routed by post kind, and the extras
	 * each kind carries are checked.
	 */
	@Test
	public void browseTabsPageAndOpenRowsByStatus() throws Exception {
		signIn(STUDENT, "test");
		JobWantedCommunityActivity a = open(JobWantedCommunityActivity.class);
		// All three tabs load when the screen opens, so the wait covers each tab's first page of
		// seven.
		waitFor(() -> a.friendsList.size() == 7 && a.schoolfellowList.size() == 7 && a.professionsList.size() == 7);
		assertEquals("面试技巧精讲（视频课）", rowText(a.friendsListView, 0, R.id.friendscommunity_item_course_content));
		assertEquals("已收藏1", rowText(a.friendsListView, 0, R.id.friendscommunity_item_course_collection_num));
		ViewPager pager = (ViewPager) a.findViewById(R.id.jobwantedcommunity_listview_vp);
		// The tab buttons move the pager: professions is page 2 and friends is page 0.
		click(a, R.id.jobwantedcommunity_professions);
		assertEquals(2, pager.getCurrentItem());
		click(a, R.id.jobwantedcommunity_friends);
		assertEquals(0, pager.getCurrentItem());

		pullUp(a.friendsListView);
		waitFor(() -> a.friendsList.size() == 14);
		pullUp(a.friendsListView);
		// The second pull adds only the last two posts, 14 + 2 = 16, so row 15 is the last row.
		waitFor(() -> a.friendsList.size() == 16);
		assertEquals("今天参加了第一场校招宣讲会，收获很多，记录一下。", rowText(a.friendsListView, 15, R.id.friendscommunity_item_campus_content));
		// A pull after the last page loads nothing and shows the bottom toast.
		pullUp(a.friendsListView);
		assertEquals("已到达底部!", ShadowToast.getTextOfLatestToast());

		Intent course = tapRow(a, a.friendsListView, 0);
		assertEquals(ClassDetailsActivity.class.getName(), course.getComponent().getClassName());
		assertEquals("214", course.getStringExtra("pid"));
		assertEquals("6", course.getStringExtra("status"));
		assertEquals(CampusDetailsActivity.class.getName(), tapRow(a, a.friendsListView, 1).getComponent().getClassName());
		Intent answered = tapRow(a, a.friendsListView, 2);
		assertEquals(ChatNoSendActivity.class.getName(), answered.getComponent().getClassName());
		assertEquals("134", answered.getStringExtra("pid"));
		Intent essay = tapRow(a, a.friendsListView, 4);
		assertEquals(CampusDetailsActivity.class.getName(), essay.getComponent().getClassName());
		assertEquals("211", essay.getStringExtra("pid"));
		// The position extra is the row index without the header, 4 here.
		assertEquals(4, essay.getIntExtra("position", -1));
		assertEquals("0", essay.getStringExtra("type"));
	}

	/**
	 * Post 211 is flagged as voice before the feed loads. The shadow player is told the sound URL
	 * lasts 1000 ms, so idling for 2 s runs playback to its end, and the row's horn and icon go
	 * back to their resting state.
	 */
	@Test
	public void playVoicePostInList() throws Exception {
		signIn(STUDENT, "test");
		server.db.post("211").is_voice = 1;
		JobWantedCommunityActivity a = open(JobWantedCommunityActivity.class);
		waitFor(() -> a.friendsList.size() == 7);
		String url = server.base + "/upload/voice/210.mp3";
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
		a.friendsListView.setSelection(6);
		shadowOf(Looper.getMainLooper()).idle();
		// getChildAt takes a child index, so adapter position 6 becomes one by subtracting the
		// first visible position; setSelection and the idle make sure row 6 is laid out.
		View row = a.friendsListView.getChildAt(6 - a.friendsListView.getFirstVisiblePosition());
		View horn = row.findViewById(R.id.friendscommunity_campus_essays_rl_rl);
		ImageView icon = (ImageView) row.findViewById(R.id.friendscommunity_item_campus_contentimg);
		// A voice row hides its text view.
		assertEquals(View.GONE, row.findViewById(R.id.friendscommunity_item_campus_content).getVisibility());
		horn.performClick();
		assertEquals(R.drawable.campus_horn_selected, shadowOf(horn.getBackground()).getCreatedFromResId());
		assertEquals(View.VISIBLE, icon.getVisibility());
		assertTrue(((AnimationDrawable) icon.getBackground()).isRunning());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.GONE, icon.getVisibility());
		assertEquals(R.drawable.campus_horn_normal, shadowOf(horn.getBackground()).getCreatedFromResId());
		// a voice-flagged post that is no sound link shows its text, also in the row the voice post had
		row = a.friendsListView.getAdapter().getView(5, row, a.friendsListView);
		assertEquals(View.VISIBLE, row.findViewById(R.id.friendscommunity_item_campus_content).getVisibility());
		// horn still points into the recycled view, so this checks that the reused row hides the
		// horn again.
		assertEquals(View.GONE, horn.getVisibility());
	}

	/**
	 * Each of the four menu choices finishes the menu and starts JobWantedCommunityTypeActivity.
	 * The activities are kept in my so the lambdas, which need an effectively final variable, and
	 * the later pulls can reach them.
	 */
	@Test
	public void openMyListsFromSortMenu() throws Exception {
		signIn(STUDENT, "test");
		JobWantedCommunityActivity feed = open(JobWantedCommunityActivity.class);
		click(feed, R.id.jobwantedcommunity_sort);
		assertEquals(JobWantedTopLeftActivity.class.getName(), started(feed).getComponent().getClassName());
		// 我的动态, 我的收藏, 我参与的, 评论我的: the newest post of each list in the friends tab
		int[] choices = {R.id.topleft_linear1, R.id.topleft_linear2, R.id.topleft_linear3, R.id.topleft_linear4};
		// The expected first pid of each list, in the same order as choices.
		String[] first = {"207", "214", "214", "207"};
		JobWantedCommunityTypeActivity[] my = new JobWantedCommunityTypeActivity[4];
		for (int i = 0; i < 4; i++) {
			JobWantedTopLeftActivity menu = open(JobWantedTopLeftActivity.class);
			click(menu, choices[i]);
			assertTrue(menu.isFinishing());
			JobWantedCommunityTypeActivity list = my[i] = open(JobWantedCommunityTypeActivity.class, started(menu));
			// Each list's friends tab fills to seven items and its professions tab to at least
			// one.
			waitFor(() -> list.friendsItems.size() == 7 && list.professionItems.size() > 0);
			assertEquals(first[i], ((Article) list.friendsItems.get(0)).getPid());
		}
		pullUp(my[3].friendsListView);
		// The fourth list has eight posts, so one pull adds only the last one, pid 200, and the
		// next pull only toasts.
		waitFor(() -> my[3].friendsItems.size() == 8);
		assertEquals("200", ((Article) my[3].friendsItems.get(7)).getPid());
		pullUp(my[3].friendsListView);
		assertEquals("已到达底部!", ShadowToast.getTextOfLatestToast());

		// a row opened from "my favourites" hands its counts back to that list
		JobWantedTopLeftActivity menu = open(JobWantedTopLeftActivity.class);
		click(menu, R.id.topleft_linear2);
		JobWantedCommunityTypeActivity favs = open(JobWantedCommunityTypeActivity.class, started(menu));
		waitFor(() -> favs.friendsItems.size() == 7);
		// Row 1 of the favourites list starts its detail screen with tag "1".
		Intent robot = tapRow(favs, favs.friendsListView, 1);
		assertEquals("1", robot.getStringExtra("tag"));
		CampusDetailsActivity detail = open(CampusDetailsActivity.class, robot);
		// Waiting for "评论 1" shows the detail screen has finished loading its counts before the
		// back tap.
		waitFor(() -> detail.commentNumText.getText().toString().equals("评论 1"));
		click(detail, R.id.item_detail_back);
		// The detail's result code and intent are handed to favs by hand, as its onActivityResult
		// would receive them.
		shadowOf(favs).receiveResult(robot, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
		// The list keeps its seven rows, and row 1 shows the count handed back.
		assertEquals(7, favs.friendsItems.size());
		assertEquals("1", rowText(favs.friendsListView, 1, R.id.friendscommunity_item_interview_collection_num));
	}

	/**
	 * There is no sign-in here, so the note is posted with no user.
	 */
	@Test
	public void noteWrittenSignedOutShowsInFeedAndDetail() throws Exception {
		ReleaseNotesActivity n = open(ReleaseNotesActivity.class);
		n.contentEdit.setText("没登录能记");
		// Inserting at index 3 gives the six-character note 没登录也能记, and the counter shows 204
		// characters left for it.
		n.contentEdit.getText().insert(3, "也");
		assertEquals("还可以输入 204 个字符", n.noteText.getText().toString());
		click(n, R.id.disabuse_release_submit);
		waitFor(n::isFinishing);
		Db.Post p = server.db.posts.get(server.db.posts.size() - 1);
		// Joining uid and content with a bar checks both at once; a null uid would print as "null"
		// and fail.
		assertEquals("|没登录也能记", p.uid + "|" + p.content);
		JobWantedCommunityActivity a = open(JobWantedCommunityActivity.class);
		waitFor(() -> a.friendsList.size() == 7);
		assertEquals("没登录也能记", rowText(a.friendsListView, 0, R.id.friendscommunity_item_campus_content));
		// The new note is the newest post, so it is row 0 of the friends tab; its detail screen
		// opens with no comments and no delete button.
		CampusDetailsActivity d = open(CampusDetailsActivity.class, tapRow(a, a.friendsListView, 0));
		waitFor(() -> d.userId != null);
		assertEquals("评论 0", d.commentNumText.getText().toString());
		assertEquals(View.GONE, d.deleteButton.getVisibility());
	}

	/** The server is down while a screen loads: each failed load says so, and a pull loads it once it is back. */
	static void restartAfterFailures(ServerTest t, int failures) throws Exception {
		// Toast counts are not reset between calls, so failures is a running total for the whole
		// test, and the latest toast must be the refresh failure.
		waitFor(() -> ShadowToast.shownToastCount() == failures);
		assertEquals("刷新失败", ShadowToast.getTextOfLatestToast());
		// A new stub server at the host from resources replaces the stopped one in t.server, so
		// later stop calls in the test reach it.
		t.server = StubServer.start(t.app.getString(R.string.host));
	}

	/**
	 * The feed opens with the server down, so its three tabs fail and toast three times, and a
	 * pull after the restart loads the first page of 7. A failed pull in the middle of paging
	 * (toast 4) must not block the next pull, which loads page 2 for 14 items. The type screen
	 * with mytype "1" also fails its three tabs, which brings the total to 7.
	 */
	@Test
	public void listsLoadAgainAfterFailedLoads() throws Exception {
		signIn(STUDENT, "test");
		server.stop();
		JobWantedCommunityActivity a = open(JobWantedCommunityActivity.class);
		restartAfterFailures(this, 3);
		// No loading text stays visible after the failed loads.
		assertEquals(View.GONE, a.loadingText.getVisibility());
		pullUp(a.friendsListView);
		waitFor(() -> a.friendsList.size() == 7);
		// a failed pull for the next page leaves the next pull working
		server.stop();
		pullUp(a.friendsListView);
		restartAfterFailures(this, 4);
		pullUp(a.friendsListView);
		waitFor(() -> a.friendsList.size() == 14);

		server.stop();
		Intent mine = new Intent(app, JobWantedCommunityTypeActivity.class).putExtra("title", "").putExtra("mytype", "1");
		JobWantedCommunityTypeActivity my = open(JobWantedCommunityTypeActivity.class, mine);
		restartAfterFailures(this, 7);
		assertEquals(View.GONE, my.loadingView.getVisibility());
		pullUp(my.friendsListView);
		waitFor(() -> my.friendsItems.size() == 7);
	}
}
