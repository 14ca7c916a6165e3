/*
 * Checks the hand evaluator. rank gives the WC_ category of five cards, and winner compares two
 * hands, returning 1 or 2 for the stronger one. Each card code is color * 100 + value, with 1 for
 * the ace, so 102 is a two and 413 a king. Both helpers build SLCard objects bound to the table
 * screen, so each test launches the game and runs its checks inside device.run.
 */
package com.beldezo.caribbean;

import static com.beldezo.caribbean.Evaluation.*;
import static org.junit.Assert.assertEquals;

import com.beldezo.caribbean.FrameWork.SLCard;

import java.util.Vector;

import org.junit.Test;

public class EvaluationTest extends GameTest {
	/**
	 * Wraps each code in an SLCard in the given order. The first false passes the card as not
	 * shown, which the evaluation does not need.
	 */
	Vector<SLCard> hand(int... cards) {
		Vector<SLCard> hand = new Vector<SLCard>();
		for (int card : cards) {
			SLCard c = new SLCard(table);
			c.SetCard(card, false, false);
			hand.add(c);
		}
		return hand;
	}

	/**
	 * Uses a fresh Evaluation for each call and returns the WC_ constant that the assertions
	 * compare.
	 */
	int rank(int... cards) {
		return new Evaluation().EvaluateCard(hand(cards));
	}

	/**
	 * Returns 1 when the first hand wins and 2 when the second does, as the asserts with swapped
	 * arguments show.
	 */
	int winner(int[] first, int[] second) {
		return new Evaluation().GetWinner(hand(first), hand(second));
	}

	@Test
	public void ranksEachHand() {
		launch();
		device.run(() -> {
			// Values 2, 4, 6, 8 and 10 in mixed colors make no pair, run or flush, so this hand
			// ranks as nothing.
			assertEquals(WC_NOTHING, rank(102, 204, 306, 408, 110));
			assertEquals(WC_ONE_PAIR, rank(102, 202, 306, 408, 110));
			assertEquals(WC_TWO_PAIRS, rank(102, 202, 306, 406, 110));
			assertEquals(WC_THREE, rank(102, 202, 302, 408, 110));
			// The ace ends a straight at either side: 1 to 5 and 10 to ace both count.
			assertEquals(WC_STRAIGHT, rank(101, 202, 303, 404, 105));
			assertEquals(WC_STRAIGHT, rank(110, 211, 312, 413, 101));
			assertEquals(WC_FLUSH, rank(102, 104, 106, 108, 111));
			assertEquals(WC_FULL, rank(102, 202, 302, 408, 108));
			assertEquals(WC_FOUR, rank(102, 202, 302, 402, 110));
			// Nine to king in color 1 is a plain straight flush, while ten to ace in one color is
			// the royal one.
			assertEquals(WC_STRAIGHT_FLUSH, rank(109, 110, 111, 112, 113));
			assertEquals(WC_STRAIGHT_FLUSH_ROYAL, rank(110, 111, 112, 113, 101));
		});
	}

	@Test
	public void winnersAndTieBreaks() {
		launch();
		device.run(() -> {
			// The flush beats the straight on either side, so the answer follows the position of
			// the stronger hand.
			int[] flush = {102, 104, 106, 108, 111}, straight = {105, 206, 307, 408, 109};
			assertEquals(1, winner(flush, straight));
			assertEquals(2, winner(straight, flush));
			// Ace-high straight over nine-high; the wheel under six-high.
			assertEquals(1, winner(new int[] {110, 211, 312, 413, 101}, straight));
			// Here the ace counts low, so 1 to 5 loses to 2 to 6.
			assertEquals(2, winner(new int[] {101, 202, 303, 404, 105}, new int[] {102, 203, 304, 405, 106}));
			// Two pairs: the higher pair decides, then the lower one, then the highest kicker.
			int[] queensJacks = {111, 211, 112, 212, 302}, kingsThrees = {103, 203, 113, 213, 404};
			// Kings over queens decide, whatever the lower pairs are.
			assertEquals(2, winner(queensJacks, kingsThrees));
			assertEquals(1, winner(kingsThrees, queensJacks));
			// Aces and threes beat kings and queens because the higher pair is compared first.
			assertEquals(1, winner(new int[] {101, 201, 103, 203, 404}, new int[] {113, 213, 112, 212, 311}));
			// Both hands have nines, so fives over threes decide before the kicker is looked at.
			assertEquals(2, winner(new int[] {109, 209, 103, 203, 401}, new int[] {309, 409, 105, 205, 402}));
			// The pairs are equal, so the ace kicker beats the king.
			assertEquals(1, winner(new int[] {109, 209, 105, 205, 101}, new int[] {309, 409, 305, 405, 113}));
			// Flushes: the ace is the highest card.
			assertEquals(1, winner(new int[] {101, 104, 106, 108, 111}, new int[] {213, 202, 205, 207, 209}));
			// Full house: the three decide.
			assertEquals(2, winner(new int[] {109, 209, 105, 205, 305}, new int[] {106, 206, 306, 102, 202}));
			// One pair: aces over kings, then the kickers.
			assertEquals(1, winner(new int[] {101, 201, 303, 404, 106}, new int[] {113, 213, 312, 411, 109}));
			// Both hands have tens, so the king kicker beats the queen.
			assertEquals(1, winner(new int[] {110, 210, 113, 303, 404}, new int[] {310, 410, 112, 305, 406}));
		});
	}
}
