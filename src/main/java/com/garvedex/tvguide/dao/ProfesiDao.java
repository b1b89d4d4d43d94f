/*
 * Maps Profesi beans to the two-column SQLite table Profesi through greenDAO's AbstractDao: ID is
 * the TEXT primary key and PROFESI is nullable text. bindValues writes a bean into a statement,
 * readEntity reads one back from a cursor position, and createTable and dropTable manage the
 * table.
 */
package com.garvedex.tvguide.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "Profesi".
*/
public class ProfesiDao extends AbstractDao<Profesi, String> {

	public static final String TABLENAME = "Profesi";

	/**
	 * Properties of entity Profesi.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	*/
	public static class Properties {
		public final static Property Id = new Property(0, String.class, "id", true, "ID");
		/**
		 * Ordinal 1 is the cursor offset used in readEntity; plus one, it is the statement index
		 * used in bindValues.
		 */
		public final static Property Profesi = new Property(1, String.class, "profesi", false, "PROFESI");
	};


	public ProfesiDao(DaoConfig config) {
		super(config);
	}
	
	public ProfesiDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		// ID is TEXT PRIMARY KEY NOT NULL. A plain insert of a second bean with the same id fails,
		// and so does a bean with a null id.
		db.execSQL("CREATE TABLE " + constraint + "'Profesi' (" + //
				"'ID' TEXT PRIMARY KEY NOT NULL," + // 0: id
				"'PROFESI' TEXT);"); // 1: profesi
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Profesi'";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, Profesi entity) {
		// Clearing first stops a null profesi from inheriting the value bound for the previous
		// bean.
		stmt.clearBindings();
 
		String id = entity.getId();
		if (id != null) {
			stmt.bindString(1, id);
		}
 
		String profesi = entity.getProfesi();
		if (profesi != null) {
			stmt.bindString(2, profesi);
		}
	}

	/** @inheritdoc */
	@Override
	public String readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public Profesi readEntity(Cursor cursor, int offset) {
		Profesi entity = new Profesi();
		readEntity(cursor, entity, offset);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, Profesi entity, int offset) {
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		// offset lets the bean start at any column of a wider cursor; with offset 2, id comes from
		// column 2 and profesi from column 3.
		entity.setProfesi(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
	}

	/** @inheritdoc */
	@Override
	protected String updateKeyAfterInsert(Profesi entity, long rowId) {
		return entity.getId();
	}

	/** @inheritdoc */
	@Override
	public String getKey(Profesi entity) {
		return (entity != null) ? entity.getId() : null;
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

}
