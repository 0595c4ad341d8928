/*
 * Creates objects through reflection. Every overload funnels into the array form, which looks up a
 * declared constructor by exact parameter types and opens it with setAccessible so non-public
 * constructors work. Any failure prints a stack trace and yields null instead of throwing.
 */
package net.ixtano.privacy.reflect;

import java.lang.reflect.Constructor;

public class ConstructorInvoker {

	public static Object newInstance(Class clz, Class parameterType, Object parameter) {
		Object object = null;
		try {
			object = newInstance(clz, new Class[] { parameterType }, new Object[] { parameter });

		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	/**
	 * Simple method for new $clz(new $clz());
	 * 
	 * @return new instance
	 */
	public static Object newInstance(Class clz, Object parameter) {
		Object object = null;
		try {
			object = newInstance(clz, new Class[] { clz }, new Object[] { parameter });

		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	/**
	 * Create new instance.
	 */
	public static Object newInstance(Class clz, Class[] params, Object[] args) {
		Object object = null;
		try {
			Constructor constructor = clz.getDeclaredConstructor(params);
			constructor.setAccessible(true);
			object = constructor.newInstance(args);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	/**
	 * Simple method of new $clz( new $clz[] { });
	 */
	public static Object newInstance(Class clz, Object[] parameter) {
		Object object = null;
		try {
			object = newInstance(clz, new Class[] { clz }, parameter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

}
