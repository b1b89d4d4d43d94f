/*
 * Persists Ulasan reviews in the SQLite table "Ulasan" through greenDAO's AbstractDao. createTable
 * and dropTable manage the schema, and bindValues writes one review into a reused statement.
 * readEntity builds a review from a cursor row by filling a new instance through its setters. The
 * twelve columns follow the Property ordinals, with statement parameters numbered one higher. The
 * review date is kept as epoch milliseconds, and the rating as a REAL that may not be NULL.
 */
package com.garvedex.tvguide.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "Ulasan".
 * Keyed by the review id, so a review loaded again replaces its row.
*/
public class UlasanDao extends AbstractDao<Ulasan, String> {

	public static final String TABLENAME = "Ulasan";

	/**
	 * Properties of entity Ulasan.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	*/
	public static class Properties {
		/**
		 * REVIEW_ID is the text primary key, so the key never comes from SQLite's row id.
		 */
		public final static Property ReviewId = new Property(0, String.class, "reviewId", true, "REVIEW_ID");
		public final static Property MemberId = new Property(1, String.class, "memberId", false, "MEMBER_ID");
		public final static Property ReviewTitle = new Property(2, String.class, "reviewTitle", false, "REVIEW_TITLE");
		public final static Property ReviewDescription = new Property(3, String.class, "reviewDescription", false, "REVIEW_DESCRIPTION");
		public final static Property MemberName = new Property(4, String.class, "memberName", false, "MEMBER_NAME");
		public final static Property MemberAvatar = new Property(5, String.class, "memberAvatar", false, "MEMBER_AVATAR");
		public final static Property ProgramPdc = new Property(6, String.class, "programPdc", false, "PROGRAM_PDC");
		public final static Property ProgramId = new Property(7, String.class, "programId", false, "PROGRAM_ID");
		public final static Property ProgramTitle = new Property(8, String.class, "programTitle", false, "PROGRAM_TITLE");
		public final static Property ProgramImage = new Property(9, String.class, "programImage", false, "PROGRAM_IMAGE");
		/**
		 * Declared as java.util.Date but held in an INTEGER column as milliseconds.
		 */
		public final static Property Date = new Property(10, java.util.Date.class, "date", false, "DATE");
		/**
		 * Uses primitive double and a NOT NULL REAL column, so it is always bound and read with
		 * getDouble without a null check.
		 */
		public final static Property Rating = new Property(11, double.class, "rating", false, "RATING");
	};


	public UlasanDao(DaoConfig config) {
		super(config);
	}
	
	public UlasanDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		// Column positions here must equal the ordinals in Properties and the offsets in
		// readEntity. A new column goes at the same index in all of them and in bindValues.
		db.execSQL("CREATE TABLE " + constraint + "'Ulasan' (" + //
				"'REVIEW_ID' TEXT PRIMARY KEY NOT NULL," + // 0: reviewId
				"'MEMBER_ID' TEXT," + // 1: memberId
				"'REVIEW_TITLE' TEXT," + // 2: reviewTitle
				"'REVIEW_DESCRIPTION' TEXT," + // 3: reviewDescription
				"'MEMBER_NAME' TEXT," + // 4: memberName
				"'MEMBER_AVATAR' TEXT," + // 5: memberAvatar
				"'PROGRAM_PDC' TEXT," + // 6: programPdc
				"'PROGRAM_ID' TEXT," + // 7: programId
				"'PROGRAM_TITLE' TEXT," + // 8: programTitle
				"'PROGRAM_IMAGE' TEXT," + // 9: programImage
				"'DATE' INTEGER," + // 10: date
				"'RATING' REAL NOT NULL);"); // 11: rating
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		// ifExists true makes dropping a missing table a no-op instead of an error.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Ulasan'";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, Ulasan entity) {
		// Parameters left over from the previous review are cleared, so any field skipped below
		// for being null is stored as SQL NULL.
		stmt.clearBindings();
 
		// A null reviewId leaves parameter 1 NULL, which the NOT NULL primary key rejects.
		String reviewId = entity.getReviewId();
		if (reviewId != null) {
			stmt.bindString(1, reviewId);
		}
 
		String memberId = entity.getMemberId();
		if (memberId != null) {
			stmt.bindString(2, memberId);
		}
 
		String reviewTitle = entity.getReviewTitle();
		if (reviewTitle != null) {
			stmt.bindString(3, reviewTitle);
		}
 
		String reviewDescription = entity.getReviewDescription();
		if (reviewDescription != null) {
			stmt.bindString(4, reviewDescription);
		}
 
		String memberName = entity.getMemberName();
		if (memberName != null) {
			stmt.bindString(5, memberName);
		}
 
		String memberAvatar = entity.getMemberAvatar();
		if (memberAvatar != null) {
			stmt.bindString(6, memberAvatar);
		}
 
		String programPdc = entity.getProgramPdc();
		if (programPdc != null) {
			stmt.bindString(7, programPdc);
		}
 
		String programId = entity.getProgramId();
		if (programId != null) {
			stmt.bindString(8, programId);
		}
 
		String programTitle = entity.getProgramTitle();
		if (programTitle != null) {
			stmt.bindString(9, programTitle);
		}
 
		String programImage = entity.getProgramImage();
		if (programImage != null) {
			stmt.bindString(10, programImage);
		}
 
		// Stored as getTime() milliseconds. A date whose getTime() is 2500 is written as 2500 and
		// read back as new Date(2500).
		java.util.Date date = entity.getDate();
		if (date != null) {
			stmt.bindLong(11, date.getTime());
		}
 
		// Always bound: a rating of 4.5 is written as the REAL 4.5, and a rating never set is
		// written as 0.0.
		stmt.bindDouble(12, entity.getRating());
	}

	/** @inheritdoc */
	@Override
	public String readKey(Cursor cursor, int offset) {
		// The key is the first column of this entity's block. offset lets the row hold other
		// columns in front of it.
		return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public Ulasan readEntity(Cursor cursor, int offset) {
		// Creates an empty review and fills it through the overload below, so both read paths
		// share one column mapping.
		Ulasan entity = new Ulasan();
		readEntity(cursor, entity, offset);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, Ulasan entity, int offset) {
		entity.setReviewId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		entity.setMemberId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setReviewTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setReviewDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setMemberName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setMemberAvatar(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
		entity.setProgramPdc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
		entity.setProgramId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
		entity.setProgramTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
		entity.setProgramImage(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
		// isNull is checked first, so a NULL date becomes null rather than a Date built from
		// getLong on a NULL column.
		entity.setDate(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
		// No null check is needed because the column is NOT NULL.
		entity.setRating(cursor.getDouble(offset + 11));
	}

	/** @inheritdoc */
	@Override
	protected String updateKeyAfterInsert(Ulasan entity, long rowId) {
		// The key is the review's own text id; the SQLite rowId plays no part.
		return entity.getReviewId();
	}

	/** @inheritdoc */
	@Override
	public String getKey(Ulasan entity) {
		// Returns null for a null entity instead of throwing.
		return (entity != null) ? entity.getReviewId() : null;
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

}
