/*
 * Reflection helpers for cached field lookup, field reads, creation through a declared constructor
 * and method calls on a view. getFieldValue relies on findField, which caches each field it
 * resolves.
 */
package com.zalbeto.ads;

import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class ReflectUtils {
    public static final ConcurrentHashMap<SerializablePair<Class, String>, Field> fieldCache = new ConcurrentHashMap<>();

    /**
     * instance must be non-null; a missing field or an access failure is raised as
     * IllegalArgumentException.
     */
    public static Object getFieldValue(String fieldName, Object instance) {
        Class clazz = instance.getClass();
        try {
            final Field field = findField(clazz, fieldName);
            if (field == null) {
                throw new IllegalArgumentException("No such field " + clazz + "." + fieldName);
            }
            return field.get(instance);
        }
        catch (IllegalAccessException ex) {
            throw new IllegalArgumentException("Error getting value for " + clazz + "." + fieldName, ex);
        }
    }

    /**
     * Walks up the superclass chain on a miss. For a field declared in a parent, the child lookup
     * fails, the recursive call finds the field and caches it under the parent key, and it is then
     * cached again under the child key. A field found nowhere returns null and is not cached, so
     * every miss repeats the walk.
     */
    public static Field findField(Class type, String name) {
        final SerializablePair key = new SerializablePair(type, name);
        Field field = fieldCache.get(key);
        if (field != null) {
            return field;
        }
        try {
            field = type.getDeclaredField(name);
            field.setAccessible(true);
        }
        catch (NoSuchFieldException ex) {
            final Class superclass = type.getSuperclass();
            if (superclass != null) {
                field = findField(superclass, name);
            }
        }
        if (field != null) {
            fieldCache.put(key, field);
        }
        return field;
    }

    public static Object newInstance2(Class type) throws IllegalAccessException, InstantiationException, InvocationTargetException {
        Constructor[] constructors = type.getDeclaredConstructors();
        // Uses the first entry that getDeclaredConstructors returns, whose order is not specified;
        // the null argument array works only when that constructor takes no parameters.
        Constructor c = constructors[0];
        c.getName();
        c.setAccessible(true);
        Object instance = c.newInstance(null);
        return  instance;
    }

    public static Object invokeMethod(View view, Class viewClass, String methodName, ArrayList paramsTypes, ArrayList params) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class[] parameterTypes = null;
        if (paramsTypes != null) {
            parameterTypes = new Class[paramsTypes.size()];
            for (int i = 0; i < paramsTypes.size(); i++) {
                parameterTypes[i] = (Class)paramsTypes.get(i);
            }
        }
        Method method = null;
        if (parameterTypes != null) {
            try {
                // getMethod finds public methods, including inherited ones. The fallback finds any
                // method declared on viewClass itself and makes it accessible, and its
                // NoSuchMethodException reaches the caller.
                method = viewClass.getMethod(methodName, parameterTypes);
            }
            catch (NoSuchMethodException e) {
                method = viewClass.getDeclaredMethod(methodName, parameterTypes);
                method.setAccessible(true);
            }
        }
        else {
            try {
                method = viewClass.getMethod(methodName);
            }
            catch (NoSuchMethodException e) {
                method = viewClass.getDeclaredMethod(methodName);
                method.setAccessible(true);
            }
        }
        // With null paramsTypes, the method is called without arguments and params is ignored.
        // Otherwise params must be non-null and hold the arguments in order.
        if (parameterTypes == null) {
            return method.invoke(view);
        }
        Object[] objectParams = new Object[params.size()];
        for (int i = 0; i < params.size(); i++) {
            objectParams[i] = params.get(i);
        }
        return method.invoke(view, objectParams);
    }
}
