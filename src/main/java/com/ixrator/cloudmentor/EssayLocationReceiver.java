/*
 * Receives the located city for the essay screen and stores it on the activity.
 */
package com.ixrator.cloudmentor;

import com.ixrator.cloudmentor.util.DebugLog;

/**
 * Stops location updates as soon as a city arrives and keeps it for the share request's city
 * parameter.
 */
final class EssayLocationReceiver implements LocationCallback {
	final CampusEssaysActivity activity;

	EssayLocationReceiver(CampusEssaysActivity a) {
		super();
		activity = a;
	}

	@Override
	public final void onCityReceived(String c) {
		DebugLog.info("CampusEssaysActivity", "\u83b7\u53d6\u5730\u5740\uff1a" + c);
		// Stopped before storing, so no later callback replaces the first city received.
		activity.locationHelper.stopLocation();
		activity.city = c;
		DebugLog.info("CampusEssaysActivity", "\u83b7\u53d6\u5730\u57401\uff1a" + c);
	}
}
