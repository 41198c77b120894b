/*
 * Robolectric tests of the three profile steps. Step one uploads an avatar and sends name, phone,
 * places and birthday. Step two sends studies, with the school picked from a search screen. Step
 * three sends training and trade choices and marks the profile complete. Each step is checked on
 * the stub server's user record, and the last test checks that empty forms and a taken nickname
 * are refused; pickPlace drives the address dialog that steps share.
 */
package com.ixrator.cloudmentor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;

import com.ixrator.cloudmentor.server.Db;
import com.ixrator.cloudmentor.util.UserPrefs;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A9–A11: the three profile steps, stored by the server and returned by my_ucenter.php at the next login. */
public class AccountProfileTest extends AccountTestBase {

	/** Picks province, city and county in the address dialog the last tap opened, then confirms. */
	static void pickPlace(int province, int city, int county) {
		Dialog d = ShadowDialog.getLatestDialog();
		int[] ids = {R.id.personalfile_altermyfilebyfirst_addressdialog_province, R.id.personalfile_altermyfilebyfirst_addressdialog_city,
				R.id.personalfile_altermyfilebyfirst_addressdialog_county};
		int[] rows = {province, city, county};
		// After each selection the main looper is idled, so any reaction to it, such as refilling
		// the next spinner, runs before the next spinner is set.
		for (int i = 0; i < 3; i++) {
			((Spinner) d.findViewById(ids[i])).setSelection(rows[i]);
			shadowOf(Looper.getMainLooper()).idle();
		}
		d.findViewById(R.id.personalfile_altermyfilebyfirst_addressdialog_ok).performClick();
	}

	@Test
	public void stepOneUploadsAvatarAndSendsForm() throws Exception {
		signIn(STUDENT, "test");
		AlterMyFileByFirstActivity a = open(AlterMyFileByFirstActivity.class);
		// The avatar tap offers a source list, and row 0 is the gallery.
		click(a, R.id.personalfile_altermyfilebyfirst_pic);
		pick(0); // from the gallery
		// The test answers the recorded pick intent itself with a 40 by 40 PNG, since no gallery
		// app runs here.
		Intent pickIntent = shadowOf(a).getNextStartedActivity();
		File photo = new File(app.getCacheDir(), "gallery.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(a).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		Db.User u = server.db.user(STUDENT);
		waitFor(() -> "图像上传成功".equals(ShadowToast.getTextOfLatestToast()));
		// The server stores the upload under /upload/avatar/ and keeps its bytes in db.files.
		assertTrue(u.photo.startsWith("/upload/avatar/"));
		assertNotNull(server.db.files.get(u.photo));
		String fromGallery = u.photo;
		// The camera result is read from temp.jpg in external storage, so the test writes a JPEG
		// there first.
		try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "temp.jpg"))) {
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		a.onActivityResult(1, Activity.RESULT_OK, null); // the camera wrote temp.jpg (the host starts no camera)
		// A changed photo path shows that the second upload replaced the gallery one.
		waitFor(() -> !u.photo.equals(fromGallery));

		type(a, R.id.personalfile_altermyfilebyfirst_nickname, "小明明");
		type(a, R.id.personalfile_altermyfilebyfirst_telephone, "13900000002");
		click(a, R.id.personalfile_altermyfilebyfirst_home);
		pickPlace(9, 1, 2); // 江苏 苏州市 昆山市
		assertEquals("江苏苏州市昆山市", text(a, R.id.personalfile_altermyfilebyfirst_home));
		click(a, R.id.personalfile_altermyfilebyfirst_city);
		// Rows 0, 0 and 3 give 北京北京市海淀区, which is checked on the server below.
		pickPlace(0, 0, 3);
		click(a, R.id.personalfile_altermyfilebyfirst_birthday);
		// The picker counts months from 0, so month 5 is June and the birthday is sent as
		// 1995-6-15.
		Dialog d = ShadowDialog.getLatestDialog();
		((DatePicker) d.findViewById(R.id.personalfile_altermyfilebyfirst_timedialog_timepick)).updateDate(1995, 5, 15);
		d.findViewById(R.id.personalfile_altermyfilebyfirst_timedialog_ok).performClick();
		click(a, R.id.personalfile_altermyfilebyfirst_submit);
		// The user record is checked once step two has opened.
		next(a, AlterMyFileBySecondActivity.class);
		assertEquals("小明明", u.nickname);
		assertEquals("13900000002", u.telephone);
		assertEquals("江苏苏州市昆山市", u.district_cn);
		assertEquals("北京北京市海淀区", u.city);
		assertEquals("1995-6-15", u.birth);
	}

	@Test
	public void stepTwoSendsStudiesPickedFromLists() throws Exception {
		signIn(STUDENT, "test");
		AlterMyFileBySecondActivity a = open(AlterMyFileBySecondActivity.class);
		click(a, R.id.personalfile_altermyfilebysecond_grade);
		// Grade row 2 is 大三 and education row 1 is 本科, as the server fields below show.
		pick(2);
		click(a, R.id.personalfile_altermyfilebysecond_education);
		pick(1);
		click(a, R.id.personalfile_altermyfilebysecond_school);
		AlterMyFileAutoTextViewActivity p = open(AlterMyFileAutoTextViewActivity.class, next(a, AlterMyFileAutoTextViewActivity.class));
		type(p, R.id.personalfile_altermyfileautotext_search, "交通");
		ListView list = (ListView) p.findViewById(R.id.personalfile_altermyfileautotext_lv);
		assertEquals(3, list.getAdapter().getCount()); // what was typed, 上海交通大学, 西安交通大学
		View row = list.getAdapter().getView(1, null, list);
		// Position 1 is the first real school, 上海交通大学; picking it closes the search screen and
		// fills step two's field.
		list.performItemClick(row, 1, 1);
		assertTrue(p.isFinishing());
		assertEquals("上海交通大学", text(a, R.id.personalfile_altermyfilebysecond_school));
		type(a, R.id.personalfile_altermyfilebysecond_specialty, "软件工程");
		click(a, R.id.personalfile_altermyfilebysecond_submit);
		next(a, AlterMyFileByThirdActivity.class);
		Db.User u = server.db.user(STUDENT);
		assertEquals("大三", u.grade);
		assertEquals("本科", u.education);
		assertEquals("上海交通大学", u.school);
		assertEquals("软件工程", u.specialty_cn);
	}

	@Test
	public void stepThreeCompletesProfileAndLoginReturnsIt() throws Exception {
		signIn(STUDENT, "test");
		Db.User u = server.db.user(STUDENT);
		// isall is cleared first so that the test can see submitting set it again.
		u.isall = false;
		AlterMyFileByThirdActivity a = open(AlterMyFileByThirdActivity.class);
		click(a, R.id.personalfile_altermyfilebythird_train_tv);
		// Training row 1 is sent as "2" and trade row 3 as "4", so the stored values are the row
		// numbers plus one.
		pick(1);
		click(a, R.id.personalfile_altermyfilebythird_liketrade_tv);
		pick(3);
		click(a, R.id.personalfile_altermyfilebythird_submit);
		next(a, MainActivity.class);
		assertEquals("提交成功,正返回...", ShadowToast.getTextOfLatestToast());
		assertEquals("2", u.train);
		assertEquals("4", u.like_trade);
		assertTrue(u.isall);
		assertEquals("1", new UserPrefs(app, "config").getIsAll());

		app.getSharedPreferences("config", 0).edit().clear().commit(); // the same user on a new phone
		// Logging in again must restore the profile from the server: the names for codes 2 and 4,
		// and the nickname from before.
		login("test", "test123");
		AlterMyFileByThirdActivity again = open(AlterMyFileByThirdActivity.class);
		assertEquals("电脑培训", text(again, R.id.personalfile_altermyfilebythird_train_tv));
		assertEquals("互联网/电子商务", text(again, R.id.personalfile_altermyfilebythird_liketrade_tv));
		assertEquals("小明", text(open(AlterMyFileByFirstActivity.class), R.id.personalfile_altermyfilebyfirst_nickname));
	}

	@Test
	public void stepThreeSendsOneFieldAlone() throws Exception {
		signIn(STUDENT, "test");
		AlterMyFileByThirdActivity a = open(AlterMyFileByThirdActivity.class);
		click(a, R.id.personalfile_altermyfilebythird_train_tv);
		pick(1);
		// Only training is chosen, and the form still submits.
		click(a, R.id.personalfile_altermyfilebythird_submit);
		next(a, MainActivity.class);
		assertEquals("2", server.db.user(STUDENT).train);
		// The trade that was not chosen is stored locally as an empty string.
		assertEquals("", new UserPrefs(app, "config").getLikeTrade());
	}

	@Test
	public void stepsRefuseEmptyFormsAndTakenNickname() throws Exception {
		signIn(STUDENT, "test");
		AlterMyFileByFirstActivity first = open(AlterMyFileByFirstActivity.class);
		// An untouched step one is refused locally.
		click(first, R.id.personalfile_altermyfilebyfirst_submit);
		assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
		type(first, R.id.personalfile_altermyfilebyfirst_nickname, "李四");
		type(first, R.id.personalfile_altermyfilebyfirst_telephone, "13900000002");
		click(first, R.id.personalfile_altermyfilebyfirst_home);
		pickPlace(0, 0, 0);
		click(first, R.id.personalfile_altermyfilebyfirst_city);
		pickPlace(0, 0, 0);
		click(first, R.id.personalfile_altermyfilebyfirst_birthday);
		// Confirming the date dialog without changing it still fills the birthday.
		ShadowDialog.getLatestDialog().findViewById(R.id.personalfile_altermyfilebyfirst_timedialog_ok).performClick();
		click(first, R.id.personalfile_altermyfilebyfirst_submit);
		// The nickname typed above is already taken on the stub, so the server refuses and the
		// stored nickname stays as it was.
		waitFor(() -> "修改失败，昵称重复".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("小明", server.db.user(STUDENT).nickname);

		AlterMyFileBySecondActivity second = open(AlterMyFileBySecondActivity.class);
		// Toasts are reset so the assertion sees a new message and not the same text left over
		// from step one.
		ShadowToast.reset();
		click(second, R.id.personalfile_altermyfilebysecond_submit);
		assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
		AlterMyFileByThirdActivity third = open(AlterMyFileByThirdActivity.class);
		ShadowToast.reset();
		click(third, R.id.personalfile_altermyfilebythird_submit);
		assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
	}
}
