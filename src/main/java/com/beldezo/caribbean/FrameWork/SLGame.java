/*
 * Base class for a libGDX game on Android that owns the shared services: stats, sound, sprite
 * batch, camera and banner ad. It also keeps a cache of screens and the current screen. Screens
 * are built by reflection from class names and switched with setScreen. Input reaches this object
 * because create registers it, and only keyDown is passed on to the current screen. Banner changes
 * are posted to the Android UI thread. An analytics session starts in the constructor and is sent
 * and closed in dispose.
 */
package com.beldezo.caribbean.FrameWork;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Random;

public abstract class SLGame implements ApplicationListener,  InputProcessor {
	/**
	 * Keyed by the full class name, so each screen class is built once and reused; the map only
	 * exists after create, so setScreen must not run before it.
	 */
	protected HashMap<String, SLScreen> _screens;
	public SLScreen screen; //current screen
	public SpriteBatch spriteBatch;
	public OrthographicCamera camera;
	public int screenWidth = 0, screenHeight = 0;
	public SLSound Sound = null;
	public SLTexutreBank TextureBank = null;
	public SLStatInfo Stat = null;
	/**
	 * Scale from game coordinates to view pixels; MoveBanner multiplies the banner's y by
	 * ScreenRadioY.
	 */
	public float ScreenRadioX = 1, ScreenRadioY = 1;
	/**
	 * Counts updateBanner calls between ad reloads.
	 */
	private int GetBan = 0;
	/**
	 * Number of updateShake calls that still jitter the camera; ShakeScreen() sets it to 10.
	 */
	private int ShakeScreen = 0;
	public Activity Activity;
	
	abstract public String GetComPath();	

	protected AdView adView;
	GoogleAnalyticsTracker tracker;

	abstract public String GetTrakerID();
	
	/**
	 * Activity is assigned first because SLStatInfo reads game.Activity to open its preferences.
	 * GetTrakerID runs before the subclass constructor body, so it cannot rely on subclass fields.
	 */
	public SLGame(Activity Activity, AdView adView) {
		this.Activity = Activity;
		Stat = new SLStatInfo (this);
		Sound = new SLSound(this);
		this.adView = adView;
			
		tracker = GoogleAnalyticsTracker.getInstance();
		tracker.startNewSession(GetTrakerID(), 120, Activity);
		tracker.setDebug(true); // enables logging
		
		GoogleAnalytics("Start Application");
	}

	
	@Override
	public void create() {
		_screens = new HashMap<String, SLScreen>();
		// Skipped when no libGDX input exists yet. Catching the back key sends it to keyDown
		// instead of closing the activity.
		if (Gdx.input != null) {
			Gdx.input.setInputProcessor(this);
			Gdx.input.setCatchBackKey(true);
		}
	}

	@Override
	public void dispose() {
		// Disposing each cached screen frees its font, but only when a current screen exists. The
		// SoundPool is released after that, and the tracker sends queued page views before its
		// session stops.
		if (screen != null) {
			// Every cached screen is disposed, the current one among them.
			for (SLScreen cached : _screens.values()) cached.dispose();
		}
		Sound.SndPool.release();
		
		if (tracker != null)
		{
			tracker.dispatch();
			tracker.stopSession();
		}
	}

	@Override
	public void pause() {
		if (screen != null) {
			screen.pause();			
		}
	}

	@Override
	public void render() {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {		
		if (screen != null) {
			screen.resume();
		}		
	}

	public void ShowBanner () 
	  { 
	    // Visibility is checked on the calling thread so nothing is posted when the banner is
	    // already shown; the change itself runs on the UI thread, where Android views must be
	    // changed.
	    if (adView.getVisibility() != View.VISIBLE)        
	      Activity.runOnUiThread(new Runnable() {
			public void run() {
				adView.setVisibility(View.VISIBLE); 
			}
		});	      
	  } 
	  
	public void HideBanner () 
	  {	      
		if (adView.getVisibility() != View.GONE)
			Activity.runOnUiThread(new Runnable() {
				public void run() {
					adView.setVisibility(View.GONE); 
				}
			});	      
	  }

	/**
	 * With Reset the banner returns to the top-left with no padding. Otherwise it is centred
	 * horizontally and pushed down by y scaled by ScreenRadioY; for example, y = 50 with a ratio
	 * of 1.5 gives 75 px of top padding.
	 */
	public void MoveBanner (final int x, final int y, final boolean Reset) 
	  {
		  Activity.runOnUiThread(new Runnable() { 
			  public void run() {
				  if (Reset)
				  {
					  adView.setPadding(0, 0, 0, 0);
					  adView.setGravity(Gravity.TOP | Gravity.LEFT);
				  }
				  else
				  {			  
					  adView.setPadding(0,(int)(y*ScreenRadioY), 0, 0);
					  adView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
				  }
			  }
		  });		  
	  } 
	  
	public void updateBanner ()
	  {
	    // The post-increment compares the old value, so the reload fires on the 2002nd call (old
	    // value 2001), then the count restarts.
	    if (GetBan++ > 2000)
	    {
	    	GetBan=0;
			Activity.runOnUiThread(new Runnable() { 
				public void run() {
					GetBanner();
					Log.d("RVG", "updateBanner");		    	
				}		      
				});			    
	    }
	  }	  
	
  /**
   * While frames remain, the camera sits at the screen centre plus or minus 0 to 14 on both axes,
   * with the same sign on both. Once the count reaches zero it is centred again. The camera must
   * already exist.
   */
  public void updateShake() {
	    if (ShakeScreen>0)
	    {
		      Random R = new Random();
		      if (R.nextBoolean())
		      	camera.position.set( (screenWidth/2)+R.nextInt(15), (screenHeight/2)+R.nextInt(15), 0.0f);		      	
		      else
		      	camera.position.set( (screenWidth/2)-R.nextInt(15), (screenHeight/2)-R.nextInt(15), 0.0f);		      	

		      ShakeScreen--;
	    }
	    else
	    	camera.position.set( (screenWidth/2), (screenHeight/2), 0.0f);
	  }	
  
	//Don't need to make a UI screen module for each screen we create, call it SLGame.setScreen(String className, String Parent);
	public void setScreen(String screenClassName, String Parent){
		// Screen names are relative to GetComPath; the prefixed name is both the class to load and
		// the cache key.
		screenClassName = GetComPath()+screenClassName;
		SLScreen newScreen = null;
		if(!_screens.containsKey(screenClassName)){			
			// The class needs a public constructor taking SLGame. The instance is cached before
			// createScreen runs. Any failure leaves newScreen null, and the current screen stays.
			try {
				Class<?> screenClass = Class.forName(screenClassName);
				Constructor<?> constructor = screenClass.getConstructor(SLGame.class);
				newScreen = (SLScreen)constructor.newInstance(this); 
				_screens.put(screenClassName, newScreen);
				newScreen.createScreen();				
			} catch (InvocationTargetException ex) {
				System.err.println(ex+" Screen with Wrong args in Constructor.");
			} catch (NoSuchMethodException e) {				
			} catch (ClassNotFoundException ex) {
				System.err.println(ex+" Screen Class Not Found.");
			}catch (InstantiationException ex) {
				System.err.println(ex+" Screen Must be a concrete class.");
			}catch (IllegalAccessException ex) {
				System.err.println(ex+" Screen with Wrong number of args.");
			}				
		}else{
			newScreen = _screens.get(screenClassName);		
		}
		// Parent is set on every switch, including switches to a cached screen. The outgoing
		// screen gets destroy() but stays cached for reuse. Choosing the current screen again
		// calls destroy on it and keeps it current.
		if(newScreen != null){
			newScreen.Parent = Parent;
			if(screen != null){//Destroy old screen
				screen.destroy();
			}
			screen = newScreen;
		}
	}

	public void update(float dt) {
	}

	/**
	 * Runs on the UI thread from updateBanner and asks for a new ad only while the banner is
	 * visible.
	 */
	public void GetBanner() {
		if (adView.getVisibility() == View.VISIBLE)
		{
		 	adView.loadAd(new AdRequest());  		
		}
	}
	
	@Override
	public boolean keyDown(int keycode) {
		// Returns false when there is no screen, so libGDX treats the key as not handled.
		if (screen != null) return screen.keyDown(keycode);
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {		
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {	
		return false;
	}


	public void ShakeScreen()
	{
		ShakeScreen=10;
	}
	
	public void GoogleAnalytics (String Action)
	 {
		 GoogleAnalytics(Action,0);
	 }
	 
	/**
	 * The action becomes the page path, so "Start Application" is tracked as "/Start Application";
	 * calls are ignored without a tracker.
	 */
	public void GoogleAnalytics (String Action,int Value)
	{
		if (tracker != null)
		{
			tracker.trackPageView("/"+Action);
		}
	}	
	
}
