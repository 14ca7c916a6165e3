/*
 * A card sprite that encodes a card as color*100+value and shows either the deck cover or the face
 * skin, with an optional overlay on top. SetCard stores the number and picks a step. The next
 * update() past any delay applies the matching skin once and parks the step at STEP_CARD_SET, so
 * render() just draws the current texture. Cards sort by value with aces high.
 */
package com.beldezo.caribbean.FrameWork;

import com.beldezo.caribbean.R;

import java.util.Collections;
import java.util.Vector;

public class SLCard extends SLDrawable implements Comparable<SLCard>  
{
	public final static int COVER=0;
	
	public final static int STEP_IDLE    		 =1;
	public final static int STEP_COVER        	 =2;
	public final static int STEP_CARD            =5;
	public final static int STEP_CARD_SET        =6;

	/**
	 * The shuffle sound id, from the current game's SLSound, which loads it once per sound pool.
	 */
	int SCard=0;
	
	public int   Scale         =100;
	 
	int CardNo=0;
	int _Color=0;
	int _Value=0;
	
	public boolean WinCard =false;
	
	public int  TypeShow=0;
	public int  _Step   =STEP_IDLE;
	
	protected SLTexture2D _Texture=null;
	protected SLTexture2D _Opact=null;
	
	int delay=0;
	
	public boolean  Shadow=false;

	public boolean Sound =true;
	
	int TypeCard   =1;
	int DeckCover  =0;
	
//********** Constructor ****************************************************************************  
  public SLCard(SLScreen Screen,int DeckNumber)
	{
	  super(Screen);
	  
			// Must run before the texture is built, since DeckCover picks the first cover skin.
			SetCover(DeckNumber);
		
			_Texture= new SLTexture2D(Screen,"card_0_",DeckCover,0,0);
		  
			_Opact  = new SLTexture2D(Screen,"card_opact",0,0);
		
			SCard=Screen.Sound.LoadSound(R.raw.snd_shuffle); 
		} 
	
	public SLCard(SLScreen Screen)
	{
		this(Screen,0);
	} 

  //************* Update
  public void update(float time) 
  {
  	if (delay>0) delay--;
  	else
  	{
  		switch (_Step)
  		{
  			// The skin is applied once, then the step moves to STEP_CARD_SET so later updates
  			// leave it alone. STEP_COVER shows the cover whatever the card number.
  			case STEP_COVER:
  			case STEP_CARD:
  				if	(CardNo==COVER || _Step==STEP_COVER)
  				{
  					_Texture.setSkin("card_0_",DeckCover);
  					TypeShow=0;
  				}
  				else
  				{
  					TypeShow=CardNo;
  					// A color of 5 or more, or a value of 14 or more, resets color, value and
  					// TypeShow to 0 and leaves the skin unchanged.
  					if	(_Color<5 && _Value<14) 
  					{
  						_Texture.setSkin("card_"+_Color+"_", _Value);
  					}
  					else {_Color=0; _Value=0;TypeShow=0;}
  				}
  				_Step=STEP_CARD_SET;
  				break;
  			default:
  				break;
  		}
  	}
  }
  
  
  //************* Render
  public void render(float time) 
	{
  	_Texture.Scale  =Scale;
  	_Texture.Place(X, Y);
  	_Texture.render(time);

  	if (Shadow)
  	{
    	_Opact.Scale  =Scale;
    	_Opact.Place(X, Y);
    	_Opact.render(time);
  	}
	}
  
  
  /**
   * Even numbers give cover 0 and odd numbers give cover 1, with TypeCard rising every two
   * numbers. Any number outside 0 to 5 behaves like 5.
   */
  public void SetCover(int DeckNumber)
  {
  	switch (DeckNumber)
  	{
  		case 0: 
  			TypeCard =1;
  			DeckCover=0;
  			break;
  		case 1: 
  			TypeCard =1;
  			DeckCover=1;
  			break;
  		case 2: 
  			TypeCard =2;
  			DeckCover=0;
  			break;
  		case 3: 
  			TypeCard =2;
  			DeckCover=1;
  			break;
  		case 4: 
  			TypeCard =3;
  			DeckCover=0;
  			break;
  		case 5: 
  			TypeCard =3;
  			DeckCover=1;
  			break;
  		default: 
  			TypeCard =3;
  			DeckCover=1;
  			break;
  	}
  }
  
  //****************************************************
	public void SetCard(int CardNo)
	{
		SetCard(CardNo,false,true);
	}
	
	public void SetCard(int CardNo,boolean ShowNow,boolean PlaySound)
	{
		this.CardNo=CardNo;
		// For CardNo 312 this gives color 3 and value 12. COVER (0) gives color 0 and value 0.
		this._Color=CardNo/100;
		this._Value=CardNo%100;
		
		if (PlaySound) Screen.Sound.PlaySound(SCard);
		
		// Only the step is set here; the skin changes on the next update.
		if (ShowNow) _Step=STEP_CARD;
		else _Step=STEP_COVER;
	}
	
	public int GetValue()
	{
		return this._Value;
	}
	
	public int GetColor()
	{
		return this._Color;
	}
	
	//****************************************************
	public static void SortList(Vector<SLCard> Card)
	{
		Collections.sort(Card);
	}

	@Override
	public int compareTo(SLCard another) 
	{
		int v1=GetValue();
		// Value 1 ranks as 14, so an ace sorts above a king. Color is ignored, so cards of equal
		// value compare equal and Collections.sort keeps their order.
		if (v1==1) v1=14;

		int v2=another.GetValue();
		if (v2==1) v2=14;
		
		if (v1 < v2) return -1;
		if (v1 > v2) return 1;
		return 0;
	}

}
