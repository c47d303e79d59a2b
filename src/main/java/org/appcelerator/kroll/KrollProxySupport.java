package org.appcelerator.kroll;

/**
 * The type of the Java proxy that a Rhino object holds.
 */
public interface KrollProxySupport
{
}
