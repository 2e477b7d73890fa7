/*
 * Holds shared static values: the database file name each activity opens, store-page links and the
 * title shown by the main screen.
 */
package com.dallavan.lovequotes;

public final class AppConstants {
	public static String DB_NAME = "LQuotes.db";
	public static String APP_URL = "https://play.google.com/store/apps/details?id=com.example.lovequotes";
	public static String CHEMGIO_APP_URL = "https://play.google.com/store/apps/details?id=com.example.chemgio";
	public static String YDEP_LOIHAY_APP_URL = "https://play.google.com/store/apps/details?id=com.example.ydep.loihay";
	public static String APP_TITLE = "Love Qoutes";
}
