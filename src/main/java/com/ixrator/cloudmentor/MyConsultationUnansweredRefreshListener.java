package com.ixrator.cloudmentor;

import com.handmark.pulltorefresh.library.h;

/**
 * 未解答列表刷新监听器
 */
final class MyConsultationUnansweredRefreshListener implements
		h {
	MyConsultationUnansweredRefreshListener(MyConsultationActivity activity) {
		this.activity = activity;
	}

	public void a() {
	}

	/**
	 * Loads the next page of unanswered records, partition 0.
	 */
	public void b() {
		new ConsultationLoadTask(this.activity, 0).execute();
	}
	final MyConsultationActivity activity;
}
