/*
 * A rectangular touch target that may be drawn from a texture, in which case the texture's size
 * becomes the hit box. Status decides both drawing and hit testing.
 */
package com.beldezo.caribbean.FrameWork;

public class SLButton extends SLDrawable
{
	static public int STATUS_ON   =1;
	static public int STATUS_HIDE =2;
	static public int STATUS_OFF  =3;
	
	SLTexture2D Background=null;
	
	public int   Status=STATUS_ON;
	
	

	/**
	 * With no background, this makes an invisible hit area of the given size.
	 */
	public SLButton(SLScreen Screen,float x,float y,float Width,float Height) 
	{
		super(Screen);
		
		X=x;
		Y=y;
		
		this.Width=Width;
		this.Height=Height;
	}
	
	public SLButton(SLScreen Screen,String Texture,float x,float y,int Status) 
	{
		super(Screen);
		
		Background=new SLTexture2D(Screen,Texture,x,y);
		
		this.Status=Status;
		this.X=x;
		this.Y=y;
		
		Width=Background.Width;
		Height=Background.Height;
	}

	public SLButton(SLScreen Screen,String Texture,int idx,float x,float y,int Status) 
	{
		super(Screen);
		
		Background=new SLTexture2D(Screen,Texture,idx,x,y);
		
		this.Status=Status;
		this.X=x;
		this.Y=y;
		
		Width=Background.Width;
		Height=Background.Height;
	}

	
	public boolean isTouched(SLVector2 Touch)
	{
		boolean ret=false;
		// Only STATUS_ON responds. OFF buttons are drawn but ignore touches, and HIDE buttons are
		// neither drawn nor touched. Edges are exclusive, so a touch exactly at X or X+Width
		// misses.
		if (Status==STATUS_ON && Touch!=null) ret=(Touch.X > X)  && (Touch.Y > Y) && (Touch.X < X+Width) && (Touch.Y < Y+Height);
		return ret;
	}

	@Override
	public void update(float time) 
	{
	}

	@Override
	public void render(float time) 
	{
		if (Status!=STATUS_HIDE && Background!=null) Background.render(time);
	}

}
