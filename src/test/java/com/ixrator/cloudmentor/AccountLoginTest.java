/*
 * Robolectric tests of LoginActivity. They cover account login, with local field checks and server
 * refusals, and the QQ and Weibo paths, which create an account on the stub server and then sign
 * the user in. Results are read back from toasts, from UserPrefs under "config" and from
 * server.db.
 */
package com.ixrator.cloudmentor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixrator.cloudmentor.server.Db;
import com.ixrator.cloudmentor.util.UserPrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A4–A6: account, QQ and Weibo login. */
public class AccountLoginTest extends AccountTestBase {

	/**
	 * Fills both fields and taps login. It is reused for several attempts on one activity, so each
	 * call overwrites the previous text.
	 */
	static void submit(LoginActivity a, String user, String password) {
		type(a, R.id.login_username, user);
		type(a, R.id.login_password, password);
		click(a, R.id.login_login);
	}

	@Test
	public void loginWithAccountOpensCentre() throws Exception {
		login("test", "test123");
		assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
		UserPrefs prefs = new UserPrefs(app, "config");
		assertEquals(STUDENT, prefs.getUid());
		assertEquals("test", prefs.getAccountName());
		assertEquals("小明", prefs.getNickname());
		assertEquals("50", prefs.getIntegral());
		// loginSign "0" marks a login with an account and password.
		assertEquals("0", prefs.getLoginSign());
	}

	@Test
	public void loginFieldChecksAndFailureReplies() throws Exception {
		LoginActivity a = open(LoginActivity.class);
		// The empty password and the three-character one are refused locally, so their toasts are
		// checked at once; the next two attempts go to the server and must be waited for.
		submit(a, "test", "");
		assertEquals("账号或密码不能为空", ShadowToast.getTextOfLatestToast());
		submit(a, "test", "ab1");
		assertEquals("密码由6位到16为字母或数字", ShadowToast.getTextOfLatestToast());
		submit(a, "nobody", "test123");
		waitFor(() -> "用户名错误".equals(ShadowToast.getTextOfLatestToast()));
		submit(a, "test", "wrong123");
		waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// No failing attempt starts another screen or stores a uid.
		assertNull(started(a));
		assertNull(new UserPrefs(app, "config").getUid());
	}

	@Test
	public void loginWithQqMakesAccountThenSignsIn() throws Exception {
		LoginActivity a = open(LoginActivity.class);
		click(a, R.id.login_loginbyqq);
		next(a, AlterMyFileByFirstActivity.class);
		// The QQ account is the newest user, and logintype "0" marks it as QQ.
		Db.User u = server.db.users.get(server.db.users.size() - 1);
		assertEquals("0", u.logintype);
		assertEquals("QQ用户", u.nickname);
		assertEquals(u.uid, new UserPrefs(app, "config").getUid());
		// The avatar is stored after the screen has opened, so the test waits for it.
		waitFor(() -> u.photo.equals("/upload/qq_avatar.jpg"));

		// Marking the profile complete makes the next QQ login go to MainActivity instead of the
		// first profile step.
		u.isall = true;
		LoginActivity b = open(LoginActivity.class);
		click(b, R.id.login_loginbyqq); // the session is still valid: this tap signs out of QQ
		click(b, R.id.login_loginbyqq);
		next(b, MainActivity.class);
		UserPrefs prefs = new UserPrefs(app, "config");
		assertEquals("QQ用户", prefs.getAccountName());
		assertEquals("1", prefs.getLoginSign());
		prefs.resetWelcomeTag(); // the next start of the app goes to the main screen
		next(open(LoadingActivity.class), MainActivity.class);
	}

	@Test
	public void loginWithWeiboMakesAccount() throws Exception {
		LoginActivity a = open(LoginActivity.class);
		click(a, R.id.login_loginbysina);
		next(a, AlterMyFileByFirstActivity.class);
		Db.User u = server.db.users.get(server.db.users.size() - 1);
		// Weibo accounts get logintype "1" and keep the openid the stub gives them.
		assertEquals("1", u.logintype);
		assertEquals("20001", u.openid);
		assertEquals("微博小王", u.nickname);
		waitFor(() -> u.photo.equals("/upload/weibo/20001.png"));
	}
}
