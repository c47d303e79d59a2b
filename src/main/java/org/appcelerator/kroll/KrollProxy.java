/*
 * Builds the Java half of a script object by reflection: createProxy instantiates the given
 * subclass through its no-argument constructor, then stores the Rhino object, constructor
 * arguments and creating script's URL on it.
 */
package org.appcelerator.kroll;

import org.appcelerator.kroll.runtime.rhino.Proxy;

/**
 * The Java side of an object in script.
 */
public class KrollProxy implements KrollProxySupport
{
	protected Proxy rhinoObject;
	protected Object[] args;
	protected String creationUrl;

	public static KrollProxy createProxy(Class<? extends KrollProxy> proxyClass, Proxy rhinoObject, Object[] args, String creationUrl)
	{
		try {
			KrollProxy proxy = proxyClass.getDeclaredConstructor().newInstance();
			proxy.rhinoObject = rhinoObject;
			proxy.args = args;
			proxy.creationUrl = creationUrl;
			return proxy;
		} catch (ReflectiveOperationException e) {
			// Reflection failures, such as a missing no-argument constructor, surface unchecked.
			throw new IllegalStateException(e);
		}
	}
}
