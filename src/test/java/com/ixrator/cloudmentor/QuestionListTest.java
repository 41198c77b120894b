/*
 * Tests of the question list screen, with its four tabbed lists and its category, search and
 * release menus, run against the stub server. Loads go through AsyncTask, so waitForTasks is the
 * sync point after every open, pull and menu result. pullUp here lays the list out and drags it,
 * then waits; QuestionRecordTest imports it too. Clicks use positions with a header at 0, while
 * adapters are asked for rows from 0. Each item carries the question id in its name field, which
 * pid reads.
 */
package com.ixrator.cloudmentor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrator.cloudmentor.model.MentorInfo;
import com.ixrator.cloudmentor.server.Db;
import com.ixrator.cloudmentor.server.StubServer;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** B1–B5: the question lists of tab 1 (DisabuseActivity) and its menus. */
public class QuestionListTest extends ServerTest {

	/** Waits until every AsyncTask queued so far has run and handed its result to the main thread. */
	static void waitForTasks() throws Exception {
		// AsyncTask.SERIAL_EXECUTOR runs one task at a time in order, so a marker queued now runs
		// only after the background work of every task queued before it; idling the main looper
		// then runs their result steps.
		AtomicBoolean done = new AtomicBoolean();
		AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
		waitFor(done::get);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Drags a laid-out list up past its end, as a finger does, and waits for what it loads. */
	static void pullUp(ListView list) throws Exception {
		// After the jump to the end, the list is measured and laid out again at its current size,
		// so the last rows are real children when the touch arrives.
		list.setSelection(list.getCount() - 1);
		list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
		long t = SystemClock.uptimeMillis();
		// The finger goes down in the middle, 10 pixels above the bottom, and moves 60 pixels up
		// over 20 ms; the wait then covers the page load the pull starts.
		float x = list.getWidth() / 2f, y = list.getHeight() - 10;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 60, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y - 60, 0));
		waitForTasks();
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Taps row pos (1 = the first below the header) and checks the screen and question it opens. */
	static void assertOpens(ListView list, int pos, Class<? extends Activity> screen, String pid) {
		// pos is an adapter position, so 1 is the first row under the header; the started intent
		// is read from the application's shadow, and only its screen class and pid extra are
		// checked.
		list.performItemClick(null, pos, 0);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		assertEquals(pid, next.getStringExtra("pid"));
	}

	private static String pid(Object item) {
		// The list items are MentorInfo objects whose name holds the question pid.
		return ((MentorInfo) item).getName();
	}

	/** B1: four lists; a swipe moves the highlighted tab (a tap reads that tab's rows); pulling up pages to the end. */
	@Test
	public void browseTabsSwipeAndPullUp() throws Exception {
		signIn(STUDENT, "test");
		DisabuseActivity a = open(DisabuseActivity.class);
		assertFalse(a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))); // only back is taken
		waitForTasks();
		// Every list starts with one page of ten.
		for (int n : new int[] {a.allItems.size(), a.unansweredItems.size(), a.answeredItems.size(), a.acceptedItems.size()})
			assertEquals(10, n);
		// The adapter is asked directly, so 0 here is the first question, with no header shift.
		View first = a.allAdapter.getView(0, null, a.allListView);
		assertEquals("简历上的自我评价要怎么写才不空泛？", text(first, R.id.findproblem_item_accepted_problem));
		assertEquals("2024-03-12 12:03", text(first, R.id.findproblem_item_accepted_time));
		assertEquals("可以写课程项目、社团经历和技能证书。", text(first, R.id.findproblem_item_accepted_content));

		// There are 36 questions: pages 2 to 4 give 20, 30 and then only 36, as min(36, page * 10)
		// works out.
		for (int page = 2; page <= 4; page++) {
			pullUp(a.allListView);
			assertEquals(Math.min(36, page * 10), a.allItems.size());
		}
		assertEquals("100", pid(a.allItems.get(35)));
		// A fifth pull adds nothing and shows the bottom toast.
		pullUp(a.allListView);
		assertEquals(36, a.allItems.size());
		assertEquals("已到达底部!", ShadowToast.getTextOfLatestToast());

		((ViewPager) a.findViewById(R.id.findproblem_problemlisting_listview_vp)).setCurrentItem(2);
		// Setting the pager page moves currentTab with it.
		assertEquals(2, a.currentTab);
		assertOpens(a.answeredListView, 1, ChatNoSendActivity.class, "134");
	}

	/** A failed load shows nothing and is rolled back: pulling up once the server is back asks for page 1 again. */
	@Test
	public void failedLoadIsRetriedByPullingUp() throws Exception {
		// The server is down before the screen opens, so the first load fails and leaves all
		// empty.
		server.stop();
		DisabuseActivity a = open(DisabuseActivity.class);
		waitForTasks();
		assertEquals(0, a.allItems.size());
		server = StubServer.start(app.getString(R.string.host));
		// Had the failed page been counted, this pull would ask for page 2; item 0 being 135, the
		// question that heads page 1, shows the page count was rolled back.
		pullUp(a.allListView);
		assertEquals("135", pid(a.allItems.get(0)));
	}

	/** A question in a state outside the four lists still gets a row in "all", laid out as unanswered. */
	@Test
	public void questionInAnotherStateGetsARow() throws Exception {
		// Status 4 belongs to none of the four tabs, yet the question comes first in all, and its
		// row uses the unanswered layout.
		Db.Question q = new Db.Question();
		q.pid = "900";
		q.sender = STUDENT;
		q.content = "简历问题";
		q.createtime = "2024-04-01 10:00";
		q.status = 4;
		server.db.questions.add(q);
		DisabuseActivity a = open(DisabuseActivity.class);
		waitForTasks();
		assertEquals("900", pid(a.allItems.get(0)));
		assertNotNull(a.allAdapter.getView(0, null, a.allListView).findViewById(R.id.findproblem_item_unanswered_problem));
	}

	private static void choose(DisabuseActivity a, int row) throws Exception {
		click(a, R.id.findproblem_problemlisting_choose);
		// The category button starts DisabuseTopLeftActivity for a result. The menu's result is
		// handed back to a by hand through receiveResult, and the wait covers the reloads it
		// starts.
		Intent req = shadowOf(a).getNextStartedActivityForResult().intent;
		DisabuseTopLeftActivity top = open(DisabuseTopLeftActivity.class, req);
		click(top, row);
		shadowOf(a).receiveResult(req, shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
		waitForTasks();
	}

	/** B2: a category reloads the lists, and pulling up pages on within it; back to all, paging works again. */
	@Test
	public void filterByCategoryThenPullUp() throws Exception {
		// Eight extra questions with rangetype 1 are added so the chosen category spans more than
		// one page.
		for (int i = 0; i < 8; i++) {
			Db.Question q = new Db.Question();
			q.pid = "90" + i;
			q.sender = STUDENT;
			q.content = "简历问题" + i;
			q.createtime = "2024-04-01 10:00";
			q.rangetype = 1;
			server.db.questions.add(q);
		}
		DisabuseActivity a = open(DisabuseActivity.class);
		waitForTasks();
		choose(a, R.id.disabuse_top_left_job);
		assertEquals("求职简历", ((Button) a.findViewById(R.id.findproblem_problemlisting_choose)).getText().toString());
		// The category reloads the lists from page 1, and the unanswered tab holds ten of its
		// questions.
		assertEquals(10, a.unansweredItems.size());
		pullUp(a.allListView);
		// One pull adds the remaining three (10 + 3 = 13), and every item loaded has rangetype 1.
		assertEquals(13, a.allItems.size());
		for (Object o : a.allItems) assertEquals(1, server.db.question(pid(o)).rangetype);

		choose(a, R.id.disabuse_top_left_all);
		// Choosing all again restarts unfiltered from page 1, so a pull gives 20 rather than
		// carrying on from the category's page count.
		assertEquals(10, a.allItems.size());
		pullUp(a.allListView);
		assertEquals(20, a.allItems.size());
	}

	/** B3: a keyword reloads all four lists with the questions that contain it. */
	@Test
	public void searchByKeyword() throws Exception {
		DisabuseActivity a = open(DisabuseActivity.class);
		waitForTasks();
		((EditText) a.findViewById(R.id.findproblem_problemlisting_keywords)).setText("简历");
		click(a, R.id.findproblem_problemlisting_search);
		waitForTasks();
		// Six questions contain the keyword: four unanswered, one answered and one accepted.
		assertEquals(6, a.allItems.size());
		assertEquals(4, a.unansweredItems.size());
		assertEquals(1, a.answeredItems.size());
		assertEquals(1, a.acceptedItems.size());
	}

	/** B4: a guest must log in; the asker can't answer himself, but continues his answered question; others read only. */
	@Test
	public void openQuestionByStatusAndOwner() throws Exception {
		DisabuseActivity guest = open(DisabuseActivity.class);
		waitForTasks();
		// A guest is stopped at the tap with a login toast.
		guest.allListView.performItemClick(null, 1, 0);
		assertEquals("请先登录才能查看问题", ShadowToast.getTextOfLatestToast());

		signIn(STUDENT, "test");
		DisabuseActivity a = open(DisabuseActivity.class);
		waitForTasks();
		// Each tab is selected by its button before its list is tapped. The student cannot open
		// his own unanswered question, and his answered questions open ChatNoSendActivity or
		// ChatActivity depending on the question. A mentor's tap on an unanswered question opens
		// ChatActivity.
		click(a, R.id.findproblem_problemlisting_unanswer);
		a.unansweredListView.performItemClick(null, 1, 0);
		assertEquals("您不能回答自己的问题", ShadowToast.getTextOfLatestToast());
		click(a, R.id.findproblem_problemlisting_answer);
		assertOpens(a.answeredListView, 1, ChatNoSendActivity.class, "134");
		assertOpens(a.answeredListView, 2, ChatActivity.class, "122");
		click(a, R.id.findproblem_problemlisting_accept);
		assertOpens(a.acceptedListView, 2, ChatNoSendActivity.class, "133");

		signIn(MENTOR, "mentor");
		DisabuseActivity m = open(DisabuseActivity.class);
		waitForTasks();
		click(m, R.id.findproblem_problemlisting_unanswer);
		assertOpens(m.unansweredListView, 1, ChatActivity.class, "111");
	}

	/** B5: release needs a login; then the menu offers ask, essay and interview robot. */
	@Test
	public void releaseMenu() throws Exception {
		DisabuseActivity guest = open(DisabuseActivity.class);
		waitForTasks();
		// Release without a login toasts and starts LoginActivity.
		click(guest, R.id.findproblem_problemlisting_release);
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), started(guest).getComponent().getClassName());

		signIn(STUDENT, "test");
		DisabuseActivity a = open(DisabuseActivity.class);
		waitForTasks();
		click(a, R.id.findproblem_problemlisting_release);
		JobWantedTopRightActivity menu = open(JobWantedTopRightActivity.class, started(a));
		int[] rows = {R.id.topright_linear1, R.id.topright_linear2, R.id.topright_linear3};
		Class<?>[] screens = {AskQuestionsActivity.class, CampusEssaysActivity.class, InterviewRobotActivity.class};
		// Each menu row starts its screen, and after the taps the menu is finishing.
		for (int i = 0; i < 3; i++) {
			click(menu, rows[i]);
			assertEquals(screens[i].getName(), started(menu).getComponent().getClassName());
		}
		assertTrue(menu.isFinishing());
	}
}
