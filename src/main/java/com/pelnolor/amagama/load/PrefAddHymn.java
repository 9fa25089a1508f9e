package com.pelnolor.amagama.load;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags in the preferences file named by the caller. A key never set reads as true, so true means
 * "not yet done".
 */
public class PrefAddHymn {
	// Shared Preferences
	SharedPreferences pref;
	
	// Editor for Shared preferences
	SharedPreferences.Editor editor;
	
	// Context
	Context _context;
	
	// Shared pref mode
	int PRIVATE_MODE = Context.MODE_PRIVATE;
	
	// Sharedpref file name
	private static final String PREF_NAME = "difela-welcome";
	
	// All Shared Preferences Keys
	private static final String IS_FIRST_TIME_LAUNCH_MAGAMA = "IsFirstTimeLaunch";
	
	
	// Constructor
	public PrefAddHymn(Context context,String pref_name){
		this._context = context;
		pref = _context.getSharedPreferences(pref_name, PRIVATE_MODE);
		editor = pref.edit();
	}
	
	public void setMode(String key, String l) {
		// Storing value in pref
		editor.putString(key,l);
		
		// commit changes
		editor.commit();
	}
	
	
	/**
	 * commit writes synchronously, so the flag is on disk before the caller continues.
	 */
	public void setFirstTimeLaunch(boolean isFirstTime,String key) {
		editor.putBoolean(key, isFirstTime);
		editor.commit();
	}
	
	public boolean isFirstTimeLaunch(String key) {
		return pref.getBoolean(key, true);
	}
}
