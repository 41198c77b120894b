/*
 * Checks two evaluation screens against the server's data for STUDENT.
 * ProfessionalEvaluateActivity lists three exams: tapping an unfinished exam only toasts, while a
 * finished one opens its report. The questionnaire screen loads a server page in a WebView, and
 * the test calls onPageFinished itself. The form is then posted through NetUtil between two
 * analysis requests, so only the second request finds a result.
 */
package com.ixrator.cloudmentor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** E3: work-ability exams and a report; E4: the interest questionnaire and its analysis. */
public class ToolEvaluateTest extends ServerTest {

	@Test
	public void listExamsAndReadAReport() throws Exception {
		signIn(STUDENT, "test");
		ProfessionalEvaluateActivity exams = open(ProfessionalEvaluateActivity.class);
		waitFor(() -> exams.items.size() == 3);
		// A null convertView makes the adapter inflate fresh rows; row 0 is a finished exam and
		// row 1 an unfinished one.
		View done = exams.adapter.getView(0, null, exams.listView), todo = exams.adapter.getView(1, null, exams.listView);
		assertEquals("职业化素质测评", ((TextView) done.findViewById(R.id.professional_evaluate_num)).getText().toString());
		assertEquals("已测评", ((TextView) done.findViewById(R.id.professional_evaluate_status)).getText().toString());
		assertEquals("未测评", ((TextView) todo.findViewById(R.id.professional_evaluate_status)).getText().toString());
		exams.listView.performItemClick(todo, 1, 1);
		assertEquals("亲，暂无测评结果", ShadowToast.getTextOfLatestToast());

		exams.listView.performItemClick(done, 0, 0);
		// The intent the finished row started is passed on, so the report screen receives that
		// row's extras.
		ProfessionalEvaluateDetailActivity report = open(ProfessionalEvaluateDetailActivity.class, started(exams));
		waitFor(() -> report.progressBar.getVisibility() == View.GONE);
		assertTrue(report.contentView.getText().toString().contains("老虎型"));
		// getCreatedFromResId tells which drawable resource the background was made from.
		assertEquals(R.drawable.professional_evaluate_tiger, shadowOf(report.imageView.getBackground()).getCreatedFromResId());
	}

	@Test
	public void fillTheQuestionnaireThenReadTheAnalysis() throws Exception {
		signIn(STUDENT, "test");
		ProfessionalInterestActivity interest = open(ProfessionalInterestActivity.class);
		WebView web = interest.findViewById(R.id.professional_interest_webview);
		// The page URL is the host, the path and the user's uid, for example host +
		// "/mentor/request_app.php?app_uid=10002".
		String page = app.getString(R.string.host) + "/mentor/request_app.php?app_uid=" + STUDENT;
		assertEquals(page, shadowOf(web).getLastLoadedUrl());
		// Robolectric loads no page, so the test calls the client's callback itself; that callback
		// is what hides the loading view.
		shadowOf(web).getWebViewClient().onPageFinished(web, page);
		assertEquals(View.GONE, interest.webLoadingView.getVisibility());

		click(interest, R.id.professional_interest_analysis_report);
		// Before any submission the analysis has nothing, so the loading view shows the no-result
		// text.
		waitFor(() -> interest.webLoadingView.getText().toString().equals("暂无分析结果，请稍等..."));

		// The page's form, as the web view submits it.
		RequestData form = new RequestData();
		form.context = app;
		form.path = "/mentor/request_app.php";
		form.params = new HashMap<String, String>();
		form.params.put("app_uid", STUDENT);
		// q1 is "A" and q2 to q6 are "E", so five of the six answers are E, and the analysis that
		// follows names the E type.
		for (int q = 1; q <= 6; q++) form.params.put("q" + q, q == 1 ? "A" : "E");
		assertTrue(((String) NetUtil.post(form)).contains("提交成功"));

		click(interest, R.id.professional_interest_analysis_report);
		TextView content = interest.findViewById(R.id.professional_interest_content);
		waitFor(() -> content.getText().toString().contains("企业型（E）"));
		assertEquals(View.GONE, interest.webLoadingView.getVisibility());
	}
}
