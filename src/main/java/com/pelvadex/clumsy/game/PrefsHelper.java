package com.pelvadex.clumsy.game;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHelper
{
	// Get editor
	public static SharedPreferences.Editor getPrefsEditor(Context context)
	{
		// Every key lives in this one file opened privately. loadPreferences opens it by name
		// directly, so keep the two names in step.
		return context.getSharedPreferences("CLUMSYWINGS_PREFERENCE", Context.MODE_PRIVATE).edit();
	}
	
	// Save bool
	public static void savePrefBoolean(Context context, String key, boolean value)
	{
		getPrefsEditor(context).putBoolean(key, value).commit();
	}

	// Load bool
	public static boolean loadPrefBoolean(Context context, String key, boolean defValue)
	{
		return context.getSharedPreferences("CLUMSYWINGS_PREFERENCE", Context.MODE_PRIVATE).getBoolean(key, defValue);
	}
}
