/*
 * Every method has an empty body, so a call only evaluates its arguments.
 */
package com.app.photo.util;

/**
 * Log hooks; nothing is logged.
 */
public class Logger {

	public static void logInfo(String TAG,String msg){
	}
	
	public static void logWarning(String TAG,String msg){
	}
	
	public static void logError(String TAG,String msg){
	}

	public static void d(String TAG,String msg){
	}
}
