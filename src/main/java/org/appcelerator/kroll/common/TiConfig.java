/*
 * Holds a global debug-logging switch, off by default.
 */
package org.appcelerator.kroll.common;

/**
 * Runtime switches.
 */
public class TiConfig
{
	public static boolean LOGD = false;
}
