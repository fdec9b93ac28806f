/*
 * Calls a method by name through reflection, searching the runtime class first and then each
 * superclass, including non-public methods.
 */
package cn.calvoro.utils;

import java.lang.reflect.Method;

/**
 * 反射调用
 */
public class ReflectionUtil {

    /**
     * 调用对象的方法(含非 public 及父类中的), 按方法名与参数个数查找; 失败返回 null
     */
    public static Object invokeMethod(Object owner, String methodName, Object[] args) {
        int count = args == null ? 0 : args.length;
        for (Class<?> clazz = owner.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                // Only the name and argument count are compared, so the first such method found
                // wins even if its parameter types don't fit; a mismatch then fails in invoke and
                // yields null without trying other overloads.
                if (method.getName().equals(methodName) && method.getParameterTypes().length == count) {
                    try {
                        method.setAccessible(true);
                        return method.invoke(owner, args);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            }
        }
        return null;
    }
}
