package com.ixrator.cloudmentor;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.e;

final class SchoolfellowEndListener implements e {
    final ShareListLoader task;

	SchoolfellowEndListener(ShareListLoader sharelistloader) {
		task = sharelistloader;
	}

	@Override
	public final void a() {
		Toast.makeText(task.activity, "已到达底部!", Toast.LENGTH_SHORT)
				.show();
	}
}
