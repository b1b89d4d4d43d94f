/*
 * Maps Aktifitas objects to rows of the SQLite "Aktifitas" table through the greenDAO AbstractDao
 * base class, which calls these overrides. createTable and dropTable manage the schema. bindValues
 * writes fields into a prepared statement by 1-based parameter index, and readEntity reads them
 * back from a cursor by column position plus offset. Properties, the CREATE statement, bindValues
 * and readEntity all rely on one column order, so a new column must go at the same position in all
 * four. The key is the caller-supplied text ID, not an SQLite row id.
 */
package com.garvedex.tvguide.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "Aktifitas".
*/
public class AktifitasDao extends AbstractDao<Aktifitas, String> {

	/**
	 * This is the unquoted table name. The SQL strings below repeat it inside single quotes, so a
	 * rename has to change both.
	 */
	public static final String TABLENAME = "Aktifitas";

	/**
	 * Properties of entity Aktifitas.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	*/
	public static class Properties {
		/**
		 * The first argument is the column position. It equals the cursor offset used in
		 * readEntity and is one less than the bind index in bindValues. The true flag marks ID as
		 * the primary key.
		 */
		public final static Property Id = new Property(0, String.class, "id", true, "ID");
		public final static Property Name = new Property(1, String.class, "name", false, "NAME");
		public final static Property ActInfo = new Property(2, String.class, "actInfo", false, "ACT_INFO");
		public final static Property MemberId = new Property(3, String.class, "memberId", false, "MEMBER_ID");
		public final static Property MemberImage = new Property(4, String.class, "memberImage", false, "MEMBER_IMAGE");
		public final static Property MemberName = new Property(5, String.class, "memberName", false, "MEMBER_NAME");
		public final static Property ProgramId = new Property(6, String.class, "programId", false, "PROGRAM_ID");
		public final static Property ProgramName = new Property(7, String.class, "programName", false, "PROGRAM_NAME");
		public final static Property ProgramTitle = new Property(8, String.class, "programTitle", false, "PROGRAM_TITLE");
		public final static Property ProgramImage = new Property(9, String.class, "programImage", false, "PROGRAM_IMAGE");
		/**
		 * Unlike the other properties, this maps a java.util.Date to an INTEGER column, so stored
		 * values sort in time order.
		 */
		public final static Property Date = new Property(10, java.util.Date.class, "date", false, "DATE");
	};


	/**
	 * Both constructors only pass their arguments on to AbstractDao.
	 */
	public AktifitasDao(DaoConfig config) {
		super(config);
	}
	
	public AktifitasDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// With ifNotExists true the SQL reads "CREATE TABLE IF NOT EXISTS 'Aktifitas' (...)".
		// Running it against an existing table then does nothing instead of failing.
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		db.execSQL("CREATE TABLE " + constraint + "'Aktifitas' (" + //
				"'ID' TEXT PRIMARY KEY NOT NULL," + // 0: id
				"'NAME' TEXT," + // 1: name
				"'ACT_INFO' TEXT," + // 2: actInfo
				"'MEMBER_ID' TEXT," + // 3: memberId
				"'MEMBER_IMAGE' TEXT," + // 4: memberImage
				"'MEMBER_NAME' TEXT," + // 5: memberName
				"'PROGRAM_ID' TEXT," + // 6: programId
				"'PROGRAM_NAME' TEXT," + // 7: programName
				"'PROGRAM_TITLE' TEXT," + // 8: programTitle
				"'PROGRAM_IMAGE' TEXT," + // 9: programImage
				"'DATE' INTEGER);"); // 10: date
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		// With ifExists false, execSQL fails when the table is missing.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Aktifitas'";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, Aktifitas entity) {
		// The statement object is reused across entities. Clearing it first makes a null field
		// bind as NULL instead of keeping the previous entity's value.
		stmt.clearBindings();
 
		String id = entity.getId();
		// A null id leaves parameter 1 as NULL, which the NOT NULL primary key rejects on insert.
		if (id != null) {
			stmt.bindString(1, id);
		}
 
		String name = entity.getName();
		if (name != null) {
			stmt.bindString(2, name);
		}
 
		String actInfo = entity.getActInfo();
		if (actInfo != null) {
			stmt.bindString(3, actInfo);
		}
 
		String memberId = entity.getMemberId();
		if (memberId != null) {
			stmt.bindString(4, memberId);
		}
 
		String memberImage = entity.getMemberImage();
		if (memberImage != null) {
			stmt.bindString(5, memberImage);
		}
 
		String memberName = entity.getMemberName();
		if (memberName != null) {
			stmt.bindString(6, memberName);
		}
 
		String programId = entity.getProgramId();
		if (programId != null) {
			stmt.bindString(7, programId);
		}
 
		String programName = entity.getProgramName();
		if (programName != null) {
			stmt.bindString(8, programName);
		}
 
		String programTitle = entity.getProgramTitle();
		if (programTitle != null) {
			stmt.bindString(9, programTitle);
		}
 
		String programImage = entity.getProgramImage();
		if (programImage != null) {
			stmt.bindString(10, programImage);
		}
 
		java.util.Date date = entity.getDate();
		if (date != null) {
			// getTime gives milliseconds since the epoch. For example, a Date 1000 ms after the
			// epoch is stored as 1000, and readEntity rebuilds it as new Date(1000).
			stmt.bindLong(11, date.getTime());
		}
	}

	/** @inheritdoc */
	@Override
	public String readKey(Cursor cursor, int offset) {
		// offset shifts every column index, so the entity's columns can start at any position in
		// the cursor row.
		return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public Aktifitas readEntity(Cursor cursor, int offset) {
		// Creates an empty entity and fills it through the three-argument overload, so both read
		// paths share one column mapping.
		Aktifitas entity = new Aktifitas();
		readEntity(cursor, entity, offset);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, Aktifitas entity, int offset) {
		// Each column goes through isNull first, so a NULL column becomes a null field. This
		// mirrors bindValues, which leaves null fields unbound.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setActInfo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setMemberId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setMemberImage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setMemberName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
		entity.setProgramId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
		entity.setProgramName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
		entity.setProgramTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
		entity.setProgramImage(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
		// A non-null DATE is rebuilt from its stored milliseconds, giving a fresh Date object on
		// every read.
		entity.setDate(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
	}

	/** @inheritdoc */
	@Override
	protected String updateKeyAfterInsert(Aktifitas entity, long rowId) {
		// The key is the text ID the caller supplied, so the SQLite rowId from the insert is
		// ignored and the entity's own id is returned unchanged.
		return entity.getId();
	}

	/** @inheritdoc */
	@Override
	public String getKey(Aktifitas entity) {
		// A null entity yields a null key instead of throwing.
		return (entity != null) ? entity.getId() : null;
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		// Returning true tells AbstractDao that existing instances may be refilled in place
		// through the three-argument readEntity.
		return true;
	}

}
