/*
 * Stand-in for KJFrame's KJDB (org.kymjs.kjframe, not served by any registry here): keeps objects
 * in SQLite, one table per class, named after it, with a TEXT column per String field.
 */
package org.kymjs.kjframe;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class KJDB {
	private final Context context;
	private final String dbName;

	private KJDB(Context context, String dbName) {
		this.context = context;
		this.dbName = dbName;
	}

	public static KJDB create(Context context, String dbName) {
		return new KJDB(context, dbName);
	}

	public void save(Object entity) {
		SQLiteDatabase db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
		try {
			ContentValues values = new ContentValues();
			for (Field field : columns(db, entity.getClass())) {
				values.put(field.getName(), (String) field.get(entity));
			}
			db.insertOrThrow(entity.getClass().getSimpleName(), null, values);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} finally {
			db.close();
		}
	}

	/** Every row of clazz's table, oldest first. */
	public <T> List<T> findAll(Class<T> clazz) {
		SQLiteDatabase db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
		List<Field> columns = columns(db, clazz);
		List<T> result = new ArrayList<T>();
		Cursor cursor = db.query(clazz.getSimpleName(), null, null, null, null, null, "rowid");
		try {
			while (cursor.moveToNext()) {
				T entity = clazz.newInstance();
				for (Field field : columns) {
					field.set(entity, cursor.getString(cursor.getColumnIndexOrThrow(field.getName())));
				}
				result.add(entity);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		} finally {
			cursor.close();
			db.close();
		}
		return result;
	}

	/** clazz's String fields, after its table is made if there is none. */
	private static List<Field> columns(SQLiteDatabase db, Class<?> clazz) {
		List<Field> fields = new ArrayList<Field>();
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + clazz.getSimpleName() + " (");
		for (Field field : clazz.getDeclaredFields()) {
			if (field.getType() == String.class && !Modifier.isStatic(field.getModifiers())) {
				field.setAccessible(true);
				sql.append(fields.isEmpty() ? "" : ", ").append(field.getName()).append(" TEXT");
				fields.add(field);
			}
		}
		db.execSQL(sql.append(")").toString());
		return fields;
	}
}
