package com.ixrator.cloudmentor;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;

/** A1: the splash routes a first run to the welcome pages, and a later run without a uid to login. */
public class StartTest extends ServerTest {

	@Test
	public void splashRoutesFirstRunToWelcomeThenToLogin() throws Exception {
		LoadingActivity first = open(LoadingActivity.class);
		waitFor(() -> started(first) != null);
		assertEquals(WelcomeActivity.class.getName(), started(first).getComponent().getClassName());

		WelcomeActivity welcome = open(WelcomeActivity.class);
		click(welcome, R.id.welcome_start_btn);
		assertEquals(LoginActivity.class.getName(), started(welcome).getComponent().getClassName());

		LoadingActivity second = open(LoadingActivity.class);
		waitFor(() -> started(second) != null);
		Intent next = started(second);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
	}
}
