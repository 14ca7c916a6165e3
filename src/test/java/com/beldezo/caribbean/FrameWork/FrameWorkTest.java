/*
 * Exercises the framework classes on a launched game: frame animation, font layout, trimmed atlas
 * regions, screen shake, the sound pool, chip stacks, the deck, buttons and cards. start adds a
 * classpath atlas of frames named "anim", "glyph" and "trim" to the game's texture bank. Several
 * checks run inside device.run so that textures, fonts and sprite batches are touched on the GL
 * thread. Drawing is observed in two ways: the game's SpriteBatch is swapped for one that records
 * draw arguments, or drawn records the texts a screen's font draws.
 */
package com.beldezo.caribbean.FrameWork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.beldezo.caribbean.GameTest;
import com.beldezo.caribbean.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;

import device.ShadowSoundPoolDevice;

public class FrameWorkTest extends GameTest {
	/**
	 * The game's texture bank. It is set by start, or directly by a test, before frames are looked
	 * up in it.
	 */
	SLTexutreBank bank;

	/** Launches the game and adds the test atlas of animation frames and glyphs to its bank. */
	void start() {
		launch();
		bank = device.game().TextureBank;
		// The atlas is added inside run because loading a TextureAtlas creates GL textures.
		device.run(() -> bank.atlas.add(new TextureAtlas(Gdx.files.classpath("parts/parts.txt"))));
	}

	@Test
	public void animationPlaysFramesInTurn() {
		start();
		device.run(() -> {
			SLAnimation anim = new SLAnimation(table, "anim", 0, 0);
			anim.Start();
			List<AtlasRegion> shown = new ArrayList<AtlasRegion>();
			// At the default speed each frame is held for two updates, so three frames fill six
			// updates and the last two show null once the animation stops.
			for (int i = 0; i < 8; i++) {
				anim.update(0);
				shown.add(anim.currentFrame);
			}
			// The bank numbers "anim" frames from 1.
			AtlasRegion f1 = bank.getFrame("anim", 1), f2 = bank.getFrame("anim", 2), f3 = bank.getFrame("anim", 3);
			assertEquals(Arrays.asList(f1, f1, f2, f2, f3, f3, null, null), shown);
			assertTrue(anim.IsStop());

			// With SPEED_FAST and StayLastFrame, ten updates leave the animation resting on its
			// third frame. Only Stop followed by an update clears currentFrame.
			SLAnimation stay = new SLAnimation(table, "anim", 0, 0);
			stay.Speed = stay.SPEED_FAST;
			stay.StayLastFrame = true;
			stay.Start();
			for (int i = 0; i < 10; i++) stay.update(0);
			assertTrue(stay.IsLastFrame());
			assertEquals(f3, stay.currentFrame);
			stay.Stop();
			stay.update(0);
			assertTrue(stay.IsStop());
			assertNull(stay.currentFrame);
		});
	}

	@Test
	public void fontAlignsGlyphsByTheWidthOfZero() throws Exception {
		start();
		SLFont[] font = new SLFont[1];
		// The font is built on the GL thread, laying out glyphs "012" at (100, 50). Text and Align
		// are changed from the test thread, and drawn renders each layout on the GL thread.
		device.run(() -> font[0] = new SLFont(table, "012", "glyph", 100, 50));
		font[0].Text = "1 20";
		// Rows follow the align constants from ALIGN_LEFT to ALIGN_CENTER, so the loop needs these
		// constants to be consecutive. Left align starts at 100 and steps 8 per character, the
		// space included. Right and center shift every glyph left by 40 and by 20.
		int[][] expected = {{100, 116, 124}, {60, 76, 84}, {80, 96, 104}};
		for (int align = SLFont.ALIGN_LEFT; align <= SLFont.ALIGN_CENTER; align++) {
			font[0].Align = align;
			drawn(table, () -> font[0].render(0));
			// CList is keyed by character code, and each X is read after render has laid the text
			// out.
			int[] x = {(int) font[0].CList.get((int) '1').X, (int) font[0].CList.get((int) '2').X, (int) font[0].CList.get((int) '0').X};
			assertEquals(Arrays.toString(expected[align]), Arrays.toString(x));
		}
	}

	@Test
	public void trimmedRegionKeepsItsSizeAndPlace() {
		start();
		float[] drawn = new float[4];
		device.run(() -> {
			// The batch's draw only records position and size. The game's own batch is restored
			// afterwards so later frames draw normally.
			SpriteBatch own = device.game().spriteBatch;
			device.game().spriteBatch = new SpriteBatch() {
				public void draw(TextureRegion region, float x, float y, float width, float height) {
					drawn[0] = x;
					drawn[1] = y;
					drawn[2] = width;
					drawn[3] = height;
				}
			};
			new SLTexture2D(table, "trim", 100, 200).render(0);
			// The recording batch is disposed before the original is put back, since it served
			// this one draw.
			device.game().spriteBatch.dispose();
			device.game().spriteBatch = own;
		});
		// The 8x8 original's bottom stands at 800 - 200 - 8 = 592; the packed 4x4 sits 1 right and 2 up.
		assertEquals("[101.0, 594.0, 4.0, 4.0]", Arrays.toString(drawn));
	}

	@Test
	public void shakeJittersTenFramesThenRecentres() {
		launch();
		device.run(() -> {
			SLGame game = device.game();
			game.ShakeScreen();
			boolean moved = false;
			for (int i = 0; i < 10; i++) {
				game.updateShake();
				// The camera rests at (240, 400), half of the 480x800 board.
				float dx = game.camera.position.x - 240, dy = game.camera.position.y - 400;
				// For each of ten updates the offset stays within 14 on both axes, and dx and dy
				// never have opposite signs, so the jitter keeps to one diagonal.
				assertTrue(Math.abs(dx) <= 14 && Math.abs(dy) <= 14 && dx * dy >= 0);
				moved |= dx != 0 || dy != 0;
			}
			assertTrue(moved);
			// The eleventh update puts the camera back exactly on its centre.
			game.updateShake();
			assertEquals(240, game.camera.position.x, 0);
			assertEquals(400, game.camera.position.y, 0);
		});
	}

	@Test
	public void soundLoadsOncePlaysAndLoops() {
		launch();
		// These sound calls go straight from the test thread; no frame has to run for them.
		SLSound sound = device.game().Sound;
		// Shadow.extract returns the shadow bound to the game's SoundPool, whose Paused set is
		// read below.
		ShadowSoundPoolDevice pool = Shadow.extract(sound.SndPool);
		int id = sound.LoadSound(R.raw.snd_coinsoe2);
		// Loading the same resource twice returns the same id.
		assertEquals(id, sound.LoadSound(R.raw.snd_coinsoe2));
		sound.PlaySound(id);
		assertTrue(pool.wasResourcePlayed(R.raw.snd_coinsoe2));
		sound.LoopSound(id);
		List<ShadowSoundPool.Playback> plays = pool.getResourcePlaybacks(R.raw.snd_coinsoe2);
		// The latest playback has loop -1, SoundPool's value for an endless loop.
		assertEquals(-1, plays.get(plays.size() - 1).loop);
		assertTrue(sound.currentLoopSnd != 0);
		// onPause pauses the current loop stream and onResume empties the paused set. StopLoop
		// then sets currentLoopSnd back to 0.
		sound.onPause();
		assertTrue(pool.Paused.contains(sound.currentLoopSnd));
		sound.onResume();
		assertTrue(pool.Paused.isEmpty());
		sound.StopLoop();
		assertEquals(0, sound.currentLoopSnd);
	}

	@Test
	public void stackSplitsBetIntoChips() throws Exception {
		launch();
		bank = device.game().TextureBank;
		SLStackJeton[] stack = new SLStackJeton[1];
		device.run(() -> {
			// The stack is built on the GL thread. Place and the render through drawn come after
			// it.
			stack[0] = new SLStackJeton(table);
			stack[0].SetTotalBet(180);
		});
		stack[0].Place(100, 200);
		// While ShowTotal is on, the total "180" is the only text drawn.
		assertEquals(List.of("180"), drawn(table, () -> stack[0].render(0)));
		// 180 = 100 + 50 + 25 + 5, with one chip of each value listed largest first.
		int[] chips = {100, 50, 25, 5};
		assertEquals(chips.length, stack[0].Stack.size());
		for (int i = 0; i < chips.length; i++) {
			SLTexture2D chip = stack[0].Stack.get(i);
			assertEquals(bank.getFrame("jeton_", chips[i]), chip.skin);
			// Each next chip is offset by -3 on both axes from the point given to Place.
			assertEquals(100 - 3 * i, chip.X, 0);
			assertEquals(200 - 3 * i, chip.Y, 0);
		}
		stack[0].ShowTotal = false;
		assertTrue(drawn(table, () -> stack[0].render(0)).isEmpty());
	}

	@Test
	public void deckShufflesDecksTogetherAndDealsInOrder() {
		// Needs no launched game.
		SLDeckCard deck = new SLDeckCard();
		deck.ShuffleDeck(2);
		// Copies the shuffled order before dealing walks through Deck.
		int[] order = deck.Deck.clone();
		Map<Integer, Integer> count = new HashMap<Integer, Integer>();
		for (int card : order) count.merge(card, 1, Integer::sum);
		// Two decks give 104 cards over 52 distinct codes, with color 1 to 4 and value 1 to 13,
		// each code present twice.
		assertEquals(52, count.size());
		for (int color = 1; color < 5; color++)
			for (int value = 1; value < 14; value++) assertEquals(2, (int) count.get(color * 100 + value));
		// GetNextCard deals in exactly the order Deck holds, from its start.
		for (int card : order) assertEquals(card, deck.GetNextCard());
	}

	@Test
	public void buttonAndCardAnswerTheirState() {
		launch();
		bank = device.game().TextureBank;
		device.run(() -> {
			SLButton button = new SLButton(table, 10, 20, 30, 40);
			// (11, 21) hits, but (10, 30) on the left edge and (39, 60) miss, and with Status OFF
			// even (20, 30) does not hit.
			assertTrue(button.isTouched(new SLVector2(11, 21)));
			assertFalse(button.isTouched(new SLVector2(10, 30)));
			assertFalse(button.isTouched(new SLVector2(39, 60)));
			button.Status = SLButton.STATUS_OFF;
			assertFalse(button.isTouched(new SLVector2(20, 30)));

			// A new card shows frame 0 of "card_0_", the cover.
			AtlasRegion cover = bank.getFrame("card_0_", 0);
			SLCard card = new SLCard(table);
			assertEquals(cover, card._Texture.skin);
			// A shown code such as 305 selects frame 5 of "card_3_" after the next update. Passing
			// false, code 0, or an unknown color as in 514 brings back the cover, and 514 leaves
			// TypeShow at 0.
			card.SetCard(305, true, false);
			card.update(0);
			assertEquals(bank.getFrame("card_3_", 5), card._Texture.skin);
			card.SetCard(306, false, false);
			card.update(0);
			assertEquals(cover, card._Texture.skin);
			card.SetCard(305, true, false);
			card.update(0);
			card.SetCard(0, true, false);
			card.update(0);
			assertEquals(cover, card._Texture.skin);
			SLCard unknown = new SLCard(table);
			unknown.SetCard(514, true, false);
			unknown.update(0);
			assertEquals(cover, unknown._Texture.skin);
			assertEquals(0, unknown.TypeShow);
		});
	}
}
