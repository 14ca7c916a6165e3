/*
 * Base for game screens: each screen copies the game's shared services and current size at
 * construction, and the game drives it through createScreen, update and render. Text helpers take
 * a top-left origin and draw through the game's sprite batch.
 */
package com.beldezo.caribbean.FrameWork;

import android.app.Activity;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

public abstract class SLScreen implements Screen {
	public static final String FONT_CHARACTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789][_!$%#@|\\/?-+=()*&.;,{}\"\u00b4`'<>";
	
	protected SLGame Game =null;
	public SLStatInfo Stat= null;
	public SLSound Sound= null;
	public Activity Activity = null;
	public BitmapFont font;

	public int Delay = 0;
	public SLVector2 Touch = null;
	public int Height=0, Width=0;
	public String Parent = "";
	
	/**
	 * Height and Width are copied once, so later changes to the game's size do not reach an
	 * existing screen.
	 */
	public SLScreen(SLGame game) {
		Stat = game.Stat;
		Game = game;
		Sound = game.Sound;
		Activity = game.Activity;
		
		Height = game.screenHeight;
		Width = game.screenWidth;	
		font = new BitmapFont();
	}

	public abstract void createScreen();
	public abstract void update(float dt);
	public abstract void render(float time);

	public void pause() {
	}
	
	public void resume(){		
	}
	
	/**
	 * Called from SLGame.dispose for every cached screen.
	 */
	public void dispose(){
		font.dispose();
	}
	
	public void hide(){		
	}
	
	public void show(){	
	}

	/**
	 * Called by SLGame.setScreen on the outgoing screen; the object stays cached and can become
	 * current again.
	 */
	public void destroy(){
	}
	
	public void resize(int width, int height) {
	}
	
	public boolean keyDown(int keycode) {
		return false;
	}

	/**
	 * Shifts left by half the measured width; a 40 px wide text at X = 100 starts at 80.
	 */
	public void RenderTextCenter(String Txt,int X, int Y)
	{
		float textWidth = new GlyphLayout(font, Txt).width;
		RenderText(Txt, X - textWidth/2, Y);		
	}
	
	public void RenderRight(String Txt,int X, int Y)
	{
		float textWidth = new GlyphLayout(font, Txt).width;
		RenderText(Txt, X - textWidth, Y);		
	}
	
	public void RenderText(String Txt,float X, float Y)
	{
		// Y counts down from the top and is flipped against Height. Adding the height of "0" makes
		// Y mark roughly the bottom of the text instead of its top.
		font.draw(Game.spriteBatch, Txt , X, (Height-Y) + new GlyphLayout(font, "0").height);				
	}
}
