/*
 * Lays the children side by side, one width apart, and shows the page at currentIndex by scrolling
 * to it. During a touch the view follows the finger, and on release it snaps to a page.
 */
package com.ixrator.cloudmentor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 欢迎页的横向分页容器：每个子View占满一屏，左右滑动翻页，翻页后通知IndexListener
 */
public class WelcomeScrollLayout extends ViewGroup {
	private IndexListener indexListener;
	private int currentIndex;
	private float downX;

	public WelcomeScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setIndexListener(IndexListener listener) {
		this.indexListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			// Each child gets the parent's own specs, so every page measures to the same size.
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// With width 800, the second child spans x 800 to 1600.
			child.layout(i * (r - l), 0, (i + 1) * (r - l), b - t);
		}
		scrollTo(currentIndex * (r - l), 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			// On page 1 of an 800-wide layout, dragging 100 px left gives scrollX 900.
			scrollTo((int) (currentIndex * getWidth() + downX - event.getX()), 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			float dx = downX - event.getX();
			int index = currentIndex;
			// 滑动超过四分之一屏宽即翻页
			if (dx > getWidth() / 4) {
				index++;
			} else if (dx < -getWidth() / 4) {
				index--;
			}
			// With width 800, dx must exceed 200 to turn a page. The result is clamped to
			// 0..childCount-1, and with no children it falls back to 0.
			snapToPage(Math.max(0, Math.min(index, getChildCount() - 1)));
			break;
		}
		// Returning true keeps the move and up events coming to this view.
		return true;
	}

	private void snapToPage(int index) {
		currentIndex = index;
		scrollTo(index * getWidth(), 0);
		if (indexListener != null) {
			// The listener is told even when the page did not change.
			indexListener.onIndexChanged(index);
		}
	}
}
