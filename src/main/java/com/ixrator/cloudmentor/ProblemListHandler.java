/*
 * Undoes a failed problem-list load. On message 0 it steps back the page counter of the loader's
 * list and ends that list's refresh animation. The loader had already raised that counter, so the
 * decrement lets the next pull ask for the same page again.
 */
package com.ixrator.cloudmentor;

import android.os.Handler;
import android.os.Message;

import com.ixrator.cloudmentor.util.DebugLog;

final class ProblemListHandler extends Handler {

	/** ProblemListLoader */
	final ProblemListLoader loader;

	/**
	 * 构造函数.
	 * 
	 * @param loader
	 *            ProblemListLoader
	 */
	ProblemListHandler(final ProblemListLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void handleMessage(final Message msg) {
		// Message codes other than 0 are ignored.
		switch (msg.what) {
		case 0:
			switch (loader.type) {
			case 0:
				loader.activity.allPage--;
				loader.activity.allListView.onRefreshComplete();
				break;

			case 1:
				loader.activity.unansweredPage--;
				loader.activity.unansweredListView.onRefreshComplete();
				break;

			case 2:
				loader.activity.answeredPage--;
				loader.activity.answeredListView.onRefreshComplete();
				break;

			case 3:
				loader.activity.acceptedPage--;
				loader.activity.acceptedListView.onRefreshComplete();
				break;

			default:
				break;
			}
			DebugLog.info("DisabuseActivity", "数据解析错误");
			break;

		default:
			break;
		}
	}
}
