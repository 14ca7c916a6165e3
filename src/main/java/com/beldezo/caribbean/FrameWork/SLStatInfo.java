/*
 * Holds credit, settings and game counters in a private SharedPreferences file. Building it loads
 * every value, with defaults for missing keys, and saves at once, so the bumped launch count is
 * stored. Callers change the public fields and call SaveStat to persist them.
 */
package com.beldezo.caribbean.FrameWork;

import android.content.Context;
import android.content.SharedPreferences;

public class SLStatInfo{
	//Infos General
	public int Credit = 1000;
	public int Speed = 1;

	public int BeginGameTotalBet=10;
	
	// Stat game
	public int GameWin = 0;
	public int GameLose = 0;
	public int GameTie = 0;
	public int CashPlayed = 0;
	public int CashWin = 0;
	public int DealerNotQ = 0;
	/**
	 * Stored one entry per slot under the keys "Win0" to "Win9".
	 */
	public int[] Win = new int[10];
	/**
	 * SLSound plays and stops nothing while this is false.
	 */
	public boolean Sound = true;
	public int NbLaunch = 0;
	public boolean Rated = false;	
	public boolean PlayMusic = true;
	public boolean PlaySound = true;
	
	private SharedPreferences preferences;	

	public SLStatInfo(SLGame game){
		preferences = game.Activity.getSharedPreferences("RVGKENO30", Context.MODE_PRIVATE);
		LoadStat(); 
		// Writes the incremented NbLaunch back right away.
		SaveStat();
	}


	public void LoadStat()
	{	
		Credit = preferences.getInt("Credit",1000);
		Speed = preferences.getInt("Speed",1);
	
		BeginGameTotalBet = preferences.getInt("BeginGameTotalBet",10);
	
		GameWin = preferences.getInt("GameWin",0);
		GameLose = preferences.getInt("GameLose",0);
		GameTie = preferences.getInt("GameTie",0);
		CashPlayed = preferences.getInt("CashPlayed",0);
		CashWin = preferences.getInt("CashWin",0);
		DealerNotQ = preferences.getInt("DealerNotQ",0);

		for (int i = 0 ; i < 10 ; i++ ) Win[i] = preferences.getInt("Win"+i,0);
		
		Sound = preferences.getBoolean("Sound",true);
		
		NbLaunch = preferences.getInt("NbLaunch",0);
		// Every construction counts as one launch; the constructor stores it.
		NbLaunch=NbLaunch+1;
		Rated = preferences.getBoolean("Rated",false);
		
		PlayMusic = preferences.getBoolean("PlayMusic",true);
		PlaySound = preferences.getBoolean("PlaySound",true);
	}

	public void SaveStat()
	{	
		// Every field is written, whether or not it changed. commit writes synchronously before
		// returning.
		SharedPreferences.Editor editor= preferences.edit();		
		editor.putInt("Credit", Credit);	
		editor.putInt("Speed",Speed);
		
		editor.putInt("BeginGameTotalBet",BeginGameTotalBet);

		editor.putInt("GameWin",GameWin);
		editor.putInt("GameLose",GameLose);
		editor.putInt("GameTie",GameTie);
		editor.putInt("CashPlayed",CashPlayed);
		editor.putInt("CashWin",CashWin);
		editor.putInt("DealerNotQ",DealerNotQ);
		editor.putBoolean("Sound",Sound);
        for (int i = 0 ; i < 10 ; i++ ) editor.putInt("Win"+i,Win[i]);
		editor.putInt("NbLaunch",NbLaunch);
		editor.putBoolean("Rated",Rated);		
		editor.putBoolean("PlayMusic",PlayMusic);
		editor.putBoolean("PlaySound",PlaySound);
		editor.commit();			
	}	

	/**
	 * Credit restarts at 100 and the counters reset to zero. Sound, launch count, Rated and the
	 * music and sound flags keep their values, and the result is saved immediately.
	 */
	public void Reset()
	{
		Credit = 100;
		Speed = 1;
		BeginGameTotalBet = 10;
	
		GameWin = 0;
		GameLose = 0;
		GameTie = 0;
		CashPlayed = 0;
		CashWin = 0;
		DealerNotQ = 0;
        for (int i = 0 ; i < 10 ; i++ ) Win[i] = 0;
		SaveStat();
	}
}
