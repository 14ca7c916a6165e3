/*
 * A two-page statistics screen with quit, reset, sound-toggle and paging buttons. update() handles
 * at most one pending touch and then clears it. UpdateBt then sets button statuses from the sound
 * setting and the current page. render() draws page 0 as a right-aligned table of labels and
 * values read from Stat, and page 1 as a background with a title, then draws every button.
 */
package com.beldezo.caribbean;

import com.beldezo.caribbean.FrameWork.SLButton;
import com.beldezo.caribbean.FrameWork.SLGame;
import com.beldezo.caribbean.FrameWork.SLScreen;
import com.beldezo.caribbean.FrameWork.SLTexture2D;

public class StatScreen extends SLScreen
{
	SLTexture2D Background=null;
	SLTexture2D Background2=null;
	
	SLButton BQuit=null;
	SLButton BReset=null;
	SLButton BSound=null;
	SLButton BNoSound=null;
	
	SLButton BPrev=null;
	SLButton BNext=null;
	
	int CurrentPage=0;
	
	public StatScreen(SLGame game) 
	{
		super(game);
	}

	
	public void createScreen()
	{
		Background=new SLTexture2D(this,"statscreen_statscreen",0,0);
		Background2=new SLTexture2D(this,"statscreen_statscreen_",2,0,0);
		
		BQuit =new SLButton(this,"statscreen_b_quit",335,690,SLButton.STATUS_ON);
		BReset=new SLButton(this,"statscreen_b_reset",1,690,SLButton.STATUS_ON);
		BSound=new SLButton(this,"statscreen_b_sound",132,690,SLButton.STATUS_ON);
		// The sound and no-sound buttons share one spot; UpdateBt hides one of them at a time.
		BNoSound=new SLButton(this,"statscreen_b_nosound",132,690,SLButton.STATUS_ON);
		
		BPrev=new SLButton(this,"statscreen_b_prev",10,80,SLButton.STATUS_ON);
		BNext=new SLButton(this,"statscreen_b_next",370,80,SLButton.STATUS_ON);
	}

	public void update(float time)
	{
		// These two are never hidden or disabled, so they are set back to ON each frame.
		BQuit.Status=SLButton.STATUS_ON;
		BReset.Status=SLButton.STATUS_ON;
		
		if (Touch!=null)
		{
			if (BQuit.isTouched(Touch)) Game.setScreen("MainScreen", null);
			// Only the visible button of the pair is ON, so one tap flips Stat.Sound once, and the
			// change is saved at once.
			if (BNoSound.isTouched(Touch) || BSound.isTouched(Touch)) 
			{
				Stat.Sound=!Stat.Sound;
				Stat.SaveStat();
			}

			// The bounds come from UpdateBt: Next is OFF on page 1 and Prev is OFF on page 0,
			// which keeps the page at 0 or 1.
			if (BNext.isTouched(Touch)) CurrentPage++;
			if (BPrev.isTouched(Touch)) CurrentPage--;

			if (BReset.isTouched(Touch)) 
			{
				Stat.Reset();
				Stat.SaveStat();
			}
			
			// Clearing the touch stops the same tap from acting again on the next frame.
			Touch=null;
		}
		
		
		// Runs after the touch checks, so the statuses set here govern the next frame's touches.
		UpdateBt();
		
		Background.update(time);
		Background2.update(time);
		
		BQuit.update(time);
		BReset.update(time);
		BSound.update(time);
		BNoSound.update(time);
		BPrev.update(time);
		BNext.update(time);
	}

	public void render(float time)
	{
		Game.ShowBanner();
		
		switch (CurrentPage)
		{
			case 0:
				Background.render(time);
				
				font.getData().setScale(2);
				RenderTextCenter("STATISTICS",240,Height-690);
				
				font.getData().setScale(1.5f);
				
				// Labels end at x 220 and values at x 330. Rows are 26 apart, with a 52 gap
				// between groups.
				int OffsetX=220;
				int OffsetY=190;
				RenderRight("Game Win :", OffsetX, OffsetY);
				OffsetY+=26;
				RenderRight("Game Lose :", OffsetX, OffsetY);
				OffsetY+=26;
				RenderRight("Game Dealer NQ :", OffsetX, OffsetY);
				OffsetY+=26;
				RenderRight("Game Total :", OffsetX, OffsetY);

				OffsetY+=52;
				RenderRight("Game Win :", OffsetX, OffsetY);
				OffsetY+=26;
				RenderRight("PayOut :", OffsetX, OffsetY);
				
				OffsetY+=52;
				RenderRight("Royal flush :", OffsetX, OffsetY);
				OffsetY+=26;
				RenderRight("Straight flush :", OffsetX, OffsetY);
				OffsetY+=26;
				RenderRight("Four of a kind :", OffsetX, OffsetY);
				OffsetY+=26;
				RenderRight("Full house :", OffsetX, OffsetY);
				OffsetY+=26;
				RenderRight("Flush :", OffsetX, OffsetY);
				OffsetY+=26;
				RenderRight("Straight :", OffsetX, OffsetY);
				OffsetY+=26;
				RenderRight("Three of a kind :", OffsetX, OffsetY);
				OffsetY+=26;
				RenderRight("Two pairs :", OffsetX, OffsetY);
				OffsetY+=26;
				RenderRight("Pair (10s or better) :", OffsetX, OffsetY);
				OffsetY+=26;
				RenderRight("Lose :", OffsetX, OffsetY);
				
				OffsetX=330;
				OffsetY=190;
				RenderRight(""+Stat.GameWin, OffsetX, OffsetY);
				OffsetY+=26;
				RenderRight(""+Stat.GameLose, OffsetX, OffsetY);
				OffsetY+=26;
				RenderRight(""+Stat.DealerNotQ, OffsetX, OffsetY);
				OffsetY+=26;
				// The total counts wins, losses and dealer-not-qualified games.
				int Total=Stat.GameWin+Stat.GameLose+Stat.DealerNotQ;
				RenderRight(""+Total, OffsetX, OffsetY);

				OffsetY+=52;
				float T=0;
				// GameWin 30, GameLose 60 and DealerNotQ 10 give a Total of 100 and show "%
				// 30.00". Requiring GameWin > 0 also keeps Total above zero.
				if (Stat.GameWin > 0) T=((float)Stat.GameWin/Total)*100.0f;
				RenderRight("% "+String.format("%.2f",T), OffsetX, OffsetY);
				OffsetY+=26;

				T=0;
				// Payout is CashWin over CashPlayed as a percentage, shown as 0 when either is
				// zero. String.format uses the default locale, so the decimal separator may be a
				// comma.
				if (Stat.CashPlayed > 0 &&  Stat.CashWin >0) T=((float)Stat.CashWin/Stat.CashPlayed)*100.0f;
				RenderRight("% "+String.format("%.2f",T), OffsetX, OffsetY);
				
				OffsetY+=52;
				// Win is read from index 9 down to 0 so each count lines up with its label, from
				// royal flush down to lose.
				RenderRight(""+Stat.Win[9], OffsetX, OffsetY);
				OffsetY+=26;
				RenderRight(""+Stat.Win[8], OffsetX, OffsetY);
				OffsetY+=26;
				RenderRight(""+Stat.Win[7], OffsetX, OffsetY);
				OffsetY+=26;
				RenderRight(""+Stat.Win[6], OffsetX, OffsetY);
				OffsetY+=26;
				RenderRight(""+Stat.Win[5], OffsetX, OffsetY);
				OffsetY+=26;
				RenderRight(""+Stat.Win[4], OffsetX, OffsetY);
				OffsetY+=26;
				RenderRight(""+Stat.Win[3], OffsetX, OffsetY);
				OffsetY+=26;
				RenderRight(""+Stat.Win[2], OffsetX, OffsetY);
				OffsetY+=26;
				RenderRight(""+Stat.Win[1], OffsetX, OffsetY);
				OffsetY+=26;
				RenderRight(""+Stat.Win[0], OffsetX, OffsetY);
				
				break;
			case 1:
				Background2.render(time);
				RenderTextCenter("HANDS",240,Height-690);
				break;
			default:
				break;
		}
		
		
		BQuit.render(time);
		BReset.render(time);
		BSound.render(time);
		BNoSound.render(time);
		BPrev.render(time);
		BNext.render(time);
	}
	
	public void UpdateBt()
	{
		if (Stat.Sound) 
		{
			BNoSound.Status=SLButton.STATUS_HIDE;
			BSound.Status=SLButton.STATUS_ON;
		}
		else
		{
			BNoSound.Status=SLButton.STATUS_ON;
			BSound.Status=SLButton.STATUS_HIDE;
		}
		
		if (CurrentPage==1) BNext.Status=SLButton.STATUS_OFF;
		else BNext.Status=SLButton.STATUS_ON;
		
		if (CurrentPage==0) BPrev.Status=SLButton.STATUS_OFF;
		else BPrev.Status=SLButton.STATUS_ON;
	}
}
