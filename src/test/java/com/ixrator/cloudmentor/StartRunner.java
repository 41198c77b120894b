/*
 * Walks the app's own navigation, starting at LoadingActivity. Each activity is built from the
 * intent its predecessor started and drawn to a PNG. The main looper is then idled for up to five
 * seconds until that activity starts another one. The walk ends when a screen starts nothing
 * within that window, and the server is stopped in finally even if building or drawing a screen
 * fails.
 */
package com.ixrator.cloudmentor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.ixrator.cloudmentor.server.StubServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the stand-in server and the launcher activity under Robolectric (the host), follows
 * each screen the app opens by itself, and saves it to target/screens/NN-Name.png.
 * Run with: mvn -q test -Dtest=StartRunner
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

	@Test
	public void start() throws Exception {
		// This class does not extend ServerTest, so it sets the content handler itself.
		ServerTest.answerStreams();
		StubServer server = StubServer.start(RuntimeEnvironment.getApplication().getString(R.string.host));
		try {
			Intent next = new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class);
			for (int n = 1; next != null; n++) {
				// The class is resolved from the intent's component, so the walk follows explicit
				// intents only; getComponent is null for an implicit intent.
				Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
						.asSubclass(Activity.class), next).setup().get();
				save(activity, n);
				// Each screen gets its own five-second window. getNextStartedActivity removes the
				// intent it returns, so an intent is never followed twice.
				long end = System.currentTimeMillis() + 5000;
				while ((next = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
					shadowOf(Looper.getMainLooper()).idle();
					Thread.sleep(20);
				}
			}
		} finally {
			server.stop();
		}
	}

	private static void save(Activity activity, int n) throws Exception {
		View v = activity.getWindow().getDecorView();
		// The bitmap matches the laid-out decor view. The NATIVE graphics mode on the class is
		// what makes draw produce real pixels.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		File dir = new File("target/screens");
		dir.mkdirs();
		// %02d pads the counter, so the third screen of a class named MainActivity is saved as
		// 03-MainActivity.png.
		try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", n, activity.getClass().getSimpleName())))) {
			// PNG is lossless, so Android ignores the quality value of 100.
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
