/*
 * Checks the tutor home grid: which screen each entry opens depends on sign-in and purchase state,
 * the banner pager turns by itself, and a failed load can be retried by tapping the loading text.
 * It also checks that the judge-pay notice ignores the back key.
 */
package com.ixrator.cloudmentor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;

import com.ixrator.cloudmentor.server.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** D1 tab 3 home and D8 the judge-pay notice. */
public class TutorHomeTest extends ServerTest {

	static TopTutorActivity home() throws Exception {
		TopTutorActivity a = open(TopTutorActivity.class);
		// The grid stays hidden until the home data has loaded.
		waitFor(() -> a.gridView.getVisibility() == View.VISIBLE);
		return a;
	}

	/** Taps a grid entry and returns the short class name of the screen it opens. */
	static String tap(TopTutorActivity a, int position) throws Exception {
		a.gridView.performItemClick(null, position, 0);
		waitFor(() -> started(a) != null);
		// getNextStartedActivity removes the intent, so the next tap's wait sees only its own. The
		// short class name is relative to the package, hence the leading dot.
		return shadowOf(a).getNextStartedActivity().getComponent().getShortClassName();
	}

	@Test
	public void boughtUserOpensPaidServiceAndFamousMentor() throws Exception {
		signIn(STUDENT, "test");
		// With this purchase recorded, entry 0 opens InteractActivity rather than
		// JudgePayActivity.
		server.addPurchase(STUDENT, MENTOR, "100");
		TopTutorActivity a = home();
		assertEquals(3, a.viewPager.getAdapter().getCount());
		// The pager moves to page 1 by itself, and focusedDot follows it.
		waitFor(() -> a.viewPager.getCurrentItem() == 1);
		assertEquals(1, a.focusedDot);
		assertEquals(".InteractActivity", tap(a, 0));
		assertEquals(".TeacherDetailsActivity", tap(a, 3));
	}

	@Test
	public void unpaidUserMeetsJudgePayAndRetryAfterFailure() throws Exception {
		signIn(STUDENT, "test");
		server.stop();
		TopTutorActivity a = open(TopTutorActivity.class);
		// The failure text doubles as the retry button.
		waitFor(() -> a.loadingText.getText().toString().equals("数据读取失败，点击刷新"));
		server = StubServer.start(app.getString(R.string.host));
		a.loadingText.performClick();
		waitFor(() -> a.gridView.getVisibility() == View.VISIBLE);
		assertEquals(".JudgePayActivity", tap(a, 0));
		assertEquals(".ProfessionalEvaluateActivity", tap(a, 5));
	}

	@Test
	public void signedOutUserIsSentToLogin() throws Exception {
		TopTutorActivity a = home();
		// With no signIn, entry 3 sends the user to login with a toast.
		assertEquals(".LoginActivity", tap(a, 3));
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void judgePayNoticeClosesOnlyByItsButton() {
		JudgePayActivity a = open(JudgePayActivity.class);
		// The back key is consumed, so only the button finishes the activity.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(a.isFinishing());
		click(a, R.id.judgepay_back_buton);
		assertTrue(a.isFinishing());
	}
}
