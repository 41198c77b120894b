/*
 * Tests of the question-asking screens. Each test fills in the content, picks a problem type and a
 * job from pick lists, sometimes hides the asker's name, and submits. It then reads the newest
 * question from the stub server's database to check what was stored. The stored rangetype and
 * jobtype are checked against the list indexes picked. recver is empty unless a mentor id came
 * with the intent or from the mentor details page.
 */
package com.ixrator.cloudmentor;

import static com.ixrator.cloudmentor.QuestionListTest.waitForTasks;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrator.cloudmentor.server.Db;
import com.ixrator.cloudmentor.server.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** B6–B8: asking a question (AskQuestionsActivity, the mentor list path, InteractAskActivity). */
public class QuestionAskTest extends ServerTest {

	/** Taps a field that opens a pick list and picks item which. */
	static void pick(Activity a, int field, int which) {
		click(a, field);
		// The tap on the field shows an AlertDialog; the latest dialog shown is the pick list that
		// field opened, and item which is chosen by index.
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private Db.Question last() {
		// Questions are appended, so the last entry is the one just submitted.
		return server.db.questions.get(server.db.questions.size() - 1);
	}

	/** B6: type, pick the problem type and job, hide my name, submit; the question is public. */
	@Test
	public void askAQuestion() throws Exception {
		signIn(STUDENT, "test");
		AskQuestionsActivity a = open(AskQuestionsActivity.class);
		type(a, R.id.askmentor_askquestions_content, "面试穿什么合适？");
		// Item 1 of each list is picked, and the two are stored below as rangetype 2 and jobtype
		// "19".
		pick(a, R.id.askmentor_askquestions_problemtype, 1);
		pick(a, R.id.askmentor_askquestions_positioncategory, 1);
		assertEquals("面试技巧", a.problemTypeButton.getText().toString());
		click(a, R.id.askmentor_askquestions_privacy);
		click(a, R.id.askmentor_askquestions_submit);
		waitFor(a::isFinishing);
		assertEquals("提交成功,正返回", ShadowToast.getTextOfLatestToast());
		Db.Question q = last();
		assertEquals("面试穿什么合适？", q.content);
		assertEquals(2, q.rangetype);
		assertEquals("19", q.jobtype);
		// One tap on privacy sets unsee to "1"; no mentor was given, so recver stays empty.
		assertEquals("1", q.unsee);
		assertEquals("", q.recver);
	}

	/** B6 checks: login, each empty field, a failed network; then the question goes to the mentor paid for. */
	@Test
	public void askChecksFieldsThenGoesToTheGivenMentor() throws Exception {
		// The mid and name in this intent name the mentor the question must reach, and the same
		// intent is reused after sign-in.
		Intent paid = new Intent(app, AskQuestionsActivity.class).putExtra("mid", "10004").putExtra("mentor_name", "赵敏");
		AskQuestionsActivity guest = open(AskQuestionsActivity.class, paid);
		click(guest, R.id.askmentor_askquestions_submit);
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

		signIn(STUDENT, "test");
		AskQuestionsActivity a = open(AskQuestionsActivity.class, paid);
		assertEquals("问赵敏老师", ((TextView) a.findViewById(R.id.askmentor_askquestions_title)).getText().toString());
		// The checks run in order (content, then type, then job); each one toasts and stops the
		// submit before the next field is looked at.
		click(a, R.id.askmentor_askquestions_submit);
		assertEquals("请填写问题详情", ShadowToast.getTextOfLatestToast());
		type(a, R.id.askmentor_askquestions_content, "转行要从哪里开始？");
		click(a, R.id.askmentor_askquestions_submit);
		assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
		pick(a, R.id.askmentor_askquestions_problemtype, 4);
		click(a, R.id.askmentor_askquestions_submit);
		assertEquals("请选择期望职业", ShadowToast.getTextOfLatestToast());
		pick(a, R.id.askmentor_askquestions_positioncategory, 25);

		// With the server down the submit toasts a failure and the screen stays open, so the same
		// filled form can be sent again once a new server runs.
		server.stop();
		click(a, R.id.askmentor_askquestions_submit);
		waitForToast("提交失败");
		server = StubServer.start(app.getString(R.string.host));
		click(a, R.id.askmentor_askquestions_submit);
		waitFor(a::isFinishing);
		assertEquals("10004", last().recver);
		// Job item 25 is stored as "528".
		assertEquals("528", last().jobtype);
	}

	/** B7: the draft is kept while the user picks a mentor from the list; his details page sends it to him. */
	@Test
	public void askThenPickAMentor() throws Exception {
		signIn(STUDENT, "test");
		AskQuestionsActivity a = open(AskQuestionsActivity.class);
		type(a, R.id.askmentor_askquestions_content, "国企和外企怎么选？");
		pick(a, R.id.askmentor_askquestions_problemtype, 3);
		pick(a, R.id.askmentor_askquestions_positioncategory, 2);
		// The draft stays on this screen while the mentor list opens from it; waitForTasks lets
		// the details page finish loading before the question count is taken.
		click(a, R.id.askmentor_askquestions);
		MentorListingActivity list = open(MentorListingActivity.class, started(a));
		waitFor(() -> list.mentors.size() > 0);
		list.listView.performItemClick(null, 0, 0);
		Intent details = started(list);
		MentorDetailsActivity d = open(MentorDetailsActivity.class, details);
		waitForTasks();
		// Counting before the tap proves the details page adds exactly one question, carrying the
		// draft from AskQuestionsActivity and the mid the details page was started with.
		int before = server.db.questions.size();
		click(d, R.id.askmentor_mentordetails_askmentor);
		waitForToast("提交成功,等待回复中...");
		assertEquals(before + 1, server.db.questions.size());
		Db.Question q = last();
		assertEquals("国企和外企怎么选？", q.content);
		assertEquals(details.getStringExtra("mid"), q.recver);
		// Type item 3 is stored as rangetype 4 and job item 2 as "49".
		assertEquals(4, q.rangetype);
		assertEquals("49", q.jobtype);
	}

	/** B8: from my paid mentor's page, the question goes to him, my name hidden. */
	@Test
	public void askMyOwnMentor() throws Exception {
		signIn(STUDENT, "test");
		InteractAskActivity a = open(InteractAskActivity.class,
				new Intent(app, InteractAskActivity.class).putExtra("mid", MENTOR).putExtra("mentor_name", "王立群"));
		assertEquals("问王立群老师", ((TextView) a.findViewById(R.id.interact_ask_title)).getText().toString());
		type(a, R.id.interact_ask_content, "下周面试需要准备什么？");
		pick(a, R.id.interact_ask_problemtype, 1);
		pick(a, R.id.interact_ask_positioncategory, 0);
		click(a, R.id.interact_ask_privacy);
		// After one tap the privacy switch shows switch_on, and the stored question has unsee "1".
		assertEquals(R.drawable.switch_on, shadowOf(((ImageView) a.findViewById(R.id.interact_ask_privacy)).getDrawable()).getCreatedFromResId());
		click(a, R.id.interact_ask_submit);
		waitFor(a::isFinishing);
		assertEquals("提交成功,正返回", ShadowToast.getTextOfLatestToast());
		assertEquals(MENTOR, last().recver);
		assertEquals("下周面试需要准备什么？", last().content);
		assertEquals("1", last().unsee);
	}
}
