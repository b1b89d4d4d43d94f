/*
 * Maps AcaraSekarang objects to rows of the AcaraSekarang table for greenDAO. The Properties
 * indexes, the CREATE TABLE column order, the bind slots and the cursor offsets all describe the
 * same seventeen columns in the same order. Writes go through bindValues and reads through
 * readEntity, with the String id as the key both ways. Changing a field means updating all four
 * places together, with each bind slot one higher than its property index.
 */
package com.garvedex.tvguide.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "AcaraSekarang".
*/
public class AcaraSekarangDao extends AbstractDao<AcaraSekarang, String> {

	public static final String TABLENAME = "AcaraSekarang";

	/**
	 * Properties of entity AcaraSekarang.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	*/
	public static class Properties {
		/**
		 * The first argument is the column position that readEntity adds to the cursor offset;
		 * true marks the primary key, and the last argument is the column name used in SQL.
		 */
		public final static Property Id = new Property(0, String.class, "id", true, "ID");
		public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
		public final static Property Name = new Property(2, String.class, "name", false, "NAME");
		public final static Property Categories = new Property(3, String.class, "categories", false, "CATEGORIES");
		public final static Property ChannelId = new Property(4, String.class, "channelId", false, "CHANNEL_ID");
		public final static Property ChannelTitle = new Property(5, String.class, "channelTitle", false, "CHANNEL_TITLE");
		public final static Property ChannelType = new Property(6, String.class, "channelType", false, "CHANNEL_TYPE");
		public final static Property ChannelImage = new Property(7, String.class, "channelImage", false, "CHANNEL_IMAGE");
		public final static Property Content = new Property(8, String.class, "content", false, "CONTENT");
		public final static Property Date = new Property(9, String.class, "date", false, "DATE");
		public final static Property IsMovie = new Property(10, String.class, "isMovie", false, "IS_MOVIE");
		public final static Property UserClicks = new Property(11, String.class, "userClicks", false, "USER_CLICKS");
		public final static Property Time = new Property(12, String.class, "time", false, "TIME");
		public final static Property Time_end = new Property(13, String.class, "time_end", false, "TIME_END");
		public final static Property Pilihan = new Property(14, String.class, "pilihan", false, "PILIHAN");
		public final static Property Pdc = new Property(15, String.class, "pdc", false, "PDC");
		public final static Property Image = new Property(16, String.class, "image", false, "IMAGE");
	};


	public AcaraSekarangDao(DaoConfig config) {
		super(config);
	}
	
	public AcaraSekarangDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// With ifNotExists the statement does nothing when the table already exists, so creating
		// it twice does not throw.
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		// Every column except ID is nullable TEXT, which matches the null checks in bindValues.
		db.execSQL("CREATE TABLE " + constraint + "'AcaraSekarang' (" + //
				"'ID' TEXT PRIMARY KEY NOT NULL," + // 0: id
				"'TITLE' TEXT," + // 1: title
				"'NAME' TEXT," + // 2: name
				"'CATEGORIES' TEXT," + // 3: categories
				"'CHANNEL_ID' TEXT," + // 4: channelId
				"'CHANNEL_TITLE' TEXT," + // 5: channelTitle
				"'CHANNEL_TYPE' TEXT," + // 6: channelType
				"'CHANNEL_IMAGE' TEXT," + // 7: channelImage
				"'CONTENT' TEXT," + // 8: content
				"'DATE' TEXT," + // 9: date
				"'IS_MOVIE' TEXT," + // 10: isMovie
				"'USER_CLICKS' TEXT," + // 11: userClicks
				"'TIME' TEXT," + // 12: time
				"'TIME_END' TEXT," + // 13: time_end
				"'PILIHAN' TEXT," + // 14: pilihan
				"'PDC' TEXT," + // 15: pdc
				"'IMAGE' TEXT);"); // 16: image
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		// Without ifExists, dropping a table that is not there throws an SQLiteException.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'AcaraSekarang'";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, AcaraSekarang entity) {
		// The statement is reused across entities, so clearing first stops a field that is null
		// now from keeping the previous entity's value; cleared slots bind as SQL NULL.
		stmt.clearBindings();
 
		String id = entity.getId();
		// A null id leaves slot 1 NULL, which the NOT NULL primary key rejects when the row is
		// written.
		if (id != null) {
			// SQLite bind slots start at 1, so each field binds at its property index plus one:
			// title, property 1, goes to slot 2.
			stmt.bindString(1, id);
		}
 
		String title = entity.getTitle();
		if (title != null) {
			stmt.bindString(2, title);
		}
 
		String name = entity.getName();
		if (name != null) {
			stmt.bindString(3, name);
		}
 
		String categories = entity.getCategories();
		if (categories != null) {
			stmt.bindString(4, categories);
		}
 
		String channelId = entity.getChannelId();
		if (channelId != null) {
			stmt.bindString(5, channelId);
		}
 
		String channelTitle = entity.getChannelTitle();
		if (channelTitle != null) {
			stmt.bindString(6, channelTitle);
		}
 
		String channelType = entity.getChannelType();
		if (channelType != null) {
			stmt.bindString(7, channelType);
		}
 
		String channelImage = entity.getChannelImage();
		if (channelImage != null) {
			stmt.bindString(8, channelImage);
		}
 
		String content = entity.getContent();
		if (content != null) {
			stmt.bindString(9, content);
		}
 
		String date = entity.getDate();
		if (date != null) {
			stmt.bindString(10, date);
		}
 
		String isMovie = entity.getIsMovie();
		if (isMovie != null) {
			stmt.bindString(11, isMovie);
		}
 
		String userClicks = entity.getUserClicks();
		if (userClicks != null) {
			stmt.bindString(12, userClicks);
		}
 
		String time = entity.getTime();
		if (time != null) {
			stmt.bindString(13, time);
		}
 
		String time_end = entity.getTime_end();
		if (time_end != null) {
			stmt.bindString(14, time_end);
		}
 
		String pilihan = entity.getPilihan();
		if (pilihan != null) {
			stmt.bindString(15, pilihan);
		}
 
		String pdc = entity.getPdc();
		if (pdc != null) {
			stmt.bindString(16, pdc);
		}
 
		String image = entity.getImage();
		if (image != null) {
			// Slot 17, the last of the seventeen columns; bindValues and readEntity end on the
			// same field.
			stmt.bindString(17, image);
		}
	}

	/** @inheritdoc */
	@Override
	public String readKey(Cursor cursor, int offset) {
		// offset is where this entity's columns start in the cursor, so the key is always the
		// first of them.
		return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public AcaraSekarang readEntity(Cursor cursor, int offset) {
		AcaraSekarang entity = new AcaraSekarang();
		// The three-argument readEntity fills every field, so the returned object never keeps
		// constructor defaults.
		readEntity(cursor, entity, offset);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, AcaraSekarang entity, int offset) {
		// Each column is null-checked so that SQL NULL stays null in the object; at offset 0,
		// column 12 fills time and column 13 fills time_end.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setCategories(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setChannelId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setChannelTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
		entity.setChannelType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
		entity.setChannelImage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
		entity.setContent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
		entity.setDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
		entity.setIsMovie(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
		entity.setUserClicks(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
		entity.setTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
		entity.setTime_end(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
		entity.setPilihan(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
		entity.setPdc(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
		entity.setImage(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
	}

	/** @inheritdoc */
	@Override
	protected String updateKeyAfterInsert(AcaraSekarang entity, long rowId) {
		// The key is the entity's own id, not SQLite's rowId, so an insert leaves the key as it
		// was.
		return entity.getId();
	}

	/** @inheritdoc */
	@Override
	public String getKey(AcaraSekarang entity) {
		// A null entity gives a null key instead of throwing.
		return (entity != null) ? entity.getId() : null;
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		// true lets greenDAO update loaded entities and write them back in place.
		return true;
	}

}
