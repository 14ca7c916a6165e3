package com.beldezo.caribbean;

import com.beldezo.caribbean.FrameWork.SLCard;

import java.util.Vector;

/**
 * Evaluates five-card hands. Card values are stored with the ace as 1, and the ace is raised to 14
 * wherever ranks are compared.
 */
public class Evaluation 
    {
	public static final int WC_NOTHING = 0;
	public static final int WC_ONE_PAIR = 1;
	public static final int WC_TWO_PAIRS = 2;
	public static final int WC_THREE = 3;
	public static final int WC_STRAIGHT = 4;
	public static final int WC_FLUSH = 5;
	public static final int WC_FULL = 6;
	public static final int WC_FOUR = 7;
	public static final int WC_STRAIGHT_FLUSH = 8;
	public static final int WC_STRAIGHT_FLUSH_ROYAL = 9;

	/**
	 * These hold the results of the last EvaluateCard call only, so a second evaluation overwrites
	 * them.
	 */
	int 	FirstCard = 0;
	int 	SecondCard = 0;
	int 	StraightCard = 0;

	public int EvaluateCard(Vector<SLCard> Card)
		{
		int _WinCode = WC_NOTHING, i, j, points;
	 
		points = 0;
		FirstCard = 0;
		SecondCard = 0;
		StraightCard = 0;
			
		// Every pair of positions among the first five cards is tested, so the count gives the
		// hand. Examples: one pair gives 1, three of a kind gives C(3,2) = 3, a full house gives 3
		// + 1 = 4, and four of a kind gives C(4,2) = 6. A list shorter than five cards throws.
		for(i = 0; i < 5; i++)
			for(j = i+1; j < 5; j++)
				{
				if(CardIsPair(Card.elementAt(i), Card.elementAt(j)))
					{
					points++;
					Card.elementAt(i).WinCard = true;
					Card.elementAt(j).WinCard = true;
					// FirstCard takes the first group found and SecondCard the other. A group met again
					// as SecondCard holds three cards, so it becomes FirstCard.
					int Value = Card.elementAt(i).GetValue();
					if(FirstCard == 0 || FirstCard == Value)
						{
						FirstCard = Value;
						}
					else if(SecondCard == Value)
						{
						SecondCard = FirstCard;
						FirstCard = Value;
						}
					else
						{
						SecondCard = Value;
						}
					}
				}
				
		switch(points)
			{
			case 1:
			_WinCode = WC_ONE_PAIR;
			break;
			case 2:		// Dos Parejas
			_WinCode = WC_TWO_PAIRS;
			break;
			case 3:		// Trio
			_WinCode = WC_THREE;
			break;
			case 4:		// Full
			_WinCode = WC_FULL;
			break;
			case 6:		// Four
			_WinCode = WC_FOUR;
			break;
			}
			
		// Straights and flushes are checked only when no two cards share a value.
		if(_WinCode == WC_NOTHING)
			{
			if(CardIsStraight(Card)) { _WinCode = WC_STRAIGHT; SetAllWin(Card); }
			if(CardIsFlush(Card)) 
				{
				SetAllWin(Card);
				if(_WinCode != WC_STRAIGHT) _WinCode = WC_FLUSH;
				else 
					{
					_WinCode = WC_STRAIGHT_FLUSH;
					// Only the ten-to-ace straight, reported as the ace (1), is royal.
					if(StraightCard == 1) _WinCode = WC_STRAIGHT_FLUSH_ROYAL;
					}
				}
			}
			
		// Aces are raised to 14 only after evaluation, so GetWinner ranks them above kings.
		if(FirstCard == 1) FirstCard = 14;
		if(SecondCard == 1) SecondCard = 14;
		if(StraightCard == 1) StraightCard = 14;
		// Of two pairs the higher one decides.
		if(points == 2 && SecondCard > FirstCard)
			{
			int Low = FirstCard;
			FirstCard = SecondCard;
			SecondCard = Low;
			}
							
		return _WinCode;
		}

	public boolean CardIsPair(SLCard compare1, SLCard compare2)
		{
		return compare1.GetValue() == compare2.GetValue();
		}
		
	public boolean CardIsStraight(Vector<SLCard> compare)
		{
		int ret = CardIsStraightLowAce(compare);
		if(ret > 0) StraightCard = ret;
		else 
			{
			ret = CardIsStraightHiAce(compare);
			if(ret > 0) StraightCard = ret;
			else return false;
			}
		return true;
		}
		
	/**
	 * Starts from the lowest value and follows an unbroken run upward. It returns the top value of
	 * the run, for example 1,2,3,4,5 gives 5, or 0 when a step is missing.
	 */
	static int CardIsStraightLowAce(Vector<SLCard> compare) 
		{ //comprueba si la mano es una escalera
	    int	side = -1, i, value;

		for(i = 0; i < compare.size(); i++)
			{ //encuentra la carta mas baja
			value = compare.elementAt(i).GetValue();
	        if(side == -1 || value < side)
		        side = value;
		    }
		side++;

		int	count = 1;
		while(count < compare.size())
			{
			for(i = 0; i < compare.size(); i++)
				{
				value = compare.elementAt(i).GetValue();
		        if(value == side)
					{
		            side = value + 1;		//incrementa la carta mas baja
					count++;
					break;
		            }
		        }
		    if(i == compare.size()) return 0;		// no encontro una escalera
		    }

		return side - 1;		//devuelve la carta mas alta de la mano
		}
		
	/**
	 * Aces count as 14 here. A run that ends on the ace leaves side at 15 and returns 1, the ace's
	 * stored value, which EvaluateCard raises to 14.
	 */
	static int CardIsStraightHiAce(Vector<SLCard> compare)
		{
		int	side = -1, i, value;

		for(i = 0; i < compare.size(); i++)
			{
			value = compare.elementAt(i).GetValue();
			if(value == 1) value = 14;
			if(side == -1 || value < side)	side = value;
			}
				
	    side++;

		int count = 1;
		while(count < compare.size())
			{
			for(i = 0; i < compare.size(); i++)
				{
				value = compare.elementAt(i).GetValue();
				if(value == 1) value = 14;
				if(value == side)
					{
			        side = value + 1;
			        count++;
			        break;
					}
				}
			if(i == compare.size()) return 0; // no encontro una escalera
			}
		if(side == 15) return 1;
		return side - 1;		//devuelve la carta mas alta de la mano
		}

	public static boolean CardIsFlush(Vector<SLCard> compare)
		{
		boolean Win = true;
	    	// Reads element 0 unguarded, so an empty hand throws.
	    	int i, Color = compare.elementAt(0).GetColor();
		
		for(i = 1; i < compare.size(); i++)
			{
			if(Color != compare.elementAt(i).GetColor()) Win = false;
			}
		return Win;
		}
	
	public static void SetAllWin(Vector<SLCard> Card)
		{
		for(int i = 0; i < Card.size(); i++) Card.elementAt(i).WinCard = true;
		}

	public static void SetAllLose(Vector<SLCard> Card)
		{
		for(int i = 0; i < Card.size(); i++) Card.elementAt(i).WinCard = false;
		}

	// Retorna 1 si gana la Mano 1
	public int GetWinner(Vector<SLCard> Player1, Vector<SLCard> Player2)
	    {
	    // Information P1
		int P1W = EvaluateCard(Player1);
		// These are copied now because evaluating Player2 overwrites the same fields.
		int P1FirstCard = FirstCard;
		int P1SecondCard = SecondCard;
		int P1StraightHi = StraightCard;

	    // Information P2
		int P2W = EvaluateCard(Player2);
		int P2FirstCard = FirstCard;
		int P2SecondCard = SecondCard;
		int P2StraightHi = StraightCard;

		// Son diferentes jugadas ?
		if(P1W > P2W) return 1;
	    else if(P1W < P2W) return 2;
		else
		    {
		    switch(P1W)
			    {
			    case WC_ONE_PAIR:
			    if(P1FirstCard > P2FirstCard) return 1;
			    else if(P1FirstCard < P2FirstCard) return 2;
			    else
			        {
			        Vector<Byte> P1Card = BuildList(Player1);
		            Vector<Byte> P2Card = BuildList(Player2);
				    
				    // Both copies of the pair are removed so that only kickers remain. In this
				    // branch the two first cards are equal, so P1FirstCard also matches Player2's
				    // pair.
				    P1Card.removeElement((byte)P1FirstCard); P1Card.removeElement((byte)P1FirstCard); // no tenemos en cuenta ya estas cartas
					P2Card.removeElement((byte)P1FirstCard); P2Card.removeElement((byte)P1FirstCard); // no tenemos en cuenta ya estas cartas

				    return FindHiCard(P1Card, P2Card);
				    }

			    case WC_TWO_PAIRS:
			    if(P1FirstCard > P2FirstCard) return 1;
			    else if(P1FirstCard < P2FirstCard) return 2;
			    if(P1SecondCard > P2SecondCard) return 1;
			    else if(P1SecondCard < P2SecondCard) return 2;
			    else
			        {
			        Vector<Byte> P1Card = BuildList(Player1);
		            Vector<Byte> P2Card = BuildList(Player2);
				    
				    P1Card.removeElement((byte)P1FirstCard); P1Card.removeElement((byte)P1FirstCard); // no tenemos en cuenta ya estas cartas
				    P1Card.removeElement((byte)P1SecondCard); P1Card.removeElement((byte)P1SecondCard); // no tenemos en cuenta ya estas cartas
				    
					P2Card.removeElement((byte)P1FirstCard); P2Card.removeElement((byte)P1FirstCard); // no tenemos en cuenta ya estas cartas
					P2Card.removeElement((byte)P1SecondCard); P2Card.removeElement((byte)P1SecondCard); // no tenemos en cuenta ya estas cartas

				    return FindHiCard(P1Card, P2Card);
				    }

			    case WC_THREE:
			    if(P1FirstCard > P2FirstCard) return 1;
			    else return 2;

			    case WC_STRAIGHT:
			    if(P1StraightHi > P2StraightHi) return 1;
				else return 2;

			    case WC_FLUSH:
			    Vector<Byte> P1Card = BuildList(Player1);
			    Vector<Byte> P2Card = BuildList(Player2);
			    return FindHiCard(P1Card, P2Card);

			    case WC_FULL:
			    if(P1FirstCard > P2FirstCard) return 1;
			    else return 2;

			    case WC_FOUR:
			    if(P1FirstCard > P2FirstCard) return 1;
			    else return 2;

			    case WC_STRAIGHT_FLUSH:
			    if(P1StraightHi > P2StraightHi) return 1;
			    else return 2;
			    
			    default:
			    break;
		        }
		    }
		// Any tie not decided above, including two hands with nothing, goes to Player2.
		return 2;
		}
	
	public Vector<Byte> BuildList(Vector<SLCard> Card)
		{
		Vector<Byte> list = new Vector<Byte>();
		for(int i = 0; i < Card.size(); i++)
			{
		    SLCard card = Card.elementAt(i);
		    list.addElement((byte)card.GetValue());
			}
		return list;
		}

	/**
	 * Compares the highest remaining values one at a time, with the ace as 14. It returns 0 once
	 * Player1's list is empty with every value equal.
	 */
	public int FindHiCard(Vector<Byte> Player1, Vector<Byte> Player2)
	    {
	    while(Player1.size() > 0)
	        {
	        byte P1Max = GetMax(Player1);
	        byte P2Max = GetMax(Player2);
	        if(P1Max == 1) P1Max = 14; if(P2Max == 1) P2Max = 14;
		    if(P1Max > P2Max) return 1;
	        else if(P1Max < P2Max) return 2;
			// An ace was counted as 14 but is stored as 1
			Player1.removeElement(P1Max == 14 ? (byte)1 : P1Max); Player2.removeElement(P2Max == 14 ? (byte)1 : P2Max);
			}
		return 0;
		}
		
	/**
	 * Returns 0 for an empty list. This relies on all stored values being positive. An ace (1)
	 * ranks above every other value.
	 */
	public byte GetMax(Vector<Byte> List)
		{
	    byte Max = 0;
	    for(int i = 0; i < List.size(); i++)
	        {
	        if(Max != 1 && (Max < List.elementAt(i) || List.elementAt(i) == 1))
	        	Max = List.elementAt(i);
	        }
	    return Max;
		}
    }
