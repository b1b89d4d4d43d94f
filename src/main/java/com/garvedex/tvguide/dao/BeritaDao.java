/*
 * Maps Berita news items to rows of the SQLite "Berita" table for the greenDAO AbstractDao base
 * class. The table is created and dropped with raw SQL. bindValues puts each field into a prepared
 * statement at index position+1, and readEntity reads it back at offset+position. All columns are
 * TEXT, so fields are copied without conversion, and the text ID doubles as the entity key. The
 * column order in Properties, the CREATE statement, bindValues and readEntity must stay identical.
 */
package com.garvedex.tvguide.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "Berita".
*/
public class BeritaDao extends AbstractDao<Berita, String> {

	/**
	 * The SQL below quotes this name by hand, so a rename must update those strings too.
	 */
	public static final String TABLENAME = "Berita";

	/**
	 * Properties of entity Berita.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	*/
	public static class Properties {
		/**
		 * Column positions here match the readEntity offsets (0 to 10) and the bindValues indexes
		 * (1 to 11).
		 */
		public final static Property Id = new Property(0, String.class, "id", true, "ID");
		public final static Property Name = new Property(1, String.class, "name", false, "NAME");
		public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
		public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
		/**
		 * DATE is a TEXT column. Ordering by it compares the stored strings, which gives time
		 * order only while every value uses the same fixed-width date format.
		 */
		public final static Property Date = new Property(4, String.class, "date", false, "DATE");
		public final static Property Image = new Property(5, String.class, "image", false, "IMAGE");
		public final static Property WebUrl = new Property(6, String.class, "webUrl", false, "WEB_URL");
		public final static Property TotalComment = new Property(7, String.class, "totalComment", false, "TOTAL_COMMENT");
		public final static Property InGroup = new Property(8, String.class, "inGroup", false, "IN_GROUP");
		public final static Property IsGroup = new Property(9, String.class, "isGroup", false, "IS_GROUP");
		public final static Property Category = new Property(10, String.class, "category", false, "CATEGORY");
	};


	/**
	 * Both constructors only pass their arguments on to AbstractDao.
	 */
	public BeritaDao(DaoConfig config) {
		super(config);
	}
	
	public BeritaDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// With ifNotExists true, repeated calls on an existing table do nothing instead of
		// throwing.
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		db.execSQL("CREATE TABLE " + constraint + "'Berita' (" + //
				"'ID' TEXT PRIMARY KEY NOT NULL," + // 0: id
				"'NAME' TEXT," + // 1: name
				"'TITLE' TEXT," + // 2: title
				"'DESCRIPTION' TEXT," + // 3: description
				"'DATE' TEXT," + // 4: date
				"'IMAGE' TEXT," + // 5: image
				"'WEB_URL' TEXT," + // 6: webUrl
				"'TOTAL_COMMENT' TEXT," + // 7: totalComment
				"'IN_GROUP' TEXT," + // 8: inGroup
				"'IS_GROUP' TEXT," + // 9: isGroup
				"'CATEGORY' TEXT);"); // 10: category
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		// With ifExists false, dropping a table that does not exist makes execSQL throw.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Berita'";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, Berita entity) {
		// The prepared statement is reused, so old bindings are cleared. Otherwise a null field
		// would carry over the previous item's value instead of becoming NULL.
		stmt.clearBindings();
 
		String id = entity.getId();
		// If id is null, parameter 1 stays NULL and the NOT NULL primary key makes the insert
		// fail.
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
 
		String date = entity.getDate();
		if (date != null) {
			// date is bound as its raw string with no parsing or reformatting.
			stmt.bindString(5, date);
		}
 
		String image = entity.getImage();
		if (image != null) {
			stmt.bindString(6, image);
		}
 
		String webUrl = entity.getWebUrl();
		if (webUrl != null) {
			stmt.bindString(7, webUrl);
		}
 
		String totalComment = entity.getTotalComment();
		if (totalComment != null) {
			stmt.bindString(8, totalComment);
		}
 
		String inGroup = entity.getInGroup();
		if (inGroup != null) {
			stmt.bindString(9, inGroup);
		}
 
		String isGroup = entity.getIsGroup();
		if (isGroup != null) {
			stmt.bindString(10, isGroup);
		}
 
		String category = entity.getCategory();
		if (category != null) {
			// category is stored exactly as held, including its "C<id>D" blocks, which
			// Category.getCategoryString later parses.
			stmt.bindString(11, category);
		}
	}

	/** @inheritdoc */
	@Override
	public String readKey(Cursor cursor, int offset) {
		// Reads the key from the first entity column. offset lets the entity's columns start
		// anywhere in the row.
		return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public Berita readEntity(Cursor cursor, int offset) {
		// Creates an empty Berita and fills it through the overload below, so both read paths
		// share one mapping.
		Berita entity = new Berita();
		readEntity(cursor, entity, offset);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, Berita entity, int offset) {
		// NULL columns become null fields and every other column is read as a string, mirroring
		// the order and null handling in bindValues.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setImage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
		entity.setWebUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
		entity.setTotalComment(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
		entity.setInGroup(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
		entity.setIsGroup(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
		entity.setCategory(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
	}

	/** @inheritdoc */
	@Override
	protected String updateKeyAfterInsert(Berita entity, long rowId) {
		// The key is the caller-set text ID, so the SQLite rowId from the insert is not used.
		return entity.getId();
	}

	/** @inheritdoc */
	@Override
	public String getKey(Berita entity) {
		// A null entity gives a null key rather than an exception.
		return (entity != null) ? entity.getId() : null;
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		// true allows AbstractDao to refill existing Berita instances through the three-argument
		// readEntity.
		return true;
	}

}
