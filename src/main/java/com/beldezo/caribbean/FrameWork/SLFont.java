/*
 * Draws bitmap text with one texture per character. SetFont loads a texture for each code point in
 * charlist, and render lays out Text left to right from X, advancing by each glyph's width.
 */
package com.beldezo.caribbean.FrameWork;

import java.util.Hashtable;

public class SLFont extends SLDrawable
{
	Hashtable<Integer,SLTexture2D> CList=new Hashtable<Integer,SLTexture2D>();
	
	public String Text="";
	
	public final static int ALIGN_LEFT   =0;
	public final static int ALIGN_RIGHT  =1;
	public final static int ALIGN_CENTER =2;
	
	public int Align=ALIGN_LEFT;
	
//*******************************************************************************************			
	public SLFont(SLScreen Screen,String charlist,String BaseSufix)
	{
		super(Screen);

		SetFont(Screen,charlist,BaseSufix);
	}

	public SLFont(SLScreen Screen,String charlist,String BaseSufix,int X,int Y)
	{
		super(Screen);
		
		this.X=X;
		this.Y=Y;
		
		SetFont(Screen,charlist,BaseSufix);
	}

	public void SetFont(SLScreen Screen,String charlist,String BaseSufix)
	{
		for (int i=0;i<charlist.length();++i)
		{
			int A=charlist.codePointAt(i);
			CList.put(A, new SLTexture2D(Screen,BaseSufix+"_",A,0,0));
		}
	}
	
//*******************************************************************************************			
	@Override
	public void update(float time) 
	{
	}

	@Override
	public void render(float time) 
	{
		int Offset =0;
		
		if (Visible)
		{
			if (Align==ALIGN_CENTER)
			{
				// The line width is estimated as the code point 48 glyph's width times the
				// character count. With width 20 and 5 characters, centering starts at an offset
				// of -50. This is exact only when all glyphs are the same width.
				Offset=(int) (Offset- ((CList.get(48).Width*Text.length())/2));
			}
			
			if (Align==ALIGN_RIGHT)
			{
				Offset=(int) (Offset- CList.get(48).Width*Text.length());
			}
			
			for (int i=0;i<Text.length();++i)
			{
				int I=Text.codePointAt(i);
				// Code point 32 draws nothing and advances by that same width.
				if(I==32)
				{
					Offset=(int) (Offset + CList.get(48).Width);
				}
				else
				{
					// Every other character in Text must be in charlist, or there is no texture to
					// draw.
					SLTexture2D Item= CList.get(I);
					Item.X=X+Offset;
					Item.Y=Y;
					Item.render(time);
				
					Offset=(int) (Offset + Item.Width);
				}
			}
		}

	}

}
