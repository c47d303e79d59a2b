/*
 * Provides the Rhino prototype for plain KrollProxy objects and keeps the first direct instance in
 * a static slot until dispose clears it. Script construction reaches createProxy, which builds a
 * KrollProxy bound to this Rhino object.
 */
package org.appcelerator.kroll;

import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;

/**
 * Rhino prototype for KrollProxy objects; one shared instance sits at the top of the chain.
 */
public class KrollProxyPrototype extends Proxy
{
	private static KrollProxyPrototype krollProxyPrototype = null;

	public static KrollProxyPrototype getProxyPrototype()
	{
		return krollProxyPrototype;
	}

	public static void dispose()
	{
		krollProxyPrototype = null;
	}

	public KrollProxyPrototype()
	{
		// Subclass instances never claim the slot, and once it is taken later instances leave it
		// alone; registering lets KrollGeneratedBindings.dispose empty the slot.
		if (krollProxyPrototype == null && getClass().equals(KrollProxyPrototype.class)) {
			krollProxyPrototype = this;
			KrollGeneratedBindings.registerUsedPrototypeClass(getClass());
		}
	}

	@Override
	protected KrollProxySupport createProxy(String creationUrl, Object[] args)
	{
		return KrollProxy.createProxy(KrollProxy.class, getRhinoObject(), args, creationUrl);
	}

	@Override
	public String getClassName()
	{
		return "KrollProxy";
	}
}
