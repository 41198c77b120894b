/*
 * Exercises the mock interview, one-to-one booking and advanced course screens against the stub
 * server. Where a screen needs one, the test first seeds a purchase of MENTOR's service by
 * STUDENT. Three helpers drive the dialogs through Robolectric shadows. pickItem taps a row and
 * chooses an item from the list dialog it opens, and pickDate sets and confirms the date dialog.
 * toast waits for a given toast text and then clears the shadow's record of it. Each test checks
 * both the widgets and the db, including that rejected input leaves no booking or date stored.
 */
package com.ixrator.cloudmentor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ixrator.cloudmentor.server.Db;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** D5 mock interview, D6 one-to-one service, D7 advanced courses (the paid services, after a purchase). */
public class TutorServiceTest extends ServerTest {

	/**
	 * The row's click must open an AlertDialog with a list. getLatestDialog picks that dialog up,
	 * and which is the zero-based index of the item to choose.
	 */
	static void pickItem(View row, int which) {
		row.performClick();
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(which);
	}

	/** Opens the date dialog from row, sets the picker (null: leave today) and confirms. */
	static void pickDate(View row, LocalDate date) {
		row.performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, while LocalDate months run from 1 to 12. That is why
		// the month is passed minus one: March, month value 3, becomes 2.
		if (date != null) {
			((DatePicker) d.findViewById(R.id.personalfile_altermyfilebyfirst_timedialog_timepick))
					.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
		}
		// Confirming without changing the picker keeps its initial date, which the tests expect to
		// be today.
		d.findViewById(R.id.personalfile_altermyfilebyfirst_timedialog_ok).performClick();
	}

	static void toast(String text) throws Exception {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		// The reset clears the latest toast. Without it, a second toast() call with the same text,
		// such as the submit-success text used twice below, would match the old toast at once.
		ShadowToast.reset();
	}

	@Test
	public void mockInterviewAskBookAndReadTheResult() throws Exception {
		signIn(STUDENT, "test");
		// Seeds a purchase of MENTOR's service by STUDENT for 100, which these screens need before
		// they show their controls.
		server.addPurchase(STUDENT, MENTOR, "100");
		AuditionActivity a = open(AuditionActivity.class);
		waitFor(() -> a.askButton.getVisibility() == View.VISIBLE && a.loadingText.getVisibility() == View.VISIBLE);
		a.questionEdit.setText("群面怎么准备？");
		click(a, R.id.audition_rl1_save);
		toast("提交成功");
		// me is the db's own record. The asserts read it after each save, and the face_result
		// written below shows up on the next open.
		Db.User me = server.db.user(STUDENT);
		assertEquals("群面怎么准备？", me.face_request);

		click(a, R.id.audition_button2);
		// Picks industry item 0, today's date and plan item 1. The assertion below expects plan
		// item 1 to be the 10:00-12:00 slot.
		pickItem(a.industryLayout, 0);
		pickDate(a.dateLayout, null);
		pickItem(a.planLayout, 1);
		click(a, R.id.audition_rl2_save);
		toast("提交成功");
		LocalDate today = LocalDate.now();
		// The expected date is built from unpadded numbers, so month 3 appears as 3 and not as 03.
		assertEquals("计算机软件/硬件 " + today.getYear() + "-" + today.getMonthValue() + "-" + today.getDayOfMonth() + " 10:00-12:00",
				me.face_major + " " + me.face_date + " " + me.face_time);
		click(a, R.id.audition_ask);
		assertEquals(MENTOR, started(a).getStringExtra("mid"));

		// Writing the result straight into the db means the next open shows it. With a result
		// present, both save buttons must be gone.
		me.face_result = "<p>表达清楚</p>";
		AuditionActivity again = open(AuditionActivity.class);
		waitFor(() -> again.resultText.getText().toString().contains("表达清楚"));
		assertEquals("群面怎么准备？", again.questionEdit.getText().toString());
		assertEquals("10:00-12:00", again.planText.getText().toString());
		assertEquals(View.GONE, again.saveQuestionButton.getVisibility());
		assertEquals(View.GONE, again.saveChoicesButton.getVisibility());
	}

	@Test
	public void oneToOneServiceShowsIntroBooksASlotAndOpensAQuestion() throws Exception {
		signIn(STUDENT, "test");
		server.addPurchase(STUDENT, MENTOR, "100");
		InteractActivity a = open(InteractActivity.class);
		waitFor(() -> a.listView.getVisibility() == View.VISIBLE && a.mentorName != null);
		assertTrue(a.topTextView.getText().toString().startsWith("您购买的是王立群老师的金牌服务"));
		assertEquals(View.VISIBLE, a.askButton.getVisibility());

		click(a, R.id.interact_choose_button2);
		pickDate(a.findViewById(R.id.interact_date_choose_rl), null);
		// Time item 2 must be stored as 14:00-16:00, the only booking in the db.
		pickItem(a.findViewById(R.id.interact_time_choose_rl), 2);
		click(a, R.id.interact_time_ok);
		toast("提交成功");
		assertEquals("14:00-16:00", server.db.bookings.get(0).time);

		// The third tab lists questions. Its first row must open a chat whose question was sent by
		// STUDENT.
		click(a, R.id.interact_choose_button3);
		a.listView.performItemClick(null, 0, 0);
		Intent chat = started(a);
		assertEquals(ChatNoSendActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(STUDENT, server.db.question(chat.getStringExtra("pid")).sender);
	}

	@Test
	public void bookingsRejectIncompleteAndPastChoices() throws Exception {
		signIn(STUDENT, "test");
		InteractActivity i = open(InteractActivity.class);
		// Confirming with neither a date nor a time chosen gives the choose-date-or-time toast.
		click(i, R.id.interact_time_ok);
		toast("请选择日期或时间段");
		// Yesterday plus a time slot is a complete choice, but it lies in the past, so the booking
		// is refused as expired.
		pickDate(i.findViewById(R.id.interact_date_choose_rl), LocalDate.now().minusDays(1));
		pickItem(i.findViewById(R.id.interact_time_choose_rl), 0);
		click(i, R.id.interact_time_ok);
		toast("预约时间过期，请重新预约");

		AuditionActivity a = open(AuditionActivity.class);
		click(a, R.id.audition_rl1_save);
		toast("请填写要咨询的面试问题");
		// Only the industry is chosen here, so saving the choices is rejected as incomplete.
		pickItem(a.industryLayout, 3);
		click(a, R.id.audition_rl2_save);
		toast("请选择完整");
		pickDate(a.dateLayout, LocalDate.now().minusDays(1));
		pickItem(a.planLayout, 0);
		click(a, R.id.audition_rl2_save);
		toast("预约时间过期，请重新预约");
		// Neither screen stored anything: there are still no bookings, and face_date is still
		// empty.
		assertTrue(server.db.bookings.isEmpty());
		assertEquals("", server.db.user(STUDENT).face_date);
	}

	@Test
	public void advancedCoursesListAndOpenAVideo() throws Exception {
		signIn(STUDENT, "test");
		AdvanceActivity a = open(AdvanceActivity.class);
		waitFor(() -> a.listView.getVisibility() == View.VISIBLE);
		// Row 1's view is built straight from the adapter, so its texts can be read without
		// scrolling.
		View row = a.listView.getAdapter().getView(1, null, a.listView);
		assertEquals("简历写作直播课 直播", ((TextView) row.findViewById(R.id.advance_item_ll_name)).getText() + " "
				+ ((TextView) row.findViewById(R.id.advance_item_ll_sort)).getText());
		// The live course in row 1 is disabled. Only row 0 is clicked, and it opens the video
		// player.
		assertFalse(a.listView.getAdapter().isEnabled(1));
		a.listView.performItemClick(null, 0, 0);
		Intent video = started(a);
		assertEquals(VideoViewPlayingActivity.class.getName(), video.getComponent().getClassName());
		// The video's data URI is the server base followed by the course's upload path.
		assertEquals(server.base + "/upload/class/600.mp4", video.getDataString());
	}

	@Test
	public void advancedCoursesShowEmptyAndFailure() throws Exception {
		signIn(STUDENT, "test");
		// With courses emptied, the screen shows the no-data text. A second activity opened after
		// the server stops shows the load-failure text.
		server.db.courses.clear();
		AdvanceActivity a = open(AdvanceActivity.class);
		waitFor(() -> a.emptyText.getText().toString().equals("无数据"));
		server.stop();
		AdvanceActivity b = open(AdvanceActivity.class);
		waitFor(() -> b.emptyText.getText().toString().equals("数据加载失败"));
	}
}
