// Stand-in for the AdMob SDK's banner view, which can't be had here: an empty layout that shows
// no ad and only counts the ad requests it is given.
package com.google.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
	public final AdSize Size;
	public final String AdUnitId;
	public int Requests = 0;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		Size = size;
		AdUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		Requests++;
	}
}
