/*
 * Persists Notification beans in the SQLite table Notification through greenDAO's AbstractDao,
 * keyed by the String id. Text fields are stored as strings and the Date as epoch milliseconds,
 * and readEntity turns those milliseconds back into a new Date. The column order in createTable,
 * the Properties ordinals, the cursor offsets and the one-based statement indices must stay
 * aligned.
 */
package com.garvedex.tvguide.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "Notification".
*/
public class NotificationDao extends AbstractDao<Notification, String> {

	public static final String TABLENAME = "Notification";

	/**
	 * Properties of entity Notification.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	*/
	public static class Properties {
		public final static Property Id = new Property(0, String.class, "id", true, "ID");
		public final static Property Message = new Property(1, String.class, "message", false, "MESSAGE");
		public final static Property Status = new Property(2, String.class, "status", false, "STATUS");
		public final static Property Date = new Property(3, java.util.Date.class, "date", false, "DATE");
	};


	public NotificationDao(DaoConfig config) {
		super(config);
	}
	
	public NotificationDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		// DATE is INTEGER because bindValues stores Date.getTime(), the milliseconds since the
		// epoch.
		db.execSQL("CREATE TABLE " + constraint + "'Notification' (" + //
				"'ID' TEXT PRIMARY KEY NOT NULL," + // 0: id
				"'MESSAGE' TEXT," + // 1: message
				"'STATUS' TEXT," + // 2: status
				"'DATE' INTEGER);"); // 3: date
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Notification'";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, Notification entity) {
		// Clearing first keeps an unbound null field from reusing the previous notification's
		// value on this reused statement.
		stmt.clearBindings();
 
		String id = entity.getId();
		if (id != null) {
			stmt.bindString(1, id);
		}
 
		String message = entity.getMessage();
		if (message != null) {
			stmt.bindString(2, message);
		}
 
		String status = entity.getStatus();
		if (status != null) {
			stmt.bindString(3, status);
		}
 
		java.util.Date date = entity.getDate();
		if (date != null) {
			// Stores the Date as its millisecond count; for example, a Date whose getTime() is
			// 1500 is saved as 1500. A null date leaves DATE NULL.
			stmt.bindLong(4, date.getTime());
		}
	}

	/** @inheritdoc */
	@Override
	public String readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public Notification readEntity(Cursor cursor, int offset) {
		Notification entity = new Notification();
		readEntity(cursor, entity, offset);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, Notification entity, int offset) {
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		entity.setMessage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setStatus(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		// A NULL DATE gives a null field. Otherwise a new Date is built from the stored
		// milliseconds, so each read returns a separate Date object.
		entity.setDate(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
	}

	/** @inheritdoc */
	@Override
	protected String updateKeyAfterInsert(Notification entity, long rowId) {
		// The key is the caller's id; the insert's rowId is not used.
		return entity.getId();
	}

	/** @inheritdoc */
	@Override
	public String getKey(Notification entity) {
		return (entity != null) ? entity.getId() : null;
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		// Allows update calls on existing Notification rows as well as inserts and deletes.
		return true;
	}

}
