/*
 * Drives resume coaching for STUDENT. The first test submits a requirement, then runs three
 * gallery-crop-upload rounds through activity results, and checks each stored image on server.db.
 * It then confirms that a fourth upload and a second edit are refused. The second test checks the
 * waiting dialog, then writes a suggestion straight into server.db and reads it on
 * GuidanceSuggestionActivity.
 */
package com.ixrator.cloudmentor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrator.cloudmentor.server.Db;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** E2: resume coaching. */
public class ToolResumeTest extends ServerTest {

	@Test
	public void sendRequestAndUploadThreePhotos() throws Exception {
		signIn(STUDENT, "test");
		ResumeCoachListActivity list = open(ResumeCoachListActivity.class);
		click(list, R.id.resume_coach_list_rel1);
		ResumeCoachActivity coach = open(ResumeCoachActivity.class, started(list));
		// Opening the screen with no stored requirement toasts at once.
		assertEquals("您尚未提交简历需求", ShadowToast.getTextOfLatestToast());
		click(coach, R.id.resume_coach_save);
		// An empty requirement is refused before any request.
		assertEquals("请填写简历需求", ShadowToast.getTextOfLatestToast());
		((EditText) coach.findViewById(R.id.resume_coach_content)).setText("请帮我改改自我评价。");
		click(coach, R.id.resume_coach_save);
		waitFor(() -> "提交成功 请等待回复...".equals(ShadowToast.getTextOfLatestToast()));
		Db.User me = server.db.user(STUDENT);
		assertEquals("请帮我改改自我评价。", me.resume);

		for (int n = 1; n <= 3; n++) {
			// Every round expects the same success text, so the previous round's toast is cleared
			// before this round waits for it.
			ShadowToast.reset();
			click(coach, R.id.resume_coach_submit);
			ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
			IntentForResult gallery = shadowOf(coach).getNextStartedActivityForResult();
			assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
			// receiveResult calls onActivityResult as if the gallery had returned image n; the
			// activity then starts its crop step.
			shadowOf(coach).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/" + n)));
			IntentForResult crop = shadowOf(coach).getNextStartedActivityForResult();
			Bitmap photo = Bitmap.createBitmap(100, 130, Bitmap.Config.ARGB_8888);
			// The crop result carries the bitmap in the "data" extra; the upload starts from here.
			shadowOf(coach).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
			waitFor(() -> "图像上传成功".equals(ShadowToast.getTextOfLatestToast()));
			// Round n fills slot n - 1 of resume_img, and the file stored under that name must
			// exist on the server.
			assertFalse(me.resume_img.get(n - 1).isEmpty());
			assertNotNull(server.db.files.get(me.resume_img.get(n - 1)));
		}
		// After three images a fourth upload is refused without opening the dialog.
		click(coach, R.id.resume_coach_submit);
		assertEquals("不能再次上传简历", ShadowToast.getTextOfLatestToast());

		// Opened without an intent, the screen reloads the stored requirement, which can no longer
		// be changed.
		ResumeCoachActivity again = open(ResumeCoachActivity.class);
		assertEquals("请帮我改改自我评价。", ((TextView) again.findViewById(R.id.resume_coach_content)).getText().toString());
		click(again, R.id.resume_coach_save);
		assertEquals("简历需求不可修改", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void checkStatusThenReadTheSuggestion() throws Exception {
		signIn(STUDENT, "test");
		ResumeCoachListActivity list = open(ResumeCoachListActivity.class);
		click(list, R.id.resume_coach_list_rel2);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("导师将根据您提交的简历情况尽快反馈给您简历修改意见，请耐心等待",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// While there is no suggestion, only the dialog appears and no screen is started.
		assertEquals(null, started(list));

		// Editing server.db directly makes the next status request return a suggestion.
		server.db.user(STUDENT).resume_detail = "<p>自我评价宜具体，用事例说明。</p>";
		click(list, R.id.resume_coach_list_rel2);
		waitFor(() -> started(list) != null);
		GuidanceSuggestionActivity suggestion = open(GuidanceSuggestionActivity.class, started(list));
		TextView text = suggestion.findViewById(R.id.guidance_suggestion_content);
		// The HTML is rendered as text, and the closing paragraph leaves two trailing newlines.
		waitFor(() -> text.getText().toString().equals("自我评价宜具体，用事例说明。\n\n"));
	}
}
