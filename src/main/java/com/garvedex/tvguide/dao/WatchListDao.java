/*
 * Persists WatchList entries in the SQLite table "WatchList" through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, and bindValues writes an entry's fourteen fields
 * into a reused statement. readEntity either passes a row's values to the fourteen-argument
 * WatchList constructor or fills an existing entry through its setters. Both read paths must list
 * the same columns at the same offsets, matching the Property ordinals and the CREATE TABLE order,
 * with statement parameters one higher. The entry date is stored as epoch milliseconds, and
 * total_score as a REAL that may not be NULL.
 */
package com.garvedex.tvguide.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "WatchList".
 * Keyed by activityId, one row per watch-list entry.
*/
public class WatchListDao extends AbstractDao<WatchList, String> {

	/**
	 * Must match the table name written out in createTable and dropTable.
	 */
	public static final String TABLENAME = "WatchList";

	/**
	 * Properties of entity WatchList.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	*/
	public static class Properties {
		/**
		 * ACTIVITY_ID is the text primary key, so keys come from the entity and not from SQLite's
		 * row id.
		 */
		public final static Property ActivityId = new Property(0, String.class, "activityId", true, "ACTIVITY_ID");
		public final static Property MemberId = new Property(1, String.class, "memberId", false, "MEMBER_ID");
		public final static Property ObjectId = new Property(2, String.class, "objectId", false, "OBJECT_ID");
		public final static Property ActivityType = new Property(3, String.class, "activityType", false, "ACTIVITY_TYPE");
		public final static Property ProgramPdcId = new Property(4, String.class, "programPdcId", false, "PROGRAM_PDC_ID");
		public final static Property ProgramPdcName = new Property(5, String.class, "programPdcName", false, "PROGRAM_PDC_NAME");
		public final static Property ProgramPdcTitle = new Property(6, String.class, "programPdcTitle", false, "PROGRAM_PDC_TITLE");
		public final static Property ProgramPdcCategories = new Property(7, String.class, "programPdcCategories", false, "PROGRAM_PDC_CATEGORIES");
		public final static Property ProgramPdcChannel = new Property(8, String.class, "programPdcChannel", false, "PROGRAM_PDC_CHANNEL");
		public final static Property ProgramPdcDescription = new Property(9, String.class, "programPdcDescription", false, "PROGRAM_PDC_DESCRIPTION");
		public final static Property ProgramPdcImage = new Property(10, String.class, "programPdcImage", false, "PROGRAM_PDC_IMAGE");
		/**
		 * Declared as String and stored as TEXT, so ordering on this column compares text, not
		 * numbers: "10" sorts before "9".
		 */
		public final static Property ProgramPdcCount = new Property(11, String.class, "programPdcCount", false, "PROGRAM_PDC_COUNT");
		/**
		 * Declared as java.util.Date but held in an INTEGER column as milliseconds.
		 */
		public final static Property Date = new Property(12, java.util.Date.class, "date", false, "DATE");
		/**
		 * Declared with primitive double and a NOT NULL REAL column, so it is always bound and
		 * read without a null check.
		 */
		public final static Property Total_score = new Property(13, double.class, "total_score", false, "TOTAL_SCORE");
	};


	public WatchListDao(DaoConfig config) {
		super(config);
	}
	
	public WatchListDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// With ifNotExists true the statement does nothing on an existing table. With false,
		// execSQL throws in that case.
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		// Column positions must equal the ordinals in Properties and the offsets in both
		// readEntity methods. A new column goes at the same index in every one of them and in
		// bindValues.
		db.execSQL("CREATE TABLE " + constraint + "'WatchList' (" + //
				"'ACTIVITY_ID' TEXT PRIMARY KEY NOT NULL," + // 0: activityId
				"'MEMBER_ID' TEXT," + // 1: memberId
				"'OBJECT_ID' TEXT," + // 2: objectId
				"'ACTIVITY_TYPE' TEXT," + // 3: activityType
				"'PROGRAM_PDC_ID' TEXT," + // 4: programPdcId
				"'PROGRAM_PDC_NAME' TEXT," + // 5: programPdcName
				"'PROGRAM_PDC_TITLE' TEXT," + // 6: programPdcTitle
				"'PROGRAM_PDC_CATEGORIES' TEXT," + // 7: programPdcCategories
				"'PROGRAM_PDC_CHANNEL' TEXT," + // 8: programPdcChannel
				"'PROGRAM_PDC_DESCRIPTION' TEXT," + // 9: programPdcDescription
				"'PROGRAM_PDC_IMAGE' TEXT," + // 10: programPdcImage
				"'PROGRAM_PDC_COUNT' TEXT," + // 11: programPdcCount
				"'DATE' INTEGER," + // 12: date
				"'TOTAL_SCORE' REAL NOT NULL);"); // 13: total_score
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		// With ifExists true, dropping a missing table does nothing instead of throwing.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'WatchList'";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, WatchList entity) {
		// Bindings from the previous entry are cleared, so each null field skipped below is stored
		// as NULL rather than as a leftover value.
		stmt.clearBindings();
 
		// A null activityId leaves parameter 1 NULL, which the NOT NULL primary key rejects.
		String activityId = entity.getActivityId();
		if (activityId != null) {
			stmt.bindString(1, activityId);
		}
 
		String memberId = entity.getMemberId();
		if (memberId != null) {
			stmt.bindString(2, memberId);
		}
 
		String objectId = entity.getObjectId();
		if (objectId != null) {
			stmt.bindString(3, objectId);
		}
 
		String activityType = entity.getActivityType();
		if (activityType != null) {
			stmt.bindString(4, activityType);
		}
 
		String programPdcId = entity.getProgramPdcId();
		if (programPdcId != null) {
			stmt.bindString(5, programPdcId);
		}
 
		String programPdcName = entity.getProgramPdcName();
		if (programPdcName != null) {
			stmt.bindString(6, programPdcName);
		}
 
		String programPdcTitle = entity.getProgramPdcTitle();
		if (programPdcTitle != null) {
			stmt.bindString(7, programPdcTitle);
		}
 
		String programPdcCategories = entity.getProgramPdcCategories();
		if (programPdcCategories != null) {
			stmt.bindString(8, programPdcCategories);
		}
 
		String programPdcChannel = entity.getProgramPdcChannel();
		if (programPdcChannel != null) {
			stmt.bindString(9, programPdcChannel);
		}
 
		String programPdcDescription = entity.getProgramPdcDescription();
		if (programPdcDescription != null) {
			stmt.bindString(10, programPdcDescription);
		}
 
		String programPdcImage = entity.getProgramPdcImage();
		if (programPdcImage != null) {
			stmt.bindString(11, programPdcImage);
		}
 
		// Bound as text exactly as held: a count of "12" is written as the string "12".
		String programPdcCount = entity.getProgramPdcCount();
		if (programPdcCount != null) {
			stmt.bindString(12, programPdcCount);
		}
 
		// Stored as getTime() milliseconds. A date with getTime() 3000 is written as 3000 and read
		// back as new Date(3000).
		java.util.Date date = entity.getDate();
		if (date != null) {
			stmt.bindLong(13, date.getTime());
		}
 
		// Always bound. Parameter 14 is ordinal 13, the last column.
		stmt.bindDouble(14, entity.getTotal_score());
	}

	/** @inheritdoc */
	@Override
	public String readKey(Cursor cursor, int offset) {
		// The key is column 0 of this entity's block. With offset 5 it is read from column 5 and
		// total_score from column 18.
		return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public WatchList readEntity(Cursor cursor, int offset) {
		// Arguments follow column order, and the constructor's parameter order must match it.
		// Swapping two of the many String columns would still compile but would put values in the
		// wrong fields.
		WatchList entity = new WatchList( //
			cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // activityId
			cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // memberId
			cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // objectId
			cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // activityType
			cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // programPdcId
			cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // programPdcName
			cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // programPdcTitle
			cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // programPdcCategories
			cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // programPdcChannel
			cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // programPdcDescription
			cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // programPdcImage
			cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // programPdcCount
			cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)), // date
			cursor.getDouble(offset + 13) // total_score
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, WatchList entity, int offset) {
		// Setter path used to refill an entry already in memory. It must read the same offsets as
		// the constructor path above, or the two paths would disagree.
		entity.setActivityId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		entity.setMemberId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setObjectId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setActivityType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setProgramPdcId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setProgramPdcName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
		entity.setProgramPdcTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
		entity.setProgramPdcCategories(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
		entity.setProgramPdcChannel(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
		entity.setProgramPdcDescription(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
		entity.setProgramPdcImage(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
		entity.setProgramPdcCount(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
		// isNull is checked first, so a NULL date becomes null rather than a Date built from
		// getLong on a NULL column.
		entity.setDate(cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)));
		// No null check is needed because TOTAL_SCORE is NOT NULL.
		entity.setTotal_score(cursor.getDouble(offset + 13));
	}

	/** @inheritdoc */
	@Override
	protected String updateKeyAfterInsert(WatchList entity, long rowId) {
		// The key is the entry's own activityId, so the SQLite rowId is not needed.
		return entity.getActivityId();
	}

	/** @inheritdoc */
	@Override
	public String getKey(WatchList entity) {
		// Returns null for a null entity instead of throwing.
		return (entity != null) ? entity.getActivityId() : null;
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		// Returning true lets AbstractDao update rows in place and refresh entries through the
		// setter-based readEntity.
		return true;
	}

}
