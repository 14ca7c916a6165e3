// Stand-in for the AdMob SDK's ad request, which can't be had here: it asks for nothing.
package com.google.ads;

public class AdRequest {
}
