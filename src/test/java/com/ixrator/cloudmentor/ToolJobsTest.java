/*
 * Walks the recommended-jobs flow for STUDENT: the list, dialing a row's phone number, and the
 * letter and outcome screens reached through the row's menu. It then checks the stored job in
 * server.db. A second visit shows the saved outcome read-only. The other test uses MENTOR, who has
 * no jobs, and a job id with no letter to check the empty texts.
 */
package com.ixrator.cloudmentor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrator.cloudmentor.server.Db;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** E5: recommended jobs, the letter, my summary and the outcome report. */
public class ToolJobsTest extends ServerTest {

	@Test
	public void callReadTheLetterReportTheOutcomeAndSeeMySummary() throws Exception {
		signIn(STUDENT, "test");
		EmploymentRecommendationActivity jobs = open(EmploymentRecommendationActivity.class);
		// rootLayout stays hidden until the list has arrived.
		waitFor(() -> jobs.rootLayout.getVisibility() == View.VISIBLE);
		assertEquals("王立群老师提供以下职位，请选择自己心仪的职位进行电话预约面试", jobs.tipText.getText().toString());
		assertEquals(3, jobs.listView.getAdapter().getCount());
		View row = jobs.listView.getAdapter().getView(0, null, jobs.listView);
		assertEquals("全职", ((TextView) row.findViewById(R.id.employmentrecommendation_item_fulltime)).getText().toString());
		// The tel button starts ACTION_DIAL, which only opens the dialer, with a tel: URI built
		// from the row's number.
		row.findViewById(R.id.employmentrecommendation_item_tel).performClick();
		assertEquals(Intent.ACTION_DIAL, started(jobs).getAction());
		assertEquals("tel:010-62000001", started(jobs).getDataString());

		// Menu item 1 opens the letter and item 0 the outcome report.
		EmploymentRecommendationContentActivity letter = open(EmploymentRecommendationContentActivity.class, menu(jobs, row, 1));
		waitFor(() -> letter.loadingText.getVisibility() == View.GONE);
		assertTrue(letter.contentText.getText().toString().contains("推荐其应聘销售主管一职"));

		ReferToSummaryActivity outcome = open(ReferToSummaryActivity.class, menu(jobs, row, 0));
		// With no result chosen and no thoughts entered, the submit is refused before any request
		// is made.
		click(outcome, R.id.refertosummary_thoughts_submit);
		assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
		click(outcome, R.id.refertosummary_rl1);
		// Result item 1 is stored on the server as result 1, as the assertions below check.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
		outcome.thoughtsEdit.setText("二面时谈了实习经历。");
		click(outcome, R.id.refertosummary_thoughts_submit);
		waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
		// jobs.get(0) is the job behind row 0, the row that was tapped.
		Db.Job job = server.db.jobs.get(0);
		assertEquals(1, job.result);
		assertEquals("二面时谈了实习经历。", job.think);

		// A fresh activity reloads the list from the server, so the saved outcome must come back
		// from there.
		EmploymentRecommendationActivity again = open(EmploymentRecommendationActivity.class);
		waitFor(() -> again.rootLayout.getVisibility() == View.VISIBLE);
		ReferToSummaryActivity summary = open(ReferToSummaryActivity.class, menu(again, again.listView.getAdapter().getView(0, null, again.listView), 0));
		waitFor(() -> summary.resultChoose.getText().toString().equals("成功"));
		EditText thoughts = summary.thoughtsEdit;
		assertEquals("二面时谈了实习经历。", thoughts.getText().toString());
		// Once an outcome exists the submit button is hidden, so the same outcome cannot be sent
		// twice.
		assertEquals(View.GONE, summary.findViewById(R.id.refertosummary_thoughts_submit).getVisibility());
	}

	@Test
	public void noJobsAndNoLetterSayThereIsNothingYet() throws Exception {
		signIn(MENTOR, "mentor");
		EmploymentRecommendationActivity none = open(EmploymentRecommendationActivity.class);
		// MENTOR has no jobs, so the loading text shows the no-data message and rootLayout never
		// appears.
		waitFor(() -> none.loadingText.getText().toString().equals("暂无数据，请稍后重试"));
		assertEquals(View.GONE, none.rootLayout.getVisibility());

		signIn(STUDENT, "test");
		// These are the extras the list menu would set; the server has no letter for job 702.
		Intent intent = new Intent(app, EmploymentRecommendationContentActivity.class).putExtra("type", "1").putExtra("jobid", "702");
		EmploymentRecommendationContentActivity letter = open(EmploymentRecommendationContentActivity.class, intent);
		waitFor(() -> letter.loadingText.getText().toString().equals("暂无数据，请等待..."));
	}

	/** Taps the row's look button and the menu item; returns the screen it opens. */
	static Intent menu(EmploymentRecommendationActivity jobs, View row, int item) {
		// The look button opens an AlertDialog list. Clicking an item there makes the dialog's
		// listener start the screen, and the intent returned is the one that open() needs.
		row.findViewById(R.id.employmentrecommendation_item_look).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, item, item);
		return started(jobs);
	}
}
