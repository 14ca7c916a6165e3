/*
 * Checks the statistics screen reached from the table's option area: its counters over two pages,
 * the sound switch and its saved value, the reset, and what the saved state brings back at the
 * next launch. Hands are played with fold, deal and a tap on CALL. The screen's own buttons are
 * tapped on the row at STAT_BUTTONS_Y, and results are read from table.Stat and the saved
 * preferences.
 */
package com.beldezo.caribbean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.beldezo.caribbean.FrameWork.SLButton;
import com.beldezo.caribbean.FrameWork.SLSound;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;

public class StatTest extends GameTest {
	/**
	 * Board points of the statistics buttons. Reset, sound and quit sit on the row at y 740, and
	 * the page arrows at y 110, with previous at x 60 and next at x 420.
	 */
	static final int STAT_BUTTONS_Y = 740, RESET = 60, SOUND = 190, QUIT = 400, PAGE_Y = 110;

	@Test
	public void statisticsShowCountsOnTwoPages() throws Exception {
		launch();
		fold();
		// A fold stakes 10, and these called two pairs stake 10 + 20 and gain 50. That makes 1 of
		// 2 games won (% 50.00) and 50 gained on 40 played (% 125.00), and credit ends at 1000 -
		// 10 + 50 = 1040.
		deal(110, 210, 303, 403, 107, 202, 102, 306, 408, 112);
		device.tap(CALL, BUTTONS_Y);
		waitAction();
		StatScreen stats = openStats();
		List<String> texts = drawn(stats, () -> stats.render(0));
		assertEquals(List.of("1", "1", "0", "2", "% 50.00", "% 125.00", "0", "0", "0", "0", "0", "0", "0", "1", "0", "1"),
				texts.subList(texts.size() - 16, texts.size()));
		// The first page has no previous page, so BPrev is OFF; on the second page BNext is OFF.
		assertEquals(SLButton.STATUS_OFF, stats.BPrev.Status);

		device.tap(420, PAGE_Y);
		device.until(() -> stats.CurrentPage == 1 && stats.BNext.Status == SLButton.STATUS_OFF);
		assertTrue(drawn(stats, () -> stats.render(0)).contains("HANDS"));
		device.tap(60, PAGE_Y);
		device.until(() -> stats.CurrentPage == 0);

		device.tap(QUIT, STAT_BUTTONS_Y);
		device.until(() -> device.game().screen == table);
		device.tap(CREDIT, BUTTONS_Y);
		// 1040 plus the 100 that the credit button adds.
		device.until(() -> table.Stat.Credit == 1140);
	}

	/** The sound pool of the game on the table. */
	ShadowSoundPool pool() throws Exception {
		Field field = SLSound.class.getDeclaredField("SndPool");
		field.setAccessible(true);
		return shadowOf((SoundPool) field.get(table.Sound));
	}

	@Test
	public void soundButtonSwitchesSoundsOffAndIsKept() throws Exception {
		launch();
		ShadowSoundPool pool = pool();
		fold();
		assertTrue(pool.wasResourcePlayed(R.raw.snd_button));

		StatScreen stats = openStats();
		device.tap(SOUND, STAT_BUTTONS_Y);
		// The tap clears Stat.Sound, turns BNoSound ON, and saves "Sound" as false at once.
		device.until(() -> !table.Stat.Sound && stats.BNoSound.Status == SLButton.STATUS_ON);
		assertFalse(saved().getBoolean("Sound", true));
		device.tap(QUIT, STAT_BUTTONS_Y);
		device.until(() -> device.game().screen == table);
		// Clearing the played list makes the next check cover only the fold played with sound off.
		pool.clearPlayed();
		fold();
		assertFalse(pool.wasResourcePlayed(R.raw.snd_button));

		// The saved false survives a finish and relaunch, and a second tap turns sound back on.
		device.finish();
		launch();
		assertFalse(table.Stat.Sound);
		openStats();
		device.tap(SOUND, STAT_BUTTONS_Y);
		device.until(() -> table.Stat.Sound);
	}

	@Test
	public void resetGivesHundredAndClearsCounters() {
		launch();
		fold();
		openStats();
		device.tap(RESET, STAT_BUTTONS_Y);
		device.until(() -> table.Stat.Credit == 100);
		assertEquals(0, table.Stat.GameLose + table.Stat.Win[0] + table.Stat.CashPlayed);
		// Defaults of 0 and -1 make a missing key fail these checks, so the reset must have
		// written the values.
		assertEquals(100, saved().getInt("Credit", 0));
		assertEquals(0, saved().getInt("GameLose", -1));
		assertEquals(0, saved().getInt("Win0", -1));
	}

	@Test
	public void stateComesBackAtNextLaunch() throws Exception {
		launch();
		// NbLaunch grows by one at each launch and is kept in the saved state.
		assertEquals(1, table.Stat.NbLaunch);
		device.finish();
		launch();
		assertEquals(2, table.Stat.NbLaunch);
		device.tap(BET, BUTTONS_Y);
		device.until(() -> table.TotalBet == 20);
		// Both flags are cleared on the GL thread so that their saved false values can be checked
		// after the relaunch.
		device.run(() -> table.Stat.PlayMusic = table.Stat.PlaySound = false);
		fold();
		assertTrue(pool().wasResourcePlayed(R.raw.snd_shuffle));
		device.finish();

		launch();
		assertEquals(3, table.Stat.NbLaunch);
		// 1000 minus the folded bet of 20 gives 980, and the bet of 20 is itself restored.
		assertEquals(980, table.Stat.Credit);
		assertEquals(20, table.TotalBet);
		assertEquals(1, table.Stat.GameLose);
		assertEquals(1, table.Stat.Win[0]);
		assertEquals(20, table.Stat.CashPlayed);
		assertFalse(table.Stat.PlayMusic || table.Stat.PlaySound);
	}
}
