package com.ixrator.cloudmentor;

import com.handmark.pulltorefresh.library.h;

/**
 * 已接受列表刷新监听器
 */
final class MyConsultationAcceptedRefreshListener implements
		h {
	MyConsultationAcceptedRefreshListener(MyConsultationActivity activity) {
		this.activity = activity;
	}

	public void a() {
	}

	/**
	 * Loads the next page of accepted records, partition 2.
	 */
	public void b() {
		new ConsultationLoadTask(this.activity, 2).execute();
	}
	final MyConsultationActivity activity;
}
