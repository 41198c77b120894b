/*
 * On click, resets the welcome tag in the "config" preferences through UserPrefs, then calls
 * startLogin on the welcome activity.
 */
package com.ixrator.cloudmentor;

import android.view.View;

import com.ixrator.cloudmentor.util.UserPrefs;

final class WelcomeClickListener implements View.OnClickListener {
	
	private final WelcomeActivity activity;

	WelcomeClickListener(WelcomeActivity welcomeActivity) {
		this.activity = welcomeActivity;
	}

	public final void onClick(View view) {
		new UserPrefs(this.activity, "config").resetWelcomeTag();
		this.activity.startLogin();
	}

}
