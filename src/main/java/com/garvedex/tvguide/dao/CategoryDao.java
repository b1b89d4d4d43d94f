/*
 * Maps Category objects to rows of the SQLite "Category" table through greenDAO's AbstractDao. The
 * schema is created and dropped with raw SQL. bindValues writes the eight text fields at indexes 1
 * to 8, and readEntity reads them back at offset+0 to offset+7, so both must follow the column
 * order in Properties. The key is the text ID set by the caller, and Category.getCategoryString
 * looks categories up by it.
 */
package com.garvedex.tvguide.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "Category".
 * Movie and news categories share this table, told apart by TYPE ("movie" / "news").
*/
public class CategoryDao extends AbstractDao<Category, String> {

	/**
	 * The raw SQL below quotes this name separately, so a rename must change it there too.
	 */
	public static final String TABLENAME = "Category";

	/**
	 * Properties of entity Category.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	*/
	public static class Properties {
		/**
		 * The position argument ties each property to its cursor offset in readEntity and, plus
		 * one, to its bind index in bindValues.
		 */
		public final static Property Id = new Property(0, String.class, "id", true, "ID");
		public final static Property Name = new Property(1, String.class, "name", false, "NAME");
		public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
		public final static Property Desc = new Property(3, String.class, "desc", false, "DESC");
		public final static Property Image = new Property(4, String.class, "image", false, "IMAGE");
		public final static Property Count = new Property(5, String.class, "count", false, "COUNT");
		/**
		 * PARENT holds another category's id as plain TEXT. No foreign key is declared, so the
		 * database does not check that the parent exists.
		 */
		public final static Property Parent = new Property(6, String.class, "parent", false, "PARENT");
		public final static Property Type = new Property(7, String.class, "type", false, "TYPE");
	};


	/**
	 * Both constructors only pass their arguments on to AbstractDao.
	 */
	public CategoryDao(DaoConfig config) {
		super(config);
	}
	
	public CategoryDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// ifNotExists adds "IF NOT EXISTS ", so calling this on an existing table does nothing.
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		db.execSQL("CREATE TABLE " + constraint + "'Category' (" + //
				"'ID' TEXT PRIMARY KEY NOT NULL," + // 0: id
				"'NAME' TEXT," + // 1: name
				"'TITLE' TEXT," + // 2: title
				"'DESC' TEXT," + // 3: desc
				"'IMAGE' TEXT," + // 4: image
				"'COUNT' TEXT," + // 5: count
				"'PARENT' TEXT," + // 6: parent
				"'TYPE' TEXT);"); // 7: type
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		// Without IF EXISTS, execSQL throws when the table is absent.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Category'";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, Category entity) {
		// The statement is shared across entities, so clearing first makes a null field bind as
		// NULL instead of the last category's value.
		stmt.clearBindings();
 
		String id = entity.getId();
		if (id != null) {
			// A null id leaves the NOT NULL primary key unbound, and the insert fails.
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
 
		String desc = entity.getDesc();
		if (desc != null) {
			stmt.bindString(4, desc);
		}
 
		String image = entity.getImage();
		if (image != null) {
			stmt.bindString(5, image);
		}
 
		String count = entity.getCount();
		if (count != null) {
			stmt.bindString(6, count);
		}
 
		String parent = entity.getParent();
		if (parent != null) {
			stmt.bindString(7, parent);
		}
 
		String type = entity.getType();
		if (type != null) {
			// type is stored exactly as set; nothing here limits it to "movie" or "news".
			stmt.bindString(8, type);
		}
	}

	/** @inheritdoc */
	@Override
	public String readKey(Cursor cursor, int offset) {
		// offset shifts the column index, so the key is read from the first of this entity's
		// columns wherever they start in the row.
		return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public Category readEntity(Cursor cursor, int offset) {
		// Creates an empty Category and fills it through the overload below, which keeps one
		// column mapping.
		Category entity = new Category();
		readEntity(cursor, entity, offset);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, Category entity, int offset) {
		// A NULL column becomes a null field, matching bindValues, which leaves null fields
		// unbound.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setDesc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setImage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setCount(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
		entity.setParent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
		entity.setType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
	}

	/** @inheritdoc */
	@Override
	protected String updateKeyAfterInsert(Category entity, long rowId) {
		// The caller-set id is the key, so the SQLite rowId returned by the insert is ignored.
		return entity.getId();
	}

	/** @inheritdoc */
	@Override
	public String getKey(Category entity) {
		// Returns null for a null entity instead of throwing.
		return (entity != null) ? entity.getId() : null;
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		// true lets AbstractDao refill existing Category instances with the three-argument
		// readEntity.
		return true;
	}

}
