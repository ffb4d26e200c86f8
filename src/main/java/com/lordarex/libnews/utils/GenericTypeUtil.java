package com.lordarex.libnews.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Builds an object of a type argument of a class's generic superclass.
 */
public class GenericTypeUtil {

  /** A new instance of the i-th type argument of o's superclass, or null when that fails. */
  public static Object getInstance(Object o, int i) {
    try {
      Type[] args = ((ParameterizedType) o.getClass().getGenericSuperclass())
          .getActualTypeArguments();
      return ((Class<?>) args[i]).newInstance();
    } catch (Exception e) {
      return null;
    }
  }
}
