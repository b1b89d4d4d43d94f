/*
 * Maps Terkait objects to and from an SQLite table through greenDAO. createTable and dropTable
 * manage the table, bindValues writes an entity's five strings into an insert statement, and the
 * two readEntity methods build or refill an entity from a cursor. The table has no primary key, so
 * the key type is Void and every key method returns null. Because of that, Terkait.save queries by
 * type, id1 and id2 itself before inserting.
 */
package com.garvedex.tvguide.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

public class TerkaitDao extends AbstractDao<Terkait, Void> {

	public static final String TABLENAME = "Terkait";

	public static class Properties {
		/**
		 * Ordinals 0 to 4 match the cursor offsets in readEntity and, plus one, the bind indexes
		 * in bindValues; no property is marked as primary key.
		 */
		public final static Property Type  			= new Property(0, String.class, "type", false, "TYPE");
		public final static Property Id1  			= new Property(1, String.class, "id1", false, "ID1");
		public final static Property Id2  			= new Property(2, String.class, "id2", false, "ID2");
		public final static Property PlayedAs  			= new Property(3, String.class, "playedAs", false, "PLAYED_AS");
		public final static Property DescriptionCharacter  				= new Property(4, String.class, "descriptionCharacter", false, "DESCRIPTION_CHARACTER");
	};

	public TerkaitDao(DaoConfig config) {
		super(config);
	}
	
	public TerkaitDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'Terkait' (...),
		// so calling it when the table already exists does nothing instead of failing.
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		db.execSQL("CREATE TABLE " + constraint + "'Terkait' (" + //
				"'TYPE' TEXT," + // 1: type
				"'ID1' TEXT," + // 2: id1
				"'ID2' TEXT," + // 3: id2
				"'PLAYED_AS' TEXT," + // 4: playedAs
				"'DESCRIPTION_CHARACTER' TEXT);"); // 5: descriptionCharacter
	
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Terkait'";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, Terkait entity) {
		// A null field skips its bind, so clearing first makes that column NULL instead of keeping
		// a value bound for an earlier entity on the same statement.
		stmt.clearBindings();
 
		String type = entity.getType();
		if (type != null) {
			stmt.bindString(1, type);
		}
 
		String id1 = entity.getId1();
		if (id1 != null) {
			stmt.bindString(2, id1);
		}
 
		String id2 = entity.getId2();
		if (id2 != null) {
			stmt.bindString(3, id2);
		}
 
		String playedAs = entity.getPlayedAs(); 
		if (playedAs != null) {
			stmt.bindString(4, playedAs);
		}
 
		String descriptionCharacter = entity.getDescriptionCharacter();
		if (descriptionCharacter != null) {
			stmt.bindString(5, descriptionCharacter);
		}
	}

	/** @inheritdoc */
	@Override
	public Void readKey(Cursor cursor, int offset) {
		// There is no key column to read, so null is returned for every row.
		return null;
	}
	
	/** @inheritdoc */
	@Override
	public Terkait readEntity(Cursor cursor, int offset) {
		// Cursor column offset+n feeds the nth constructor argument, so the constructor order
		// type, id1, id2, playedAs, descriptionCharacter must stay aligned with the Properties
		// ordinals.
		Terkait entity = new Terkait( //
				cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // type 		:	0 offset
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id1 		: 	1
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // id2 		:	2
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // playedAs 	:	3
				cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // descriptionCharacter :	4
		);
		return entity;
	}
	
	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, Terkait entity, int offset) {
		// Refills an existing entity in place with the same offset-to-field mapping as the
		// constructing readEntity; a NULL column sets its field to null.
		entity.setType(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		entity.setId1(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setId2(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setPlayedAs(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setDescriptionCharacter(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
	}

	/** @inheritdoc */
	@Override
	protected Void updateKeyAfterInsert(Terkait entity, long rowId) {
		// Unsupported or missing PK type
		return null;
	}

	/** @inheritdoc */
	@Override
	public Void getKey(Terkait entity) {
		return null;
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

}
