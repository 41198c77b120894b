/*
 * Helpers the account tests share to act like a user: typing into fields, reading text, tapping
 * rows of list dialogs, catching the next started screen, and logging in. login chains them in a
 * fixed order: open the login screen, type both fields, click, then wait for the main screen. A
 * test that uses it therefore starts signed in through the real screens.
 */
package com.ixrator.cloudmentor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.shadows.ShadowAlertDialog;

/** Steps shared by the start-up and account tests (jobs A1–A22). */
abstract class AccountTestBase extends ServerTest {

	/** Types into a field the way a user does: the field takes the focus (Robolectric reports none unless told). */
	static void type(Activity a, int id, String text) {
		EditText field = (EditText) a.findViewById(id);
		field.requestFocus();
		shadowOf(a).setCurrentFocus(field);
		field.setText(text);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Taps a row of the list dialog the last tap opened. */
	static void pick(int row) {
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(row);
	}

	/** Waits for the next activity the app starts (any screen: the queue is the app's), takes it and checks its class. */
	static Intent next(Activity a, Class<? extends Activity> expected) throws Exception {
		// A one-slot array lets the lambda store the intent it found, since a lambda can only
		// capture effectively final locals.
		Intent[] i = new Intent[1];
		waitFor(() -> (i[0] = shadowOf(a).getNextStartedActivity()) != null);
		// The expected screen is compared by class name, because the started intent carries only a
		// component.
		assertEquals(expected.getName(), i[0].getComponent().getClassName());
		return i[0];
	}

	/** The screen of the main screen's current tab (Robolectric's TabHost keeps the tab's intent, and starts nothing). */
	static Intent currentTab(MainActivity m) {
		return shadowOf(shadowOf(m.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
	}

	/** Logs in through the login screen and waits for the main screen. */
	static LoginActivity login(String user, String password) throws Exception {
		LoginActivity a = open(LoginActivity.class);
		type(a, R.id.login_username, user);
		type(a, R.id.login_password, password);
		click(a, R.id.login_login);
		// Waiting for the main screen means the login request has come back as a success before
		// the caller goes on.
		next(a, MainActivity.class);
		return a;
	}
}
