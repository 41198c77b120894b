/*
 * Deletes one comment on tap by calling into CampusDetailsActivity through the adapter.
 */
package com.ixrator.cloudmentor;

import android.view.View;

/**
 * Click handler for one comment row, holding the id sent to deletePost and the row position.
 */
final class CampusCommentDeleteListener implements View.OnClickListener {
	final private String commentId;
	/**
	 * The row's list index at the time the row was bound.
	 */
	private final int position;
	final CampusCommentAdapter adapter;

	CampusCommentDeleteListener(CampusCommentAdapter commentAdapter, String id, int index) {
		super();
		adapter = commentAdapter;
		commentId = id;
		position = index;
	}

	@Override
	public final void onClick(View v) {
		// prepareDelete runs first; deletePost then receives the activity's deleteType and this
		// row's comment id.
		adapter.activity.prepareDelete();
		adapter.activity.deletePost(adapter.activity.deleteType, commentId);
		// The position is stored only after deletePost has been called.
		adapter.activity.deletePosition = position;
	}
}
