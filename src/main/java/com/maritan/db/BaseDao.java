/*
 * Maps one annotated class to one SQLite table. The constructor reads the table name and the
 * Column fields by reflection, once. onCreate turns those fields into CREATE TABLE, and onUpgrade
 * drops the table and rebuilds it, so every stored row is lost. insert copies field values into
 * ContentValues, and query returns every row. Both table creation and insert go through
 * columnName, so the columns they use always agree.
 */
package com.maritan.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A SQLite table of one class: the {@link Table} names it and each {@link Column} field is a
 * column (named after the field when the annotation gives no name). The {@link Id} field is the
 * auto-increment key. A new database version drops and recreates the table.
 */
public class BaseDao<T> extends SQLiteOpenHelper {

  @Retention(RetentionPolicy.RUNTIME)
  @Target(ElementType.TYPE)
  public @interface Table {
    String name();
  }

  @Retention(RetentionPolicy.RUNTIME)
  @Target(ElementType.FIELD)
  public @interface Id {
  }

  @Retention(RetentionPolicy.RUNTIME)
  @Target(ElementType.FIELD)
  public @interface Column {
    String name() default "";
  }

  private final String table;
  private final List<Field> columns = new ArrayList<>();

  public BaseDao(Context context, String dbName, int version, Class<T> type) {
    super(context, dbName, null, version);
    // A class without a Table annotation fails here with a NullPointerException, since
    // getAnnotation returns null.
    table = type.getAnnotation(Table.class).name();
    // Only fields declared by this class itself count, not inherited ones. Column order follows
    // the order getDeclaredFields returns.
    for (Field field : type.getDeclaredFields()) {
      if (field.isAnnotationPresent(Column.class)) {
        // Without this, reading a private field in insert would throw IllegalAccessException.
        field.setAccessible(true);
        columns.add(field);
      }
    }
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    StringBuilder sql = new StringBuilder("CREATE TABLE ").append(table).append(" (");
    for (int i = 0; i < columns.size(); i++) {
      Field field = columns.get(i);
      // Example: an Id field id and a String field title give "CREATE TABLE t (id INTEGER PRIMARY
      // KEY AUTOINCREMENT, title TEXT)".
      sql.append(i == 0 ? "" : ", ").append(columnName(field)).append(' ');
      sql.append(field.isAnnotationPresent(Id.class)
          ? "INTEGER PRIMARY KEY AUTOINCREMENT" : sqlType(field.getType()));
    }
    db.execSQL(sql.append(')').toString());
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    db.execSQL("DROP TABLE IF EXISTS " + table);
    onCreate(db);
  }

  /** Adds the object as a row; a null id is assigned by the database. Returns the row id. */
  public long insert(T item) {
    ContentValues values = new ContentValues();
    try {
      for (Field field : columns) {
        Object value = field.get(item);
        String name = columnName(field);
        // A null id is left out so SQLite assigns the next key. Other null fields are stored as
        // NULL.
        if (value == null) {
          if (!field.isAnnotationPresent(Id.class)) {
            values.putNull(name);
          }
        } else if (value instanceof Float || value instanceof Double) {
          // Float and Double are checked before the general Number branch; otherwise 2.5 would be
          // cut to 2 by longValue.
          values.put(name, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
          values.put(name, ((Number) value).longValue());
        } else if (value instanceof Boolean) {
          values.put(name, (Boolean) value);
        } else {
          // Strings and every other type are stored as their toString() text.
          values.put(name, value.toString());
        }
      }
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
    // SQLiteDatabase.insert returns -1 when the row is rejected.
    return getWritableDatabase().insert(table, null, values);
  }

  /** All rows with all columns. */
  public Cursor query() {
    return getReadableDatabase().query(table, null, null, null, null, null, null);
  }

  private static String columnName(Field field) {
    String name = field.getAnnotation(Column.class).name();
    return name.isEmpty() ? field.getName() : name;
  }

  private static String sqlType(Class<?> type) {
    if (type == Float.class || type == float.class || type == Double.class
        || type == double.class) {
      return "REAL";
    }
    // Primitives include boolean and char, so those become INTEGER too. Example: Integer gives
    // INTEGER, String gives TEXT.
    if (Number.class.isAssignableFrom(type) || type.isPrimitive()) {
      return "INTEGER";
    }
    return "TEXT";
  }
}
