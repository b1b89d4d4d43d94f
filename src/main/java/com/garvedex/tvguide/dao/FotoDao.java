/*
 * Maps Foto beans to and from the SQLite table Foto through greenDAO's AbstractDao, keyed by the
 * String id. createTable and dropTable manage the schema, bindValues fills insert and update
 * statements, and the readEntity methods rebuild beans from cursor rows. The Properties ordinals,
 * the column order in createTable, the cursor offsets and the statement indices minus one all name
 * the same seven columns. Adding or moving a field therefore means changing all four together.
 */
package com.garvedex.tvguide.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "Foto".
*/
public class FotoDao extends AbstractDao<Foto, String> {

	public static final String TABLENAME = "Foto";

	/**
	 * Properties of entity Foto.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	*/
	public static class Properties {
		/**
		 * Ordinal 0 with the true flag marks the primary key; each ordinal is the offset
		 * readEntity adds to its starting column.
		 */
		public final static Property Id = new Property(0, String.class, "id", true, "ID");
		public final static Property File = new Property(1, String.class, "file", false, "FILE");
		public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
		public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
		public final static Property Url = new Property(4, String.class, "url", false, "URL");
		public final static Property Thumb630 = new Property(5, String.class, "thumb630", false, "THUMB630");
		public final static Property Thumb315 = new Property(6, String.class, "thumb315", false, "THUMB315");
	};


	public FotoDao(DaoConfig config) {
		super(config);
	}
	
	public FotoDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
		// a database that already has the table does nothing instead of throwing.
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		db.execSQL("CREATE TABLE " + constraint + "'Foto' (" + //
				"'ID' TEXT PRIMARY KEY NOT NULL," + // 0: id
				"'FILE' TEXT," + // 1: file
				"'TITLE' TEXT," + // 2: title
				"'DESCRIPTION' TEXT," + // 3: description
				"'URL' TEXT," + // 4: url
				"'THUMB630' TEXT," + // 5: thumb630
				"'THUMB315' TEXT);"); // 6: thumb315
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Foto'";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, Foto entity) {
		// Clearing first matters because the statement is reused. A null field is simply not
		// bound, and without the clear it would keep the previous entity's value instead of
		// becoming NULL.
		stmt.clearBindings();
 
		String id = entity.getId();
		if (id != null) {
			// Statement parameters are one-based, so the key at Property ordinal 0 goes to index
			// 1. A null id leaves ID unbound, which the NOT NULL key rejects.
			stmt.bindString(1, id);
		}
 
		String file = entity.getFile();
		if (file != null) {
			stmt.bindString(2, file);
		}
 
		String title = entity.getTitle();
		if (title != null) {
			stmt.bindString(3, title);
		}
 
		String description = entity.getDescription();
		if (description != null) {
			stmt.bindString(4, description);
		}
 
		String url = entity.getUrl();
		if (url != null) {
			stmt.bindString(5, url);
		}
 
		String thumb630 = entity.getThumb630();
		if (thumb630 != null) {
			stmt.bindString(6, thumb630);
		}
 
		String thumb315 = entity.getThumb315();
		if (thumb315 != null) {
			stmt.bindString(7, thumb315);
		}
	}

	/** @inheritdoc */
	@Override
	public String readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public Foto readEntity(Cursor cursor, int offset) {
		Foto entity = new Foto();
		readEntity(cursor, entity, offset);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, Foto entity, int offset) {
		// Every column goes through isNull first, so SQL NULL always maps to a null field.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		entity.setFile(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setThumb630(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
		entity.setThumb315(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
	}

	/** @inheritdoc */
	@Override
	protected String updateKeyAfterInsert(Foto entity, long rowId) {
		// The key is the entity's own String id, so the SQLite rowId from the insert is ignored.
		return entity.getId();
	}

	/** @inheritdoc */
	@Override
	public String getKey(Foto entity) {
		return (entity != null) ? entity.getId() : null;
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

}
