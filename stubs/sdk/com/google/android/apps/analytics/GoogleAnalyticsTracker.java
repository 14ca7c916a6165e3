// Stand-in for the Google Analytics SDK's tracker, which can't be had here: it sends nothing and
// keeps the session's id and the page views tracked, dispatched and stopped.
package com.google.android.apps.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalyticsTracker {
	private static final GoogleAnalyticsTracker Instance = new GoogleAnalyticsTracker();

	public String AccountId = null;
	public boolean Debug = false;
	public final List<String> Pending = new ArrayList<String>();
	public final List<String> Dispatched = new ArrayList<String>();

	public static GoogleAnalyticsTracker getInstance() {
		return Instance;
	}

	public void startNewSession(String accountId, int dispatchPeriod, Context context) {
		AccountId = accountId;
	}

	public void setDebug(boolean debug) {
		Debug = debug;
	}

	public void trackPageView(String page) {
		if (AccountId != null) Pending.add(page);
	}

	public boolean dispatch() {
		Dispatched.addAll(Pending);
		Pending.clear();
		return AccountId != null;
	}

	public void stopSession() {
		AccountId = null;
	}
}
