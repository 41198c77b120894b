/*
 * Robolectric tests of the signed-in and signed-out personal centre and the screens it opens, run
 * against StubServer through helpers from AccountTestBase such as login, signIn, open, click,
 * type, next, pick and waitFor. Each test drives activities by view id, then checks toasts, view
 * text, started intents, UserPrefs under "config" and the server's Db. Server failures are made by
 * stopping the stub and starting a new one on the same host, and the test then waits with waitFor
 * until the expected state appears.
 */
package com.ixrator.cloudmentor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import java.util.ArrayList;

import com.ixrator.cloudmentor.server.Db;
import com.ixrator.cloudmentor.server.StubServer;
import com.ixrator.cloudmentor.util.UserPrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A12–A20: the personal centre signed in and out, and the screens it opens. */
public class AccountCentreTest extends AccountTestBase {

	@Test
	public void signedInCentreShowsPointsStarsAndBadge() throws Exception {
		// Seeds an unread question from STUDENT with status 1, which gives the centre an unread
		// consultation to flag.
		Db.Question q = new Db.Question();
		q.pid = "9001";
		q.sender = STUDENT;
		q.status = 1;
		q.read = false;
		// The insert holds server.db's lock, in step with other code that locks the same object.
		synchronized (server.db) {
			server.db.questions.add(q);
		}
		login("test", "test123");
		PersonalFileBySignActivity a = open(PersonalFileBySignActivity.class);
		assertEquals("test", text(a, R.id.personalfile_sign_accountname));
		// 50 points and 1 star are the test account's values as the server returns them after
		// login.
		assertEquals("积分：50分", text(a, R.id.personalfile_signing_scores));
		assertEquals("星级：1星", text(a, R.id.personalfile_signing_stars));
		assertEquals("Version 1.0", text(a, R.id.personalfile_signing_version));
		// The consultation badge shows because of the unread question seeded above. The answer
		// badge stays hidden because nothing of that kind was seeded.
		View badge = a.findViewById(R.id.personalfile_sign_myconsultation_new);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.personalfile_sign_myanswer_new).getVisibility());
		// Opening the consultations screen must hide the badge, which is checked on the same view
		// object, and must store askRead as "0".
		click(a, R.id.personalfile_sign_myconsultation);
		next(a, MyConsultationActivity.class);
		assertEquals(View.GONE, badge.getVisibility());
		assertEquals("0", new UserPrefs(app, "config").getAskRead());
	}

	@Test
	public void starRulesPageLoadsFromServer() throws Exception {
		signIn(STUDENT, "test");
		PersonalFileBySignActivity a = open(PersonalFileBySignActivity.class);
		// The star row opens RuleActivity, and the test opens the started intent itself so it can
		// inspect the WebView.
		click(a, R.id.personalfile_signing_ll1);
		RuleActivity r = open(RuleActivity.class, next(a, RuleActivity.class));
		WebView web = (WebView) r.findViewById(R.id.personalfile_rule_webview);
		String url = shadowOf(web).getLastLoadedUrl();
		assertEquals(app.getString(R.string.host) + "/app_mentor/app.htm", url);
		// Fetches the loaded URL straight from the stub host, to check that the page really holds
		// the star rules text.
		assertTrue(new String(new java.net.URL(url).openStream().readAllBytes(), "UTF-8").contains("星级规则说明"));
		// The test calls the client's onPageFinished by hand, because the WebView here never
		// finishes a load on its own; that call must hide the loading view.
		shadowOf(web).getWebViewClient().onPageFinished(web, url);
		assertEquals(View.GONE, r.findViewById(R.id.altermyfile_webview).getVisibility());
	}

	@Test
	public void changePasswordChecksOldOneThenSaves() throws Exception {
		login("test", "test123");
		PersonalFileBySignActivity c = open(PersonalFileBySignActivity.class);
		click(c, R.id.personalfile_sign_changepassword);
		ModifyPasswordActivity a = open(ModifyPasswordActivity.class, next(c, ModifyPasswordActivity.class));
		// A wrong old password with mismatched new ones: the mismatch is reported without any
		// server call, so that toast is asserted at once.
		type(a, R.id.personalfile_modifypassword_old, "wrong99");
		type(a, R.id.personalfile_modifypassword_new, "newpass1");
		type(a, R.id.personalfile_modifypassword_newrep, "newpass2");
		click(a, R.id.personalfile_modifypassword_submit);
		assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
		// Now the new passwords agree, so the request goes out, and the server's refusal of the
		// old password arrives asynchronously.
		type(a, R.id.personalfile_modifypassword_newrep, "newpass1");
		click(a, R.id.personalfile_modifypassword_submit);
		waitFor(() -> "旧密码输入错误".equals(ShadowToast.getTextOfLatestToast()));
		type(a, R.id.personalfile_modifypassword_old, "test123");
		click(a, R.id.personalfile_modifypassword_submit);
		waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(a.isFinishing());
		// The server record shows that the new password was stored.
		assertEquals("newpass1", server.db.user(STUDENT).password);

		new UserPrefs(app, "config").setLoginSign("1"); // signed in through QQ or Weibo
		ModifyPasswordActivity b = open(ModifyPasswordActivity.class);
		type(b, R.id.personalfile_modifypassword_old, "newpass1");
		type(b, R.id.personalfile_modifypassword_new, "newpass2");
		type(b, R.id.personalfile_modifypassword_newrep, "newpass2");
		// With loginSign "1" the form refuses locally, even though all three fields are valid.
		click(b, R.id.personalfile_modifypassword_submit);
		assertEquals("本应用无权限修改此密码", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void feedbackIsSentWithRating() throws Exception {
		signIn(STUDENT, "test");
		SuggestActivity a = open(SuggestActivity.class);
		type(a, R.id.personalfile_suggest_content, "希望增加更多导师");
		type(a, R.id.personalfile_suggest_contact, "13800000002");
		// Content and contact alone are not enough; a rating must also be chosen.
		click(a, R.id.personalfile_suggest_submit);
		assertEquals("您的意见会让我们做得更好，请把信息填写完整", ShadowToast.getTextOfLatestToast());
		click(a, R.id.personalfile_suggest_choose);
		// Row 0 of the rating list is 非常满意, which becomes the chooser's text and is sent as the
		// rating.
		pick(0);
		assertEquals("非常满意", text(a, R.id.personalfile_suggest_choose));
		server.stop(); // the reply is an error, not JSON: the form opens again
		click(a, R.id.personalfile_suggest_submit);
		waitFor(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
		// After the failure the submit button is clickable again and the progress view is hidden,
		// so the same form can be sent again.
		assertTrue(a.findViewById(R.id.personalfile_suggest_submit).isClickable());
		assertEquals(View.GONE, a.findViewById(R.id.altermyfile_suggest).getVisibility());
		// A new stub on the same host lets the retry succeed without retyping anything.
		server = StubServer.start(app.getString(R.string.host));
		click(a, R.id.personalfile_suggest_submit);
		waitFor(() -> "提交成功,谢谢您的参与".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(a.isFinishing());
		// The stored feedback keeps the uid, the rating text and the content; the contact is not
		// checked here.
		Db.Feedback f = server.db.feedback.get(0);
		assertEquals(STUDENT, f.uid);
		assertEquals("非常满意", f.choose);
		assertEquals("希望增加更多导师", f.content);
	}

	@Test
	public void aboutAndDeclarationPages() throws Exception {
		signIn(STUDENT, "test");
		PersonalFileBySignActivity c = open(PersonalFileBySignActivity.class);
		click(c, R.id.personalfile_sign_about);
		AboutActivity about = open(AboutActivity.class, next(c, AboutActivity.class));
		// The back button finishes AboutActivity.
		click(about, R.id.personalfile_about_back);
		assertTrue(about.isFinishing());
		click(c, R.id.personalfile_sign_declare);
		DeclareActivity declare = open(DeclareActivity.class, next(c, DeclareActivity.class));
		ArrayList<View> shown = new ArrayList<>();
		// Exactly one view in the disclaimer screen shows the title text.
		declare.getWindow().getDecorView().findViewsWithText(shown, "免责声明", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, shown.size());
	}

	@Test
	public void logoutAfterConfirmingOpensSignedOutCentre() throws Exception {
		login("test", "test123");
		PersonalFileBySignActivity a = open(PersonalFileBySignActivity.class);
		click(a, R.id.personalfile_signing_logout);
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// Cancel closes the dialog and leaves the uid in place.
		d.findViewById(R.id.personalfile_sign_exit_dialog_cancel).performClick();
		assertFalse(d.isShowing());
		assertEquals(STUDENT, new UserPrefs(app, "config").getUid());
		click(a, R.id.personalfile_signing_logout);
		// Confirming signs the user out, after which MainActivity opens with the signed-out centre
		// as its current tab.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.personalfile_sign_exit_dialog_ok).performClick();
		assertEquals("已注销", ShadowToast.getTextOfLatestToast());
		MainActivity m = open(MainActivity.class, next(a, MainActivity.class));
		assertEquals(PersonalFileByUnsignActivity.class.getName(), currentTab(m).getComponent().getClassName());
		// Sign-out clears the uid and the account name and deletes the stored avatar file mypic.
		UserPrefs prefs = new UserPrefs(app, "config");
		assertNull(prefs.getUid());
		assertNull(prefs.getAccountName());
		assertFalse(new java.io.File(app.getFilesDir(), "mypic").exists());
	}

	@Test
	public void signedOutCentreOffersLoginRegisterAndPublishing() throws Exception {
		// MainActivity is opened with the extra tag set to true, and its current tab is then
		// opened as the signed-out centre.
		MainActivity m = open(MainActivity.class, new Intent(app, MainActivity.class).putExtra("tag", true));
		PersonalFileByUnsignActivity a = open(PersonalFileByUnsignActivity.class, currentTab(m));
		assertEquals("Version 1.0", text(a, R.id.personalfile_unsign_version));
		// The same centre is tapped repeatedly, and each tap is checked through next for the
		// activity it starts.
		click(a, R.id.personalfile_unsign_tologin);
		next(a, LoginActivity.class);
		click(a, R.id.personalfile_unsign_toregister);
		next(a, RegisterActivity.class);
		click(a, R.id.personalfile_unsign_suggest);
		next(a, SuggestActivity.class);
		// The release button offers a choice: row 0 leads to asking a question and row 1 to
		// publishing a note.
		click(a, R.id.personalfile_unsign_release);
		pick(0);
		next(a, AskQuestionsActivity.class);
		click(a, R.id.personalfile_unsign_release);
		pick(1);
		next(a, ReleaseNotesActivity.class);
	}

	@Test
	public void publishNoteCountsCharactersAndPosts() throws Exception {
		signIn(STUDENT, "test");
		ReleaseNotesActivity a = open(ReleaseNotesActivity.class);
		// An empty note is refused locally.
		click(a, R.id.disabuse_release_submit);
		assertEquals("请填写问题详情", ShadowToast.getTextOfLatestToast());
		type(a, R.id.disabuse_release_content, "今天面试很顺利");
		// Typing 7 characters leaves 203, which fits a limit of 210 characters (210 − 7 = 203).
		assertEquals("还可以输入 203 个字符", text(a, R.id.release_note_text));
		click(a, R.id.disabuse_release_submit);
		waitFor(() -> "发布成功...".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(a.isFinishing());
		// The newest post is the last one in the server's list.
		Db.Post p = server.db.posts.get(server.db.posts.size() - 1);
		assertEquals(STUDENT, p.uid);
		assertEquals("今天面试很顺利", p.content);
	}

	@Test
	public void purchaseHistoryListsOwnPurchasesPageByPage() throws Exception {
		signIn(STUDENT, "test");
		server.stop(); // the server cannot be reached
		PurchaseHistoryActivity a = open(PurchaseHistoryActivity.class);
		// After the failure the loading view turns into a retry control, and tapping it reloads
		// the list.
		waitFor(() -> text(a, R.id.personalfile_purchasehistory_loading).equals("加载失败，点击刷新"));
		server = StubServer.start(app.getString(R.string.host));
		click(a, R.id.personalfile_purchasehistory_loading);
		// With the server back but no purchases, the same view shows the empty message.
		waitFor(() -> text(a, R.id.personalfile_purchasehistory_loading).equals("您没有购买记录"));

		// Eleven purchases with pages of ten: the first load shows 10 rows, and the 11th needs a
		// second page.
		for (int i = 0; i < 11; i++) server.addPurchase(STUDENT, MENTOR, "5");
		PurchaseHistoryActivity b = open(PurchaseHistoryActivity.class);
		ListView list = (ListView) b.findViewById(R.id.personalfile_purchasehistory_lv);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
		View row = list.getAdapter().getView(0, null, list);
		// The row text joins the mentor's name and the daily price into one sentence.
		assertEquals("您购买了王立群名师的5元/天咨询服务", ((android.widget.TextView) row.findViewById(R.id.personalfile_purchasehistory_item_name_price)).getText().toString());
		server.stop(); // the next page fails: it is asked for again later
		scrollToEnd(list);
		waitFor(() -> "网络不给力".equals(ShadowToast.getTextOfLatestToast()));
		server = StubServer.start(app.getString(R.string.host));
		// Purchases are added again on the new stub before the next page is requested.
		for (int i = 0; i < 11; i++) server.addPurchase(STUDENT, MENTOR, "5");
		scrollToEnd(list);
		// Only the one missing row is appended: 10 plus 1 gives 11.
		waitFor(() -> list.getAdapter().getCount() == 11);
		// The list is laid out again before its scroll position is read.
		list.layout(0, 0, 480, 800);
		assertTrue(list.getFirstVisiblePosition() > 0); // the list stays where it was
		// A third scroll finds no more pages and says so with a toast.
		scrollToEnd(list);
		waitFor(() -> "已加载全部数据".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Scrolls the list to its last row, as a finger does: the list reports the scroll when it lays out again. */
	static void scrollToEnd(ListView list) {
		list.setSelection(list.getCount() - 1);
		// An exact 480 by 800 measure gives the list a real viewport, without which layout would
		// have no size to fit the selected row into.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
	}
}
