package com.ixrator.cloudmentor;

import com.handmark.pulltorefresh.library.h;

/**
 * 已解答列表刷新监听器
 */
final class MyConsultationAnsweredRefreshListener implements
		h {
	MyConsultationAnsweredRefreshListener(MyConsultationActivity activity) {
		this.activity = activity;
	}

	public void a() {
	}

	/**
	 * Loads the next page of answered records, partition 1.
	 */
	public void b() {
		new ConsultationLoadTask(this.activity, 1).execute();
	}
	final MyConsultationActivity activity;
}
