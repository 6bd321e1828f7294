/*
 * Stores values in private SharedPreferences and saves each one with commit. A static appContext
 * and a static prefs are shared between calls.
 */
package com.torlelia.gclottery.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * putConfigString and getConfigString share one file named by prefsName, while the other methods
 * use a file named after the key that holds only that key.
 */
public class PrefsUtil {
	
	/**
	 * Replaced whenever a non-null context is passed in. Methods that take a null context rely on
	 * an earlier call having set it.
	 */
	private static Context appContext;
	public static String prefsName = "config"; 
	/**
	 * Created once on the first config call and then reused, so changing prefsName afterwards has
	 * no effect.
	 */
	private static SharedPreferences prefs;

	/**
	 * save application use
	 */
	public static void putConfigString(Context context,String key,String content) {
		if(context!=null)
		appContext = context.getApplicationContext();
		if(prefs==null)
		prefs=appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		prefs.edit().putString(key, content).commit();
}
	/**
	 * get application use
	 */
	public static String getConfigString(Context context,String key,String defaultValue) {
		if(context!=null)
		appContext = context.getApplicationContext();
		if(prefs==null)
		prefs=appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		return prefs.getString(key, defaultValue);
	}
	
	/**
	 * save activity use
	 */
	
	public static void putStringInFile(Context context, String key, String content) {
			if(context!=null)
			appContext = context.getApplicationContext();
				appContext.getSharedPreferences(key, Context.MODE_PRIVATE).edit().putString(key, content).commit();
	}
	
	/**
	 * save activity use
	 */
	public static void putBooleanInFile(Context context, String key, Boolean content) {
		
		// These methods use the given context directly, so it must not be null.
		context.getSharedPreferences(key, Context.MODE_PRIVATE).edit().putBoolean(key, content).commit();
	}
	
	public static void putIntInFile(Context context, String key, int content) {
		
		context.getSharedPreferences(key, Context.MODE_PRIVATE).edit().putInt(key, content).commit();
	}
	
	public static int getIntFromFile(Context context,String key,int defaultValue) {
		return context.getSharedPreferences(key, Context.MODE_PRIVATE).getInt(key, defaultValue);
	}
	
	public static String getStringFromFile(Context context, String key, String defaultValue) {
		if(context!=null)
			appContext = context.getApplicationContext();
		return appContext.getSharedPreferences(key, Context.MODE_PRIVATE).getString(key, defaultValue);
	}
	
	public static boolean getBooleanFromFile(Context context, String key, Boolean defaultValue) {
		return context.getSharedPreferences(key, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
	}
}
