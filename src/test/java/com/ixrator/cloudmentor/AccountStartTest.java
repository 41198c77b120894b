/*
 * Tests the app's start-up and account screens against the stub server. Each test either signs in
 * and starts the app or opens one screen, then acts on it as a user would. It then checks the
 * screen, the stored preferences or the server's database. Anything the app sends or fetches in
 * the background is checked through waitFor, so no check assumes that work has already ended.
 */
package com.ixrator.cloudmentor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The process start (J1), A2 welcome pages, A3 main tabs, A22 exit by pressing back twice. */
public class AccountStartTest extends AccountTestBase {

	@Test
	public void processStartFetchesCountersAndRegistersImei() throws Exception {
		// Granting the phone-state permission and setting a device id lets start-up read an id;
		// that same id must then appear in the server's user record.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
		signIn(STUDENT, "test");
		app.onCreate(); // the app's process starts with a signed-in user
		// Both waits follow onCreate because the registration and the counter fetch finish in the
		// background; 50 and 1 are the counts the stub server holds for this student.
		waitFor(() -> "356938035643809".equals(server.db.user(STUDENT).imei));
		waitFor(() -> "50".equals(app.prefs.getIntegral()) && "1".equals(app.prefs.getStar()));
	}

	@Test
	public void welcomePagesSwipeWithDots() throws Exception {
		WelcomeActivity a = open(WelcomeActivity.class);
		View pages = a.findViewById(R.id.welcome_scrolllayout);
		LinearLayout dots = (LinearLayout) a.findViewById(R.id.welcome_llayout);
		assertFalse(dots.getChildAt(0).isEnabled());
		long t = SystemClock.uptimeMillis();
		// The swipe runs from 90% to 10% of the page width at mid height, a right-to-left drag
		// that should move exactly one page on.
		float y = pages.getHeight() / 2f, from = pages.getWidth() * 0.9f, to = pages.getWidth() * 0.1f;
		pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
		pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to, y, 0));
		pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, y, 0));
		// The current page's dot is the disabled one: before the swipe dot 0, after it dot 1. The
		// scroll offset is then one page width, e.g. 480 for a view 480 pixels wide.
		assertTrue(dots.getChildAt(0).isEnabled());
		assertFalse(dots.getChildAt(1).isEnabled());
		assertEquals(pages.getWidth(), pages.getScrollX());
	}

	@Test
	public void mainScreenHasFourTabsAndTagOpensCentre() throws Exception {
		signIn(STUDENT, "test");
		MainActivity m = open(MainActivity.class);
		// Without extras the current tab's content is DisabuseActivity; the other tabs are read by
		// their tags.
		assertEquals(DisabuseActivity.class.getName(), currentTab(m).getComponent().getClassName());
		assertEquals(JobWantedCommunityActivity.class.getName(), tab(m, "consultTeacher"));
		assertEquals(TopTutorActivity.class.getName(), tab(m, "findProblem"));
		// The boolean extra tag makes the main screen start on the tab whose content is
		// PersonalFileBySignActivity.
		MainActivity centre = open(MainActivity.class, new Intent(app, MainActivity.class).putExtra("tag", true));
		assertEquals(PersonalFileBySignActivity.class.getName(), currentTab(centre).getComponent().getClassName());
	}

	/**
	 * Reads the class named in the content intent of the tab with this tag.
	 */
	static String tab(MainActivity m, String tag) {
		return shadowOf(shadowOf(m.getTabHost()).getSpecByTag(tag)).getContentAsIntent().getComponent().getClassName();
	}

	@Test
	public void backTwiceExits() throws Exception {
		// Two screens are stacked so the second back press can be shown to end the lower one as
		// well.
		RegisterActivity below = open(RegisterActivity.class);
		LoginActivity a = open(LoginActivity.class);
		KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
		assertFalse(a.dispatchKeyEvent(volume)); // other keys keep their default handling
		// The lower screen leaves the volume key to its default handling too.
		assertFalse(below.dispatchKeyEvent(volume));
		// The first back press only shows the toast and leaves the screen open.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		// The second press finishes both screens in the stack.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(a.isFinishing());
		assertTrue(below.isFinishing());
	}
}
