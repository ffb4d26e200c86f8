/*
 * Keeps settings in SharedPreferences: single booleans in the app's default file, and whole
 * objects in a private file named by the object's fully qualified class name. saveObject clears
 * that file and writes each eligible field as a string under the field's name; loadObject reads
 * those strings back and converts each by the field's declared type through parse. fieldsOf picks
 * the fields for both directions, so save and load see the same set while the class is unchanged.
 * Chars are stored as their numeric code, so saveObject and parse must stay paired.
 */
package com.lordarex.libmars.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Boolean settings in the default SharedPreferences, and reflective persistence of an object's
 * fields (strings, numbers, booleans and chars) in a preferences file named after its class.
 */
public class PrefsHelper {

  /**
   * getType returns the exact class, so primitive and boxed forms must both be listed; a field of
   * any other type, such as a List or a nested object, is skipped on save and on load.
   */
  private static final List<Class<?>> TYPES = Arrays.<Class<?>>asList(String.class,
      Integer.class, int.class, Long.class, long.class, Boolean.class, boolean.class,
      Float.class, float.class, Double.class, double.class, Character.class, char.class);

  public static boolean getBoolean(Context context, String key, boolean defValue) {
    return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
  }

  public static void putBoolean(Context context, String key, boolean value) {
    // apply writes to disk in the background, but the new value is visible to getBoolean at once.
    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
  }

  /**
   * Sets the object's fields from their saved values. Returns false, leaving the object as it
   * is, when nothing was saved for its class.
   */
  public static boolean loadObject(Context context, Object obj) {
    SharedPreferences prefs = prefsOf(context, obj);
    // An empty file means nothing is stored for this class, either before any saveObject or after
    // one that found only null fields, so the object keeps its defaults.
    if (prefs.getAll().isEmpty()) {
      return false;
    }
    try {
      for (Field field : fieldsOf(obj)) {
        // Every value is stored as a string; a field with no saved key, such as one that was null
        // at save time, keeps its current value.
        String text = prefs.getString(field.getName(), null);
        if (text != null) {
          // Text that parse cannot convert throws NumberFormatException out of this method, with
          // the earlier fields already set.
          field.set(obj, parse(field.getType(), text));
        }
      }
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
    return true;
  }

  /** Replaces the saved values with the object's current non-null fields. */
  public static void saveObject(Context context, Object obj) {
    // The editor applies clear before its puts, so a field that is now null loses its old saved
    // value.
    SharedPreferences.Editor editor = prefsOf(context, obj).edit().clear();
    try {
      for (Field field : fieldsOf(obj)) {
        Object value = field.get(obj);
        if (value instanceof Character) {
          // A char is saved as its code, e.g. 'A' becomes "65", which parse reads back with
          // Integer.parseInt.
          editor.putString(field.getName(), String.valueOf((int) (Character) value));
        } else if (value != null) {
          editor.putString(field.getName(), String.valueOf(value));
        }
      }
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
    editor.apply();
  }

  private static SharedPreferences prefsOf(Context context, Object obj) {
    // All instances of one class share a file, and a subclass gets its own file.
    return context.getSharedPreferences(obj.getClass().getName(), Context.MODE_PRIVATE);
  }

  private static List<Field> fieldsOf(Object obj) {
    List<Field> fields = new ArrayList<>();
    // Walks up to Object, so inherited fields are stored too; same-named fields in a class and its
    // superclass use one key.
    for (Class<?> c = obj.getClass(); c != Object.class; c = c.getSuperclass()) {
      for (Field field : c.getDeclaredFields()) {
        int mod = field.getModifiers();
        if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !Modifier.isFinal(mod)
            && TYPES.contains(field.getType())) {
          // Lets private fields be read and written by both saveObject and loadObject.
          field.setAccessible(true);
          fields.add(field);
        }
      }
    }
    return fields;
  }

  /**
   * Boxed results are unboxed by Field.set for primitive fields; Boolean.valueOf gives false for
   * any text but "true" in any case, and String fields fall through unchanged.
   */
  private static Object parse(Class<?> type, String text) {
    if (type == Integer.class || type == int.class) {
      return Integer.valueOf(text);
    } else if (type == Long.class || type == long.class) {
      return Long.valueOf(text);
    } else if (type == Boolean.class || type == boolean.class) {
      return Boolean.valueOf(text);
    } else if (type == Float.class || type == float.class) {
      return Float.valueOf(text);
    } else if (type == Double.class || type == double.class) {
      return Double.valueOf(text);
    } else if (type == Character.class || type == char.class) {
      return (char) Integer.parseInt(text);
    }
    return text;
  }
}
