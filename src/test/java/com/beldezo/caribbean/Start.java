package com.beldezo.caribbean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;

/** The README's start: launches the game on the device stand-in and prints the table. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		Device device = Device.launch();
		device.until(() -> device.game().screen instanceof MainScreen);
		MainScreen table = (MainScreen) device.game().screen;
		device.until(() -> table._Module == table.MODULE_WAITACTION);
		System.out.println("Screen: " + table.getClass().getSimpleName() + "\nCredit: " + table.Stat.Credit
				+ "\nBet: " + table.TotalBet + "\nMessage: " + table.MessageBox);
		device.finish();
	}
}
