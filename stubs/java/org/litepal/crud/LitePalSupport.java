// Stand-in for LitePal (org.litepal, not served): a model saved as a row of the table named after
// its class, one column per field (text, integer or real), an autoincrement id.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.Locale;

public class LitePalSupport {
    private long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean save() {
        try {
            String table = getClass().getSimpleName().toLowerCase(Locale.US);
            StringBuilder columns = new StringBuilder("id integer primary key autoincrement");
            ContentValues values = new ContentValues();
            Field idField = null;
            for (Class<?> c = getClass(); c != LitePalSupport.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || field.isSynthetic()) continue;
                    String name = field.getName().toLowerCase(Locale.US);
                    String type = sqlType(field.getType());
                    if (type == null) continue;
                    field.setAccessible(true);
                    if (name.equals("id")) {
                        idField = field;
                        continue;
                    }
                    columns.append(", ").append(name).append(' ').append(type);
                    Object value = field.get(this);
                    if (value == null) values.putNull(name);
                    else if (value instanceof Boolean) values.put(name, (Boolean) value ? 1 : 0);
                    else if (value instanceof Date) values.put(name, ((Date) value).getTime());
                    else if (value instanceof Float || value instanceof Double) values.put(name, ((Number) value).doubleValue());
                    else if (value instanceof Number) values.put(name, ((Number) value).longValue());
                    else values.put(name, value.toString());
                }
            }
            SQLiteDatabase db = LitePal.getDatabase();
            // A table made here is never altered, so a field added later makes the insert fail and
            // save() return false, unlike LitePal, which alters tables when the litepal.xml
            // version rises.
            db.execSQL("create table if not exists " + table + " (" + columns + ")");
            // Each call inserts a new row, even for a model saved before, while LitePal's save()
            // updates the row of an already saved model.
            baseObjId = db.insertOrThrow(table, null, values);
            if (idField != null) {
                if (idField.getType() == int.class || idField.getType() == Integer.class) idField.set(this, (int) baseObjId);
                else idField.set(this, baseObjId);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) return "text";
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) return "real";
        if (type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class || type == Date.class) return "integer";
        return null;
    }
}
