// Stand-in for LiteOrm: stores objects in the platform's SQLite, one table per class, one column per field.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.google.gson.Gson;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Numbers, booleans and strings are stored as such; any other field as its Gson JSON. A field named
 * "id" is unique, so saving an object with the id of a stored one replaces it. Values are always bound.
 */
public class LiteOrm {
    private final Context context;
    private final String dbName;
    private final SQLiteOpenHelper helper;
    private final Gson gson = new Gson();
    private boolean debugged;

    private LiteOrm(Context context, String dbName) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.dbName = dbName;
        helper = new SQLiteOpenHelper(this.context, dbName, null, 1) {
            @Override public void onCreate(SQLiteDatabase db) { }
            @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }
        };
    }

    public static LiteOrm newSingleInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    /**
     * This builds the same object as newSingleInstance. In LiteOrm, the cascade instance also
     * saves and loads related objects along mapped fields, which this stub never does.
     */
    public static LiteOrm newCascadeInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    public void setDebugged(boolean debugged) {
        this.debugged = debugged;
    }

    public long save(Object entity) {
        SQLiteDatabase db = table(entity.getClass());
        ContentValues values = new ContentValues();
        for (Field f : fields(entity.getClass())) put(values, f.getName(), get(f, entity));
        return db.insertWithOnConflict(tableName(entity.getClass()), null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public <T> int save(Collection<T> entities) {
        SQLiteDatabase db = helper.getWritableDatabase();
        int saved = 0;
        db.beginTransaction();
        try {
            for (T entity : entities) if (save((Object) entity) != -1) saved++;
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return saved;
    }

    public <T> ArrayList<T> query(Class<T> clazz) {
        return query(new QueryBuilder<>(clazz));
    }

    public <T> ArrayList<T> query(QueryBuilder<T> qb) {
        log("query " + tableName(qb.clazz) + " where " + qb.where + " limit " + qb.limit);
        ArrayList<T> list = new ArrayList<>();
        List<Field> fields = fields(qb.clazz);
        try (Cursor c = table(qb.clazz).query(tableName(qb.clazz), null, qb.where, qb.whereArgs, null, null, null, qb.limit)) {
            while (c.moveToNext()) {
                T item = gson.fromJson("{}", qb.clazz);
                for (Field f : fields) f.set(item, read(c, c.getColumnIndexOrThrow(f.getName()), f));
                list.add(item);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    /** Deletes the stored rows whose every column equals the object's field. */
    public int delete(Object entity) {
        // LiteOrm deletes an object by its primary key. Here every stored column must equal the
        // object's field, so a row that differs in any column survives the delete.
        StringBuilder where = new StringBuilder();
        List<String> args = new ArrayList<>();
        ContentValues values = new ContentValues();
        for (Field f : fields(entity.getClass())) put(values, f.getName(), get(f, entity));
        for (String key : values.keySet()) {
            if (where.length() > 0) where.append(" AND ");
            Object v = values.get(key);
            if (v == null) {
                where.append(key).append(" IS NULL");
            } else {
                where.append(key).append("=?");
                args.add(v instanceof Boolean ? ((Boolean) v ? "1" : "0") : String.valueOf(v));
            }
        }
        return table(entity.getClass()).delete(tableName(entity.getClass()), where.toString(), args.toArray(new String[0]));
    }

    public <T> int delete(Class<T> clazz) {
        return table(clazz).delete(tableName(clazz), "1", null);
    }

    public <T> int delete(Collection<T> entities) {
        int deleted = 0;
        for (T entity : entities) deleted += delete((Object) entity);
        return deleted;
    }

    public boolean deleteDatabase() {
        helper.close();
        return context.deleteDatabase(dbName);
    }

    private static String tableName(Class<?> clazz) {
        Table table = clazz.getAnnotation(Table.class);
        return table != null ? table.value() : clazz.getSimpleName();
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || f.isSynthetic()) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    /** The writable database with the class's table in it. */
    private SQLiteDatabase table(Class<?> clazz) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(clazz)).append(" (");
        String sep = "";
        for (Field f : fields(clazz)) {
            sql.append(sep).append(f.getName()).append(' ').append(columnType(f.getType()));
            // LiteOrm keys a table on the field marked with its primary-key annotation. This stub
            // ignores annotations and makes only a field literally named id unique.
            if (f.getName().equals("id")) sql.append(" UNIQUE");
            sep = ", ";
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        log(sql.append(')').toString());
        db.execSQL(sql.toString());
        return db;
    }

    private static String columnType(Class<?> t) {
        if (t == int.class || t == long.class || t == short.class || t == byte.class || t == boolean.class
                || t == Integer.class || t == Long.class || t == Short.class || t == Byte.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) return "REAL";
        return "TEXT";
    }

    private Object get(Field f, Object entity) {
        try {
            Object v = f.get(entity);
            if (v == null || v instanceof Number || v instanceof Boolean || v instanceof String) return v;
            return gson.toJson(v, f.getGenericType());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void put(ContentValues values, String key, Object v) {
        if (v == null) values.putNull(key);
        else if (v instanceof Boolean) values.put(key, (Boolean) v);
        else if (v instanceof Double || v instanceof Float) values.put(key, ((Number) v).doubleValue());
        else if (v instanceof Number) values.put(key, ((Number) v).longValue());
        else values.put(key, v.toString());
    }

    private Object read(Cursor c, int i, Field f) {
        if (c.isNull(i)) return null;
        Class<?> t = f.getType();
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == byte.class || t == Byte.class) return (byte) c.getInt(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        if (t == double.class || t == Double.class) return c.getDouble(i);
        if (t == float.class || t == Float.class) return c.getFloat(i);
        if (t == String.class) return c.getString(i);
        return gson.fromJson(c.getString(i), f.getGenericType());
    }

    private void log(String sql) {
        if (debugged) Log.d("LiteOrm", sql);
    }
}
