/*
 * Runs the game loop on a fixed 480x800 virtual screen. create sets up the scale factors between
 * real and virtual pixels, a centred camera, the texture bank and the sprite batch, and then opens
 * LogoScreen. Each render clears to black and updates the current screen at most about 30 times a
 * second. It records a new touch in virtual coordinates and draws the screen inside one sprite
 * batch pass.
 */
package com.beldezo.caribbean;

import android.app.Activity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.google.ads.AdView;
import com.beldezo.caribbean.FrameWork.SLGame;
import com.beldezo.caribbean.FrameWork.SLTexutreBank;
import com.beldezo.caribbean.FrameWork.SLVector2;

public class CaribbeanGame extends SLGame
    {
    float updatetime = 0;
    public CaribbeanGame(Activity activity, AdView adView)
        {
	    super(activity, adView);
	    }
    
    public void create()
        {
    	super.create();
	    
	    // Adjust Screen Size
	    screenWidth = 480;
        screenHeight = 800;

	    // Ajust Radio Factor
	    if(Gdx.graphics.getWidth() != screenWidth)
	        {
	        // The ratio is set only when the real size differs. For example, a 720 pixel wide
	        // display gives 1.5.
	        ScreenRadioX = (float)Gdx.graphics.getWidth()/screenWidth;
	        }
	    if(Gdx.graphics.getHeight() != screenHeight)
	        {
	        ScreenRadioY = (float)Gdx.graphics.getHeight()/screenHeight;
	        }
	    
	    // Create and Put Camera in the center of the screen
	    camera = new OrthographicCamera(screenWidth, screenHeight);
	    // Centring the camera at (240, 400) puts world (0, 0) at the bottom-left corner of the
	    // view.
	    camera.position.set(screenWidth/2, screenHeight/2, 0);
	    
	    TextureBank = new SLTexutreBank("data/loading.txt");
	    
        spriteBatch = new SpriteBatch();
	    setScreen("LogoScreen", null);
	    }

    public void render()
        {
    	Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        if(screen != null)
            {
	        camera.update();
	        updatetime += Gdx.graphics.getDeltaTime();
	        // Delta time builds up until it reaches 1/30 s. Then one update runs and the total
	        // resets to zero, dropping the rest. The update gets only this frame's delta, not the
	        // total.
	        if(updatetime >= 1/30f)
	            {
	            updatetime = 0;
	            screen.update(Gdx.graphics.getDeltaTime());
	            updateBanner();
	            }
	        updateShake();
	
	        // A touch is stored only while Touch is null, so it stays until the screen clears it.
	        // Dividing by the ratio maps real pixels to virtual ones; for example, x 360 on a 720
	        // wide display becomes 240.
	        if(Gdx.input != null && Gdx.input.justTouched() && screen.Touch == null) 
	           {
		        screen.Touch = new SLVector2((int)(Gdx.input.getX()/ScreenRadioX), (int)(Gdx.input.getY()/ScreenRadioY));
		        }
	
	        spriteBatch.setProjectionMatrix(camera.combined);
	        spriteBatch.enableBlending();
	        // The screen's draw calls must run between begin and end.
	        spriteBatch.begin();
	        screen.render(Gdx.graphics.getDeltaTime());
	        spriteBatch.end();
	        }
	    }

    public String GetTrakerID()
        {
        return "UA-XXXXXXXX-X"; //ID
    	}

    public String GetComPath()
        {
        return "com.beldezo.caribbean.";
        }
    }
