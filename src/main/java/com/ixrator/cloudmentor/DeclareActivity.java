/*
 * Shows the static declaration layout and registers itself with pushActivity. It reacts to no
 * clicks or text results.
 */
package com.ixrator.cloudmentor;

import android.view.View;

public class DeclareActivity extends BaseActivity {

	@Override
	final void onTextResult(String text) {

	}
	
	@Override
	final void initViews() {
		setContentView(R.layout.personalfile_declare);
		super.pushActivity(this);
	}
	@Override
	final void handleClick(View v) {}
}
