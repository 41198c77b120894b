/*
 * Tests the essay composer reached from the community's publish menu. They cover a text essay with
 * an emoticon and a stock phrase, a recorded voice essay, playback on a reopened composer, and the
 * checks that refuse a publish. openEssay goes from the feed through the menu to the composer,
 * then waits for the city that posts carry. record picks a category, mounts storage, holds the
 * record button while writing known bytes to the voice file path, and releases after 1.2 s. Each
 * published post is read back from the server's database.
 */
package com.ixrator.cloudmentor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrator.cloudmentor.server.Db;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** C6 a text essay, C7 a voice essay, written from the community's publish menu. */
public class CommunityEssayTest extends ServerTest {

	/** Opens the essay screen the way the community tab's publish menu does. */
	CampusEssaysActivity openEssay() throws Exception {
		signIn(STUDENT, "test");
		JobWantedCommunityActivity feed = open(JobWantedCommunityActivity.class);
		click(feed, R.id.jobwantedcommunity_type);
		JobWantedTopRightActivity menu = open(JobWantedTopRightActivity.class, started(feed));
		click(menu, R.id.topright_linear2);
		CampusEssaysActivity e = open(CampusEssaysActivity.class, started(menu));
		// Waits until the composer has its city, which published posts then carry as 北京市.
		waitFor(() -> e.city != null);
		return e;
	}

	/** Holds the record button on the voice page for about 1.2 s; returns the bytes the microphone would give. */
	static byte[] record(CampusEssaysActivity e) throws Exception {
		click(e, R.id.campus_voice);
		// A category must be chosen before recording; row 0 of the category dialog is taken.
		pick(e.findViewById(R.id.campus_linear2), 0);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		touch(e.recordButton, MotionEvent.ACTION_DOWN);
		byte[] bytes = "#!AMR\n recorded".getBytes(StandardCharsets.UTF_8);
		// The bytes go to the path the recorder uses, so the upload later carries exactly these
		// bytes.
		Files.write(new File(CampusEssaysActivity.getVoiceFilePath()).toPath(), bytes);
		// recordedSeconds is static and grows while the button is held; 1.2 s is past the
		// one-second minimum.
		waitFor(() -> CampusEssaysActivity.recordedSeconds >= 1.2f);
		touch(e.recordButton, MotionEvent.ACTION_UP);
		return bytes;
	}

	static void pick(View v, int item) {
		v.performClick();
		// Opens the list dialog with a click and taps the given row.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	@Test
	public void writeTextEssayWithEmoticonAndPhrase() throws Exception {
		CampusEssaysActivity e = openEssay();
		// pages holds the composer's two pages: index 0 is text, index 1 is voice.
		View text = (View) e.pages.get(0);
		// Row 1 of the category dialog is 学习笔记.
		pick(e.findViewById(R.id.campus_linear2), 1);
		assertEquals("学习笔记", e.chooseButton.getText().toString());
		e.contentEdit.setText("今天面试");
		// The cursor is placed after the four typed characters, where the emoticon is inserted.
		e.contentEdit.setSelection(4);
		text.findViewById(R.id.campus_img).performClick();
		PopupWindow pop = shadowOf(app).getLatestPopupWindow();
		GridView grid = (GridView) pop.getContentView().findViewById(R.id.campus_essays_expression_gridview);
		// Emoticons 2 and 0 are inserted; delete removes the last one, leaving [003], and the down
		// button closes the panel.
		grid.performItemClick(null, 2, 0);
		grid.performItemClick(null, 0, 0);
		pop.getContentView().findViewById(R.id.campus_essays_expression_ll_delete).performClick();
		pop.getContentView().findViewById(R.id.campus_essays_expression_ll_down).performClick();
		assertEquals(false, pop.isShowing());
		// Phrase row 2 goes in after the emoticon.
		pick(text.findViewById(R.id.campus_phrase), 2);
		assertEquals("今天面试[003]欢迎大家交流经验。", e.contentEdit.getText().toString());

		text.findViewById(R.id.campus_textpub).performClick();
		waitForToast("发送成功");
		Db.Post p = server.db.posts.get(server.db.posts.size() - 1);
		// The stored post has user 10002, status 1 matching category row 1, the text, city 北京市,
		// and is_voice 0.
		assertEquals("10002|1|今天面试[003]欢迎大家交流经验。|北京市|0", p.uid + "|" + p.status + "|" + p.content + "|" + p.city + "|" + p.is_voice);
	}

	@Test
	public void recordPlayAndPublishVoiceEssay() throws Exception {
		CampusEssaysActivity e = openEssay();
		View voice = (View) e.pages.get(1);
		byte[] bytes = record(e);
		assertEquals(View.GONE, e.recordButton.getVisibility());
		// 1.2 s of recording shows as whole seconds, 1", and the record button hides once the
		// recording is done.
		assertEquals("1\"", ((TextView) voice.findViewById(R.id.campus_essays_rl_rl_time)).getText().toString());

		// A 1200 ms clip at the voice file path lets playback run; two seconds later the animation
		// is gone.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CampusEssaysActivity.getVoiceFilePath()), new ShadowMediaPlayer.MediaInfo(1200, 0));
		voice.findViewById(R.id.campus_essays_rl_rl).performClick();
		assertEquals(View.VISIBLE, e.voiceAnimView.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.GONE, e.voiceAnimView.getVisibility());

		voice.findViewById(R.id.campus_voicepub).performClick();
		waitForToast("上传语音成功");
		Db.Post p = server.db.posts.get(server.db.posts.size() - 1);
		assertEquals("10002|0|北京市|1", p.uid + "|" + p.status + "|" + p.city + "|" + p.is_voice);
		// The voice post's content is the server base plus the file path; stripped of the base, it
		// names the uploaded bytes, which must equal the recording.
		assertArrayEquals(bytes, server.db.files.get(p.content.substring(server.base.length())));
		// the share's thread ends once its reply is shown
		waitFor(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
				.noneMatch(f -> f.getClassName().equals(ShareUploadTask.class.getName())));
	}

	@Test
	public void playOnReopenedScreenAfterLeavingWhilePlaying() throws Exception {
		CampusEssaysActivity e = openEssay();
		record(e);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CampusEssaysActivity.getVoiceFilePath()), new ShadowMediaPlayer.MediaInfo(1200, 0));
		((View) e.pages.get(1)).findViewById(R.id.campus_essays_rl_rl).performClick();
		// The composer is finished while its playback runs; a new composer must still play and
		// show the animation.
		e.finish();
		CampusEssaysActivity again = openEssay();
		record(again);
		((View) again.pages.get(1)).findViewById(R.id.campus_essays_rl_rl).performClick();
		assertEquals(View.VISIBLE, again.voiceAnimView.getVisibility());
	}

	@Test
	public void essayNeedsCategoryTextSdCardAndOneSecond() throws Exception {
		CampusEssaysActivity e = openEssay();
		// The post count taken here must be unchanged after every refused publish.
		int posts = server.db.posts.size();
		View publish = ((View) e.pages.get(0)).findViewById(R.id.campus_textpub);
		e.contentEdit.setText("随笔");
		publish.performClick();
		assertEquals("请选择发布类型", ShadowToast.getTextOfLatestToast());
		pick(e.findViewById(R.id.campus_linear2), 0);
		e.contentEdit.setText("   ");
		publish.performClick();
		assertEquals("请填写随笔详情", ShadowToast.getTextOfLatestToast());
		// a tab tap puts the category back to 请选择
		e.contentEdit.setText("随笔");
		click(e, R.id.campus_text);
		assertEquals("请选择", e.chooseButton.getText().toString());
		publish.performClick();
		assertEquals("请选择发布类型", ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(posts, server.db.posts.size());

		click(e, R.id.campus_voice);
		pick(e.findViewById(R.id.campus_linear2), 0);
		// With storage removed, a voice publish is refused with a toast.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		((View) e.pages.get(1)).findViewById(R.id.campus_voicepub).performClick();
		assertEquals("请插入SD卡再发布随笔...", ShadowToast.getTextOfLatestToast());
		// With no SD card the recorded time stays 0, so the release gives the too-short toast,
		// read from the custom toast view's second child, and the record button stays visible.
		touch(e.recordButton, MotionEvent.ACTION_DOWN);
		waitFor(() -> CampusEssaysActivity.recordedSeconds == 0f);
		touch(e.recordButton, MotionEvent.ACTION_UP);
		TextView said = (TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(1);
		assertEquals("时间太短   录音失败", said.getText().toString());
		assertEquals(View.VISIBLE, e.recordButton.getVisibility());
	}
}
