/*
 * Tests of the personal question records: MyConsultationActivity for the asker and
 * MyAnswerActivity for the mentor, each with three tabbed lists filled by AsyncTask loads. They
 * reuse QuestionListTest's helpers, so every open or pull is followed by waitForTasks, and list
 * taps use adapter positions with the header at 0.
 */
package com.ixrator.cloudmentor;

import static com.ixrator.cloudmentor.QuestionListTest.assertOpens;
import static com.ixrator.cloudmentor.QuestionListTest.pullUp;
import static com.ixrator.cloudmentor.QuestionListTest.text;
import static com.ixrator.cloudmentor.QuestionListTest.waitForTasks;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixrator.cloudmentor.adapter.ProblemListingAdapter;
import com.ixrator.cloudmentor.model.MentorInfo;
import com.ixrator.cloudmentor.server.StubServer;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** B9, B10: my consultations and my answers, three lists each. */
public class QuestionRecordTest extends ServerTest {

	/** B9: my questions by answered / unanswered / accepted, paging, and opening one. */
	@Test
	public void myConsultations() throws Exception {
		signIn(STUDENT, "test");
		MyConsultationActivity a = open(MyConsultationActivity.class);
		waitForTasks();
		// The unanswered and accepted lists each show a first page of ten; row 0 of the answered
		// adapter holds the question and its answer.
		assertEquals(10, a.unansweredList.size());
		assertEquals(10, a.acceptedList.size());
		View row = a.answerAdapter.getView(0, null, a.answerListView);
		assertEquals("如何在新团队里尽快建立信任？", text(row, R.id.findproblem_problemlisting_item_answered_problem));
		assertEquals("试用期工资不得低于转正工资的百分之八十。", text(row, R.id.findproblem_problemlisting_item_answered_answer));
		// The answered list has one item past the first page, so one pull brings it to 11.
		pullUp(a.answerListView);
		assertEquals(11, a.answerList.size());

		ViewPager pager = (ViewPager) a.findViewById(R.id.personalfile_myconsultation_myanswer_listview_vp);
		// The pager page is set before each tap on that tab's list.
		pager.setCurrentItem(2);
		assertOpens(a.acceptedListView, 1, ChatNoSendActivity.class, "133");
		pager.setCurrentItem(1);
		assertOpens(a.unansweredListView, 1, ChatActivity.class, "111");
	}

	/** A question in a state outside the three lists still gets a row, laid out as unanswered. */
	@Test
	public void questionInAnotherStateGetsARow() throws Exception {
		signIn(STUDENT, "test");
		MyConsultationActivity a = open(MyConsultationActivity.class);
		// A MentorInfo with level 4 goes straight into a ProblemListingAdapter, so the row layout
		// for a state outside the three lists is checked without the server.
		MentorInfo q = new MentorInfo();
		q.setLevel(4);
		q.setRemark("简历问题");
		View row = new ProblemListingAdapter(a, List.of(q)).getView(0, null, a.answerListView);
		assertEquals("简历问题", text(row, R.id.findproblem_problemlisting_item_unanswered_problem));
	}

	/** A failed load says so and leaves later loads free to run (reopening the screen shows the lists). */
	@Test
	public void failedConsultationLoadDoesNotStallLaterLoads() throws Exception {
		signIn(STUDENT, "test");
		// A load while the server is down toasts the refresh failure; a screen opened after the
		// restart loads its answered list again, ten items.
		server.stop();
		open(MyConsultationActivity.class);
		waitForTasks();
		assertEquals("刷新失败", ShadowToast.getTextOfLatestToast());
		server = StubServer.start(app.getString(R.string.host));
		MyConsultationActivity a = open(MyConsultationActivity.class);
		waitForTasks();
		assertEquals(10, a.answerList.size());
	}

	/** B10: a mentor's answers: questions put to him, those he answered, those accepted. */
	@Test
	public void myAnswersAsMentor() throws Exception {
		signIn(MENTOR, "mentor");
		MyAnswerActivity a = open(MyAnswerActivity.class);
		waitForTasks();
		// For the mentor, the answered and accepted lists show ten each, and the list of questions
		// put to him has eleven, so one pull adds the last.
		assertEquals(10, a.answerList.size());
		assertEquals(10, a.acceptedList.size());
		pullUp(a.unansweredListView);
		assertEquals(11, a.unansweredList.size());
		((ViewPager) a.findViewById(R.id.personalfile_myconsultation_myanswer_listview_vp)).setCurrentItem(1);
		assertOpens(a.unansweredListView, 1, ChatActivity.class, "110");
	}
}
