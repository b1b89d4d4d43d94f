/*
 * Maps Channel objects to rows of the SQLite "Channel" table through greenDAO's AbstractDao.
 * createTable and dropTable issue raw SQL. bindValues binds the six text fields at indexes 1 to 6,
 * and readEntity reads them at offset+0 to offset+5, so the column order must match Properties.
 * The text ID set by the caller is the key.
 */
package com.garvedex.tvguide.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "Channel".
*/
public class ChannelDao extends AbstractDao<Channel, String> {

	/**
	 * The SQL strings below repeat this name in quotes, so both must change together.
	 */
	public static final String TABLENAME = "Channel";

	/**
	 * Properties of entity Channel.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	*/
	public static class Properties {
		/**
		 * The position argument is the cursor offset in readEntity, and one less than the bind
		 * index in bindValues.
		 */
		public final static Property Id = new Property(0, String.class, "id", true, "ID");
		public final static Property Name = new Property(1, String.class, "name", false, "NAME");
		public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
		public final static Property Image = new Property(3, String.class, "image", false, "IMAGE");
		public final static Property UrlStreaming = new Property(4, String.class, "urlStreaming", false, "URL_STREAMING");
		public final static Property ChannelType = new Property(5, String.class, "channelType", false, "CHANNEL_TYPE");
	};


	/**
	 * Both constructors only pass their arguments on to AbstractDao.
	 */
	public ChannelDao(DaoConfig config) {
		super(config);
	}
	
	public ChannelDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// With ifNotExists true, an existing table is left as it is instead of causing an error.
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		db.execSQL("CREATE TABLE " + constraint + "'Channel' (" + //
				"'ID' TEXT PRIMARY KEY NOT NULL," + // 0: id
				"'NAME' TEXT," + // 1: name
				"'TITLE' TEXT," + // 2: title
				"'IMAGE' TEXT," + // 3: image
				"'URL_STREAMING' TEXT," + // 4: urlStreaming
				"'CHANNEL_TYPE' TEXT);"); // 5: channelType
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		// With ifExists false, execSQL throws if the table is missing.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Channel'";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, Channel entity) {
		// The statement is reused, so clearing bindings keeps a null field from inheriting the
		// previous channel's value.
		stmt.clearBindings();
 
		String id = entity.getId();
		// A null id leaves parameter 1 NULL, and the NOT NULL primary key rejects the row.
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
 
		String image = entity.getImage();
		if (image != null) {
			stmt.bindString(4, image);
		}
 
		String urlStreaming = entity.getUrlStreaming();
		if (urlStreaming != null) {
			// An empty urlStreaming is bound as "", not NULL, so the two stay distinct in the
			// table.
			stmt.bindString(5, urlStreaming);
		}
 
		String channelType = entity.getChannelType();
		if (channelType != null) {
			stmt.bindString(6, channelType);
		}
	}

	/** @inheritdoc */
	@Override
	public String readKey(Cursor cursor, int offset) {
		// The key comes from the first of this entity's columns, shifted by offset.
		return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public Channel readEntity(Cursor cursor, int offset) {
		// Creates an empty Channel and fills it through the overload below.
		Channel entity = new Channel();
		readEntity(cursor, entity, offset);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, Channel entity, int offset) {
		// NULL columns become null fields and other values are read as strings, in the same order
		// bindValues writes them.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setUrlStreaming(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setChannelType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
	}

	/** @inheritdoc */
	@Override
	protected String updateKeyAfterInsert(Channel entity, long rowId) {
		// The caller-set id is the key, so the SQLite rowId from the insert is ignored.
		return entity.getId();
	}

	/** @inheritdoc */
	@Override
	public String getKey(Channel entity) {
		// Returns null for a null entity instead of throwing.
		return (entity != null) ? entity.getId() : null;
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		// true lets AbstractDao refill existing Channel instances in place.
		return true;
	}

}
