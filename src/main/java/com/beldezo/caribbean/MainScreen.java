/*
 * Plays one table round at a time as a frame-driven state machine. update moves _Module through
 * betting, dealing five player and five dealer cards, the fold-or-call choice, revealing the
 * dealer's hand, settlement and stat saving, then back to waiting for a bet. Touch is read only in
 * the two waiting states and is cleared after each pass. render places and draws every card,
 * button, chip stack and counter from the shared fields each frame. Credit, bets and results live
 * in Stat, and the PayTable panel receives the same touches.
 */
package com.beldezo.caribbean;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.beldezo.caribbean.FrameWork.SLButton;
import com.beldezo.caribbean.FrameWork.SLCard;
import com.beldezo.caribbean.FrameWork.SLDeckCard;
import com.beldezo.caribbean.FrameWork.SLGame;
import com.beldezo.caribbean.FrameWork.SLScreen;
import com.beldezo.caribbean.FrameWork.SLStackJeton;
import com.beldezo.caribbean.FrameWork.SLTexture2D;
import com.beldezo.caribbean.FrameWork.SLVector2;

import java.util.Vector;

public class MainScreen extends SLScreen {
	
	public final int MODULE_IDLE = 2;
	public final int MODULE_CHANGE_BET = 3;
	public final int MODULE_WAITACTION_INVALIDATE = 30;
	public final int MODULE_WAITACTION = 4;
	public final int MODULE_BEGIN_GAME = 5;
	public final int MODULE_GET_CARD = 6;
	public final int MODULE_DEALER_CARD = 7;
	public final int MODULE_WAIT_CHOICE_BET_INVALIDATE = 31;
	public final int MODULE_WAIT_CHOICE_BET = 8;
	public final int MODULE_HAND_FOLD = 9;
	public final int MODULE_HAND_CALL = 10;
	public final int MODULE_END_HAND = 11;
	public final int MODULE_DEALER_SHOW_CARD = 12;
	public final int MODULE_EVALUATE_WIN = 13;
	public final int MODULE_TRANSFERT_WIN = 14;
	public final int MODULE_END_GAME = 15;
		
	/**
	 * Current step of the state machine in update; each case does its work and sets the next
	 * value, so a step repeats only while it leaves _Module unchanged.
	 */
	int _Module = MODULE_IDLE;
	SLTexture2D Background = null;
	PayTable _Paytable = null;
	
	SLDeckCard _Deck = null;
	
	public Vector<SLCard> PlayerCard = new Vector<SLCard>();
	public Vector<SLCard> DealerCard = new Vector<SLCard>();
	
	
	SLButton BPlay = null;
	SLButton BCall = null;
	SLButton BFold = null;
	SLButton BBet = null;
	SLButton BCredit = null;
	SLButton BOption = null;
	SLButton BSortCard = null;
	SLButton BBetChips = null;
	
	String MessageBox = "Select your bet and press play.";
	int SButton = 0;
	int SWin = 0;
	
	SLStackJeton StackAnte = null;
	SLStackJeton StackCall = null;
	SLStackJeton StackWin = null;
	
	SLVector2 PlayerCardPos = new SLVector2(100,455);
	
	
	
	/**
	 * Credits staked in the current hand: the ante at deal time, plus twice the ante after a call.
	 * Settlement returns this amount to Credit on a win or when the dealer fails to qualify.
	 */
	int TotalBet = 10;
	int TotalWin = 0;
	/**
	 * Number of update calls still to skip before the state machine runs again; the animation
	 * updates at the end of update keep running while it counts down.
	 */
	int Delay = 0;
	
	/**
	 * Index of the next covered dealer card to replace during the reveal; reset to 0 on each call.
	 */
	int DealerShowCardidx = 0;
	
	boolean RateShow = false;

	public MainScreen(SLGame game) {
		super(game);	
	}
	
	@Override
	public void createScreen() {	
		_Deck = new SLDeckCard();
		Background = new SLTexture2D(this,"mainscreen_background",0,0);
		BBet = new SLButton(this,"mainscreen_b_bet", 10, 710,SLButton.STATUS_ON);
		BCredit = new SLButton(this,"mainscreen_b_credit", 165, 710,SLButton.STATUS_ON);
		BPlay = new SLButton(this,"mainscreen_b_play", 320, 710,SLButton.STATUS_ON);
		// Call and Fold share the Play and Bet positions but start hidden; the state machine
		// switches which pair is shown.
		BCall = new SLButton(this,"mainscreen_b_call", 320, 710,SLButton.STATUS_HIDE);
		BFold = new SLButton(this,"mainscreen_b_fold", 10, 710,SLButton.STATUS_HIDE);
		BOption = new SLButton(this,400,135, 50, 25);
		// Invisible touch area over the player's cards, checked only during the fold-or-call
		// choice to sort them.
		BSortCard = new SLButton(this, PlayerCardPos.X, PlayerCardPos.Y,245,120);
		BBetChips = new SLButton(this,260,325,60,60);		
		SButton = Sound.LoadSound(R.raw.snd_button);
		SWin = Sound.LoadSound(R.raw.snd_coinsoe2);
		StackAnte = new SLStackJeton(this);
		StackAnte.ShowTotal = false;
		StackAnte.Place(247,317);
		StackCall = new SLStackJeton(this);
		StackCall.ShowTotal = false;
		StackCall.Place(119,317);
		StackWin = new SLStackJeton(this);
		StackWin.ShowTotal = false;
		StackWin.Place(184,370);
		_Paytable = new PayTable(this);	
		}

	/**
	 * Runs at most one state step per call, and none while Delay is pending, then updates all
	 * buttons, stacks, cards and the pay table whatever the step.
	 */
	@Override
	public void update(float Time) {
		if(Delay>0){
				Delay--;
			}else{		
				switch (_Module) {
				case MODULE_IDLE:
					_Module = MODULE_CHANGE_BET;
					break;
				// Clears both hands and resets the stacks so the new ante shows before any play;
				// reached at startup and after each bet change.
				case MODULE_CHANGE_BET:	
					PlayerCard.removeAllElements();
					DealerCard.removeAllElements();
					TotalBet = Stat.BeginGameTotalBet;
					TotalWin = 0;
					InitStack();
					_Module = MODULE_WAITACTION_INVALIDATE;
					break;
				case MODULE_WAITACTION:
					if (Touch != null) {	
						_Paytable.TouchScreen(Touch);
						if (BBet.isTouched(Touch)|| BBetChips.isTouched(Touch)) {
							Sound.PlaySound(SButton);
							// The bet steps by 10 below 100, by 20 below 200, then by 50: 90 goes
							// to 100, 100 to 120, 180 to 200, 200 to 250.
							if(Stat.BeginGameTotalBet < 100){
								Stat.BeginGameTotalBet +=10;
							}else if(Stat.BeginGameTotalBet < 200){
								Stat.BeginGameTotalBet +=20;
							}else {
								Stat.BeginGameTotalBet +=50;
							}
							// Passing 500 or the current credit wraps the bet back to 10, e.g. 480
							// becomes 530 and then 10.
							if (Stat.BeginGameTotalBet > 500)
								Stat.BeginGameTotalBet = 10;
							if (Stat.BeginGameTotalBet > Stat.Credit)
								Stat.BeginGameTotalBet = 10;							
							_Module = MODULE_CHANGE_BET;
						}						
						if (BCredit.isTouched(Touch)) {
							Sound.PlaySound(SButton);
							Stat.Credit += 100;
							// Returning to the invalidate step re-checks whether the added credit
							// now enables Play.
							_Module = MODULE_WAITACTION_INVALIDATE;
						}
						if (BPlay.isTouched(Touch)) {
							Sound.PlaySound(SButton);
							_Module = MODULE_BEGIN_GAME;
							}
						if (BOption.isTouched(Touch)) {
							Sound.PlaySound(SButton);
							GoToStatScreen();
							_Module = MODULE_WAITACTION_INVALIDATE;
							}
						// Clearing the touch makes each tap act once; every button above tests the
						// same tap, and the pay table sees it too.
						Touch = null;
						};

					break;
				case MODULE_BEGIN_GAME:
					AllButtonHide();
					MessageBox = "";
					Game.GoogleAnalytics("StartGame");
					_Deck.ShuffleDeck(1);
					TotalWin = 0;					
					TotalBet = Stat.BeginGameTotalBet;
					// Only the ante is taken now; the call amount is deducted later in
					// MODULE_HAND_CALL.
					Stat.Credit -= TotalBet;					
					InitStack();
					PlayerCard.removeAllElements();
					DealerCard.removeAllElements();														
					_Module = MODULE_GET_CARD;

					break;
				case MODULE_GET_CARD:
					SLCard card = new SLCard(this);
					// Deals one player card per pass with a four-call pause, so the cards appear
					// one by one until the fifth hands over to the dealer.
					card.SetCard(_Deck.GetNextCard(), true, true);
					PlayerCard.addElement(card);
					if (PlayerCard.size() == 5)
						_Module = MODULE_DEALER_CARD;
					Delay = 4;
					break;
				case MODULE_DEALER_CARD:
					SLCard c = new SLCard(this);
					// The first four dealer cards are covers; only the fifth, added when four are
					// already held, takes a real card from the deck.
					if (DealerCard.size() == 4)
						c.SetCard(_Deck.GetNextCard(), true, true);
					else{
						c.SetCard(SLCard.COVER, true, true);
					}
					DealerCard.addElement(c);
					Delay = 4;
					if (DealerCard.size() == 5)
						_Module = MODULE_WAIT_CHOICE_BET_INVALIDATE;
					break;
				case MODULE_WAIT_CHOICE_BET_INVALIDATE:
					MessageBox = "Fold or Call ?";
					BCall.Status = SLButton.STATUS_ON;
					BFold.Status = SLButton.STATUS_ON;
					_Module = MODULE_WAIT_CHOICE_BET;				
					break;
				case MODULE_WAIT_CHOICE_BET:					
					if (Touch != null) {	
						_Paytable.TouchScreen(Touch);
						if (BCall.isTouched(Touch)) {								
							Sound.PlaySound(SButton);	
							_Module = MODULE_HAND_CALL;
							}
						if (BFold.isTouched(Touch)) {
							Sound.PlaySound(SButton);
							_Module = MODULE_HAND_FOLD;
							};
						if (BSortCard.isTouched(Touch)) {
							// Sorting changes only the list order, which render turns into
							// positions.
							SLCard.SortList(PlayerCard);
								};
						Touch = null;
						};
					break;
				case MODULE_HAND_FOLD:	
					// Folding forfeits the ante: it is counted as played but never returned to
					// Credit, and the ante stack is emptied.
					AllButtonHide();					
					Stat.GameLose++;
					Stat.Win[0]++;
					Stat.CashPlayed+= TotalBet;					
					StackAnte.SetTotalBet(0);				
					MessageBox = "Game Over";
					HidAllCard(PlayerCard);
					_Module = MODULE_END_GAME;																		
					break;				
				case MODULE_HAND_CALL:
					AllButtonHide();	
					// Calling stakes twice the ante: with an ante of 10 the call stack shows 20,
					// Credit drops by another 20 and TotalBet becomes 30.
					StackCall.SetTotalBet(StackAnte.GetTotalBet() * 2);
					Stat.Credit -= StackAnte.GetTotalBet() * 2;
					TotalBet += StackAnte.GetTotalBet() * 2;
					DealerShowCardidx = 0;				
					_Module = MODULE_DEALER_SHOW_CARD;					
					break;
				case MODULE_END_HAND:
					Delay = 10;
					AllButtonHide();					
					_Module = MODULE_TRANSFERT_WIN;
					break;
				case MODULE_DEALER_SHOW_CARD:	
					// Replaces covered dealer cards 0 to 3 in turn with new cards from the deck;
					// the fifth card is already face up from the deal.
					SLCard c1 = DealerCard.elementAt(DealerShowCardidx++);
					c1.SetCard(_Deck.GetNextCard(), true, true);
					Delay = 4;
					if (DealerShowCardidx == 4)// Show now 4 cards
						_Module = MODULE_END_HAND;				
					break;
				case MODULE_TRANSFERT_WIN:
					String WinHand = "";
					MessageBox = "";
					// Both hands are evaluated after the reveal, so the dealer's covers have
					// already been replaced by real cards.
					int PlayerW = new Evaluation().EvaluateCard(PlayerCard);
					int DealerW = new Evaluation().EvaluateCard(DealerCard);		
					
					// When the dealer qualifies, the player wins only if GetWinner returns 1 and
					// the player's hand ranks above nothing; otherwise the staked TotalBet stays
					// lost and TotalWin remains 0 from the deal.
					if (DealerCalifier(DealerW)) {										
						int Winner = new Evaluation().GetWinner(PlayerCard, DealerCard);
						if (Winner != 1 || PlayerW == Evaluation.WC_NOTHING) {
							Stat.Win[0]++;
							Stat.GameLose++;
							MessageBox = "Game Over.  Select your bet and press play.";
							HidAllCard(PlayerCard);
							if(DealerW!=Evaluation.WC_NOTHING)
							ShowWinCard(DealerCard);
							else{
								// A qualifying dealer with no ranked hand keeps its cards of value
								// 1 and 13 undimmed and shadows the rest.
								for (int i=0;i<DealerCard.size();i++){
								SLCard ca = DealerCard.elementAt(i);
								if((ca.GetValue()==1) || (ca.GetValue()==13)){}
								else{
									ca.Shadow = true;										
									}									
								}								
							}						
						} else {																																
							
							// The profit is a multiple of the call stack only: with a call of 20,
							// two pairs pay 40 and a straight flush pays 1000.
							switch (PlayerW) {
							case Evaluation.WC_ONE_PAIR:
								TotalWin = StackCall.GetTotalBet() * 1;
								WinHand = "Pair";
								break;
							case Evaluation.WC_TWO_PAIRS:
								TotalWin = StackCall.GetTotalBet() * 2;
								WinHand = "Two Pair";
								break;
							case Evaluation.WC_THREE:
								TotalWin = StackCall.GetTotalBet() * 3;
								WinHand = "Three of a kind";
								break;
							case Evaluation.WC_STRAIGHT:
								TotalWin = StackCall.GetTotalBet() * 4;
								WinHand = "Straight";
								break;
							case Evaluation.WC_FLUSH:
								TotalWin = StackCall.GetTotalBet() * 5;
								WinHand = "Flush";
								break;
							case Evaluation.WC_FULL:
								TotalWin = StackCall.GetTotalBet() * 7;
								WinHand = "Full house";
								break;
							case Evaluation.WC_FOUR:
								TotalWin = StackCall.GetTotalBet() * 20;
								WinHand = "Four of a kind";
								break;
							case Evaluation.WC_STRAIGHT_FLUSH:
								TotalWin = StackCall.GetTotalBet() * 50;
								WinHand = "Straight flush";
								break;
							case Evaluation.WC_STRAIGHT_FLUSH_ROYAL:
								TotalWin = StackCall.GetTotalBet() * 100;
								WinHand = "Royal flush";
								break;
							}
							
							Stat.Win[PlayerW]++;
							Stat.GameWin++;
							// The stakes are returned here; TotalWin is added to Credit later,
							// after the ante payout is folded in.
							Stat.Credit += TotalBet;
							
							Sound.PlaySound(SWin);
							if(TotalWin==1){
								MessageBox = "You win " + TotalWin + " credit, with a " + WinHand + ".";
							}else{							
							MessageBox = "You win " + TotalWin + " credits, with a " + WinHand + ".";
							}
							// Adding the ante pays it at even money: ante 10, call 20 and a pair
							// give TotalWin 20 + 10 = 30, so Credit gets 30 back plus 30, a net
							// gain of 30.
							TotalWin += Stat.BeginGameTotalBet;
							StackWin.SetTotalBet(TotalWin);
							ShowWinCard(PlayerCard);
							HidAllCard(DealerCard);							
						}
					} else {
						// A non-qualifying dealer returns all stakes and pays the ante only: ante
						// 10 and call 20 give 30 back plus 10.
						Stat.Credit+= TotalBet;
						TotalWin =Stat.BeginGameTotalBet;
						StackWin.SetTotalBet(Stat.BeginGameTotalBet);
						Sound.PlaySound(SWin);
						MessageBox = "Dealer did not qualify.";
						Stat.DealerNotQ++;
						HidAllCard(PlayerCard);
						HidAllCard(DealerCard);
					}
					// Shared by all three outcomes; after a loss TotalWin is 0, so only CashPlayed
					// grows.
					Stat.CashPlayed+=TotalBet;
					Stat.Credit+= TotalWin;
					Stat.CashWin+=TotalWin;
					// Sorting the dealer's hand after settlement only changes how it is laid out
					// while the result is shown.
					SLCard.SortList(DealerCard);
					_Module = MODULE_END_GAME;					
					break;
				case MODULE_END_GAME:
					Stat.SaveStat();
					_Module = MODULE_WAITACTION_INVALIDATE;
					break;
				case MODULE_WAITACTION_INVALIDATE:
					// Keeps the result message from the finished hand; only an emptied message is
					// replaced by the prompt.
					if(MessageBox =="")
					MessageBox = "Select your bet and press play.";
					AllButtonHide();
					// Play needs credit for the ante plus a call of twice the ante: a bet of 50
					// needs at least 150 credits.
					if (Stat.Credit >= (Stat.BeginGameTotalBet*3) && Stat.Credit > 0) {
						BPlay.Status = SLButton.STATUS_ON;
					} else {
						BPlay.Status = SLButton.STATUS_OFF;
					}
					BBet.Status = SLButton.STATUS_ON;
					BCredit.Status = SLButton.STATUS_ON;
					BOption.Status = SLButton.STATUS_ON;
						_Module = MODULE_WAITACTION;
					break;
				}				
				}	
			BBet.update(Time);
			BCredit.update(Time);
			BPlay.update(Time);
			BCall.update(Time);		
			BFold.update(Time);					
			BOption.update(Time);
			BSortCard.update(Time);
			BBetChips.update(Time);
			StackAnte.update(Time);
			StackCall.update(Time);
			StackWin.update(Time);		
			for (int i = 0; i < DealerCard.size(); i++) {
				SLCard card = DealerCard.elementAt(i);
				card.update(Time);
			}
			for (int i = 0; i < PlayerCard.size(); i++) {
				SLCard card = PlayerCard.elementAt(i);
				card.update(Time);
			}
			_Paytable.update(Time);
		}

	@Override
	public void render(float Time) {
		Game.ShowBanner();		
		Background.render(Time);
		// The font scale is shared, so each text block sets it first: counters at 2, the message
		// at 1.5, then 2 again.
		font.getData().setScale(2f);
		BBet.render(Time);
		BCredit.render(Time);
		BPlay.render(Time);
		BCall.render(Time);
		BFold.render(Time);
		RenderRight(Stat.Credit + "", 160, 123);
		if (TotalWin > 0) {
			RenderTextCenter(TotalWin + "", 403, 128);
		}
		RenderRight(TotalBet + "", 160, 155);
		font.getData().setScale(1.5f);
		RenderTextCenter(MessageBox, 240, 703);
		font.getData().setScale(2f);
		if (Stat.GameLose > 0) {
			RenderRight(Stat.GameLose + "", 330, 125);
		}
		if (Stat.GameWin > 0) {
			RenderRight(Stat.GameWin + "", 330, 155);
		}

			// Card positions are recomputed each frame from list order, 39 pixels apart, which is
			// how sorting moves the cards on screen.
			int PosX = PlayerCardPos.X;
			for (int i = 0; i < PlayerCard.size(); i++) {
				SLCard card = PlayerCard.elementAt(i);
				card.Place(PosX, PlayerCardPos.Y);
				card.render(Time);
				PosX += 39;
			}
						
			PosX =110;
			
			for (int i = 0; i < DealerCard.size(); i++) {
				SLCard card = DealerCard.elementAt(i);
				// Dealer cards are drawn at scale 95 in a row starting at x 110.
				card.Scale=95;
				card.Place(PosX,170);
				card.render(Time);
				PosX += 39;
			}
		StackAnte.render(Time);
		StackCall.render(Time);
		StackWin.render(Time);
		
		_Paytable.render(Time);

	}
	
	public void GoToStatScreen(){
		Game.GoogleAnalytics("StatScreen");
		Game.setScreen("StatScreen", "MainScreen");
	}
	
	// Dealer qualifies with any ranked hand, or with at least two aces/kings
	public boolean DealerCalifier(int DealerW) {
		// Any hand code above WC_NOTHING qualifies at once; otherwise the cards whose value is 1
		// or 13 are counted.
		int InCard = 0;
		if (DealerW > Evaluation.WC_NOTHING) {
			return true;
		}else{
			for (int i = 0; i < DealerCard.size(); i++) {
				SLCard card = DealerCard.elementAt(i);
				if (card.GetValue() == 13 || card.GetValue() == 1)
					InCard ++;			
			}	
			return InCard>=2;
		}
	}
	
	public void InitStack(){
		// The ante shows the chosen bet while the call and win stacks are empty, so the table
		// matches a fresh deal.
		StackAnte.SetTotalBet(Stat.BeginGameTotalBet);
		StackCall.SetTotalBet(0);
		StackWin.SetTotalBet(0);
		
	}
	
	/**
	 * Leaves BOption, BSortCard and BBetChips as they are; those are tested for taps only in the
	 * waiting states.
	 */
	public void AllButtonHide(){
		BCredit.Status = SLButton.STATUS_HIDE;
		BBet.Status = SLButton.STATUS_HIDE;
		BCall.Status = SLButton.STATUS_HIDE;
		BFold.Status = SLButton.STATUS_HIDE;
		BPlay.Status = SLButton.STATUS_HIDE;
	}
	
	/**
	 * Marks every card in the list as shadowed, which dims it.
	 */
	public void HidAllCard(Vector<SLCard> Card){
		for (int i = 0; i < Card.size(); i++) {
			Card.elementAt(i).Shadow = true;
		}
	}
	
	/**
	 * Leaves only cards flagged WinCard undimmed, so the winning combination stands out.
	 */
	public void ShowWinCard(Vector<SLCard> Card){
		for (int i = 0; i < Card.size(); i++) {
			SLCard ca = Card.elementAt(i);
			ca.Shadow = !ca.WinCard;
		}
	}	
	@Override
	public boolean keyDown(int keycode) {
		boolean result = false;		
		// Return key press
		if (keycode == KeyEvent.KEYCODE_BACK) {
			// The dialog is built inside runOnUiThread because Android requires dialogs to be
			// shown from the UI thread; returning true marks the back key as handled.
			Activity.runOnUiThread(new Runnable() {
				public void run() {					
					AlertDialog.Builder builder = new AlertDialog.Builder(Activity);
					builder.setMessage("Are you sure you want to exit?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog, final int id) {
							Activity.finish();
						}
					}).setNegativeButton("No", new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog, final int id) {
							dialog.cancel();
						}
					});
					builder.create().show();			
					
				}
			});
			result = true;
		}				
		return result;
	}

}
