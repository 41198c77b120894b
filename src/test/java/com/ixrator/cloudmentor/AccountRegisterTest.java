/*
 * Robolectric tests of phone registration and SMS activation against the stub server. They cover
 * local checks on phone format and password length, refusal of a number already taken, a wrong
 * code, the resend countdown, and a new account changing its password. The code to type is always
 * read from server.smsCode for the phone.
 */
package com.ixrator.cloudmentor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.Button;

import com.ixrator.cloudmentor.server.Db;
import com.ixrator.cloudmentor.util.UserPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A7 register by phone, A8 activate with the SMS code. */
public class AccountRegisterTest extends AccountTestBase {
	/**
	 * A number not yet registered on the stub, unlike 13800000002 used below.
	 */
	static final String PHONE = "13912345678";

	static void register(RegisterActivity a, String phone, String password) {
		type(a, R.id.register_username, phone);
		type(a, R.id.register_password, password);
		click(a, R.id.register_register);
	}

	@Test
	public void registerThenActivateWithSmsCode() throws Exception {
		RegisterActivity r = open(RegisterActivity.class);
		register(r, PHONE, "abc123");
		// The phone number reaches activation as the telephone extra.
		Intent i = next(r, ActivateActivity.class);
		assertEquals(PHONE, i.getStringExtra("telephone"));

		// Built through a controller so the test can destroy the activity when it is done with it.
		ActivityController<ActivateActivity> c = Robolectric.buildActivity(ActivateActivity.class, i).setup();
		ActivateActivity a = c.get();
		type(a, R.id.activate_code, server.smsCode(PHONE));
		click(a, R.id.activate_submit);
		next(a, AlterMyFileByFirstActivity.class);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		Db.User u = server.db.users.get(server.db.users.size() - 1);
		assertEquals(PHONE, u.telephone);
		assertEquals("abc123", u.password);
		// The new account is signed in at once under its server uid.
		assertEquals(u.uid, new UserPrefs(app, "config").getUid());
		c.destroy();

		// the new account may change its password, as one signed in with an account
		ModifyPasswordActivity m = open(ModifyPasswordActivity.class);
		type(m, R.id.personalfile_modifypassword_old, "abc123");
		type(m, R.id.personalfile_modifypassword_new, "abc456");
		type(m, R.id.personalfile_modifypassword_newrep, "abc456");
		click(m, R.id.personalfile_modifypassword_submit);
		waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
		// u is the server's own record, so the change shows on it directly.
		assertEquals("abc456", u.password);
	}

	@Test
	public void registerChecksPhoneAndRefusesTakenNumber() throws Exception {
		RegisterActivity r = open(RegisterActivity.class);
		// Five digits fail the phone format and a two-character password fails the length rule,
		// both locally and at once.
		register(r, "12345", "abc123");
		assertEquals("你的手机号格式不对，请重新输入", ShadowToast.getTextOfLatestToast());
		register(r, PHONE, "ab");
		assertEquals("密码由6位到16为字母或数字", ShadowToast.getTextOfLatestToast());
		register(r, "13800000002", "abc123");
		waitFor(() -> "手机号已经注册".equals(ShadowToast.getTextOfLatestToast()));
		// The refused number starts no activation screen.
		assertNull(started(r));
	}

	@Test
	public void activateRefusesWrongCodeAndResendsAfterCountdown() throws Exception {
		RegisterActivity r = open(RegisterActivity.class);
		register(r, PHONE, "abc123");
		ActivityController<ActivateActivity> c = Robolectric.buildActivity(ActivateActivity.class, next(r, ActivateActivity.class)).setup();
		ActivateActivity a = c.get();
		String code = server.smsCode(PHONE);
		// Types whichever of two six-digit codes differs from the real one, so the code is certain
		// to be wrong.
		type(a, R.id.activate_code, code.equals("000000") ? "111111" : "000000");
		click(a, R.id.activate_submit);
		waitFor(() -> "验证失败".equals(ShadowToast.getTextOfLatestToast()));

		Button resend = (Button) a.findViewById(R.id.activate_resend);
		click(a, R.id.activate_resend); // still counting down: nothing is sent
		assertEquals(code, server.smsCode(PHONE));
		a.seconds = 1; // the minute has passed
		// With one second left the countdown ends, and the button shows its resend text again.
		waitFor(() -> resend.getText().toString().equals("重新获取"));
		click(a, R.id.activate_resend);
		waitFor(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
		// A resend issues a new code, and that code then activates the account.
		assertNotEquals(code, server.smsCode(PHONE));
		type(a, R.id.activate_code, server.smsCode(PHONE));
		click(a, R.id.activate_submit);
		next(a, AlterMyFileByFirstActivity.class);
		c.destroy();
	}
}
