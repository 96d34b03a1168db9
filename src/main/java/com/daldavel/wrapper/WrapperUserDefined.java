/*
 * An eagerly created singleton keeps a static MainActivity reference that the static helpers use.
 * setActivity must run before GotoMoreGames, because activity starts as null and the helper
 * dereferences it.
 */
package com.daldavel.wrapper;

import android.content.Intent;
import android.net.Uri;

import com.daldavel.caligochaser.normal.freefull.china360.cn.android.common.MainActivity;
import com.daldavel.hub.R;

public class WrapperUserDefined {
	
	private static WrapperUserDefined wrapperUserDefined = new WrapperUserDefined();

	public static WrapperUserDefined getInstance(){
		return wrapperUserDefined;
	}
	/**
	 * Static, so a setActivity call through any instance updates it for all of them.
	 */
	private static MainActivity activity = null;
	
	public void setActivity(MainActivity _activity)
	{
		activity = _activity;
	}
	
	public static void GotoMoreGames(){
		// You MUST Change Resource Value to your project
		//daldavel Market Webpage URL(store)
		String DALDAVEL_URI = activity.getResources().getString(R.string.DaldaVel_URL);
		Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(DALDAVEL_URI)); 
		activity.startActivity(marketIntent);
	}
	
	public static void YOUR_CUSTOM_FUNCTION(){
		System.out.println("THIS IS YOUR_CUSTOM_FUNCTION()!!!!!!");
	}
	public static void UpdateTime()
	{
		WrapperJinterface.UpdateCurTime();
	}

}
