/*
 * The base for anything drawn on a screen. It holds the owning screen, position and size, and
 * leaves per-frame update and render to subclasses.
 */
package com.beldezo.caribbean.FrameWork;

public abstract class SLDrawable 
{
	public SLScreen Screen=null;
	
	public boolean Visible=true;

	public float X=0;
	public float Y=0;
	
	public float Width=0;
	public float Height=0;
	
	public SLDrawable(SLScreen Screen)
	{
		this.Screen=Screen;
	}
	
	public void Place(float x,float y)
	{
		X=x;
		Y=y;
	}

	/**
	 * Shifts the position relative to where it is; Place sets it absolutely.
	 */
	public void Move(float x,float y)
	{
		X+=x;
		Y+=y;
	}

	public abstract void update(float time);
	public abstract void render(float time);

}
