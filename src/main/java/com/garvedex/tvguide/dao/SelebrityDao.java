/*
 * Maps Selebrity entities to and from the SQLite table "Selebrity" for greenDAO's AbstractDao,
 * which owns the statements and cursors and calls back into this class. createTable and dropTable
 * manage the schema. bindValues writes an entity's fields into a prepared statement, while readKey
 * and the two readEntity overloads read them back from a cursor row. Three numberings must stay in
 * step: the Property ordinals, the column order in CREATE TABLE and the cursor offsets. Statement
 * parameters run one higher because SQLite binds from 1. The String id is the primary key, so keys
 * come from the entity rather than from SQLite's row id.
 */
package com.garvedex.tvguide.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "Selebrity".
*/
public class SelebrityDao extends AbstractDao<Selebrity, String> {

	/**
	 * Must match the table name written out in createTable and dropTable, which repeat the literal
	 * instead of using this constant.
	 */
	public static final String TABLENAME = "Selebrity";

	/**
	 * Properties of entity Selebrity.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	*/
	public static class Properties {
		/**
		 * Each Property gives an ordinal, a Java type, a field name, a primary-key flag and a
		 * column name. The ordinal is the column's position, so Id at 0 is read at cursor offset+0
		 * and bound as parameter 1.
		 */
		public final static Property Id = new Property(0, String.class, "id", true, "ID");
		public final static Property Name = new Property(1, String.class, "name", false, "NAME");
		public final static Property Slug = new Property(2, String.class, "slug", false, "SLUG");
		public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
		public final static Property InFocus = new Property(4, String.class, "inFocus", false, "IN_FOCUS");
		/**
		 * Declared as java.util.Date but kept in an INTEGER column as epoch milliseconds, as
		 * bindValues and readEntity show.
		 */
		public final static Property Birth_date = new Property(5, java.util.Date.class, "birth_date", false, "BIRTH_DATE");
		/**
		 * The four counts use primitive int and NOT NULL columns, so they are always bound and
		 * always read without a null check.
		 */
		public final static Property CountNews = new Property(6, int.class, "countNews", false, "COUNT_NEWS");
		public final static Property CountTvshows = new Property(7, int.class, "countTvshows", false, "COUNT_TVSHOWS");
		public final static Property CountVideos = new Property(8, int.class, "countVideos", false, "COUNT_VIDEOS");
		public final static Property CountPhotos = new Property(9, int.class, "countPhotos", false, "COUNT_PHOTOS");
		public final static Property ProfessionTitle = new Property(10, String.class, "professionTitle", false, "PROFESSION_TITLE");
		public final static Property Image = new Property(11, String.class, "image", false, "IMAGE");
		public final static Property Gender = new Property(12, String.class, "gender", false, "GENDER");
		public final static Property ProfessionId = new Property(13, String.class, "professionId", false, "PROFESSION_ID");
		public final static Property Zodiak = new Property(14, String.class, "zodiak", false, "ZODIAK");
	};


	public SelebrityDao(DaoConfig config) {
		super(config);
	}
	
	/**
	 * The session form hands the DaoSession to AbstractDao along with the config. The form above
	 * takes only the config.
	 */
	public SelebrityDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// With ifNotExists true the statement does nothing when the table already exists, so it
		// can run on every open. With false, an existing table makes execSQL throw.
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		// Column order here is the ordinal order of Properties. A new column must be appended
		// here, in Properties, in bindValues and in both readEntity methods, all at the same
		// index.
		db.execSQL("CREATE TABLE " + constraint + "'Selebrity' (" + //
				"'ID' TEXT PRIMARY KEY NOT NULL," + // 0: id
				"'NAME' TEXT," + // 1: name
				"'SLUG' TEXT," + // 2: slug
				"'DESCRIPTION' TEXT," + // 3: description
				"'IN_FOCUS' TEXT," + // 4: inFocus
				"'BIRTH_DATE' INTEGER," + // 5: birth_date
				"'COUNT_NEWS' INTEGER NOT NULL," + // 6: countNews
				"'COUNT_TVSHOWS' INTEGER NOT NULL," + // 7: countTvshows
				"'COUNT_VIDEOS' INTEGER NOT NULL," + // 8: countVideos
				"'COUNT_PHOTOS' INTEGER NOT NULL," + // 9: countPhotos
				"'PROFESSION_TITLE' TEXT," + // 10: professionTitle
				"'IMAGE' TEXT," + // 11: image
				"'GENDER' TEXT," + // 12: gender
				"'PROFESSION_ID' TEXT," + // 13: professionId
				"'ZODIAK' TEXT);"); // 14: zodiak
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		// With ifExists true, dropping a missing table does nothing. With false, execSQL throws.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Selebrity'";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, Selebrity entity) {
		// The statement is reused from entity to entity, so old parameters are cleared first. A
		// null field is then simply left unbound and stored as SQL NULL, instead of keeping the
		// previous entity's value.
		stmt.clearBindings();
 
		// A null id leaves parameter 1 NULL, which the NOT NULL primary key rejects, so the insert
		// fails for such an entity.
		String id = entity.getId();
		if (id != null) {
			stmt.bindString(1, id);
		}
 
		String name = entity.getName();
		if (name != null) {
			stmt.bindString(2, name);
		}
 
		String slug = entity.getSlug();
		if (slug != null) {
			stmt.bindString(3, slug);
		}
 
		String description = entity.getDescription();
		if (description != null) {
			stmt.bindString(4, description);
		}
 
		String inFocus = entity.getInFocus();
		if (inFocus != null) {
			stmt.bindString(5, inFocus);
		}
 
		// Stored as milliseconds since the epoch. A Date whose getTime() is 1500 is bound as 1500
		// and read back as new Date(1500).
		java.util.Date birth_date = entity.getBirth_date();
		if (birth_date != null) {
			stmt.bindLong(6, birth_date.getTime());
		}
 
		// Parameter numbers run one above the property ordinal: countNews is ordinal 6 and
		// parameter 7.
		stmt.bindLong(7, entity.getCountNews());
 
		stmt.bindLong(8, entity.getCountTvshows());
 
		stmt.bindLong(9, entity.getCountVideos());
 
		stmt.bindLong(10, entity.getCountPhotos());
 
		String professionTitle = entity.getProfessionTitle();
		if (professionTitle != null) {
			stmt.bindString(11, professionTitle);
		}
 
		String image = entity.getImage();
		if (image != null) {
			stmt.bindString(12, image);
		}
 
		String gender = entity.getGender();
		if (gender != null) {
			stmt.bindString(13, gender);
		}
 
		String professionId = entity.getProfessionId();
		if (professionId != null) {
			stmt.bindString(14, professionId);
		}
 
		String zodiak = entity.getZodiak();
		if (zodiak != null) {
			stmt.bindString(15, zodiak);
		}
	}

	/** @inheritdoc */
	@Override
	public String readKey(Cursor cursor, int offset) {
		// The key is column 0 of this entity's block of columns, and offset shifts the whole
		// block. With offset 3 the id is read from column 3 and zodiak from column 17.
		return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public Selebrity readEntity(Cursor cursor, int offset) {
		// Values are passed to the constructor in column order, so its parameter order must match
		// the ordinals. A swap between two String columns would still compile but would put values
		// in the wrong fields. NULL in a nullable column becomes Java null.
		Selebrity entity = new Selebrity( //
			cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
			cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
			cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // slug
			cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
			cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // inFocus
			cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // birth_date
			cursor.getInt(offset + 6), // countNews
			cursor.getInt(offset + 7), // countTvshows
			cursor.getInt(offset + 8), // countVideos
			cursor.getInt(offset + 9), // countPhotos
			cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // professionTitle
			cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // image
			cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // gender
			cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // professionId
			cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // zodiak
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, Selebrity entity, int offset) {
		// Refills an existing instance with the same mapping as the constructor path above. Every
		// field is set, so nothing from the entity's earlier state survives a refresh.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setSlug(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setInFocus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setBirth_date(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
		entity.setCountNews(cursor.getInt(offset + 6));
		entity.setCountTvshows(cursor.getInt(offset + 7));
		entity.setCountVideos(cursor.getInt(offset + 8));
		entity.setCountPhotos(cursor.getInt(offset + 9));
		entity.setProfessionTitle(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
		entity.setImage(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
		entity.setGender(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
		entity.setProfessionId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
		entity.setZodiak(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
	}

	/** @inheritdoc */
	@Override
	protected String updateKeyAfterInsert(Selebrity entity, long rowId) {
		// The key is the entity's own text id, so the row id SQLite assigns to the new row is not
		// needed.
		return entity.getId();
	}

	/** @inheritdoc */
	@Override
	public String getKey(Selebrity entity) {
		// A null entity yields a null key rather than an exception.
		return (entity != null) ? entity.getId() : null;
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		// Returning true lets AbstractDao update rows in place and refresh entities through the
		// setter-based readEntity.
		return true;
	}

}
