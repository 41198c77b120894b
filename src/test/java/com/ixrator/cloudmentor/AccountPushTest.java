/*
 * Robolectric tests of a pushed chat reply, handled according to what the system reports as the
 * app's top activity. push sends the JPush custom-message broadcast with a JSON extra that names
 * the question pid and the reply; topActivity sets the task list that the ActivityManager shadow
 * returns. With ChatActivity on top the reply is added to its static chatList; otherwise
 * notification id 1 is posted, and tapping it opens the reply's pid.
 */
package com.ixrator.cloudmentor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.ixrator.cloudmentor.model.MediaItem;

import java.util.List;

import org.junit.Test;

/** A21: a chat reply pushed through receiver/MyReceiver. */
public class AccountPushTest extends AccountTestBase {

	/** The push service's broadcast of a custom message: a new reply on pid from the mentor. */
	void push(String pid, String text) {
		// The extra holds the pid and a content object with uid, mid, the reply text as problem,
		// and type and isask flags. The text is spliced in as it is, so it must contain no quotes.
		String extra = "{\"pid\":\"" + pid + "\",\"content\":{\"uid\":\"" + STUDENT + "\",\"mid\":\"" + MENTOR + "\",\"first\":\"1\","
				+ "\"problem\":\"" + text + "\",\"createtime\":\"2024-03-02 09:00\",\"type\":0,\"isask\":0}}";
		app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName())
				.putExtra(JPushInterface.EXTRA_MESSAGE, text).putExtra(JPushInterface.EXTRA_EXTRA, extra));
	}

	/** What the system reports as the top activity of the app's task. */
	void topActivity(Class<?> type) {
		ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
		top.topActivity = new ComponentName(app, type);
		shadowOf(app.getSystemService(ActivityManager.class)).setTasks(List.of(top));
	}

	@Test
	public void pushedReplyReachesOpenChat() throws Exception {
		signIn(STUDENT, "test");
		ChatActivity a = open(ChatActivity.class, new Intent(app, ChatActivity.class).putExtra("pid", "116"));
		// Waits until the chat's adapter and the mentor name have loaded, so the pushed row lands
		// after them.
		waitFor(() -> ChatActivity.adapter != null && !a.mentorName.isEmpty());
		topActivity(ChatActivity.class);
		push("116", "简历一页就够");
		waitFor(() -> ChatActivity.chatList.stream().anyMatch(o -> "简历一页就够".equals(((MediaItem) o).getSubtitle())));
		// The newest row carries the mentor's name in its extra field.
		assertEquals("王立群", ((MediaItem) ChatActivity.chatList.get(ChatActivity.chatList.size() - 1)).getExtra());
	}

	@Test
	public void pushedReplyOutsideChatIsNotified() throws Exception {
		signIn(STUDENT, "test");
		topActivity(MainActivity.class);
		push("100", "简历一页就够");
		// Idling the main looper lets the queued main-thread work run before the notification is
		// read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
		assertNotNull(n);
		assertEquals("帮你找工作有新回复", n.tickerText.toString());
		assertEquals("100", shadowOf(n.contentIntent).getSavedIntent().getStringExtra("pid"));
		push("101", "再改一版"); // a reply on another question: the tap opens that one
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Id 1 is reused, so the second push replaces the first notification and points its tap at
		// the new pid.
		n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
		assertEquals("101", shadowOf(n.contentIntent).getSavedIntent().getStringExtra("pid"));
	}
}
