/*
 * Maps Zodiak objects to a one-column SQLite table through greenDAO, where the zodiak string is
 * itself the primary key. bindValues, readKey and both readEntity methods all use that single
 * column, and the key methods return the same string, so an entity's identity is its text.
 */
package com.garvedex.tvguide.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

public class ZodiakDao extends AbstractDao<Zodiak, String> {

	public static final String TABLENAME = "Zodiak";

	public static class Properties {
		public final static Property Zodiak = new Property(0, String.class, "zodiak", true, "ZODIAK");
	};

	public ZodiakDao(DaoConfig config) {
		super(config);
	}
	
	public ZodiakDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		// PRIMARY KEY NOT NULL lets each zodiak string appear only once, and an entity whose
		// zodiak is null leaves column 1 unbound, so SQLite rejects the insert.
		db.execSQL("CREATE TABLE " + constraint + "'Zodiak' (" + //
				"'ZODIAK' TEXT PRIMARY KEY NOT NULL );"); // 0: zodiak
		 
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Zodiak'";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, Zodiak entity) {
		stmt.clearBindings();
 
		String zodiak = entity.getZodiak();
		if (zodiak != null) {
			stmt.bindString(1, zodiak);
		}
	}

	/** @inheritdoc */
	@Override
	public String readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
	}
	
	/** @inheritdoc */
	@Override
	public Zodiak readEntity(Cursor cursor, int offset) {
		Zodiak entity = new Zodiak( //
				cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // zodiak				:	0 offset
		);
		return entity;
	}
	
	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, Zodiak entity, int offset) {
		entity.setZodiak(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
	}

	/** @inheritdoc */
	@Override
	protected String updateKeyAfterInsert(Zodiak entity, long rowId) {
		// The key is the text value, not the rowid, so rowId is ignored and the entity's own
		// string is returned.
		return entity.getZodiak();
	}

	/** @inheritdoc */
	@Override
	public String getKey(Zodiak entity) {
		// A null entity yields a null key instead of throwing.
		return (entity != null) ? entity.getZodiak() : null;
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

}
