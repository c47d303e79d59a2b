/*
 * Defines the JavaScript prototype for module proxies in the Rhino runtime. The first instance of
 * exactly this class becomes a shared singleton, and later instances chain to it. The constructor
 * registers that singleton, and getPrototype links it to the base proxy prototype.
 * findPrototypeId, initPrototypeId and execIdCall together expose one "constructor" function,
 * whose calls create KrollModule proxies. dispose clears the singleton so a later construction can
 * register a new one.
 */
package org.appcelerator.kroll;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;

public class KrollModulePrototype extends KrollProxyPrototype
{
	private static final String TAG = "KrollModulePrototype";
	private static final String CLASS_TAG = "KrollModule";

	private static final long serialVersionUID = -2350391330522649832L;
	
	private static final int ID_CONSTRUCTOR = 1;
	public static final int MAX_PROTOTYPE_ID = 1;
	public static final int MAX_INSTANCE_ID = -1;

	private static KrollModulePrototype krollModulePrototype = null;
	private static final boolean DBG = TiConfig.LOGD;
	public static KrollModulePrototype getProxyPrototype()
	{
		return krollModulePrototype;
	}

	public static void dispose()
	{
		if (DBG) {
			Log.d(TAG, "dispose()");
		}
		krollModulePrototype = null;
	}

	public KrollModulePrototype()
	{
		// Subclass instances never become the singleton; only the first instance of this exact
		// class does, and only while none is registered.
		if (krollModulePrototype == null && getClass().equals(KrollModulePrototype.class)) {
			krollModulePrototype = this;
			KrollGeneratedBindings.registerUsedPrototypeClass(getClass());
		}
		isModule = true;
	}

	@Override
	public Scriptable getPrototype()
	{
		// The singleton chains to the base proxy prototype, and every other instance chains to the
		// singleton, so lookups fall through it.
		return (this == krollModulePrototype) ? KrollProxyPrototype.getProxyPrototype() : krollModulePrototype;
	}

	@Override
	protected Class<? extends Proxy> getParent()
	{
		return KrollProxyPrototype.class;
	}

	@Override
	protected KrollProxySupport createProxy(String creationUrl, Object[] args)
	{
		return KrollProxy.createProxy(KrollModule.class, getRhinoObject(), args, creationUrl);
	}

	//ProtoSupport

	@Override
	protected int getMaxPrototypeId()
	{
		return MAX_PROTOTYPE_ID;
	}

	@Override
	protected int findPrototypeId(String s)
	{
		int id = 0;
		String candidate = null;
		// The length is a cheap first filter: only 11-character names can be "constructor", and
		// the check below confirms the match, so "constructed" yields 0.
		switch (s.length()) {
		case 11:
			candidate = "constructor";
			id = ID_CONSTRUCTOR;
			break;
		default:
			;
		}
		if (candidate != null && candidate != s && !candidate.equals(s)) {
			id = 0;
		}
		return id;
	}

	@Override
	protected void initPrototypeId(int id)
	{
		String name;
		int arity;
		switch (id) {
		case ID_CONSTRUCTOR:
			arity = 0;
			name = "constructor";
			break;
		default:
			super.initPrototypeId(id);
			return;
		}
		initPrototypeMethod(CLASS_TAG, id, name, arity);
	}

	@Override
	public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Functions tagged by another class belong to a parent prototype and are handled there.
		if (!f.hasTag(CLASS_TAG)) {
			return super.execIdCall(f, cx, scope, thisObj, args);
		}
		
		while (thisObj != null && !(thisObj instanceof KrollModulePrototype)) {
			thisObj = thisObj.getPrototype();
		}

		int methodId = f.methodId();
		switch (methodId) {
			case ID_CONSTRUCTOR:
				return jsConstructor(scope, args);
			default:
				// Only the constructor id is registered under this tag, so any other id is
				// rejected.
				throw new IllegalArgumentException(String.valueOf(methodId));
		}
	}

	@Override
	public String getClassName()
	{
		return CLASS_TAG;
	}

}
