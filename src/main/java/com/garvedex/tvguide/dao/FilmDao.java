/*
 * Stores Film objects in the Film table through greenDAO, keyed by the text column ID. Column
 * positions 0 to 13 are shared by Properties, createTable, bindValues (position plus one) and
 * readEntity (offset plus position), and they also follow the field order in Film, so they must
 * change together. All columns but ID are nullable text. createTable must have run before any
 * insert or query.
 */
package com.garvedex.tvguide.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "Film".
*/
public class FilmDao extends AbstractDao<Film, String> {

	public static final String TABLENAME = "Film";

	/**
	 * Properties of entity Film.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	*/
	public static class Properties {
		/**
		 * Only ID carries the primary-key flag. The ordinals follow the createTable column order.
		 */
		public final static Property Id = new Property(0, String.class, "id", true, "ID");
		public final static Property Pdc = new Property(1, String.class, "pdc", false, "PDC");
		public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
		public final static Property Name = new Property(3, String.class, "name", false, "NAME");
		public final static Property Image = new Property(4, String.class, "image", false, "IMAGE");
		public final static Property Categories = new Property(5, String.class, "categories", false, "CATEGORIES");
		public final static Property ChannelId = new Property(6, String.class, "channelId", false, "CHANNEL_ID");
		public final static Property ChannelTitle = new Property(7, String.class, "channelTitle", false, "CHANNEL_TITLE");
		public final static Property ChannelImage = new Property(8, String.class, "channelImage", false, "CHANNEL_IMAGE");
		public final static Property Content = new Property(9, String.class, "content", false, "CONTENT");
		public final static Property Date = new Property(10, String.class, "date", false, "DATE");
		public final static Property Time = new Property(11, String.class, "time", false, "TIME");
		public final static Property Time_end = new Property(12, String.class, "time_end", false, "TIME_END");
		public final static Property IsMovie = new Property(13, String.class, "isMovie", false, "IS_MOVIE");
	};


	public FilmDao(DaoConfig config) {
		super(config);
	}
	
	/**
	 * Both constructors defer to AbstractDao; this one also attaches a DaoSession.
	 */
	public FilmDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// IF NOT EXISTS turns a repeat call into a no-op. Without it, an existing table makes
		// execSQL throw.
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		// Apart from ID, no column is NOT NULL, so a Film with only its id set can still be
		// stored. A plain insert of an id already stored fails on the primary key.
		db.execSQL("CREATE TABLE " + constraint + "'Film' (" + //
				"'ID' TEXT PRIMARY KEY NOT NULL," + // 0: id
				"'PDC' TEXT," + // 1: pdc
				"'TITLE' TEXT," + // 2: title
				"'NAME' TEXT," + // 3: name
				"'IMAGE' TEXT," + // 4: image
				"'CATEGORIES' TEXT," + // 5: categories
				"'CHANNEL_ID' TEXT," + // 6: channelId
				"'CHANNEL_TITLE' TEXT," + // 7: channelTitle
				"'CHANNEL_IMAGE' TEXT," + // 8: channelImage
				"'CONTENT' TEXT," + // 9: content
				"'DATE' TEXT," + // 10: date
				"'TIME' TEXT," + // 11: time
				"'TIME_END' TEXT," + // 12: time_end
				"'IS_MOVIE' TEXT);"); // 13: isMovie
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		// ifExists false throws when the table is absent; the rows are gone in both cases.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Film'";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, Film entity) {
		// Because null fields are skipped below and the statement is reused, clearing first keeps
		// a previous Film's value from filling a skipped slot; the slot stays NULL.
		stmt.clearBindings();
 
		String id = entity.getId();
		if (id != null) {
			// Index 1 is column position 0. An unbound null id is rejected by the NOT NULL primary
			// key.
			stmt.bindString(1, id);
		}
 
		String pdc = entity.getPdc();
		if (pdc != null) {
			stmt.bindString(2, pdc);
		}
 
		String title = entity.getTitle();
		if (title != null) {
			stmt.bindString(3, title);
		}
 
		String name = entity.getName();
		if (name != null) {
			stmt.bindString(4, name);
		}
 
		String image = entity.getImage();
		if (image != null) {
			stmt.bindString(5, image);
		}
 
		String categories = entity.getCategories();
		if (categories != null) {
			stmt.bindString(6, categories);
		}
 
		String channelId = entity.getChannelId();
		if (channelId != null) {
			stmt.bindString(7, channelId);
		}
 
		String channelTitle = entity.getChannelTitle();
		if (channelTitle != null) {
			stmt.bindString(8, channelTitle);
		}
 
		String channelImage = entity.getChannelImage();
		if (channelImage != null) {
			stmt.bindString(9, channelImage);
		}
 
		String content = entity.getContent();
		if (content != null) {
			stmt.bindString(10, content);
		}
 
		String date = entity.getDate();
		if (date != null) {
			stmt.bindString(11, date);
		}
 
		String time = entity.getTime();
		if (time != null) {
			stmt.bindString(12, time);
		}
 
		String time_end = entity.getTime_end();
		if (time_end != null) {
			stmt.bindString(13, time_end);
		}
 
		String isMovie = entity.getIsMovie();
		if (isMovie != null) {
			// The last index is 14 for column position 13.
			stmt.bindString(14, isMovie);
		}
	}

	/** @inheritdoc */
	@Override
	public String readKey(Cursor cursor, int offset) {
		// The key sits at offset plus 0, where offset is this table's first column in the cursor.
		return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public Film readEntity(Cursor cursor, int offset) {
		// Creates an empty Film and reuses the filling overload, so both read paths share one
		// mapping.
		Film entity = new Film();
		readEntity(cursor, entity, offset);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, Film entity, int offset) {
		// Each NULL column becomes a Java null. With offset 0, PDC comes from index 1 and IS_MOVIE
		// from index 13; a larger offset shifts every index by the same amount.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		entity.setPdc(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setImage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setCategories(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
		entity.setChannelId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
		entity.setChannelTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
		entity.setChannelImage(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
		entity.setContent(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
		entity.setDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
		entity.setTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
		entity.setTime_end(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
		entity.setIsMovie(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
	}

	/** @inheritdoc */
	@Override
	protected String updateKeyAfterInsert(Film entity, long rowId) {
		// The key is the caller's text id, so SQLite's rowId is ignored and the entity is not
		// changed.
		return entity.getId();
	}

	/** @inheritdoc */
	@Override
	public String getKey(Film entity) {
		// Returns null for a null entity rather than throwing.
		return (entity != null) ? entity.getId() : null;
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		// true lets AbstractDao update Film rows, matching them by ID.
		return true;
	}

}
