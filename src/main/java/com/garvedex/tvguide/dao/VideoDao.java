/*
 * Persists Video objects in the SQLite table "Video" through greenDAO's AbstractDao, using five
 * TEXT columns of which ID is the primary key. bindValues writes the fields to parameters 1 to 5.
 * readEntity creates an empty Video and fills it through the setter-based overload, so reading
 * uses a single mapping. The ordinals in Properties, the CREATE TABLE column order and the cursor
 * offsets must stay equal.
 */
package com.garvedex.tvguide.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "Video".
*/
public class VideoDao extends AbstractDao<Video, String> {

	public static final String TABLENAME = "Video";

	/**
	 * Properties of entity Video.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	*/
	public static class Properties {
		/**
		 * Ordinal 0 is the text primary key, so keys come from the entity and not from SQLite's
		 * row id.
		 */
		public final static Property Id = new Property(0, String.class, "id", true, "ID");
		public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
		public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
		public final static Property Image = new Property(3, String.class, "image", false, "IMAGE");
		/**
		 * Ordinal 4 is the last column and is bound as parameter 5.
		 */
		public final static Property Video = new Property(4, String.class, "video", false, "VIDEO");
	};


	public VideoDao(DaoConfig config) {
		super(config);
	}
	
	public VideoDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		// Column order must match the ordinals in Properties and the offsets in readEntity. With
		// ifNotExists false, an existing table makes execSQL throw.
		db.execSQL("CREATE TABLE " + constraint + "'Video' (" + //
				"'ID' TEXT PRIMARY KEY NOT NULL," + // 0: id
				"'TITLE' TEXT," + // 1: title
				"'DESCRIPTION' TEXT," + // 2: description
				"'IMAGE' TEXT," + // 3: image
				"'VIDEO' TEXT);"); // 4: video
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		// With ifExists true, dropping a missing table does nothing.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Video'";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, Video entity) {
		// The reused statement is cleared, so a null field skipped below is stored as NULL and not
		// as the previous video's value.
		stmt.clearBindings();
 
		// A null id leaves parameter 1 NULL, and the NOT NULL primary key rejects the insert.
		String id = entity.getId();
		if (id != null) {
			stmt.bindString(1, id);
		}
 
		String title = entity.getTitle();
		if (title != null) {
			stmt.bindString(2, title);
		}
 
		String description = entity.getDescription();
		if (description != null) {
			stmt.bindString(3, description);
		}
 
		String image = entity.getImage();
		if (image != null) {
			stmt.bindString(4, image);
		}
 
		String video = entity.getVideo();
		if (video != null) {
			stmt.bindString(5, video);
		}
	}

	/** @inheritdoc */
	@Override
	public String readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public Video readEntity(Cursor cursor, int offset) {
		// Builds through the no-argument constructor and then the overload below, keeping a single
		// column mapping.
		Video entity = new Video();
		readEntity(cursor, entity, offset);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, Video entity, int offset) {
		// With offset 2, the id comes from cursor column 2 and video from column 6. Every setter
		// runs, so NULL columns clear fields on a refreshed entity.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setVideo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
	}

	/** @inheritdoc */
	@Override
	protected String updateKeyAfterInsert(Video entity, long rowId) {
		// The key is the entity's own text id, so the rowId is not needed.
		return entity.getId();
	}

	/** @inheritdoc */
	@Override
	public String getKey(Video entity) {
		// Returns null for a null entity instead of throwing.
		return (entity != null) ? entity.getId() : null;
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

}
