/*
 * Checks that prototype instances stay shared until KrollGeneratedBindings.dispose resets them,
 * and that a module constructed from script gets a Java proxy carrying its Rhino object, arguments
 * and script file name.
 */
package org.appcelerator.kroll;

import static org.junit.Assert.*;

import java.util.List;

import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.junit.After;
import org.junit.Test;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

/**
 * Tests the shared prototype chain and module objects made in script.
 */
public class KrollModulePrototypeTest
{
	@After
	public void dispose()
	{
		// Empties the static prototype slots after each test, so no test sees instances left by
		// another.
		KrollGeneratedBindings.dispose();
	}

	@Test
	public void sharesOnePrototypeUntilDisposed()
	{
		KrollProxyPrototype proxyPrototype = new KrollProxyPrototype();
		KrollModulePrototype shared = new KrollModulePrototype();
		assertSame(shared, KrollModulePrototype.getProxyPrototype());
		assertSame(proxyPrototype, shared.getPrototype());
		// A second module prototype does not replace the shared one and takes it as its prototype.
		assertSame(shared, new KrollModulePrototype().getPrototype());
		KrollGeneratedBindings.dispose();
		assertNull(KrollProxyPrototype.getProxyPrototype());
		assertNull(KrollModulePrototype.getProxyPrototype());
		// With the slot emptied by dispose, the next instance claims it.
		KrollModulePrototype next = new KrollModulePrototype();
		assertSame(next, KrollModulePrototype.getProxyPrototype());
	}

	@Test
	public void makesModuleObjectsInScript()
	{
		new KrollProxyPrototype();
		KrollModulePrototype shared = new KrollModulePrototype();
		try (Context cx = Context.enter()) {
			Scriptable scope = cx.initStandardObjects();
			scope.put("KrollModule", scope, shared);
			List<?> result = (List<?>) cx.evaluateString(scope, "var m = KrollModule.constructor('a', 1);"
				+ "[m, Object.prototype.toString.call(m.constructor()), typeof KrollModule.constructer]", "app.js", 1, null);
			KrollModulePrototype m = (KrollModulePrototype) result.get(0);
			KrollModule proxy = (KrollModule) m.getProxy();
			assertSame(m, proxy.rhinoObject);
			assertEquals("a", proxy.args[0]);
			assertEquals(1, ((Number) proxy.args[1]).intValue());
			// The creation URL is the source name passed to evaluateString.
			assertEquals("app.js", proxy.creationUrl);
			// Objects built in script chain to the shared module prototype.
			assertSame(shared, m.getPrototype());
			assertEquals("[object KrollModule]", result.get(1));
			assertEquals("undefined", result.get(2));
		}
	}
}
