/*
 * Drives the table through taps: stepping the bet, adding credit, dealing with a stacked deck,
 * folding, calling for each payout, sorting the hand, sliding the pay table and answering the exit
 * dialog. values and shadows read a hand's card values and Shadow flags. bet presets the starting
 * bet on the GL thread and waits for a tap to settle both Stat and the ante stack. One test reads
 * the card atlas image from the source assets to check each face's corner.
 */
package com.beldezo.caribbean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.beldezo.caribbean.FrameWork.SLButton;
import com.beldezo.caribbean.FrameWork.SLCard;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class TableTest extends GameTest {
	/**
	 * Board point of the chip stack, which raises the bet just as the BET button does.
	 */
	static final int CHIPS_X = 290, CHIPS_Y = 355;

	List<Integer> values(Vector<SLCard> cards) {
		List<Integer> values = new ArrayList<Integer>();
		for (SLCard card : cards) values.add(card.GetValue());
		return values;
	}

	List<Boolean> shadows(Vector<SLCard> cards) {
		List<Boolean> shadows = new ArrayList<Boolean>();
		for (SLCard card : cards) shadows.add(card.Shadow);
		return shadows;
	}

	void bet(int from, int x, int y, int to) {
		device.run(() -> table.Stat.BeginGameTotalBet = from);
		device.tap(x, y);
		// The check waits for Stat, TotalBet and the ante stack to agree on the new bet, with the
		// table back in MODULE_WAITACTION.
		device.until(() -> table.Stat.BeginGameTotalBet == to && table.TotalBet == to && table._Module == table.MODULE_WAITACTION);
		assertEquals(to, table.StackAnte.GetTotalBet());
	}

	@Test
	public void betRisesByStepsAndWraps() {
		launch();
		// Observed steps: 10 to 20, 20 to 30, 100 to 120 and 200 to 250, while 500 goes back to
		// 10. With only 95 credits, 90 also goes back to 10 instead of rising.
		bet(10, BET, BUTTONS_Y, 20);
		bet(20, CHIPS_X, CHIPS_Y, 30);
		bet(100, BET, BUTTONS_Y, 120);
		bet(200, CHIPS_X, CHIPS_Y, 250);
		bet(500, BET, BUTTONS_Y, 10);
		device.run(() -> table.Stat.Credit = 95);
		bet(90, BET, BUTTONS_Y, 10);
	}

	@Test
	public void creditAddsHundred() {
		launch();
		device.tap(CREDIT, BUTTONS_Y);
		device.until(() -> table.Stat.Credit == 1100);
	}

	@Test
	public void playTakesAnteAndDeals() {
		launch();
		// Six codes are dealt: five player cards, then 211 as the dealer's fifth. The ante of 10
		// leaves 990.
		deal(101, 205, 313, 402, 109, 211);
		assertEquals(990, table.Stat.Credit);
		assertEquals(List.of(1, 5, 13, 2, 9), values(table.PlayerCard));
		// Before a call only the dealer's fifth card is dealt, so the other four read 0.
		assertEquals(List.of(0, 0, 0, 0, 11), values(table.DealerCard));
		assertEquals("Fold or Call ?", table.MessageBox);
		assertEquals(SLButton.STATUS_ON, table.BCall.Status);

		device.tap(FOLD, BUTTONS_Y);
		waitAction();
		SLCard dealt = table.PlayerCard.get(0);
		// With 29 credits the invalidate pass turns Play OFF. The tap then changes neither the
		// module, the credit nor the dealt cards over ten frames.
		device.run(() -> {
			table.Stat.Credit = 29;
			table._Module = table.MODULE_WAITACTION_INVALIDATE;
		});
		waitAction();
		assertEquals(SLButton.STATUS_OFF, table.BPlay.Status);
		device.tap(PLAY, BUTTONS_Y);
		device.frames(10);
		assertEquals(table.MODULE_WAITACTION, table._Module);
		assertEquals(29, table.Stat.Credit);
		assertEquals(dealt, table.PlayerCard.get(0));
	}

	@Test
	public void everyFaceShowsItsRankWhereTheNextCardLeavesIt() throws Exception {
		// Reads the card atlas description and its page image straight from the source assets,
		// with no game running.
		TextureAtlasData atlas = new TextureAtlasData(new FileHandle("src/main/assets/data/card.txt"), new FileHandle("src/main/assets/data"), false);
		BufferedImage page = ImageIO.read(atlas.getPages().first().textureFile.file());
		int faces = 0;
		for (TextureAtlasData.Region face : atlas.getRegions()) {
			// Only face regions card_1_ to card_4_ are checked, so the cover card_0_ is skipped.
			if (!face.name.matches("card_[1-4]_")) continue;
			faces++;
			// The paper color is sampled 5 pixels above the bottom middle of a face. Any other
			// opaque pixel in the face's top-left 40x40 corner counts as ink.
			int paper = page.getRGB(face.left + face.width / 2, face.top + face.height - 5), shown = 0, covered = 0;
			for (int x = 0; x < 40; x++)
				for (int y = 0; y < 40; y++) {
					int argb = page.getRGB(face.left + x, face.top + y);
					if (argb >>> 24 != 0 && argb != paper) {
						// Ink must appear in columns 0 to 35 and never in columns 36 to 39, the
						// strip that the test's name says the next card leaves uncovered.
						if (x < 36) shown++;
						else covered++;
					}
				}
			assertTrue(face.name + face.index, shown > 0 && covered == 0);
		}
		// 4 colors times 13 values.
		assertEquals(52, faces);
	}

	@Test
	public void foldLosesTheAnte() {
		launch();
		fold();
		assertEquals("Game Over", table.MessageBox);
		assertEquals(990, table.Stat.Credit);
		// A fold counts once in GameLose and once in Win[0], and the new credit is saved at once.
		assertEquals(1, table.Stat.GameLose);
		assertEquals(1, table.Stat.Win[0]);
		assertEquals(990, saved().getInt("Credit", 0));
	}

	/**
	 * Taps Call, waits for the table, and checks the message, the credit and its saved copy.
	 */
	void call(int credit, String message) {
		device.tap(CALL, BUTTONS_Y);
		waitAction();
		assertEquals(message, table.MessageBox);
		assertEquals(credit, table.Stat.Credit);
		assertEquals(credit, saved().getInt("Credit", 0));
	}

	@Test
	public void callPaysEachOutcome() {
		launch();
		// Dealer with nothing and no ace-king: the ante is paid, the call comes back.
		deal(110, 210, 303, 405, 107, 202, 104, 206, 308, 412);
		// Credit goes 1000 - 10 - 20 + 10 + 10 + 20 = 1010: the ante back and paid, and the call
		// back.
		call(1010, "Dealer did not qualify.");
		assertEquals(1, table.Stat.DealerNotQ);

		// Two pairs beat the dealer's pair: the call is paid 2 to 1, plus the ante.
		deal(110, 210, 303, 403, 107, 202, 102, 306, 408, 112);
		// Credit goes 1010 - 30 + 10 + 10 + 20 + 40 = 1060.
		call(1060, "You win 40 credits, with a Two Pair.");
		// Only the kicker is dimmed; both pairs stay lit.
		assertEquals(List.of(false, false, false, false, true), shadows(table.PlayerCard));
		assertEquals(1, table.Stat.Win[2]);

		// The dealer qualifies on ace and king; a pair beats that, paid 1 to 1.
		deal(110, 210, 303, 405, 107, 201, 113, 306, 408, 112);
		// Credit goes 1060 - 30 + 10 + 10 + 20 + 20 = 1090.
		call(1090, "You win 20 credits, with a Pair.");

		// The dealer's queens beat the player's threes.
		deal(103, 203, 305, 407, 109, 112, 212, 302, 404, 106);
		// The loss takes both stakes: 1090 - 30 = 1060.
		call(1060, "Game Over.  Select your bet and press play.");
		// Three dealer cards are dimmed and two stay lit.
		assertEquals(List.of(true, true, true, false, false), shadows(table.DealerCard));

		// With nothing against the dealer's ace and king, only those two stay lit.
		deal(102, 204, 306, 408, 110, 201, 113, 305, 407, 109);
		call(1030, "Game Over.  Select your bet and press play.");
		assertEquals(List.of(true, true, true, false, false), shadows(table.DealerCard));
		// Of the five hands, the unqualified one counts neither as a win nor as a loss. CashPlayed
		// is 5 * 30, and CashWin adds the net gains 10, 50 and 30.
		assertEquals(2, table.Stat.GameWin);
		assertEquals(2, table.Stat.GameLose);
		assertEquals(150, table.Stat.CashPlayed);
		assertEquals(10 + 50 + 30, table.Stat.CashWin);
	}

	@Test
	public void tapOnTheHandSortsIt() {
		launch();
		deal(101, 205, 313, 402, 109, 211);
		// An ace compared with a king gives 1, so the ace ranks above it.
		assertEquals(1, table.PlayerCard.get(0).compareTo(table.PlayerCard.get(2)));
		device.tap(200, 515);
		// A tap on the hand sorts it ascending with the ace last.
		device.until(() -> values(table.PlayerCard).equals(List.of(2, 5, 9, 13, 1)));
	}

	@Test
	public void payTableSlidesInAndOut() {
		launch();
		device.tap(20, 350);
		// A tap near the left edge opens the pay table to X -5, and a tap at x 100 slides it back
		// to -188.
		device.until(() -> table._Paytable.Step == table._Paytable.STEP_OPEN);
		assertEquals(-5, table._Paytable.Pos.X);
		device.tap(100, 350);
		device.until(() -> table._Paytable.Step == table._Paytable.STEP_CLOSE);
		assertEquals(-188, table._Paytable.Pos.X);
	}

	@Test
	public void backKeyAsksBeforeExit() {
		launch();
		device.back();
		// The back key shows a confirmation dialog. Its negative button keeps the activity alive,
		// as the credit tap that still works afterwards shows.
		device.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		device.until(() -> !dialog.isShowing());
		assertFalse(device.Activity.isFinishing());
		device.tap(CREDIT, BUTTONS_Y);
		device.until(() -> table.Stat.Credit == 1100);

		device.back();
		// Waits for a new dialog object, since the first one stays the latest until another is
		// shown. Its positive button finishes the activity.
		device.until(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		device.until(device.Activity::isFinishing);
		device.finish();
	}
}
