/*
 * Shows the intro screen with a background, the app version and two centred titles. Textures are
 * loaded only after CanLoad is set at the end of the first render, so the logo is drawn at least
 * once before that work starts. update then counts Delay down one per call and switches to
 * MainScreen once loading has finished.
 */
package com.beldezo.caribbean;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.beldezo.caribbean.FrameWork.SLGame;
import com.beldezo.caribbean.FrameWork.SLScreen;
import com.beldezo.caribbean.FrameWork.SLTexture2D;

public class LogoScreen extends SLScreen
    {
	SLTexture2D Background = null;
	boolean Loaded = false;
	private BitmapFont font;
	boolean CanLoad = false;

	public LogoScreen(SLGame game) {
		super(game);
	}
	
	public void createScreen()
        {
		Background = new SLTexture2D(this, "introscreen_background",0, 0);
		font = new BitmapFont();
		// The 60 update calls last about two seconds at the game's rate of about 30 updates per
		// second.
		Delay = 60;
		}
		
	public void update( float DeltaTime)
        {
		if(!Loaded && CanLoad) 
			{
			Game.TextureBank.load("data/back.txt");
			Game.TextureBank.load("data/base.txt");
			Game.TextureBank.load("data/card.txt");
						
			Loaded = true;
			}
		
		if(Delay > 0)
			{
			Delay--;
			return;
			}

		if(Loaded) Game.setScreen("MainScreen", "LogoScreen");
		}

	public void render( float DeltaTime)
        {
		Background.render(DeltaTime);

		font.getData().setScale(1);
		// If the package lookup fails, the stack trace is printed and the version is left out, but
		// the titles are still drawn.
		try {
		    PackageInfo info = Activity.getPackageManager().getPackageInfo(Activity.getPackageName(), 0);
		    font.draw(Game.spriteBatch, info.versionName, Width-50, 50);
	      	} 
		catch (PackageManager.NameNotFoundException e) 
		    {
		    e.printStackTrace();
			}

	    font.getData().setScale(2);
		// Each title is centred by starting at half the screen width minus half its measured width
		// at scale 2.
		float textWidth = new GlyphLayout(font, "GAMESTUDIO.EXAMPLE").width;
		font.draw(Game.spriteBatch, "GAMESTUDIO.EXAMPLE", Width/2-textWidth/2, 100);
		textWidth = new GlyphLayout(font, "CARIBBEAN POKER").width;
		font.draw(Game.spriteBatch, "CARIBBEAN POKER", Width/2-textWidth/2, 65);
		CanLoad = true;
		}

	public void dispose()
        {
		super.dispose();
		font.dispose();
		}
    }
