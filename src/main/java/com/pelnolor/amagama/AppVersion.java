package com.pelnolor.amagama;

//this class is used to store all the infos that are likely to be updated
//make sure u update these whenever changes occur
public class AppVersion {

	/**
	 * Shown in the About tab and appended to hymn edits submitted from Edit.
	 */
	public static final String version = "2.0.12";
	/**
	 * Printed under the version in the About tab.
	 */
	public static final String year = "2019";
	public static final String book = "Amagama";
	public static final String packages = "com.pelnolor.amagama";
	public static final String thanks = "<li>Ann Smith </li>";
	
}
