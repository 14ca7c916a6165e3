/*
 * Draws a stack of chips for a bet amount. Setting the total rebuilds the stack by breaking the
 * amount into chips from largest to smallest.
 */
package com.beldezo.caribbean.FrameWork;

import java.util.Vector;

public class SLStackJeton extends SLDrawable{
	int _TotalBet = 0;
	Vector<SLTexture2D> Stack = new Vector<SLTexture2D>();
	public boolean Shadow = false;
	public boolean ShowTotal = true;
	
	public SLStackJeton(SLScreen Screen){ 
		super(Screen);
	}	
	
	/**
	 * Each call rebuilds the whole stack.
	 */
	public void SetTotalBet(int value)
	{
		_TotalBet=value;
		UpdateStack();		
	}
	
	public int GetTotalBet(){
		return _TotalBet;
	}
	
	public void update(float time) {	
	}

	public void render(float time) {	
		float X1=X;
		float Y1=Y;
		
		SLTexture2D T;
		
		for (int i=0 ; i<Stack.size() ; i++)
		{
			T=Stack.elementAt(i);
			T.Place(X1, Y1);
			T.render(time);
			// Each chip sits 3 px left of and, with Y counted from the top, 3 px above the
			// previous one.
			X1=X1-3;
			Y1=Y1-3;
		}			

		// The total is drawn only when positive and ShowTotal is set.
		if (_TotalBet>0 && ShowTotal) Screen.RenderText(_TotalBet+"" , (X+10), Y+30);		
	}
	
	public void UpdateStack ()
	{
		// Greedy split into 100, 50, 25, 10, 5 and 1 chips. For example, 187 gives 100, 50, 25,
		// 10, 1, 1. A total of zero or below leaves the stack empty.
		int T = _TotalBet;
		Stack.removeAllElements();
	
		
		while (T>=100)
		{		
			// The denomination doubles as the frame index of the "jeton_" region.
			Stack.addElement( new SLTexture2D(Screen,"jeton_",100,0,0) );
			T=T-100;
		}
	
		while (T>=50)
		{	
			Stack.addElement( new SLTexture2D(Screen,"jeton_",50,0,0) );
			T=T-50;
		}
		
		while (T>=25)
		{
			Stack.addElement( new SLTexture2D(Screen,"jeton_",25,0,0) );
			T=T-25;
		}
			
		while (T>=10)
		{
			Stack.addElement( new SLTexture2D(Screen,"jeton_",10,0,0) );
			T=T-10;
		}
		
		while (T>=5)
		{	
			Stack.addElement( new SLTexture2D(Screen,"jeton_",5,0,0) );
			T=T-5;
		}
		
		while (T>=1)
		{	
			Stack.addElement( new SLTexture2D(Screen,"jeton_",1,0,0) );
			T=T-1;
		}
		
	}
	
}
