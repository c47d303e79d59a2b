package org.appcelerator.kroll.common;

/**
 * Logging of tagged lines.
 */
public class Log
{
	public static void d(String tag, String msg)
	{
		// Prints to standard output every time, whatever TiConfig.LOGD holds.
		System.out.println(tag + ": " + msg);
	}
}
