/*
 * Checks start-up. The logo screen comes first, in fullscreen with the banner hidden, and draws
 * its three texts. Then the table opens with four atlases loaded and its first credit, bet and
 * message. The game also starts from a saved Bundle, and on a 720x1200 screen taps are scaled onto
 * the board.
 */
package com.beldezo.caribbean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.google.ads.AdView;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

import device.Device;

public class LaunchTest extends GameTest {
	@Test
	public void logoThenTable() throws Exception {
		// Launched directly, because launch would wait past the logo.
		device = Device.launch();
		device.until(() -> device.game().screen instanceof LogoScreen);
		LogoScreen logo = (LogoScreen) device.game().screen;
		int flags = device.Activity.getWindow().getAttributes().flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		AdView banner = device.Activity.adView;
		assertEquals(View.GONE, banner.getVisibility());
		List<String> texts = drawn(logo, () -> logo.render(0));
		assertEquals(List.of("1.0", "GAMESTUDIO.EXAMPLE", "CARIBBEAN POKER"), texts);

		toTable();
		assertEquals(4, device.game().TextureBank.atlas.size());
		assertEquals(1000, table.Stat.Credit);
		assertEquals(10, table.TotalBet);
		assertEquals("Select your bet and press play.", table.MessageBox);
	}

	@Test
	public void recreatedFromSavedStateShowsTheTable() {
		device = Device.launch(new Bundle());
		toTable();
	}

	@Test
	@Config(qualifiers = "w720dp-h1200dp")
	public void tapsAreScaledToTheBoard() {
		launch();
		// 720 / 480 = 1.5, so the bet button is tapped at 1.5 times its board coordinates and the
		// bet still rises from 10 to 20.
		assertEquals(1.5f, device.game().ScreenRadioX, 0);
		device.tap(BET * 3 / 2, BUTTONS_Y * 3 / 2);
		device.until(() -> table.TotalBet == 20);
	}
}
