/*
 * Tests the question chat screens against the stub server. They cover loading a conversation,
 * retrying after a failed load, sending text and pictures, the checks that block a send, viewing
 * pictures, the dialogs on leaving, and the read-only view of another user's conversation.
 * ChatActivity keeps its list, adapter and list view in static fields, and the helpers read those
 * directly. Checks therefore go through the same state the screen draws from. What the server
 * stored is read back from server.db.
 */
package com.ixrator.cloudmentor;

import static com.ixrator.cloudmentor.QuestionListTest.text;
import static com.ixrator.cloudmentor.QuestionListTest.waitForTasks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrator.cloudmentor.model.MediaItem;
import com.ixrator.cloudmentor.server.Db;
import com.ixrator.cloudmentor.server.StubServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** B11–B16: the conversation on a question. */
public class ChatTest extends ServerTest {

	/**
	 * Casts a row of the static chat list to MediaItem so its count, extra, thumbnail and URL can
	 * be read.
	 */
	private static MediaItem item(int i) {
		return (MediaItem) ChatActivity.chatList.get(i);
	}

	/** Opens the chat on pid and waits until its history and both avatars are in. */
	private ChatActivity openChat(String pid) throws Exception {
		ChatActivity a = open(ChatActivity.class, new Intent(app, ChatActivity.class).putExtra("pid", pid));
		// The wait ends only when the list has rows, the mentor's name has arrived, and no row has
		// a count of 0 with an extra other than that name; any such row keeps it waiting.
		waitFor(() -> {
			if (ChatActivity.chatList.isEmpty() || a.mentorName.isEmpty()) return false;
			for (Object o : ChatActivity.chatList)
				if (((MediaItem) o).getCount() == 0 && !a.mentorName.equals(((MediaItem) o).getExtra())) return false;
			return true;
		});
		return a;
	}

	private static View bubble(int i) {
		// A null convertView makes the adapter inflate a new row on every call, so no check sees a
		// row left from an earlier call.
		return ChatActivity.adapter.getView(i, null, ChatActivity.listView);
	}

	private static void send(ChatActivity a, String text) {
		((EditText) a.findViewById(R.id.chat_input)).setText(text);
		click(a, R.id.chat_send);
	}

	private static void press(int button) {
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
		// Idling the main looper runs the work the button posted, such as the next dialog, before
		// the caller reads it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** B11: the history, the mentor's replies beside his avatar and name, mine as 我. */
	@Test
	public void loadConversationWithAvatars() throws Exception {
		signIn(STUDENT, "test");
		ChatActivity a = openChat("116");
		// Conversation 116 holds four messages on the stub server; once they are shown the loading
		// text is hidden.
		assertEquals(4, ChatActivity.adapter.getCount());
		assertEquals(View.GONE, a.loadingText.getVisibility());
		// Row 1 is the mentor's reply, shown with his name, and row 2 is the student's own, shown
		// as 我.
		View mentor = bubble(1), mine = bubble(2);
		assertEquals("王立群", text(mentor, R.id.chat_text_name));
		assertEquals("先倾听再发言，适时总结大家的观点。", text(mentor, R.id.chat_text_content));
		assertEquals("2024-03-04 13:34", text(mentor, R.id.chat_text_time));
		assertNotNull(item(1).getThumbnail());
		assertEquals("我", text(mine, R.id.chat_text_name));
		assertEquals("谢谢老师，我再补充一下：我是计算机专业的。", text(mine, R.id.chat_text_content));
	}

	/** A failed load offers a tap to retry, which loads the history once. */
	@Test
	public void failedLoadTapToRetry() throws Exception {
		signIn(STUDENT, "test");
		// With the server stopped the first load fails, and the loading text becomes a
		// tap-to-retry prompt.
		server.stop();
		ChatActivity a = open(ChatActivity.class, new Intent(app, ChatActivity.class).putExtra("pid", "116"));
		waitFor(() -> "加载失败，点击刷新".equals(a.loadingText.getText().toString()));
		// A new stub server on the same host answers the retry; one tap must load the history
		// once, giving four rows, not eight.
		server = StubServer.start(app.getString(R.string.host));
		a.loadingText.performClick();
		waitFor(() -> a.rootLayout.getVisibility() == View.VISIBLE);
		assertEquals(4, ChatActivity.chatList.size());
	}

	/** B12: a mentor answers an open question; it shows at once and the question turns answered. */
	@Test
	public void mentorSendsText() throws Exception {
		signIn(MENTOR, "mentor");
		ChatActivity a = openChat("111");
		// The message shows as the sender's own bubble in row 1. The server then stores one reply,
		// sets the question's status to 1 and records this mentor as its mid.
		send(a, "看公司发的奖金制度，一般在劳动合同里。");
		assertEquals("我", text(bubble(1), R.id.chat_text_name));
		assertEquals("看公司发的奖金制度，一般在劳动合同里。", text(bubble(1), R.id.chat_text_content));
		Db.Question q = server.db.question("111");
		waitFor(() -> q.replies.size() == 1);
		assertEquals(1, q.status);
		assertEquals(MENTOR, q.mid);
		assertEquals("看公司发的奖金制度，一般在劳动合同里。", q.replies.get(0).content);
	}

	/** B12 checks: an empty message; a question another mentor has; a student on someone else's question. */
	@Test
	public void sendChecks() throws Exception {
		signIn("10004", "mentor2");
		ChatActivity a = openChat("112");
		// A blank message is refused on the spot: the toast is already there, with no server call
		// waited for.
		send(a, "  ");
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		// Question 112 is held by another mentor, so the server refuses the reply and the screen
		// shows the taken message.
		send(a, "我也来回答");
		waitForToast("该问题已被别人抢答，请选择其它题");

		// A student posting on question 111, which is not his, gets the failure toast, and no
		// reply is stored.
		signIn("10003", "lisi");
		ChatActivity b = openChat("111");
		send(b, "我也想知道");
		waitForToast("发送失败");
		assertEquals(0, server.db.question("111").replies.size());
	}

	/**
	 * Writes a 64x48 picture of one colour as JPEG at quality 90, creating the parent folders
	 * first, and returns the file.
	 */
	private static File jpeg(File f, int color) throws Exception {
		f.getParentFile().mkdirs();
		Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return f;
	}

	/** B13: pick from the gallery, crop a square; the cropped picture alone is uploaded and sent (type 1), its bubble stops loading, shows my avatar and opens full size on every redraw. */
	@Test
	public void sendPictureFromGallery() throws Exception {
		signIn(STUDENT, "test");
		ChatActivity a = openChat("116");
		// This 64-wide file and the 64-wide gallery photo both exist, so only the 48-wide crop can
		// pass the width check on the upload.
		jpeg(new File(app.getFilesDir(), "mypic"), Color.RED);
		click(a, R.id.chat_pic);
		// Row 0 of the source dialog is the gallery, which the screen opens with ACTION_PICK.
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File photo = jpeg(new File(app.getCacheDir(), "gallery.jpg"), Color.BLUE);
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		// The picked file leads straight to a crop request; equal outputX and outputY mean a
		// square crop.
		Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(crop.getIntExtra("outputX", 0), crop.getIntExtra("outputY", 0));

		Bitmap cropped = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
		// The crop hands back a 48x48 bitmap in the data extra.
		shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		Db.Question q = server.db.question("116");
		waitFor(() -> q.replies.size() == 4);
		Db.Reply sent = q.replies.get(3);
		assertEquals(1, sent.type);
		byte[] file = server.db.files.get(sent.content);
		// A width of 48 proves the uploaded file is the cropped bitmap, not either 64-wide
		// picture.
		assertEquals(48, BitmapFactory.decodeByteArray(file, 0, file.length).getWidth());
		// Four history rows plus the sent picture make five; row 4 is the new one, with its
		// progress bar gone and its thumbnail set.
		assertEquals(5, ChatActivity.chatList.size());
		View pic = bubble(4);
		assertEquals(View.GONE, pic.findViewById(R.id.chat_progress).getVisibility());
		assertNotNull(item(4).getThumbnail());
		pic.findViewById(R.id.chat_text_content).performClick();
		assertEquals(PicShowDialogActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// A freshly drawn row must also open the picture, so the click listener has to be set on
		// every getView call.
		bubble(4).findViewById(R.id.chat_text_content).performClick();
		assertEquals(PicShowDialogActivity.class.getName(), started(a).getComponent().getClassName());
	}

	/** B14: a picture reply is fetched; a tap shows it large. */
	@Test
	public void viewAPicture() throws Exception {
		signIn(STUDENT, "test");
		ChatActivity a = openChat("112");
		// Waits for row 1 to turn enabled, which marks its picture as fetched, before tapping it.
		waitFor(() -> item(1).isEnabled());
		bubble(1).findViewById(R.id.chat_text_content).performClick();
		Intent show = started(a);
		// The full-size screen gets the row's URL in the chatPic extra and draws it.
		assertEquals(item(1).getUrl(), show.getStringExtra("chatPic"));
		PicShowDialogActivity p = open(PicShowDialogActivity.class, show);
		assertNotNull(((android.widget.ImageView) p.findViewById(R.id.chat_picshow)).getDrawable());
	}

	/** B15: leaving a chat with a reply offers adopt, change mentor or not now, each confirmed. */
	@Test
	public void leaveChatAdoptChangeOrNotNow() throws Exception {
		signIn(STUDENT, "test");
		ChatActivity a = openChat("116");
		// Back on a chat that has a reply opens the choice dialog. Positive adopts, and a second
		// positive confirms; the screen finishes and the status becomes 2.
		click(a, R.id.chat_back);
		press(DialogInterface.BUTTON_POSITIVE);
		press(DialogInterface.BUTTON_POSITIVE);
		waitForToast("已成功采纳");
		assertTrue(a.isFinishing());
		assertEquals(2, server.db.question("116").status);

		ChatActivity b = openChat("117");
		click(b, R.id.chat_back);
		// Neutral chooses a change of mentor. After confirming, the question returns to status 0
		// with an empty mid.
		press(DialogInterface.BUTTON_NEUTRAL);
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(b.isFinishing());
		Db.Question changed = server.db.question("117");
		waitFor(() -> changed.status == 0);
		assertEquals("", changed.mid);

		ChatActivity c = openChat("118");
		click(c, R.id.chat_back);
		// Negative means not now. After confirming, the screen closes and the status stays 1.
		press(DialogInterface.BUTTON_NEGATIVE);
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(c.isFinishing());
		assertEquals(1, server.db.question("118").status);

		signIn(MENTOR, "mentor");
		ChatActivity m = openChat("119");
		// A mentor leaving gets no dialog: the latest dialog is still the one from before the back
		// tap.
		AlertDialog last = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		click(m, R.id.chat_back);
		assertTrue(m.isFinishing());
		assertTrue(last == ShadowAlertDialog.getLatestAlertDialog());
	}

	/** B16: another user's conversation, read only, with names; its picture opens full size. */
	@Test
	public void readOnlyConversationAndItsPicture() throws Exception {
		signIn("10003", "lisi");
		ChatNoSendActivity a = open(ChatNoSendActivity.class, new Intent(app, ChatNoSendActivity.class).putExtra("pid", "112"));
		// The read-only screen lists the question and one answer, each under its author's name.
		waitForTasks();
		assertEquals(2, a.adapter.getCount());
		View question = a.adapter.getView(0, null, a.listView);
		assertEquals("小明", text(question, R.id.chat_text_name));
		assertEquals("入职体检一般检查哪些项目？", text(question, R.id.chat_text_content));
		View answer = a.adapter.getView(1, null, a.listView);
		assertEquals("王立群", text(answer, R.id.chat_text_name));
		answer.findViewById(R.id.chat_text_content).performClick();
		Intent show = started(a);
		// The extra holds the picture's path relative to the server.
		assertEquals("/upload/chat/112.png", show.getStringExtra("chatPic"));
		PicShowNewDialogActivity p = open(PicShowNewDialogActivity.class, show);
		// The picture view appears once the image has loaded; the loading bar is then hidden, and
		// a tap on the picture closes the screen.
		waitFor(() -> p.pictureView.getVisibility() == View.VISIBLE);
		assertFalse(p.loadingBar.isShown());
		p.pictureView.performClick();
		assertTrue(p.isFinishing());
	}
}
