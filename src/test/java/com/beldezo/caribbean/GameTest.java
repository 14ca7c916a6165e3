package com.beldezo.caribbean;

import android.content.SharedPreferences;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.beldezo.caribbean.FrameWork.SLDeckCard;
import com.beldezo.caribbean.FrameWork.SLScreen;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;

/** Plays the game on the device stand-in, with taps on the 480x800 board. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	public static final int BET = 80, CREDIT = 235, PLAY = 390, FOLD = BET, CALL = PLAY, BUTTONS_Y = 750, OPTION_X = 425, OPTION_Y = 147;

	public Device device;
	public MainScreen table;

	/** Launches the game and waits until the table takes taps. */
	public void launch() {
		device = Device.launch();
		toTable();
	}

	/** Waits until the table shows and takes taps. */
	public void toTable() {
		device.until(() -> device.game().screen instanceof MainScreen);
		table = (MainScreen) device.game().screen;
		waitAction();
	}

	public void waitAction() {
		device.until(() -> table._Module == table.MODULE_WAITACTION);
	}

	/** Plays with the deck stacked: five player cards, the dealer's fifth, then the four turned on a call. */
	public void deal(final int... cards) {
		device.run(() -> table._Deck = new SLDeckCard() {
			int Next = 0;

			public void ShuffleDeck(int NbDeck) {
				Next = 0;
			}

			public int GetNextCard() {
				return cards[Next++];
			}
		});
		device.tap(PLAY, BUTTONS_Y);
		device.until(() -> table._Module == table.MODULE_WAIT_CHOICE_BET);
	}

	/** Plays a hand of nothing and folds it. */
	public void fold() {
		deal(102, 203, 304, 405, 107, 209);
		device.tap(FOLD, BUTTONS_Y);
		waitAction();
	}

	/** Taps the option area of the table and waits for the statistics. */
	public StatScreen openStats() {
		device.tap(OPTION_X, OPTION_Y);
		device.until(() -> device.game().screen instanceof StatScreen);
		return (StatScreen) device.game().screen;
	}

	/** The game's saved state. */
	public SharedPreferences saved() {
		return device.Activity.getSharedPreferences("RVGKENO30", 0);
	}

	/** The texts drawn with the screen's font while render runs once on the GL thread. */
	public List<String> drawn(final SLScreen screen, final Runnable render) throws Exception {
		final List<String> texts = new Vector<String>();
		Field field = null;
		for (Class<?> c = screen.getClass(); field == null; c = c.getSuperclass()) {
			try {
				field = c.getDeclaredField("font");
			} catch (NoSuchFieldException e) {
			}
		}
		final Field font = field;
		font.setAccessible(true);
		device.run(() -> {
			try {
				Object own = font.get(screen);
				font.set(screen, new BitmapFont() {
					public GlyphLayout draw(Batch batch, CharSequence str, float x, float y) {
						texts.add(str.toString());
						return super.draw(batch, str, x, y);
					}
				});
				device.game().spriteBatch.begin();
				render.run();
				device.game().spriteBatch.end();
				font.set(screen, own);
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		});
		return texts;
	}

	@After
	public void halt() {
		if (device != null) device.halt();
	}
}
