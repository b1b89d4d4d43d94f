/*
 * Persists NewsGroup beans in the SQLite table NewsGroup through greenDAO's AbstractDao, keyed by
 * the String id. bindValues writes a bean into an insert or update statement, the readEntity
 * methods read one back from a cursor position, and createTable and dropTable manage the table.
 * The Properties ordinals, column order, cursor offsets and one-based statement indices must stay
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
 * DAO for table "NewsGroup".
*/
public class NewsGroupDao extends AbstractDao<NewsGroup, String> {

	public static final String TABLENAME = "NewsGroup";

	/**
	 * Properties of entity NewsGroup.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	*/
	public static class Properties {
		/**
		 * Ordinal 0 with the true flag marks id as primary key; the ordinals equal the cursor
		 * offsets used in readEntity.
		 */
		public final static Property Id = new Property(0, String.class, "id", true, "ID");
		public final static Property Name = new Property(1, String.class, "name", false, "NAME");
		public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
		public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
		public final static Property Image = new Property(4, String.class, "image", false, "IMAGE");
	};


	public NewsGroupDao(DaoConfig config) {
		super(config);
	}
	
	public NewsGroupDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// ifNotExists only adds IF NOT EXISTS. With false, calling this on a database that already
		// has the table makes execSQL throw.
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		db.execSQL("CREATE TABLE " + constraint + "'NewsGroup' (" + //
				"'ID' TEXT PRIMARY KEY NOT NULL," + // 0: id
				"'NAME' TEXT," + // 1: name
				"'TITLE' TEXT," + // 2: title
				"'DESCRIPTION' TEXT," + // 3: description
				"'IMAGE' TEXT);"); // 4: image
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		// With ifExists false, dropping a table that is absent fails instead of being skipped.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NewsGroup'";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, NewsGroup entity) {
		// Clearing first keeps a null field from inheriting the value bound for the previous group
		// on the reused statement.
		stmt.clearBindings();
 
		String id = entity.getId();
		if (id != null) {
			stmt.bindString(1, id);
		}
 
		String name = entity.getName();
		if (name != null) {
			stmt.bindString(2, name);
		}
 
		String title = entity.getTitle();
		if (title != null) {
			stmt.bindString(3, title);
		}
 
		String description = entity.getDescription();
		if (description != null) {
			stmt.bindString(4, description);
		}
 
		String image = entity.getImage();
		if (image != null) {
			// image has ordinal 4 but statement index 5, because SQLite parameters start at 1.
			stmt.bindString(5, image);
		}
	}

	/** @inheritdoc */
	@Override
	public String readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public NewsGroup readEntity(Cursor cursor, int offset) {
		NewsGroup entity = new NewsGroup();
		readEntity(cursor, entity, offset);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, NewsGroup entity, int offset) {
		// A NULL cell becomes a null field; any other cell is read as a string.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setImage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
	}

	/** @inheritdoc */
	@Override
	protected String updateKeyAfterInsert(NewsGroup entity, long rowId) {
		return entity.getId();
	}

	/** @inheritdoc */
	@Override
	public String getKey(NewsGroup entity) {
		// A null entity yields a null key rather than an exception.
		return (entity != null) ? entity.getId() : null;
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		// Returning true lets the base class run updates on existing NewsGroup rows, not only
		// inserts and deletes.
		return true;
	}

}
