/*
 * Builds the Android activity that hosts the game, with the game view and an ad banner together in
 * one RelativeLayout. onCreate sets the window to fullscreen with the screen kept on, then creates
 * the banner hidden and loads a request into it. It passes the activity and the banner to
 * CaribbeanGame, and the libGDX view built from that game goes in under the banner. The logging
 * overrides have empty bodies, so every debug and error message sent to them is dropped.
 */
package com.beldezo.caribbean;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class CaribbeanActivity extends AndroidApplication 
    {
	protected AdView adView;
    @Override
    public void debug(String tag, String message) 
        {
        }

    @Override
    public void debug(String tag, String message, Throwable exception) 
        {
        }

    @Override
    public void error(String tag, String message, Throwable exception) 
        {
        }
    
    protected void onResume()
        {
        super.onResume();
        }
    
    @Override
    public void onCreate(Bundle savedInstanceState) 
	    {
	        super.onCreate(savedInstanceState);
	        
	        // The layout, window flags and banner are set up at every creation, a recreation from
	        // saved state included.
	            RelativeLayout layout = new RelativeLayout(this);
	          
				// Android requires window features to be requested before setContentView, which
				// runs at the end of onCreate.
				requestWindowFeature(Window.FEATURE_NO_TITLE);
	
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN); 
	
				// Se prepara el banner Add
				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				AdSize Size = AdSize.BANNER;
				// Only displays wider than 480 pixels get the larger IAB banner; for example, 720
				// pixels picks IAB_BANNER, while 480 keeps BANNER.
				if(metrics.widthPixels > 480) Size = AdSize.IAB_BANNER;
	
				
				adView = new AdView(this, Size, "YOUR_ADMOB_PUBLISHER_ID");
				adView.loadAd(new AdRequest());
				adView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.TOP);
				// GONE hides the banner and takes it out of layout, so it covers no part of the
				// game until something makes it visible again.
				adView.setVisibility(AdView.GONE);
	            
				AndroidApplicationConfiguration Config = new AndroidApplicationConfiguration();
	            // The game runs on GL ES 2.0, and it turns off the accelerometer and compass it
	            // does not read.
	            Config.useGL30 = false;
	            Config.useAccelerometer = false;
	            Config.useCompass = false;
	            
	            // The game view is added before the banner, so the banner is drawn on top of it.
	            View gameView = initializeForView(new CaribbeanGame(this, adView), Config);
	            layout.addView(gameView);

	            // The banner fills the whole layout, and the gravity set above places its content
	            // at the top centre.
	            RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	            layout.addView(adView, adParams);
	            
	            setContentView(layout);
	    }
    }
