/*
 * Integer 2D point; the float constructor truncates toward zero, so 2.7 becomes 2.
 */
package com.beldezo.caribbean.FrameWork;

public class SLVector2 {
	public int X, Y;
	public SLVector2(int x,int y){
		X=x;Y=y;
	}
	
	public SLVector2(float x, float y){
		X=(int)x;Y=(int)y;
	}
}
