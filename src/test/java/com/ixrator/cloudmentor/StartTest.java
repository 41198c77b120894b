/*
 * Opens LoadingActivity under different stored prefs and checks which activity it launches,
 * waiting on the looper because the routing replies through it. The first test relies on the
 * welcome button recording that the welcome pages were seen, since the second splash then goes to
 * login.
 */
package com.ixrator.cloudmentor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

/**
 * A1: the splash routes a first run to the welcome pages, a later run without a uid to login, and a signed-in
 * user to the main screen or, with an unfinished profile, to its first step.
 */
public class StartTest extends ServerTest {

	@Test
	public void splashRoutesFirstRunToWelcomeThenToLogin() throws Exception {
		LoadingActivity first = open(LoadingActivity.class);
		// The splash starts its next screen only after looper work, so the test waits instead of
		// reading started() at once.
		waitFor(() -> started(first) != null);
		assertEquals(WelcomeActivity.class.getName(), started(first).getComponent().getClassName());

		WelcomeActivity welcome = open(WelcomeActivity.class);
		click(welcome, R.id.welcome_start_btn);
		assertEquals(LoginActivity.class.getName(), started(welcome).getComponent().getClassName());

		// There has been no signIn, so there is no uid; with the welcome pages already passed,
		// login is expected.
		LoadingActivity second = open(LoadingActivity.class);
		waitFor(() -> started(second) != null);
		Intent next = started(second);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void splashRoutesSignedInUserByProfileState() throws Exception {
		signIn(STUDENT, "test");
		app.prefs.resetWelcomeTag();
		LoadingActivity done = open(LoadingActivity.class);
		// The array lets the lambda store the intent it consumed, because a captured local must be
		// effectively final.
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(done).getNextStartedActivity()) != null);
		assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
		assertEquals("小明", app.prefs.getNickname()); // the profile came while the splash showed

		// Same user with an unfinished profile, which sends the splash to the first profile step.
		app.prefs.setIsAll("0");
		LoadingActivity unfinished = open(LoadingActivity.class);
		waitFor(() -> (next[0] = shadowOf(unfinished).getNextStartedActivity()) != null);
		assertEquals(AlterMyFileByFirstActivity.class.getName(), next[0].getComponent().getClassName());
	}
}
