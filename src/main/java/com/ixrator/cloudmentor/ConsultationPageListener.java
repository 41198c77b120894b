package com.ixrator.cloudmentor;

import android.support.v4.view.ViewPager;

import com.ixrator.cloudmentor.util.DebugLog;

/**
 * ViewPager监听器
 */
final class ConsultationPageListener implements
		ViewPager.OnPageChangeListener {
	/**
	 * Switches the highlighted tab button when the user swipes to a page.
	 */
	ConsultationPageListener(MyConsultationActivity paramMyConsultationActivity) {
		this.activity = paramMyConsultationActivity;
	}

	public final void onPageScrollStateChanged(int arg1) {
	}

	public final void onPageScrolled(int paramInt1, float paramFloat,
			int paramInt2) {
	}

	public final void onPageSelected(int position) {
		DebugLog.info("MyConsultationActivity", "滑动：" + position);
		// Page order differs from the partition codes: page 0 is answered (partition 1) and page 1
		// is unanswered (partition 0). Other positions are ignored.
		switch (position) {
		case 0:
			MyConsultationActivity.access$1800(this.activity,
					this.activity.answerButton);
			break;
		case 1:
			MyConsultationActivity.access$1800(this.activity,
					this.activity.unansweredButton);
			break;
		case 2:
			MyConsultationActivity.access$1800(this.activity,
					this.activity.acceptButton);
			break;
		}
	}
	final MyConsultationActivity activity;
}
