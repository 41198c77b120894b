/* Stand-in for the pull-to-refresh library's list: a ListView with one (empty) header row, so item
 * positions start at 1. A pull down at the top calls onPullDownToRefresh(), a pull up at the end
 * calls onPullUpToRefresh() (each as the mode allows, once until onRefreshComplete()), and the list
 * coming to rest with its last item in view calls onLastItemVisible(). */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * The library's PullToRefreshListView is a layout that wraps a ListView, which callers reach
 * through getRefreshableView(). This class is the ListView itself, so list calls go straight to
 * it.
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {
	/** How far (px) the finger must travel past the top or end for a pull. */
	private static final int PULL_DISTANCE = 50;

	private PullToRefreshBase.Mode mode = PullToRefreshBase.Mode.PULL_FROM_START;
	private PullToRefreshBase.OnRefreshListener2 refreshListener;
	private PullToRefreshBase.OnLastItemVisibleListener lastItemListener;
	private boolean refreshing;
	/** Where the finger was when the list last reached its top / its end in this gesture. */
	private float topY, endY;

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addHeaderView(new View(context), null, false);
		setOnScrollListener(this);
	}

	public final void setMode(PullToRefreshBase.Mode m) {
		mode = m;
	}

	public final void setOnRefreshListener(PullToRefreshBase.OnRefreshListener2 listener) {
		refreshListener = listener;
	}

	public final void setOnLastItemVisibleListener(PullToRefreshBase.OnLastItemVisibleListener listener) {
		lastItemListener = listener;
	}

	/** The refresh is complete: the next pull may start another. */
	public final void onRefreshComplete() {
		refreshing = false;
	}

	private boolean atTop() {
		return getFirstVisiblePosition() == 0;
	}

	private boolean atEnd() {
		return getChildCount() > 0 && getLastVisiblePosition() >= getCount() - 1;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		int action = ev.getActionMasked();
		float y = ev.getY();
		if (action == MotionEvent.ACTION_DOWN || !atTop())
			topY = y;
		if (action == MotionEvent.ACTION_DOWN || !atEnd())
			endY = y;
		// No loading indicator appears during a pull or a refresh here, while the library shows
		// its loading layout at the pulled edge.
		if (action == MotionEvent.ACTION_UP && refreshListener != null && !refreshing) {
			if (mode == PullToRefreshBase.Mode.PULL_FROM_END && endY - y >= PULL_DISTANCE && atEnd()) {
				refreshing = true;
				refreshListener.onPullUpToRefresh();
			} else if (mode == PullToRefreshBase.Mode.PULL_FROM_START && y - topY >= PULL_DISTANCE && atTop()) {
				refreshing = true;
				refreshListener.onPullDownToRefresh();
			}
		}
		return handled;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		if (state == SCROLL_STATE_IDLE && lastItemListener != null && atEnd())
			lastItemListener.onLastItemVisible();
	}

	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
	}
}
