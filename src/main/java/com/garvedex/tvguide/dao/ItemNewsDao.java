/*
 * Stores ItemNews beans in the SQLite table ItemNews via greenDAO's AbstractDao, with the item's
 * String id as primary key. Writes go through bindValues, reads go through readKey and the
 * readEntity methods, and createTable and dropTable manage the schema. Column positions must agree
 * across the Properties ordinals, the CREATE TABLE order, the cursor offsets and the one-based
 * statement indices.
 */
package com.garvedex.tvguide.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "ItemNews".
*/
public class ItemNewsDao extends AbstractDao<ItemNews, String> {

	public static final String TABLENAME = "ItemNews";

	/**
	 * Properties of entity ItemNews.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	*/
	public static class Properties {
		public final static Property Id = new Property(0, String.class, "id", true, "ID");
		public final static Property Description = new Property(1, String.class, "description", false, "DESCRIPTION");
		public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
		/**
		 * Conditions built from this property filter on the GROUP_ID column.
		 */
		public final static Property GroupId = new Property(3, String.class, "groupId", false, "GROUP_ID");
		public final static Property Name = new Property(4, String.class, "name", false, "NAME");
	};


	public ItemNewsDao(DaoConfig config) {
		super(config);
	}
	
	public ItemNewsDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		// Only ID is NOT NULL. Every other column accepts NULL, which matches the null checks in
		// bindValues and readEntity.
		db.execSQL("CREATE TABLE " + constraint + "'ItemNews' (" + //
				"'ID' TEXT PRIMARY KEY NOT NULL," + // 0: id
				"'DESCRIPTION' TEXT," + // 1: description
				"'TITLE' TEXT," + // 2: title
				"'GROUP_ID' TEXT," + // 3: groupId
				"'NAME' TEXT);"); // 4: name
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ItemNews'";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, ItemNews entity) {
		// Reset all parameters so that a null field leaves its column NULL instead of reusing the
		// value bound for the previous item.
		stmt.clearBindings();
 
		String id = entity.getId();
		if (id != null) {
			stmt.bindString(1, id);
		}
 
		String description = entity.getDescription();
		if (description != null) {
			stmt.bindString(2, description);
		}
 
		String title = entity.getTitle();
		if (title != null) {
			stmt.bindString(3, title);
		}
 
		String groupId = entity.getGroupId();
		if (groupId != null) {
			// groupId has Property ordinal 3 and cursor offset 3 but statement index 4, because
			// bindings start at 1.
			stmt.bindString(4, groupId);
		}
 
		String name = entity.getName();
		if (name != null) {
			stmt.bindString(5, name);
		}
	}

	/** @inheritdoc */
	@Override
	public String readKey(Cursor cursor, int offset) {
		// Reads only the ID column at offset, so a row's key is known without building the whole
		// bean.
		return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public ItemNews readEntity(Cursor cursor, int offset) {
		// Builds a fresh bean and fills it through the three-argument overload, so both read paths
		// share one column mapping.
		ItemNews entity = new ItemNews();
		readEntity(cursor, entity, offset);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, ItemNews entity, int offset) {
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		entity.setDescription(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setGroupId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
	}

	/** @inheritdoc */
	@Override
	protected String updateKeyAfterInsert(ItemNews entity, long rowId) {
		// rowId is ignored; the key stays the caller-supplied id.
		return entity.getId();
	}

	/** @inheritdoc */
	@Override
	public String getKey(ItemNews entity) {
		return (entity != null) ? entity.getId() : null;
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

}
