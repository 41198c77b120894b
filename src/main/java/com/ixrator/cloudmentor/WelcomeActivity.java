/*
 * Shows full-screen welcome pages in a WelcomeScrollLayout, with one ImageView indicator per page.
 * The scroll layout reports page changes to onIndexChanged, which keeps only the current page's
 * indicator disabled. startLogin opens LoginActivity and finishes this screen, and the back key is
 * swallowed.
 */
package com.ixrator.cloudmentor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrator.cloudmentor.ui.WelcomeScrollLayout;
import com.ixrator.cloudmentor.ui.IndexListener;

public class WelcomeActivity extends Activity implements IndexListener {
	private WelcomeScrollLayout scrollLayout;
	private ImageView[] indicators;
	private LinearLayout indicatorLayout;
	private int currentPage;
	private int pageCount;
	private Button startButton;

	// 进入登录页
	void startLogin() {
		startActivity(new Intent(this, LoginActivity.class));
		finish();
		// Called after startActivity so the slide animation is used for this transition.
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	@Override
	public final void onIndexChanged(int index) {
		// Out-of-range indexes and repeats of the current page are ignored, so the indicators
		// array is only indexed within 0 to pageCount - 1 here.
		if (index < 0 || index > pageCount - 1 || currentPage == index) {
			return;
		}
		this.indicators[currentPage].setEnabled(true);
		this.indicators[index].setEnabled(false);
		currentPage = index;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Returning false for every back key event, press and release alike, keeps it from the
		// default handling, so back does not close the screen.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		scrollLayout = (WelcomeScrollLayout) findViewById(R.id.welcome_scrolllayout);
		indicatorLayout = (LinearLayout) findViewById(R.id.welcome_llayout);
		startButton = (Button) findViewById(R.id.welcome_start_btn);
		// pageCount comes from the scroll layout's children, so the indicator layout needs at
		// least that many ImageView children, in the same order.
		pageCount = scrollLayout.getChildCount();
		indicators = new ImageView[pageCount];
		for (int i = 0; i < pageCount; i++) {
			this.indicators[i] = ((ImageView) indicatorLayout.getChildAt(i));
			this.indicators[i].setEnabled(true);
			this.indicators[i].setTag(Integer.valueOf(i));
		}
		currentPage = 0;
		// Page 0's indicator starts disabled to match currentPage before the listener is attached.
		this.indicators[currentPage].setEnabled(false);
		this.scrollLayout.setIndexListener(this);
		startButton.setOnClickListener(new WelcomeClickListener(this));
	}
}
