package com.beldezo.caribbean;

import org.junit.Test;

/** The README's start: launches the game on the device stand-in and prints the table. */
public class Start extends GameTest {
	@Test
	public void start() {
		launch();
		System.out.println("Screen: " + table.getClass().getSimpleName() + "\nCredit: " + table.Stat.Credit
				+ "\nBet: " + table.TotalBet + "\nMessage: " + table.MessageBox);
		device.finish();
	}
}
