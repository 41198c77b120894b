/*
 * Fetches the advanced coaching class list for the current user and hands the raw response to the
 * page's handler as message 0.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

/**
 * 加载高级辅导
 */
final class AdvanceLoader implements Runnable {
	@Override
	public final void run() {
		final RequestData data = new RequestData();
		data.context = this.advanceActivity;
		data.path = "/app_mentor/class_list.php";
		data.params = new HashMap<String, String>();
		data.params.put("uid", this.advanceActivity.uid);
		data.params.put("type", "2");
		// NetUtil.get sends uid and type "2". The result is forwarded unchanged as an Object, so
		// whatever handles message 0 must cast and check it.
		final Object result = NetUtil.get(data);
		final Message message = new Message();
		message.what = 0;
		message.obj = result;
		this.advanceActivity.handler.sendMessage(message);
	}

	/**
	 * @param advanceActivity
	 *            高级辅导页面
	 */
	AdvanceLoader(AdvanceActivity advanceActivity) {
		super();
		this.advanceActivity = advanceActivity;
	}

	final AdvanceActivity advanceActivity;

}
