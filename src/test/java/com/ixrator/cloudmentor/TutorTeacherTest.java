/*
 * Tests the teacher details screen: favouriting and unfavouriting, buying the ask service through
 * the AliPay stub, and asking once a purchase exists. AliPay keeps its result in a static field,
 * so the @After hook clears it and a result set in one test never reaches the next. The buy helper
 * taps ask and presses an offer button. It then waits past the offer dialog and any progress
 * dialog, and returns the message of the alert that follows. Further tests check that a question
 * with an unknown status does not share the header's view type, and that payment results with a
 * bad signature are refused.
 */
package com.ixrator.cloudmentor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.alipay.android.app.sdk.AliPay;
import com.ixrator.cloudmentor.model.MentorInfo;
import com.ixrator.cloudmentor.server.Db;
import com.ixrator.cloudmentor.server.StubServer;
import com.ixrator.cloudmentor.signature.ResultVerifier;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** D4 teacher details: favourite, buying the ask service (the payment stand-in answers unpaid), asking once bought. */
public class TutorTeacherTest extends ServerTest {

	@After
	public void resetPayment() {
		AliPay.setResult(null);
	}

	/**
	 * Opens the screen for MENTOR and returns once rootLayout is visible, which marks the loaded
	 * state.
	 */
	static TeacherDetailsActivity teacher() throws Exception {
		TeacherDetailsActivity a = open(TeacherDetailsActivity.class, new Intent().putExtra("mid", MENTOR).putExtra("mentor_name", "mentor"));
		waitFor(() -> a.rootLayout.getVisibility() == View.VISIBLE);
		return a;
	}

	/** Taps ask, picks the offer (positive 5 yuan, negative 100 yuan) and returns the payment alert's message. */
	static String buy(TeacherDetailsActivity a, int button) throws Exception {
		click(a, R.id.teacherdetails_ask);
		AlertDialog offer = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		offer.getButton(button).performClick();
		// Waits for a dialog that is neither the offer nor a ProgressDialog. That way the message
		// read next is the payment outcome and not the progress dialog shown meanwhile.
		waitFor(() -> ShadowAlertDialog.getLatestDialog() != offer && !(ShadowAlertDialog.getLatestDialog() instanceof ProgressDialog));
		return shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString();
	}

	@Test
	public void favouriteBuyUnpaidThenAskOnceBought() throws Exception {
		signIn(STUDENT, "test");
		TeacherDetailsActivity a = teacher();
		a.collectButton.performClick();
		waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(server.db.user(STUDENT).favMentors.contains(MENTOR));
		a.collectButton.performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("收藏", a.collectButton.getText().toString());

		// The negative button is the 100-yuan offer. The stub's default result is unpaid, so the
		// db records an order for 100 but no purchase, and no activity starts.
		assertEquals("支付失败,请重新支付！", buy(a, DialogInterface.BUTTON_NEGATIVE));
		waitFor(() -> server.db.orders.size() == 1);
		Db.Order order = server.db.orders.get(0);
		assertEquals(STUDENT + MENTOR + "100", order.uid + order.mid + order.total_fee);
		assertTrue(server.db.purchases.isEmpty());
		assertNull(started(a));

		// With a purchase seeded directly and the screen opened again, ask goes straight to
		// AskQuestionsActivity for MENTOR.
		server.addPurchase(STUDENT, MENTOR, "5");
		TeacherDetailsActivity paid = teacher();
		click(paid, R.id.teacherdetails_ask);
		Intent ask = started(paid);
		assertEquals(AskQuestionsActivity.class.getName(), ask.getComponent().getClassName());
		assertEquals(MENTOR, ask.getStringExtra("mid"));
	}

	/** A question of a level the list doesn't know shows as an answered row, never recycled from the mentor header. */
	@Test
	public void questionOfUnknownLevelGetsAnAnsweredRow() throws Exception {
		// Gives question 112 status 5 before the screen loads its list.
		server.db.questions.stream().filter(q -> q.pid.equals("112")).findFirst().get().status = 5;
		TeacherDetailsActivity a = teacher();
		// Row 0 is the mentor header, so the search starts at 1. A row is matched when its getName
		// equals the pid.
		int row = 1;
		while (!((MentorInfo) a.questions.get(row)).getName().equals("112")) row++;
		// Different view types mean the list can never hand this row a recycled header view.
		assertNotEquals(a.adapter.getItemViewType(0), a.adapter.getItemViewType(row));
		View v = a.adapter.getView(row, null, a.listView);
		assertNotNull(v.findViewById(R.id.findproblem_item_answered_problem));
	}

	@Test
	public void teacherRetriesAndPaymentResultMustCarryAValidSignature() throws Exception {
		String unpaid = "resultStatus={6001};memo={用户取消支付};result={}";
		// A result with status 6001 and an empty result part must check as 0.
		assertEquals(0, new ResultVerifier(unpaid).checkResult());
		signIn(STUDENT, "test");
		// The pay preference starts at "0", and the assertions below require it to still be "0"
		// after both attempts.
		app.prefs.setPay("0");
		server.stop();
		TeacherDetailsActivity a = open(TeacherDetailsActivity.class, new Intent().putExtra("mid", MENTOR));
		waitFor(() -> a.loadingText.getText().toString().equals("加载失败，点击刷新"));
		server = StubServer.start(app.getString(R.string.host));
		a.loadingText.performClick();
		waitFor(() -> a.rootLayout.getVisibility() == View.VISIBLE);
		String failed = app.getString(R.string.check_sign_failed);
		// Each sign type gets a result that looks successful but carries a sign that does not
		// verify. Both must give the check_sign_failed message, start no activity, leave the pay
		// preference unchanged and record no purchase.
		for (String type : new String[] { "RSA", "DSA" }) {
			AliPay.setResult("resultStatus={9000};memo={};result={partner=\"2088\"&out_trade_no=\"1\"&success=\"true\"&sign_type=\""
					+ type + "\"&sign=\"bm90IGEgc2lnbmF0dXJl\"}");
			assertEquals(failed, buy(a, DialogInterface.BUTTON_POSITIVE));
		}
		assertNull(started(a));
		assertEquals("0", app.prefs.getPay());
		assertTrue(server.db.purchases.isEmpty());
	}
}
