/*
 * Plays a flipbook of atlas frames. The constructor asks the texture bank for BaseName frames 1,
 * 2, 3 and onward until it returns null. Start() arms a step machine, and update() advances it at
 * a pace set by the Delay countdown: from start, to running one frame per step, then to either
 * holding the last frame or ending with the frame cleared. render() draws whatever currentFrame
 * holds, so nothing shows while idle or ended.
 */
package com.beldezo.caribbean.FrameWork;

import android.util.Log;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.ArrayList;

public class SLAnimation extends SLDrawable
{
	public final int SPEED_SLOW   =2;
	public final int SPEED_NORMAL =1;
	public final int SPEED_FAST   =0;

	public final int STEP_IDLE            	  =1;
	public final int STEP_START         	  =2;
	public final int STEP_RUNNING             =3;	
	public final int STEP_STAY_LAST_FRAME   =5;
	public final int STEP_END  		          =6;
	
	/**
	 * Update calls skipped between steps. SPEED_FAST (0) steps on every call, and SPEED_SLOW (2)
	 * steps on every third call.
	 */
	public int Speed  =SPEED_NORMAL;
	int Step          =STEP_IDLE;
	int Delay          =0;
		
	public boolean StayLastFrame=false;
	
	public int FrameIdx=0;
	
	Animation Anim     =null;
	TextureAtlas.AtlasRegion currentFrame=null;
	float 	 TotalTime=0;


//********** Constructor ****************************************************************************  
	public SLAnimation(SLScreen Screen,String BaseName, float x,float y) 
	{
		super(Screen);
		
		X=x;
		Y=y;
		
		ArrayList<TextureAtlas.AtlasRegion>  tr=new ArrayList<TextureAtlas.AtlasRegion>();
		
		int ct=1;
		while (true)
		{
			TextureAtlas.AtlasRegion T=Screen.Game.TextureBank.getFrame(BaseName,ct);
			if (T==null) break;
			
			tr.add(T);
			ct++;
		}
		
		if (tr.size() ==0) Log.d("RVG", "Error Load Animation "+BaseName);
		// Every frame lasts 1, so TotalTime counts frames. With 3 frames, times 0, 1 and 2 pick
		// frames 0, 1 and 2, and time 3 reports the animation finished.
		Anim = new Animation(1, tr.toArray());
		
		TotalTime=0;
	}
//***************************************************************************************************
	
	
	public void update(float time) 
	{
		if (Delay>0)
		{
			Delay--;
		}
		else
		{
			// Delay is reloaded before the step runs, so each step costs Speed+1 calls.
			Delay =Speed;
			switch (Step)
			{
				case STEP_IDLE:
						TotalTime=0;
						FrameIdx =0;
						break;
					
				case STEP_START:
						TotalTime=0;
						FrameIdx =0;
										
						// STEP_START only shows the first frame; the first advance comes on the
						// next step.
						currentFrame = (TextureAtlas.AtlasRegion) Anim.getKeyFrame(TotalTime, false);
						Step=STEP_RUNNING;
						break;
						
				case STEP_RUNNING:
						FrameIdx++;
						TotalTime += Anim.getFrameDuration();
						currentFrame = (TextureAtlas.AtlasRegion) Anim.getKeyFrame(TotalTime, false);
						
						if (Anim.isAnimationFinished(TotalTime))
						{
							if (StayLastFrame) 
							{
								Step=STEP_STAY_LAST_FRAME;
							}
							else
							{
								currentFrame=null;
								Step=STEP_END;
							}
						}
						break;
				
				case STEP_STAY_LAST_FRAME:
						break;
						
				case STEP_END:	
						currentFrame=null;
						FrameIdx=0;
						break;
			}
		}
	}

	
	public void render(float time)
	{
		if (currentFrame!=null) 
		{
			// Y counts downward from the top, so the draw Y is flipped against the screen height
			// and shifted by the region height and the atlas offset.
			Screen.Game.spriteBatch.draw(currentFrame,
					                         X+currentFrame.offsetX, 
					                         Screen.Height-currentFrame.getRegionHeight()-Y-currentFrame.offsetY); 
		}
	}

	
	public void Start()
	{
		TotalTime=0;
		Step=STEP_START;
	}

	public void Stop()
	{
		if (Step!=STEP_END) Step=STEP_END;
	}

	public void StopNow()
	{
		Step=STEP_END;
	}
	
	public boolean IsStop()
	{
		return (Step==STEP_END);
	}

	public boolean IsLastFrame()
	{
		return (Step==STEP_STAY_LAST_FRAME);
	}
	
	public boolean IsIdle()
	{
		return (Step==STEP_IDLE);
	}

}
