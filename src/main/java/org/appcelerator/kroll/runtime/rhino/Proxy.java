/*
 * Base Rhino object that pairs each script object with its Java proxy. The constructor activates
 * Rhino's prototype id map only when a subclass reports ids. jsConstructor makes a fresh instance
 * of the runtime class, parents it to the given scope and has it build its own Java proxy.
 */
package org.appcelerator.kroll.runtime.rhino;

import org.appcelerator.kroll.KrollProxySupport;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.EvaluatorException;
import org.mozilla.javascript.IdScriptableObject;
import org.mozilla.javascript.ScriptStackElement;
import org.mozilla.javascript.Scriptable;

/**
 * Rhino object that holds the Java proxy it stands for in script.
 */
public abstract class Proxy extends IdScriptableObject
{
	protected boolean isModule;
	protected KrollProxySupport proxy;

	public Proxy()
	{
		// Rhino refuses a prototype map of no ids.
		if (getMaxPrototypeId() > 0) {
			activatePrototypeMap(getMaxPrototypeId());
		}
	}

	public KrollProxySupport getProxy()
	{
		return proxy;
	}

	public Proxy getRhinoObject()
	{
		return this;
	}

	protected Class<? extends Proxy> getParent()
	{
		return null;
	}

	protected abstract KrollProxySupport createProxy(String creationUrl, Object[] args);

	protected int getMaxPrototypeId()
	{
		return 0;
	}

	protected Scriptable jsConstructor(Scriptable scope, Object[] args)
	{
		// A new EvaluatorException captures the current script stack; its first frame's file name
		// becomes the creation URL, for example "app.js", or null with no frames.
		ScriptStackElement[] stack = new EvaluatorException("").getScriptStack();
		try {
			Proxy object = getClass().getDeclaredConstructor().newInstance();
			object.setParentScope(scope);
			// createProxy runs on the new instance, so getRhinoObject inside it names that
			// instance, not this prototype.
			object.proxy = object.createProxy(stack.length > 0 ? stack[0].fileName : null, args);
			return object;
		} catch (ReflectiveOperationException e) {
			throw Context.throwAsScriptRuntimeEx(e);
		}
	}
}
