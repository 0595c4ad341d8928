package net.ixtano.privacy.reflect;

import java.lang.reflect.Method;

/**
 * Utils for invoking method by reflection.
 * 
 */
public class ReflectUtils {

	/**
	 * Invoke method without any parameters.
	 */
	public static Object invokeMethod(Object obj, String methodName) {
		// Returns null on any failure, the same as a method that returns null or void.
		return invokeMethod(obj, methodName, new Class[] {}, new Object[] {});
	}

	/**
	 * Invoke instance's method.
	 * 
	 * @param obj
	 *            instance whose class contains the method.
	 * @param methodName
	 *            the method
	 * @param parameterTypes
	 *            parameter types
	 * @param args
	 *            parameter values
	 */
	public static Object invokeMethod(Object obj, String methodName, Class[] parameterTypes, Object[] args) {
		Object result = null;
		try {
			// setAccessible lets private and protected methods be invoked. A missing method gives
			// null here, so the resulting exception is caught and null returned.
			Method method = findMethod(obj.getClass(), methodName, parameterTypes);
			method.setAccessible(true);
			result = method.invoke(obj, args);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Invoke static method that has no parameter
	 */
	public static Object invokeStatic(String className, String methodName) {
		return invokeStatic(className, methodName, new Class[] {}, new Object[] {});
	}

	/**
	 * Invoke static method with the given parameter types and no arguments
	 */
	public static Object invokeStatic(String className, String methodName, Class[] parameterTypes) {
		return invokeStatic(className, methodName, parameterTypes, new Object[] {});
	}

	/**
	 * Invoke static method
	 */
	public static Object invokeStatic(String className, String methodName, Class[] parameterTypes, Object[] args) {
		Object result = null;
		try {
			Class clz = Class.forName(className);
			Method method = findMethod(clz, methodName, parameterTypes);
			method.setAccessible(true);
			// Static call, so the target is null. Errors are swallowed and null is returned.
			result = method.invoke(null, args);
		} catch (Exception e) {
			e.getStackTrace();
		}
		return result;
	}

	/**
	 * Find a class's method, searching the superclasses too.
	 */
	public static Method findMethod(Class clazz, String methodName, Class[] parameterTypes) {
		Method method = null;
		try {
			method = clazz.getDeclaredMethod(methodName, parameterTypes);
		} catch (NoSuchMethodException e) {
			if (clazz.getSuperclass() != null) {
				method = findMethod(clazz.getSuperclass(), methodName, parameterTypes);
			}
		}
		return method;
	}

}
