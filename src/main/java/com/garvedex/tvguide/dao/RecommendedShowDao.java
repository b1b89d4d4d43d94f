/*
 * Persists RecommendedShow beans in the SQLite table RecommendedShow via greenDAO's AbstractDao,
 * keyed by the String id. Strings are bound as text, the Date as epoch milliseconds in an INTEGER
 * column, and total_score as REAL; readEntity reverses each conversion. The nine positions must
 * line up across the Properties ordinals, the createTable column order, the readEntity offsets and
 * the one-based bindValues indices. A new or moved field therefore needs all four edits.
 */
package com.garvedex.tvguide.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "RecommendedShow".
*/
public class RecommendedShowDao extends AbstractDao<RecommendedShow, String> {

	public static final String TABLENAME = "RecommendedShow";

	/**
	 * Properties of entity RecommendedShow.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	*/
	public static class Properties {
		public final static Property Id = new Property(0, String.class, "id", true, "ID");
		public final static Property Name = new Property(1, String.class, "name", false, "NAME");
		public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
		public final static Property Image = new Property(3, String.class, "image", false, "IMAGE");
		public final static Property Time = new Property(4, String.class, "time", false, "TIME");
		public final static Property TimeEnd = new Property(5, String.class, "timeEnd", false, "TIME_END");
		public final static Property Pdc = new Property(6, String.class, "pdc", false, "PDC");
		public final static Property Date = new Property(7, java.util.Date.class, "date", false, "DATE");
		/**
		 * Typed as primitive double, which is why the column is NOT NULL and readEntity skips the
		 * null check.
		 */
		public final static Property Total_score = new Property(8, double.class, "total_score", false, "TOTAL_SCORE");
	};


	public RecommendedShowDao(DaoConfig config) {
		super(config);
	}
	
	public RecommendedShowDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		// TOTAL_SCORE is the only NOT NULL column besides ID, since the double field has no null
		// state. DATE holds milliseconds as INTEGER.
		db.execSQL("CREATE TABLE " + constraint + "'RecommendedShow' (" + //
				"'ID' TEXT PRIMARY KEY NOT NULL," + // 0: id
				"'NAME' TEXT," + // 1: name
				"'TITLE' TEXT," + // 2: title
				"'IMAGE' TEXT," + // 3: image
				"'TIME' TEXT," + // 4: time
				"'TIME_END' TEXT," + // 5: timeEnd
				"'PDC' TEXT," + // 6: pdc
				"'DATE' INTEGER," + // 7: date
				"'TOTAL_SCORE' REAL NOT NULL);"); // 8: total_score
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'RecommendedShow'";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, RecommendedShow entity) {
		// Clearing first matters because nullable fields are only bound when set; otherwise they
		// would keep the previous show's values.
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
 
		String image = entity.getImage();
		if (image != null) {
			stmt.bindString(4, image);
		}
 
		String time = entity.getTime();
		if (time != null) {
			stmt.bindString(5, time);
		}
 
		String timeEnd = entity.getTimeEnd();
		if (timeEnd != null) {
			stmt.bindString(6, timeEnd);
		}
 
		String pdc = entity.getPdc();
		if (pdc != null) {
			stmt.bindString(7, pdc);
		}
 
		java.util.Date date = entity.getDate();
		if (date != null) {
			// The Date is stored as getTime() milliseconds; for example, a getTime() of 86400000
			// is written as 86400000 at index 8, which is ordinal 7.
			stmt.bindLong(8, date.getTime());
		}
 
		// Always bound, even at the default 0.0, because the field cannot be null and the column
		// forbids NULL.
		stmt.bindDouble(9, entity.getTotal_score());
	}

	/** @inheritdoc */
	@Override
	public String readKey(Cursor cursor, int offset) {
		// Reads only the ID column at offset, so the key is known without building the bean.
		return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public RecommendedShow readEntity(Cursor cursor, int offset) {
		// Builds a fresh bean and fills it through the three-argument overload, so both read paths
		// share one mapping.
		RecommendedShow entity = new RecommendedShow();
		readEntity(cursor, entity, offset);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, RecommendedShow entity, int offset) {
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setTimeEnd(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
		entity.setPdc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
		// Rebuilds the Date from milliseconds only when DATE is not NULL, so a row written with a
		// null date reads back as null.
		entity.setDate(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
		// No isNull check is needed: the column is NOT NULL, so a value is always present.
		entity.setTotal_score(cursor.getDouble(offset + 8));
	}

	/** @inheritdoc */
	@Override
	protected String updateKeyAfterInsert(RecommendedShow entity, long rowId) {
		// The key is the caller-supplied id; the insert's rowId is ignored.
		return entity.getId();
	}

	/** @inheritdoc */
	@Override
	public String getKey(RecommendedShow entity) {
		return (entity != null) ? entity.getId() : null;
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		// Allows update calls on existing RecommendedShow rows as well as inserts and deletes.
		return true;
	}

}
