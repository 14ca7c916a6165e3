/*
 * Wraps one SoundPool: resource IDs are loaded once, one-shot sounds restart instead of
 * overlapping, and a single looping stream is tracked for stop, pause and resume.
 */
package com.beldezo.caribbean.FrameWork;

import android.media.AudioManager;
import android.media.SoundPool;

import java.util.Hashtable;

public class SLSound {
	SLGame Game = null;
	/**
	 * Maps resource ID to the SoundPool sample ID, so a repeat LoadSound returns the same sample
	 * without loading again.
	 */
	Hashtable<Integer,Integer> Element = new Hashtable<Integer,Integer>();
	// The stream each sound ID last played on, which stop takes.
	Hashtable<Integer,Integer> Streams = new Hashtable<Integer,Integer>();
	int currentLoopSnd = 0;
	SoundPool SndPool = null;

	public SLSound (SLGame Game){
		this.Game = Game;		
		// Up to 16 streams play at once on the music audio stream.
		SndPool = new SoundPool(16,AudioManager.STREAM_MUSIC,0);
	}	
	
	public int LoadSound(int ResID)
	{		
		if (Element.get(ResID) == null)
		{
			int load = SndPool.load(Game.Activity, ResID , 0);
			Element.put(ResID, load);
			return load;
		}
		else
			return Element.get(ResID); 
	}
	
	public void UnloadBitMap(int ResID){
	}

	public void PlaySound(int soundID)
	{
		if (Game.Stat.Sound)
		{
			StopSound(soundID);
			// Full volume on both sides, no loop, normal rate; the returned stream ID is kept so
			// the next play or stop of this sound can end it.
			Streams.put(soundID, SndPool.play(soundID, 1, 1, 0, 0, 1)); 			
		}
	}
	
	public void LoopSound(int soundID)
	{
		if (Game.Stat.Sound)
			currentLoopSnd = SndPool.play(soundID, 1, 1, 0, -1, 1);
	}	
	
	public void StopSound(int soundID)
	{		
		if (Game.Stat.Sound && Streams.get(soundID) != null)
			SndPool.stop(Streams.get(soundID));
	}
	
	public void StopLoop()
	{
		if (Game.Stat.Sound)
		{
			SndPool.stop(currentLoopSnd);
			currentLoopSnd=0;
		}
	}
	
	public void onPause()
	{	
		if (currentLoopSnd!=0)
			SndPool.pause(currentLoopSnd);		
	}
	
	public void onResume()
	{
		if (currentLoopSnd!=0)
			SndPool.resume(currentLoopSnd);
	}

}
