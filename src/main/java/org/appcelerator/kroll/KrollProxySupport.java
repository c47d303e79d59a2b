package org.appcelerator.kroll;

/**
 * The Java side of an object in script.
 */
public interface KrollProxySupport
{
}
