// Stand-in for the AdMob SDK's banner sizes, which can't be had here.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);
	public static final AdSize IAB_BANNER = new AdSize(468, 60);

	public final int Width, Height;

	AdSize(int width, int height) {
		Width = width;
		Height = height;
	}
}
