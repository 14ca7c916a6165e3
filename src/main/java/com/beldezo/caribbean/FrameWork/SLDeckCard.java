/*
 * A deck of card numbers in color*100+value form, built from NbDeck copies of 52 cards, shuffled
 * in place and dealt in order from Currentidx.
 */
package com.beldezo.caribbean.FrameWork;

import java.util.Random;

public class SLDeckCard  
{
	
//**************************************************************************************
	int  Currentidx=0;
	int  Deck []=new int[52];

	Random rng =new Random();
	
	public SLDeckCard()
	{
		for (int i=1;i<5;i++)
		{
			for (int j=1;j<14;j++)
			{
				// Colors 1 to 4 and values 1 to 13 give 101 to 113, 201 to 213, and so on.
				Deck[ (i-1)*13+(j-1)]=i*100+j;
			}
		}
	}
	
	
	public void ShuffleDeck(int NbDeck)
	{
		Deck=new int[NbDeck*52];
		int D=0;
		for (D=0;D<NbDeck;D++)
		{
			for (int i=1;i<5;i++)
			{
				for (int j=1;j<14;j++)
				{
					Deck[D*52+ (i-1)*13+(j-1)]=i*100+j;
				}
			}
		}
		for (D=0;D<NbDeck;D++)
		{
			// A Fisher-Yates pass over the whole array, repeated five times per deck copy.
			for (int i=0;i<5;i++)
			{
				int n=NbDeck*52;
				while(n>1)
				{  
					n--;
					int k=rng.nextInt(n+1); // Get Random Index in Interval
					// Swap n_idx and k_idx
					int value=Deck[k];
					Deck[k]=Deck[n];
					Deck[n]=value;
				}
			}
		}
		
		Currentidx=0;
	}
	
	
	public int GetNextCard()
	{
		// Calling this more times than the deck length after ShuffleDeck throws
		// ArrayIndexOutOfBoundsException.
		return Deck[Currentidx++];
	}

}
