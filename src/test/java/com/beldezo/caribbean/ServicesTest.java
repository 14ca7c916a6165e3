/*
 * Checks the ad banner and the analytics tracker through the running game. The banner is hidden on
 * the logo and shown on the table and statistics screens. It asks for new ads as updateBanner is
 * called and moves with MoveBanner. The tracker queues one page each for start-up, a game and the
 * statistics screen, and hands them to Dispatched when the activity finishes.
 */
package com.beldezo.caribbean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;

import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

import device.Device;

public class ServicesTest extends GameTest {
	@Test
	@Config(qualifiers = "w720dp-h1200dp")
	public void bannerShowsOnTableAndStatsAndRenews() {
		device = Device.launch();
		AdView banner = device.Activity.adView;
		assertEquals(AdSize.IAB_BANNER, banner.Size);
		device.until(() -> device.game().screen instanceof LogoScreen);
		assertEquals(View.GONE, banner.getVisibility());
		device.until(() -> device.game().screen instanceof MainScreen && banner.getVisibility() == View.VISIBLE);

		int requests = banner.Requests;
		device.run(() -> {
			// The 2 * 2002 updates run in one batch on the GL thread. until then waits for the
			// request count to grow by two.
			for (int i = 0; i < 2 * 2002; i++) device.game().updateBanner();
		});
		device.until(() -> banner.Requests == requests + 2);

		device.game().HideBanner();
		assertEquals(View.GONE, banner.getVisibility());
		// The top padding of 75 matches 50 scaled by the 1.5 of this screen, with the banner
		// centred. Passing true drops the padding and pins the banner to the left.
		device.game().MoveBanner(0, 50, false);
		assertEquals(75, banner.getPaddingTop());
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, banner.getGravity());
		device.game().MoveBanner(0, 50, true);
		assertEquals(0, banner.getPaddingTop());
		assertEquals(Gravity.TOP | Gravity.LEFT, banner.getGravity());

		// The option point is scaled by 1.5, as every tap on this screen must be.
		device.tap(OPTION_X * 3 / 2, OPTION_Y * 3 / 2);
		device.until(() -> device.game().screen instanceof StatScreen && banner.getVisibility() == View.VISIBLE);
	}

	@Test
	public void analyticsTracksPagesAndStopsOnExit() {
		GoogleAnalyticsTracker tracker = GoogleAnalyticsTracker.getInstance();
		launch();
		assertEquals("UA-XXXXXXXX-X", tracker.AccountId);
		fold();
		openStats();
		List<String> pages = List.of("/Start Application", "/StartGame", "/StatScreen");
		// Only the last three pending pages are compared, since the shared tracker instance may
		// already hold earlier entries.
		int size = tracker.Pending.size();
		assertEquals(pages, tracker.Pending.subList(size - 3, size));

		// Finishing clears the account, empties Pending, and leaves the same three pages at the
		// end of Dispatched.
		device.finish();
		assertNull(tracker.AccountId);
		assertTrue(tracker.Pending.isEmpty());
		size = tracker.Dispatched.size();
		assertEquals(pages, tracker.Dispatched.subList(size - 3, size));
	}
}
