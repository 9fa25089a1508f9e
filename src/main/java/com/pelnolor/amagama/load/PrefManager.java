package com.pelnolor.amagama.load;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds a single first-launch flag in "amagama-welcome". It reads true until
 * setFirstTimeLaunch(false) is stored.
 */
public class PrefManager {
	// Shared Preferences
	SharedPreferences pref;
	
	// Editor for Shared preferences
	SharedPreferences.Editor editor;
	
	// Context
	Context _context;
	
	// Shared pref mode
	int PRIVATE_MODE = Context.MODE_PRIVATE;
	
	// Sharedpref file name
	private static final String PREF_NAME = "amagama-welcome";
	
	// All Shared Preferences Keys
	private static final String IS_FIRST_TIME_LAUNCH = "AmagamaIsFirstTimeLaunch";
	
	// Constructor
	public PrefManager(Context context){
		this._context = context;
		// In private mode only this app reads the file.
		pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		editor = pref.edit();
	}
	
	
	public void setFirstTimeLaunch(boolean isFirstTime) {
		editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
		editor.commit();
	}
	
	public boolean isFirstTimeLaunch() {
		return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
	}
}
