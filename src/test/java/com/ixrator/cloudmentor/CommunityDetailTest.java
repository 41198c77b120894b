/*
 * Tests the community detail screens reached from the feed: a post's detail, a course's detail
 * with its video player, and a user's thought page. Each test opens the feed, takes the intent a
 * row tap starts, and opens that detail screen. It then acts on the screen and checks both the
 * screen and the stub server's database. The detail's back result is fed to the feed through
 * receiveResult, so the feed row must show the counts changed on the detail screen. The
 * failed-load tests stop the server and restart it so that later loads succeed.
 */
package com.ixrator.cloudmentor;

import static com.ixrator.cloudmentor.CommunityFeedTest.pullUp;
import static com.ixrator.cloudmentor.CommunityFeedTest.rowText;
import static com.ixrator.cloudmentor.CommunityFeedTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import com.ixrator.cloudmentor.server.Db;
import com.ixrator.cloudmentor.server.StubServer;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** C4 a post's detail screen, C5 a course's detail screen and its video. */
public class CommunityDetailTest extends ServerTest {

	/** Presses volume up on a detail screen: only back ends it. */
	static void pressVolumeUp(Activity d) {
		d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(d.isFinishing());
	}

	/** Taps the delete button of comment row index of the detail's comment list. */
	static void deleteComment(ListView list, int index) {
		// The comments start at adapter position 1, so comment index maps to position index + 1;
		// the row is built fresh and its delete button tapped.
		list.getAdapter().getView(index + 1, null, list).findViewById(R.id.comment_item_del).performClick();
	}

	@Test
	public void likeFavouriteCommentAndPlayPostThenBackToList() throws Exception {
		signIn(STUDENT, "test");
		// The username set here is the name the new comment row must show.
		app.prefs.setUsername("test");
		JobWantedCommunityActivity feed = open(JobWantedCommunityActivity.class);
		// Seven posts make the feed's first page; row 5 is the voice post 210.
		waitFor(() -> feed.friendsList.size() == 7);
		Intent voicePost = tapRow(feed, feed.friendsListView, 5);
		CampusDetailsActivity d = open(CampusDetailsActivity.class, voicePost);
		// The detail is ready once its single comment is in and the like text reads 已顶1.
		waitFor(() -> d.commentList.size() == 1 && d.supportNumText.getText().toString().equals("已顶1"));
		assertEquals("已收藏1", d.collectionNumText.getText().toString());
		// The delete button stays hidden because the post belongs to 10003, not to this user.
		assertEquals(View.GONE, d.deleteButton.getVisibility());
		pressVolumeUp(d);
		click(d, R.id.detail_item1_img);
		Intent author = started(d);
		// Tapping the author's image opens the thought screen with the author's id, 10003, as
		// shareId.
		assertEquals(ThoughtsDetailActivity.class.getName() + "|10003", author.getComponent().getClassName() + "|" + author.getStringExtra("shareId"));

		// Registers a 1000 ms clip for the post's voice URL so the shadow player can play it;
		// after two seconds of looper time it has ended and the animation is hidden.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.base + "/upload/voice/210.mp3"), new ShadowMediaPlayer.MediaInfo(1000, 0));
		click(d, R.id.friendscommunity_campus_detail_rl);
		assertEquals(View.VISIBLE, d.voiceAnimImage.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.GONE, d.voiceAnimImage.getVisibility());

		// Like and favourite both toggle. The first tap undoes the existing like, bringing the
		// count to 0 and removing this user from the server's likes; the second tap restores it.
		click(d, R.id.support_num_img);
		waitForToast("取消顶成功");
		assertEquals("顶 0", d.supportNumText.getText().toString());
		assertFalse(server.db.post("210").likes.contains(STUDENT));
		click(d, R.id.support_num_img);
		waitForToast("顶成功");
		assertEquals("已顶1", d.supportNumText.getText().toString());
		click(d, R.id.collection_num_img);
		waitForToast("取消收藏成功");
		assertEquals("收藏0", d.collectionNumText.getText().toString());
		assertTrue(server.db.post("210").favs.isEmpty());

		// Comment 302 is the only one, so deleting it empties the list and sets the count text to
		// 0.
		deleteComment(d.listView, 0);
		waitForToast("删除成功");
		assertEquals(0, d.commentList.size());
		assertEquals("评论 0", d.commentNumText.getText().toString());
		assertFalse(server.db.comments.stream().anyMatch(x -> x.pid.equals("302")));
		// The surrounding spaces are trimmed before sending, and the comment is addressed to the
		// post's author, 10003, as touid.
		d.commentInput.setText("  说得好  ");
		click(d, R.id.campusdetails_rl3_comment_submit);
		waitForToast("发表成功");
		Db.Comment c = server.db.comments.get(server.db.comments.size() - 1);
		assertEquals("说得好|210|10003", c.content + "|" + c.post + "|" + c.touid);
		assertEquals("评论 1", d.commentNumText.getText().toString());
		assertEquals("说得好", rowText(d.listView, 0, R.id.comment_item_content));
		assertEquals("test", rowText(d.listView, 0, R.id.comment_item_name));

		click(d, R.id.item_detail_back);
		// The feed gets the detail's result as if returning from startActivityForResult. Its row 5
		// then shows the favourite and comment counts changed here, and the list keeps seven rows.
		shadowOf(feed).receiveResult(voicePost, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
		assertEquals(7, feed.friendsList.size());
		assertEquals("收藏0", rowText(feed.friendsListView, 5, R.id.friendscommunity_item_campus_collection_num));
		assertEquals("1", rowText(feed.friendsListView, 5, R.id.friendscommunity_item_campus_comment_num));
	}

	@Test
	public void readMoreCommentsThenDeleteOwnPost() throws Exception {
		signIn(STUDENT, "test");
		JobWantedCommunityActivity feed = open(JobWantedCommunityActivity.class);
		waitFor(() -> feed.friendsList.size() == 7);
		// Each pull-up loads the next page: 7 rows, then 14, then 16 when the last page holds two.
		pullUp(feed.friendsListView);
		waitFor(() -> feed.friendsList.size() == 14);
		pullUp(feed.friendsListView);
		waitFor(() -> feed.friendsList.size() == 16);
		// Row 15 is post 200, which belongs to this user, so its detail shows the delete button.
		Intent own = tapRow(feed, feed.friendsListView, 15);
		CampusDetailsActivity d = open(CampusDetailsActivity.class, own);
		// The first page shows seven comments; the server holds eight, so with one added the count
		// text reads 9.
		waitFor(() -> d.commentList.size() == 7 && d.deleteButton.getVisibility() == View.VISIBLE);
		d.commentInput.setText("补充一下");
		click(d, R.id.campusdetails_rl3_comment_submit);
		waitForToast("发表成功");
		assertEquals("评论 9", d.commentNumText.getText().toString());
		// Scrolling to the end and idling lays out the last row, the user's new comment, whose
		// delete button is visible.
		d.listView.setSelection(d.listView.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		View mine = d.listView.getChildAt(d.listView.getChildCount() - 1).findViewById(R.id.comment_item_del);
		assertEquals(View.VISIBLE, mine.getVisibility());
		mine.performClick();
		waitForToast("删除成功");
		assertEquals("评论 8", d.commentNumText.getText().toString());
		// After the delete, a pull-up loads the rest, so the list holds all eight comments the
		// server keeps for post 200.
		pullUp(d.listView);
		waitFor(() -> d.commentList.size() == 8);
		assertEquals(8, server.db.comments.stream().filter(x -> x.post.equals("200")).count());

		// Deleting the post finishes the screen and removes post 200 from the server; the feed
		// still reports 16 rows after taking the result.
		click(d, R.id.detail_item1_delete);
		waitFor(d::isFinishing);
		assertNull(server.db.post("200"));
		shadowOf(feed).receiveResult(own, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
		assertEquals(16, feed.friendsList.size());
	}

	@Test
	public void likeFavouriteCommentOnCourseAndPlayItsVideo() throws Exception {
		signIn(STUDENT, "test");
		app.prefs.setUsername("test");
		JobWantedCommunityActivity feed = open(JobWantedCommunityActivity.class);
		waitFor(() -> feed.friendsList.size() == 7);
		// Row 0 of the feed is course 214.
		Intent course = tapRow(feed, feed.friendsListView, 0);
		ClassDetailsActivity d = open(ClassDetailsActivity.class, course);
		// The tap turns 顶 1 into 已顶2 and adds this user to the course's likes on the server.
		waitFor(() -> d.comments.size() == 1 && d.supportCountText.getText().toString().equals("顶 1"));
		assertEquals("已收藏1", d.collectCountText.getText().toString());
		pressVolumeUp(d);

		click(d, R.id.classdetails_rl2_support);
		waitForToast("顶成功");
		assertEquals("已顶2", d.supportCountText.getText().toString());
		assertTrue(server.db.post("214").likes.contains(STUDENT));
		click(d, R.id.classdetails_rl2_collect);
		waitForToast("取消收藏成功");
		assertEquals("收藏0", d.collectCountText.getText().toString());

		// Deleting a course comment asks for confirmation first. Afterwards the reminder text
		// shows, and both the count text and discussCount are 0.
		deleteComment(d.commentList, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForToast("删除成功");
		assertFalse(server.db.comments.stream().anyMatch(x -> x.pid.equals("307")));
		assertEquals(View.VISIBLE, d.remindText.getVisibility());
		assertEquals("评论 0|0", d.commentCountText.getText() + "|" + d.discussCount);
		d.commentInput.setText("讲得清楚");
		click(d, R.id.classdetails_rl3_comment_submit);
		waitForToast("发表成功");
		Db.Comment c = server.db.comments.get(server.db.comments.size() - 1);
		// The new comment is addressed to the course's owner, 10001, as touid.
		assertEquals("讲得清楚|214|10001", c.content + "|" + c.post + "|" + c.touid);
		assertEquals("评论 1", d.commentCountText.getText().toString());

		// With external storage removed the video does not start and a toast asks for an SD card;
		// once it is mounted, the tap starts a view intent on the course's video URL.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		click(d, R.id.classdetails_classvideo);
		assertEquals("不能播放，请插入SD卡", ShadowToast.getTextOfLatestToast());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(d, R.id.classdetails_classvideo);
		Intent video = started(d);
		assertEquals(server.base + "/upload/class/600.mp4", video.getDataString());
		// The shadow player is given a 10-second clip for that URL, so the total time reads
		// 00:00:10.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getDataString()), new ShadowMediaPlayer.MediaInfo(10000, 0));
		VideoViewPlayingActivity v = open(VideoViewPlayingActivity.class, video);
		// The player runs on its own handler's looper, which is idled first, then the main looper
		// that updates the views.
		shadowOf(v.playerHandler.getLooper()).idle();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(v.player.isPlaying());
		assertEquals("00:00:10", v.totalTimeView.getText().toString());
		// The play button toggles between pause and resume.
		click(v, R.id.videoviewplaying_play);
		assertFalse(v.player.isPlaying());
		click(v, R.id.videoviewplaying_play);
		assertTrue(v.player.isPlaying());
		SeekBar bar = v.seekBar;
		long t = SystemClock.uptimeMillis();
		// A tap at the middle of the seek bar seeks to half of 10 s, shown as 00:00:05.
		for (int a : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			bar.dispatchTouchEvent(MotionEvent.obtain(t, t, a, bar.getWidth() / 2, bar.getHeight() / 2, 0));
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("00:00:05", v.currentTimeView.getText().toString());
		// Replay restarts from under one second, and 11 seconds of looper time then run the clip
		// to its end.
		click(v, R.id.videoviewplaying_replay);
		shadowOf(v.playerHandler.getLooper()).idle();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(v.player.isPlaying());
		assertTrue(v.player.getCurrentPosition() < 1000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		assertFalse(v.player.isPlaying());

		// The feed's course row must show the like count raised on the detail screen.
		click(d, R.id.class_detail_back);
		shadowOf(feed).receiveResult(course, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
		assertEquals(7, feed.friendsList.size());
		assertEquals("已顶2", rowText(feed.friendsListView, 0, R.id.friendscommunity_item_course_support_num));
	}

	@Test
	public void commentsLoadAgainAfterFailedLoads() throws Exception {
		signIn(STUDENT, "test");
		JobWantedCommunityActivity feed = open(JobWantedCommunityActivity.class);
		waitFor(() -> feed.friendsList.size() == 7);
		// Both intents are taken while the server is up; once it is stopped, both detail screens
		// fail their comment loads.
		Intent course = tapRow(feed, feed.friendsListView, 0), post = tapRow(feed, feed.friendsListView, 5);
		server.stop();
		CampusDetailsActivity d = open(CampusDetailsActivity.class, post);
		ClassDetailsActivity c = open(ClassDetailsActivity.class, course);
		CommunityFeedTest.restartAfterFailures(this, 2);
		// After the restart, a pull-up on each screen loads its single comment again.
		pullUp(d.listView);
		waitFor(() -> d.commentList.size() == 1);
		pullUp(c.commentList);
		waitFor(() -> c.comments.size() == 1);
	}

	@Test
	public void thoughtDetailLoadsAgainOnTapAfterFailure() throws Exception {
		// The thought screen opens with the server down, so its loading text becomes the
		// tap-to-refresh prompt. A tap after the restart loads the head picture into headImage's
		// background and hides the text.
		server.stop();
		Intent thought = new Intent(app, ThoughtsDetailActivity.class).putExtra("shareId", "10003");
		ThoughtsDetailActivity t = open(ThoughtsDetailActivity.class, thought);
		waitFor(() -> t.loadingText.getText().toString().equals("加载失败，点击刷新"));
		server = StubServer.start(app.getString(R.string.host));
		t.loadingText.performClick();
		waitFor(() -> t.bitmap != null);
		assertEquals(t.bitmap, ((BitmapDrawable) t.headImage.getBackground()).getBitmap());
		assertEquals(View.GONE, t.loadingText.getVisibility());
	}
}
