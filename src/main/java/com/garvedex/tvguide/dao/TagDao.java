/*
 * Stores Tag objects in the SQLite table "Tag" through greenDAO's AbstractDao. All seven columns
 * are nullable TEXT except the text primary key ID. bindValues copies fields into statement
 * parameters 1 to 7. readEntity creates an empty Tag and delegates to the setter-based overload,
 * so cursor columns are mapped to fields in a single place. Property ordinals, CREATE TABLE column
 * order and cursor offsets must all agree.
 */
package com.garvedex.tvguide.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "Tag".
*/
public class TagDao extends AbstractDao<Tag, String> {

	public static final String TABLENAME = "Tag";

	/**
	 * Properties of entity Tag.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	*/
	public static class Properties {
		/**
		 * Ordinal 0 is the primary key. Ordinals also serve as cursor offsets, counted from the
		 * offset passed to the read methods.
		 */
		public final static Property Id = new Property(0, String.class, "id", true, "ID");
		public final static Property Object = new Property(1, String.class, "object", false, "OBJECT");
		public final static Property ObjectId = new Property(2, String.class, "objectId", false, "OBJECT_ID");
		public final static Property TagName = new Property(3, String.class, "tagName", false, "TAG_NAME");
		public final static Property TagTitle = new Property(4, String.class, "tagTitle", false, "TAG_TITLE");
		public final static Property TagDescription = new Property(5, String.class, "tagDescription", false, "TAG_DESCRIPTION");
		/**
		 * DATA_COUNT is TEXT because Tag keeps it as a String, so ordering on this column compares
		 * text: "10" sorts before "9".
		 */
		public final static Property DataCount = new Property(6, String.class, "dataCount", false, "DATA_COUNT");
	};


	public TagDao(DaoConfig config) {
		super(config);
	}
	
	public TagDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		// With ifNotExists false, execSQL throws if the table already exists. With true it does
		// nothing in that case.
		db.execSQL("CREATE TABLE " + constraint + "'Tag' (" + //
				"'ID' TEXT PRIMARY KEY NOT NULL," + // 0: id
				"'OBJECT' TEXT," + // 1: object
				"'OBJECT_ID' TEXT," + // 2: objectId
				"'TAG_NAME' TEXT," + // 3: tagName
				"'TAG_TITLE' TEXT," + // 4: tagTitle
				"'TAG_DESCRIPTION' TEXT," + // 5: tagDescription
				"'DATA_COUNT' TEXT);"); // 6: dataCount
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		// With ifExists true, dropping a missing table does nothing instead of throwing.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Tag'";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, Tag entity) {
		// Clearing first means a skipped null field ends up as SQL NULL rather than keeping the
		// value bound for the previous entity on this reused statement.
		stmt.clearBindings();
 
		// A null id leaves parameter 1 NULL, and the NOT NULL primary key then rejects the row.
		String id = entity.getId();
		if (id != null) {
			stmt.bindString(1, id);
		}
 
		String object = entity.getObject();
		if (object != null) {
			stmt.bindString(2, object);
		}
 
		String objectId = entity.getObjectId();
		if (objectId != null) {
			stmt.bindString(3, objectId);
		}
 
		String tagName = entity.getTagName();
		if (tagName != null) {
			stmt.bindString(4, tagName);
		}
 
		String tagTitle = entity.getTagTitle();
		if (tagTitle != null) {
			stmt.bindString(5, tagTitle);
		}
 
		String tagDescription = entity.getTagDescription();
		if (tagDescription != null) {
			stmt.bindString(6, tagDescription);
		}
 
		String dataCount = entity.getDataCount();
		if (dataCount != null) {
			// Parameter 7 matches ordinal 6, because binding indices start at 1.
			stmt.bindString(7, dataCount);
		}
	}

	/** @inheritdoc */
	@Override
	public String readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public Tag readEntity(Cursor cursor, int offset) {
		// Builds through the no-argument constructor and then reuses the overload below. A new
		// column therefore needs to be added to only one read method here.
		Tag entity = new Tag();
		readEntity(cursor, entity, offset);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, Tag entity, int offset) {
		// Every setter is called, including with null, so an entity being refreshed loses any
		// value whose column is NULL in the row.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		entity.setObject(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setObjectId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setTagName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setTagTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setTagDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
		entity.setDataCount(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
	}

	/** @inheritdoc */
	@Override
	protected String updateKeyAfterInsert(Tag entity, long rowId) {
		// Returns the text id the caller supplied. The rowId is not used because the key is not an
		// integer row id.
		return entity.getId();
	}

	/** @inheritdoc */
	@Override
	public String getKey(Tag entity) {
		// Returns null for a null entity instead of throwing.
		return (entity != null) ? entity.getId() : null;
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

}
