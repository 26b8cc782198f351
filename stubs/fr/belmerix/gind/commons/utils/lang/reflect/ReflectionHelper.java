// Stand-in for the maker's commons library: method lookup and invocation through reflection.
package fr.belmerix.gind.commons.utils.lang.reflect;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionHelper {

	/** The method that the class or one of its superclasses declares, or null. */
	public static Method getDeclaredMethod(Class<?> clazz, String name, Class<?>[] parameterTypes) {
		for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
			try {
				return c.getDeclaredMethod(name, parameterTypes);
			} catch (NoSuchMethodException e) {
				// look in the superclass
			}
		}
		return null;
	}

	public static Object invokeMethod(Object target, Method method, Object[] args) throws InvocationTargetException {
		try {
			return method.invoke(target, args);
		} catch (IllegalAccessException e) {
			throw new UncheckedException(e);
		}
	}
}
