/*
 * Static helpers that check for root files, scan running apps against a package list from native
 * code, and build a device ID from the MAC address. The same helpers cover hashing and CRC32, show
 * a dialog that ends the process after three seconds, and store string properties. These methods
 * share no state except the private SharedPreferences file named "AppProperty".
 */
package com.daldavel.wrapper;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.List;
import java.util.zip.CRC32;

public class WrapperUtility {
	private static native Object[] getHackAppPackageName();

	/**
	 * Uses |= rather than returning early, so both paths are checked; the result is true if either
	 * one exists.
	 */
	public static boolean IsCracked(){
		String[] rootingInfo = {"/system/bin/su", "/system/app/Superuser.apk"};
		
		boolean ret = false;
		for(int i = 0; i < rootingInfo.length; i++){
			File file = new File(rootingInfo[i]);
			ret |= file.exists();
		}
		return ret;
	}
	
	/**
	 * The result is "01", then 40 hex digits of SHA-1 (20 bytes), then 8 hex digits of CRC32: 50
	 * characters in all. It returns null when the MAC lookup returns null or hashing throws.
	 */
	public static String GetDaldavelUDID(){
		String ret = null;
		String macaddr = WrapperJinterface.GetMACAddress(10, 1000);
		
		if(macaddr != null)
		{
			try {
				ret = "01" + getHashHex(macaddr.getBytes("UTF-8"), "SHA-1") + generateCRC32toHexString(macaddr.getBytes("UTF-8"));
			} catch (Exception e) {
				e.printStackTrace();
				ret = null;
			}
		}
		return ret;
	}
	
	/**
	 * It first scans the running process names and then the top activities of at most 50 tasks. It
	 * returns true at the first name that contains any listed package string. subSequence(0,
	 * length) passes each whole string.
	 */
	public static boolean isActivateHackApp(Activity activity) {
		boolean activate = false;
		
		String[] hackAppPackageName = (String[]) getHackAppPackageName();
		ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		
		List<ActivityManager.RunningAppProcessInfo> runningProcess = am.getRunningAppProcesses();
		for (int i = 0; i < runningProcess.size(); i++) {
			for (int j = 0; j < hackAppPackageName.length; j++) {
				if (runningProcess.get(i).processName.contains(hackAppPackageName[j].subSequence(0, hackAppPackageName[j].length()))) {
					activate = true;
					return activate;
				}
			}
		}

		List<ActivityManager.RunningTaskInfo> runningTask = am.getRunningTasks(50);
		for (int i = 0; i < runningTask.size(); i++) {
			System.out.println(runningTask.get(i).topActivity.getPackageName());
			for (int j = 0; j < hackAppPackageName.length; j++) {
				if (runningTask.get(i).topActivity.getPackageName().contains(hackAppPackageName[j].subSequence(0, hackAppPackageName[j].length()))){
					activate = true;
					return activate;
				}
			}
		}

		return activate;
	}
	
	public static void ShowDialogBeforeExit(final Activity activity, final String title, final String message){
        // getIdentifier looks the icon up by name at runtime and returns 0 when no drawable has
        // that name.
        final int iconIDfromR =  activity.getResources().getIdentifier("alert_dialog_icon", "drawable", activity.getPackageName());

		AlertDialog.Builder resultDialog = new AlertDialog.Builder(activity);
		resultDialog.setTitle(title);
		resultDialog.setIcon(iconIDfromR);
		resultDialog.setMessage(message);
		resultDialog.create();
		resultDialog.show();
		
		// Exit the process after the dialog has been visible for 3 seconds
		Thread delayThread = new Thread(){
			public void run(){
				try {
					Thread.sleep(3000);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// The exit runs on the background thread whether or not the dialog is still shown,
				// and also after an interrupted sleep.
				System.exit(0);
			}
		};
		delayThread.start();
	}
	
	/**
	 * It returns the 16-byte MD5 digest typed as Object, or null if the algorithm cannot be
	 * loaded.
	 */
	public static Object CC_MD5(byte[] byteArr){
		return getHash(byteArr, "MD5");
	}

	/**
	 * On any exception the stack trace is printed and null is returned.
	 */
	private static byte[] getHash(byte[] input, String alg) {
	    byte[] digest = null;
	    try {
	    	MessageDigest md = MessageDigest.getInstance(alg);
	    	md.update(input);
	    	digest = md.digest();
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    return digest;
	}
	
	private static String getHashHex(byte[] input, String alg) {
	    String ret = "";
	    byte[] digesttemp = getHash(input, alg);
	    for (int i = 0; i < digesttemp.length; i++) {
	        // %02x on a negative byte adds 256, so -1 becomes "ff" rather than a sign-extended
	        // value.
	        ret += String.format("%02x", digesttemp[i]);
	    }
	    return ret;
	}
	
	public static long generateCRC32(byte[] input){
		CRC32 crc32 = new CRC32();
		crc32.update(input);
		
		return crc32.getValue();
	}
	
	public static String generateCRC32toHexString(byte[] crc32Buf){
		// CRC32 values fit in 32 bits, so %08x always gives 8 digits; for example, 0x1a2b pads to
		// "00001a2b".
		return String.format("%08x", generateCRC32(crc32Buf));
	}
	
	@SuppressWarnings("unused")
	private static String encodeBase64(String input){
		String ret = null;
		
		try {
			ret = new String(encodeBase64(input.getBytes("UTF-8")), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			ret = null;
		}
		
		return ret;
	}
	
	/**
	 * The codec class is looked up by reflection, so a missing class only logs and returns null.
	 * The class object passed to invoke is ignored for a static method.
	 */
	private static byte[] encodeBase64(byte[] input){
		byte[] ret = null;
		Class<?> Base64;
		Method encodeBase64;
		
		try
		{
			Base64 = Class.forName("org.apache.commons.codec.binary.Base64");
			encodeBase64 = Base64.getMethod("encodeBase64", new Class[]{byte[].class});
			ret = (byte[])encodeBase64.invoke(Base64, input);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		return ret;
	}
	
	public static String GetAppProperty(String key, Context context){
		// getString returns null when the key has never been stored.
		return context.getSharedPreferences("AppProperty", Context.MODE_PRIVATE).getString(key, null);
	}
	
	public static void SetAppProperty(String key, String value, Context context){
        SharedPreferences.Editor editor = context.getSharedPreferences("AppProperty", Context.MODE_PRIVATE).edit();
	    editor.putString(key, value);
        // commit writes synchronously on the calling thread and returns only once the write
        // finishes.
        editor.commit();
	}
	
	public static void RemoveAppProperty(String key, Context context){
        SharedPreferences.Editor editor = context.getSharedPreferences("AppProperty", Context.MODE_PRIVATE).edit();
	    editor.remove(key);
        editor.commit();
	}
}
