/* Stand-in for the pull-to-refresh library's list: a ListView with one (empty) header row, so item
 * positions start at 1. A pull down at the top calls h.a(), a pull up at the end calls h.b() (each
 * as the mode allows, once until o() marks the refresh complete), and the list coming to rest with
 * its last item in view calls e.a(). The code calls it under plain and obfuscated names. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {
	/** How far (px) the finger must travel past the top or end for a pull. */
	private static final int PULL_DISTANCE = 50;

	private d mode = d.PULL_FROM_START;
	private h refreshListener;
	private e lastItemListener;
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
		a(d.valueOf(m.name()));
	}

	public final void a(d m) {
		mode = m;
	}

	public final void setOnRefreshListener(h listener) {
		refreshListener = listener;
	}

	public final void a(h listener) {
		setOnRefreshListener(listener);
	}

	public final void a(e listener) {
		lastItemListener = listener;
	}

	public final void a(ListAdapter adapter) {
		setAdapter(adapter);
	}

	public final void a(AdapterView.OnItemClickListener listener) {
		setOnItemClickListener(listener);
	}

	/** The refresh is complete: the next pull may start another. */
	public final void o() {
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
		if (action == MotionEvent.ACTION_UP && refreshListener != null && !refreshing) {
			if (mode == d.PULL_FROM_END && endY - y >= PULL_DISTANCE && atEnd()) {
				refreshing = true;
				refreshListener.b();
			} else if (mode == d.PULL_FROM_START && y - topY >= PULL_DISTANCE && atTop()) {
				refreshing = true;
				refreshListener.a();
			}
		}
		return handled;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		if (state == SCROLL_STATE_IDLE && lastItemListener != null && atEnd())
			lastItemListener.a();
	}

	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
	}
}
