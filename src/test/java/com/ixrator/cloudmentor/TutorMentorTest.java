/*
 * Drives the mentor listing and mentor details screens against the stub server that ServerTest
 * holds in server. Results are read back from the activities' public fields, Robolectric shadows
 * and the server's in-memory db. Each test signs in or stays signed out, opens an activity and
 * then polls with waitFor until the asynchronous loads settle. Only then does it click or assert,
 * because replies arrive after the call that asked for them. The failure paths stop the server and
 * start a new one on the app's host string, assigning it back to server so that later db reads use
 * the new instance.
 */
package com.ixrator.cloudmentor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrator.cloudmentor.model.Post;
import com.ixrator.cloudmentor.server.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** D2 the mentor list with its filter and D3 a mentor's details. */
public class TutorMentorTest extends ServerTest {

	@Test
	public void mentorListPagesFiltersAndOpensAMentor() throws Exception {
		signIn(STUDENT, "test");
		MentorListingActivity a = open(MentorListingActivity.class);
		waitFor(() -> a.listView.getVisibility() == View.VISIBLE);
		// Scrolling to row 4 brings the list's end into view, so the listing asks for more rows.
		// The wait expects six mentors once that page arrives.
		a.listView.setSelection(4);
		waitFor(() -> a.mentors.size() == 6);
		// Scrolling again past the six loaded rows asks for another page. None is left, so the
		// activity's latest toast must be the all-data-loaded text.
		a.listView.setSelection(5);
		waitFor(() -> "已加载全部数据".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

		click(a, R.id.askmentor_mentorlisting_select);
		// Robolectric records the started picker but does not run it. The test therefore opens the
		// same intent itself and hands the picker's result back to the listing with receiveResult.
		Intent pick = shadowOf(a).getNextStartedActivity();
		MentorTopRightActivity picker = open(MentorTopRightActivity.class, pick);
		click(picker, R.id.askmentor_mentorlisting_choice_resume);
		Intent chosen = shadowOf(picker).getResultIntent();
		shadowOf(a).receiveResult(pick, shadowOf(picker).getResultCode(), chosen);
		waitFor(() -> a.mentors != null && a.mentors.size() == 1 && a.listView.getVisibility() == View.VISIBLE);
		String label = ((TextView) picker.findViewById(R.id.askmentor_mentorlisting_choice_resume)).getText().toString();
		assertEquals(label, ((TextView) a.findViewById(R.id.askmentor_mentorlisting_select)).getText().toString());
		// After filtering, exactly one post is left, and its create-time field must carry the
		// label that was picked.
		assertEquals(label, ((Post) a.mentors.get(0)).getCreateTime());
		String photo = app.getString(R.string.host) + server.db.user("10004").photo; // a 48-pixel image, not the placeholder
		// The row's ImageView is found by its tag, which is the host string plus the user's photo
		// path. The wait ends only once the loaded drawable is 48 pixels wide.
		waitFor(() -> a.listView.findViewWithTag(photo) instanceof ImageView v && v.getDrawable().getIntrinsicWidth() == 48);

		// Clicking position 0 must open the details of mentor 10004, the one mentor left after
		// filtering.
		a.listView.performItemClick(null, 0, 0);
		Intent details = started(a);
		assertEquals(MentorDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("10004", details.getStringExtra("mid"));
	}

	@Test
	public void mentorListRetriesAfterTenFailures() throws Exception {
		// The server is stopped before the activity opens, so every request fails and the listing
		// ends on its tap-to-refresh text.
		server.stop();
		MentorListingActivity a = open(MentorListingActivity.class);
		waitFor(() -> a.loadingText.getText().toString().equals("加载失败，点击刷新"));
		server = StubServer.start(app.getString(R.string.host));
		// Tapping the failure text retries the load against the newly started server.
		a.loadingText.performClick();
		waitFor(() -> a.listView.getVisibility() == View.VISIBLE);
		// This test never signs in, so clicking a mentor shows the please-log-in toast and starts
		// LoginActivity instead of the details screen.
		a.listView.performItemClick(null, 0, 0);
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), started(a).getComponent().getClassName());
	}

	/**
	 * Opens the details screen with mid and a mentor name. It returns once the content is visible
	 * or the loading hint has become clickable, which is the failed-load state, and each caller
	 * checks which of the two it got.
	 */
	static MentorDetailsActivity details(String mid) throws Exception {
		Intent i = new Intent().putExtra("mid", mid).putExtra("mentor_name", "mentor");
		MentorDetailsActivity a = open(MentorDetailsActivity.class, i);
		waitFor(() -> a.contentLayout.getVisibility() == View.VISIBLE || a.loadingHint.isClickable());
		return a;
	}

	@Test
	public void mentorDetailsFavouriteUnfavouriteAndOpenAnAnswer() throws Exception {
		signIn(STUDENT, "test");
		MentorDetailsActivity a = details(MENTOR);
		// A student viewing the mentor starts unfavourited. The click adds MENTOR to the student's
		// favMentors in the db.
		assertEquals("收藏", a.collectButton.getText().toString());
		a.collectButton.performClick();
		waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("取消收藏", a.collectButton.getText().toString());
		assertTrue(server.db.user(STUDENT).favMentors.contains(MENTOR));

		a.collectButton.performClick();
		// Unfavouriting first shows a confirmation dialog, and the request is sent only after its
		// positive button is pressed.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("收藏", a.collectButton.getText().toString());
		assertTrue(server.db.user(STUDENT).favMentors.isEmpty());

		// Position 1 is passed as both the position and the id. The chat that opens must carry the
		// pid of a question addressed to MENTOR.
		a.answerList.performItemClick(null, 1, 1);
		Intent chat = started(a);
		assertEquals(ChatNoSendActivity.class.getName(), chat.getComponent().getClassName());
		assertTrue(server.db.question(chat.getStringExtra("pid")).mid.equals(MENTOR));
	}

	@Test
	public void mentorDetailsRetryAndSelfFavourite() throws Exception {
		signIn(MENTOR, "mentor");
		server.stop();
		MentorDetailsActivity a = details(MENTOR);
		// No wait is needed here, because details() has already returned in the clickable failure
		// state.
		assertEquals("加载失败，点击刷新", a.loadingHint.getText().toString());
		server = StubServer.start(app.getString(R.string.host));
		a.loadingHint.performClick();
		waitFor(() -> a.contentLayout.getVisibility() == View.VISIBLE);
		// The signed-in user is the mentor being viewed, so the favourite is refused with a toast
		// and the mentor's own favMentors stays empty.
		a.collectButton.performClick();
		assertEquals("您不能收藏自己", ShadowToast.getTextOfLatestToast());
		assertTrue(server.db.user(MENTOR).favMentors.isEmpty());
	}
}
