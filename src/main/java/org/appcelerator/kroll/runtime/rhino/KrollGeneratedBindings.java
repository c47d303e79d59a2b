/*
 * Records each prototype class that claimed its shared instance, in first-registration order and
 * without duplicates, so dispose can call every class's static dispose method by reflection and
 * then forget them.
 */
package org.appcelerator.kroll.runtime.rhino;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps the prototype classes in use, so that one call disposes them all.
 */
public class KrollGeneratedBindings
{
	private static final Set<Class<? extends Proxy>> usedPrototypeClasses = new LinkedHashSet<>();

	public static void registerUsedPrototypeClass(Class<? extends Proxy> prototypeClass)
	{
		usedPrototypeClasses.add(prototypeClass);
	}

	public static void dispose()
	{
		try {
			for (Class<? extends Proxy> prototypeClass : usedPrototypeClasses) {
				prototypeClass.getMethod("dispose").invoke(null);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		// Reached only when every dispose call succeeded; a failure leaves all classes registered.
		usedPrototypeClasses.clear();
	}
}
