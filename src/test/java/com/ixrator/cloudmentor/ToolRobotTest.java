/*
 * Drives the interview robot. After a trade is picked, questions arrive one per answer, and each
 * answer is a voice file that is uploaded and then stored on the server. The tests check a full
 * run of ten answers, playback of a stored answer, a failed question load, a refused short press,
 * and both ways an answer upload can fail. recordSeconds is static and is shared by every
 * InterviewRobotDetailActivity.
 */
package com.ixrator.cloudmentor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrator.cloudmentor.model.Course;
import com.ixrator.cloudmentor.server.StubServer;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** E1: the interview robot. */
public class ToolRobotTest extends ServerTest {

	@Test
	public void answerTenQuestionsByVoiceAndReplayOne() throws Exception {
		signIn(STUDENT, "test");
		InterviewRobotActivity pick = open(InterviewRobotActivity.class);
		// Submitting with no trade chosen is refused.
		click(pick, R.id.interview_robot_submit);
		assertEquals("请选择行业类型", ShadowToast.getTextOfLatestToast());
		click(pick, R.id.interview_robot_professional);
		// Trade item 1 is the trade checked in the extra below.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
		click(pick, R.id.interview_robot_linear1);
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
		click(pick, R.id.interview_robot_submit);
		Intent next = started(pick);
		assertEquals("销售类", next.getStringExtra("trade"));

		InterviewRobotDetailActivity robot = open(InterviewRobotDetailActivity.class, next);
		// The first question is the only row at first.
		waitFor(() -> robot.chatAdapter.getCount() == 1);
		for (int i = 1; i <= 10; i++) {
			answer(robot);
			// Each answer adds the voice row and then the next question, so i answers give 2i + 1
			// rows; after ten answers row 20 is the closing message.
			int rows = 2 * i + 1;
			waitFor(() -> robot.chatAdapter.getCount() == rows);
		}
		assertEquals(10, server.db.robotAnswers.size());
		assertEquals("810", server.db.robotAnswers.get(0).pid);
		assertTrue(server.db.robotAnswers.get(9).answer.startsWith(server.base + "/upload/voice/"));
		String first = ((Course) robot.chatAdapter.getItem(0)).getTitle();
		assertTrue(first, first.startsWith("第1道题    共10道题\n") && first.endsWith("请介绍一下你自己。"));
		String ending = ((Course) robot.chatAdapter.getItem(20)).getTitle();
		assertTrue(ending, ending.contains("10道"));
		// The press button stays disabled after the tenth answer.
		assertFalse(robot.pressButton.isEnabled());

		String path = ((Course) robot.chatAdapter.getItem(1)).getUrl();
		// A 1000 ms duration lets the shadow player accept this file as the data source.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
		View row = robot.chatAdapter.getView(1, null, robot.chatListView);
		// The answer was held for one to two seconds, depending on the machine's load.
		assertTrue(((TextView) row.findViewById(R.id.robot_text_time)).getText().toString().matches("[12]\""));
		row.findViewById(R.id.robot_text_content).performClick();
		// The image shown while playing becomes visible on tap.
		assertEquals(View.VISIBLE, row.findViewById(R.id.robot_text_img).getVisibility());
	}

	@Test
	public void failedQuestionLoadCanBeRetriedAndShortPressIsRefused() throws Exception {
		signIn(STUDENT, "test");
		Intent intent = new Intent(app, InterviewRobotDetailActivity.class).putExtra("trade", "销售类");
		// Stopped before the screen opens, so loading the first question fails and the button
		// stays off.
		server.stop();
		InterviewRobotDetailActivity failed = open(InterviewRobotDetailActivity.class, intent);
		waitFor(() -> "请求问题失败,请重新提交".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(failed.pressButton.isEnabled());

		server = StubServer.start(app.getString(R.string.host));
		InterviewRobotDetailActivity robot = open(InterviewRobotDetailActivity.class, intent);
		waitFor(() -> robot.chatAdapter.getCount() == 1);
		touch(robot.pressButton, MotionEvent.ACTION_DOWN);
		// Waits until the counter has reset for this press; the release below then comes in under
		// a second.
		waitFor(() -> InterviewRobotDetailActivity.recordSeconds < 1);
		touch(robot.pressButton, MotionEvent.ACTION_UP);
		View toast = ShadowToast.getLatestToast().getView();
		// This toast uses a custom view whose child 1 holds the text.
		assertEquals("时间太短   录音失败", ((TextView) ((ViewGroup) toast).getChildAt(1)).getText().toString());
		assertTrue(robot.pressButton.isEnabled());
		// A refused short press adds no row.
		assertEquals(1, robot.chatAdapter.getCount());
	}

	@Test
	public void failedAnswerUploadIsToldAndTheButtonComesBack() throws Exception {
		signIn(STUDENT, "test");
		Intent intent = new Intent(app, InterviewRobotDetailActivity.class).putExtra("trade", "销售类");
		InterviewRobotDetailActivity robot = open(InterviewRobotDetailActivity.class, intent);
		waitFor(() -> robot.chatAdapter.getCount() == 1);
		// The voice upload finds no server.
		server.stop();
		answer(robot);
		waitForToast("语音发送失败");
		assertTrue(robot.pressButton.isEnabled());
		// A failed upload is not counted as an answer.
		assertEquals(0, robot.recordCount);

		// The voice is stored; its reply waits on the main looper while the server stops, so the answer finds none.
		server = StubServer.start(app.getString(R.string.host));
		// The cast exposes uploadResponse, which shows when the upload's reply has arrived.
		RobotVoiceUploadTask upload = (RobotVoiceUploadTask) robot.voiceUploader;
		ShadowToast.reset();
		answer(robot);
		// This is a plain sleep rather than waitFor, because idling the looper here would handle
		// the reply while the server is still running.
		for (long end = System.currentTimeMillis() + 15000; upload.uploadResponse == null && System.currentTimeMillis() < end; ) Thread.sleep(10);
		server.stop();
		waitForToast("语音发送失败");
		assertTrue(robot.pressButton.isEnabled());
		assertEquals(0, robot.recordCount);
		assertEquals(1, robot.chatAdapter.getCount());
	}

	/** Holds the press button for over a second; the test writes the recording where the recorder would. */
	static void answer(InterviewRobotDetailActivity robot) throws Exception {
		touch(robot.pressButton, MotionEvent.ACTION_DOWN);
		Path voice = Path.of(robot.getVoicePath());
		Files.createDirectories(voice.getParent());
		// "#!AMR\n" is the AMR file header, so the file looks like a real recording.
		Files.write(voice, "#!AMR\n".getBytes());
		long start = System.currentTimeMillis();
		// Both the wall clock and recordSeconds must pass one second, so the press is never judged
		// too short.
		waitFor(() -> System.currentTimeMillis() - start > 1000 && InterviewRobotDetailActivity.recordSeconds >= 1);
		touch(robot.pressButton, MotionEvent.ACTION_UP);
	}
}
