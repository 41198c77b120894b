/*
 * Gives each test subclass a StubServer on the app's host string, started before every test and
 * stopped after it, plus helpers that sign a user in, open activities and drive the main looper
 * until replies arrive. The app and server fields are shared with subclasses. A test that stops
 * the server and starts it again assigns the new instance to server, so stopServer stops the one
 * that is actually running.
 */
package com.ixrator.cloudmentor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ixrator.cloudmentor.global.GlobalApplication;
import com.ixrator.cloudmentor.server.StubServer;
import com.ixrator.cloudmentor.util.UserPrefs;

import java.io.IOException;
import java.net.ContentHandler;
import java.net.URLConnection;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared by the jobs' tests: the stand-in server runs for each test, and a seed user can be signed in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
	/** Seed users of stubs/server/seed.json. */
	static final String MENTOR = "10001", STUDENT = "10002";

	protected GlobalApplication app;
	protected StubServer server;

	@Before
	public void startServer() {
		app = (GlobalApplication) RuntimeEnvironment.getApplication();
		// Done before the server starts, so every request made during the test already gets a
		// stream from getContent.
		answerStreams();
		server = StubServer.start(app.getString(R.string.host));
	}

	/**
	 * Android's URLConnection.getContent() answers the stream for every type; the JVM's answers images
	 * with an AWT image source. Gives the JVM Android's answer, once per JVM (the factory can be set once).
	 */
	static void answerStreams() {
		// putIfAbsent on a JVM-wide system property returns null only for the first caller, so it
		// works as a once-only flag. setContentHandlerFactory throws if it is called a second
		// time, yet every test and StartRunner call this method.
		if (System.getProperties().putIfAbsent("cloudmentor.contentStreams", "set") == null) {
			// The factory ignores the MIME type and returns a handler that gives the same answer
			// for every type.
			URLConnection.setContentHandlerFactory(type -> new ContentHandler() {
				@Override
				public Object getContent(URLConnection connection) throws IOException {
					return connection.getInputStream();
				}
			});
		}
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Stores a signed-in user the way LoginHandler does after an account login. */
	void signIn(String uid, String accountName) {
		UserPrefs prefs = new UserPrefs(app, "config");
		prefs.setUid(uid);
		// "1" marks a finished profile; StartTest sets it to "0" to send the splash to the first
		// profile step.
		prefs.setIsAll("1");
		prefs.setAccountName(accountName);
		prefs.setLoginSign("0");
		// Activities opened after this read the new prefs object, so the signed-in user only takes
		// effect for screens opened later.
		app.prefs = prefs;
	}

	/** Runs the main looper until cond holds: background threads and tasks reply through it. */
	static void waitFor(Callable<Boolean> cond) throws Exception {
		// The deadline is 15 seconds. Each pass first runs whatever the main looper has queued and
		// then checks cond, so a reply posted by a worker thread is handled before the check.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			// The short sleep lets worker threads finish and post their replies before the next
			// pass idles the looper.
			Thread.sleep(10);
		}
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup() takes the activity through create, start and resume and makes it visible, so
		// views are laid out before the test touches them.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static <T extends Activity> T open(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	/** The activity the given one started last, or null. */
	static Intent started(Activity activity) {
		// peek leaves the intent in the queue, so repeated calls return the same intent;
		// TutorHomeTest.tap consumes it with getNextStartedActivity instead.
		return shadowOf(activity).peekNextStartedActivity();
	}

	static void waitForToast(String text) throws Exception {
		// Only the latest toast is compared, so an earlier matching toast that a later one
		// replaced is missed; tests call ShadowToast.reset before waiting again for a text they
		// have already seen.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	static void touch(View v, int action) {
		long t = SystemClock.uptimeMillis();
		// The down time and the event time are both now, the point is (10, 10) inside the view,
		// and metaState is 0.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, 10, 0));
	}

	static void click(Activity activity, int id) {
		// findViewById returns null for an id that is not in the layout, and performClick then
		// throws NullPointerException.
		View v = activity.findViewById(id);
		v.performClick();
	}
}
