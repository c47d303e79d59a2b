package org.appcelerator.kroll;

/**
 * The Java side of a module object in script.
 */
public class KrollModule extends KrollProxy
{
}
