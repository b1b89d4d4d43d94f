/*
 * Maps DetailAcara objects to and from the SQLite table DetailAcara through greenDAO's
 * AbstractDao, keyed by a text primary key. The nested Properties, the CREATE TABLE statement,
 * bindValues and both readEntity overloads share one column order, from program_pdc_id at position
 * 0 to total_score at 17. bindValues addresses that order with 1-based statement indices, and the
 * readers use offset plus the 0-based position. createTable must have run on the database before
 * any insert or query. The three flags are stored as 0/1 integers and the score as a real; every
 * other field is nullable text.
 */
package com.garvedex.tvguide.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "DetailAcara".
 * Keyed by program_pdc_id, the id AcaraLoader looks the detail up by. judgmentArray and
myJudge are not columns.
*/
public class DetailAcaraDao extends AbstractDao<DetailAcara, String> {

	/**
	 * Must match the table name quoted in createTable and dropTable below.
	 */
	public static final String TABLENAME = "DetailAcara";

	/**
	 * Properties of entity DetailAcara.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	*/
	public static class Properties {
		/**
		 * Each Property gives ordinal, Java type, field name, primary-key flag and column name.
		 * The ordinal must equal the column's position in createTable and its cursor offset in
		 * readEntity. Only this first one is marked as the key.
		 */
		public final static Property Program_pdc_id = new Property(0, String.class, "program_pdc_id", true, "PROGRAM_PDC_ID");
		public final static Property Program_pdc_name = new Property(1, String.class, "program_pdc_name", false, "PROGRAM_PDC_NAME");
		public final static Property Program_pdc_title = new Property(2, String.class, "program_pdc_title", false, "PROGRAM_PDC_TITLE");
		public final static Property Program_pdc_categories = new Property(3, String.class, "program_pdc_categories", false, "PROGRAM_PDC_CATEGORIES");
		public final static Property Program_pdc_channel = new Property(4, String.class, "program_pdc_channel", false, "PROGRAM_PDC_CHANNEL");
		public final static Property Program_pdc_description = new Property(5, String.class, "program_pdc_description", false, "PROGRAM_PDC_DESCRIPTION");
		public final static Property Program_pdc_image = new Property(6, String.class, "program_pdc_image", false, "PROGRAM_PDC_IMAGE");
		public final static Property Program_pdc_count = new Property(7, String.class, "program_pdc_count", false, "PROGRAM_PDC_COUNT");
		public final static Property Is_movie = new Property(8, String.class, "is_movie", false, "IS_MOVIE");
		public final static Property Movie_categories = new Property(9, String.class, "movie_categories", false, "MOVIE_CATEGORIES");
		public final static Property Web_url = new Property(10, String.class, "web_url", false, "WEB_URL");
		public final static Property Total_attendance = new Property(11, String.class, "total_attendance", false, "TOTAL_ATTENDANCE");
		public final static Property Total_reviews = new Property(12, String.class, "total_reviews", false, "TOTAL_REVIEWS");
		public final static Property Judgement = new Property(13, String.class, "judgement", false, "JUDGEMENT");
		/**
		 * These last four use primitive types, so their columns are NOT NULL and bindValues always
		 * binds them, unlike the String columns.
		 */
		public final static Property Already_setting_alarm = new Property(14, boolean.class, "already_setting_alarm", false, "ALREADY_SETTING_ALARM");
		public final static Property Already_save_mytvguide = new Property(15, boolean.class, "already_save_mytvguide", false, "ALREADY_SAVE_MYTVGUIDE");
		public final static Property Already_attend = new Property(16, boolean.class, "already_attend", false, "ALREADY_ATTEND");
		public final static Property Total_score = new Property(17, double.class, "total_score", false, "TOTAL_SCORE");
	};


	public DetailAcaraDao(DaoConfig config) {
		super(config);
	}
	
	/**
	 * Both constructors hand everything to AbstractDao; this one also ties the DAO to a
	 * DaoSession.
	 */
	public DetailAcaraDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// With ifNotExists true, a call on an existing table does nothing. With false, execSQL
		// throws when the table is already there.
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		// PROGRAM_PDC_ID is TEXT PRIMARY KEY NOT NULL, so a plain insert with an id already stored
		// fails with a constraint error, while insertOrReplace overwrites that row.
		db.execSQL("CREATE TABLE " + constraint + "'DetailAcara' (" + //
				"'PROGRAM_PDC_ID' TEXT PRIMARY KEY NOT NULL," + // 0: program_pdc_id
				"'PROGRAM_PDC_NAME' TEXT," + // 1: program_pdc_name
				"'PROGRAM_PDC_TITLE' TEXT," + // 2: program_pdc_title
				"'PROGRAM_PDC_CATEGORIES' TEXT," + // 3: program_pdc_categories
				"'PROGRAM_PDC_CHANNEL' TEXT," + // 4: program_pdc_channel
				"'PROGRAM_PDC_DESCRIPTION' TEXT," + // 5: program_pdc_description
				"'PROGRAM_PDC_IMAGE' TEXT," + // 6: program_pdc_image
				"'PROGRAM_PDC_COUNT' TEXT," + // 7: program_pdc_count
				"'IS_MOVIE' TEXT," + // 8: is_movie
				"'MOVIE_CATEGORIES' TEXT," + // 9: movie_categories
				"'WEB_URL' TEXT," + // 10: web_url
				"'TOTAL_ATTENDANCE' TEXT," + // 11: total_attendance
				"'TOTAL_REVIEWS' TEXT," + // 12: total_reviews
				"'JUDGEMENT' TEXT," + // 13: judgement
				"'ALREADY_SETTING_ALARM' INTEGER NOT NULL," + // 14: already_setting_alarm
				"'ALREADY_SAVE_MYTVGUIDE' INTEGER NOT NULL," + // 15: already_save_mytvguide
				"'ALREADY_ATTEND' INTEGER NOT NULL," + // 16: already_attend
				"'TOTAL_SCORE' REAL NOT NULL);"); // 17: total_score
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		// With ifExists false, dropping an absent table makes execSQL throw; either way every
		// stored row is gone.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DetailAcara'";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, DetailAcara entity) {
		// The compiled statement is reused from one entity to the next, and null fields below skip
		// their bind. Clearing first is what makes a skipped field go in as NULL rather than the
		// previous entity's value.
		stmt.clearBindings();
 
		String program_pdc_id = entity.getProgram_pdc_id();
		if (program_pdc_id != null) {
			// Index 1 is column position 0. A null id leaves it unbound, so the NOT NULL key
			// constraint rejects the row.
			stmt.bindString(1, program_pdc_id);
		}
 
		String program_pdc_name = entity.getProgram_pdc_name();
		if (program_pdc_name != null) {
			stmt.bindString(2, program_pdc_name);
		}
 
		String program_pdc_title = entity.getProgram_pdc_title();
		if (program_pdc_title != null) {
			stmt.bindString(3, program_pdc_title);
		}
 
		String program_pdc_categories = entity.getProgram_pdc_categories();
		if (program_pdc_categories != null) {
			stmt.bindString(4, program_pdc_categories);
		}
 
		String program_pdc_channel = entity.getProgram_pdc_channel();
		if (program_pdc_channel != null) {
			stmt.bindString(5, program_pdc_channel);
		}
 
		String program_pdc_description = entity.getProgram_pdc_description();
		if (program_pdc_description != null) {
			stmt.bindString(6, program_pdc_description);
		}
 
		String program_pdc_image = entity.getProgram_pdc_image();
		if (program_pdc_image != null) {
			stmt.bindString(7, program_pdc_image);
		}
 
		String program_pdc_count = entity.getProgram_pdc_count();
		if (program_pdc_count != null) {
			stmt.bindString(8, program_pdc_count);
		}
 
		String is_movie = entity.getIs_movie();
		if (is_movie != null) {
			stmt.bindString(9, is_movie);
		}
 
		String movie_categories = entity.getMovie_categories();
		if (movie_categories != null) {
			stmt.bindString(10, movie_categories);
		}
 
		String web_url = entity.getWeb_url();
		if (web_url != null) {
			stmt.bindString(11, web_url);
		}
 
		String total_attendance = entity.getTotal_attendance();
		if (total_attendance != null) {
			stmt.bindString(12, total_attendance);
		}
 
		String total_reviews = entity.getTotal_reviews();
		if (total_reviews != null) {
			stmt.bindString(13, total_reviews);
		}
 
		String judgement = entity.getJudgement();
		if (judgement != null) {
			stmt.bindString(14, judgement);
		}
 
		// A boolean becomes 1L or 0L, so true is stored as 1; readEntity turns any non-zero value
		// back into true.
		stmt.bindLong(15, entity.getAlready_setting_alarm() ? 1l: 0l);
 
		stmt.bindLong(16, entity.getAlready_save_mytvguide() ? 1l: 0l);
 
		stmt.bindLong(17, entity.getAlready_attend() ? 1l: 0l);
 
		// Index 18 is column position 17 plus one. The primitive double is always bound, so
		// TOTAL_SCORE never holds NULL.
		stmt.bindDouble(18, entity.getTotal_score());
	}

	/** @inheritdoc */
	@Override
	public String readKey(Cursor cursor, int offset) {
		// offset is where this table's first column sits in the cursor, 0 for a plain query on
		// this table, so the key is read at offset plus 0.
		return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public DetailAcara readEntity(Cursor cursor, int offset) {
		// Passes all 18 values to the constructor strictly in column order. Two String columns in
		// swapped order would still compile and would silently exchange fields, so this list must
		// track the DetailAcara constructor's parameters.
		DetailAcara entity = new DetailAcara( //
			cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // program_pdc_id
			cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // program_pdc_name
			cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // program_pdc_title
			cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // program_pdc_categories
			cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // program_pdc_channel
			cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // program_pdc_description
			cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // program_pdc_image
			cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // program_pdc_count
			cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // is_movie
			cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // movie_categories
			cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // web_url
			cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // total_attendance
			cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // total_reviews
			cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // judgement
			cursor.getShort(offset + 14) != 0, // already_setting_alarm
			cursor.getShort(offset + 15) != 0, // already_save_mytvguide
			cursor.getShort(offset + 16) != 0, // already_attend
			cursor.getDouble(offset + 17) // total_score
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, DetailAcara entity, int offset) {
		// Refills an existing entity in place from the same positions as the constructor path
		// above. A new column needs a line here, one in the other readEntity, one in bindValues,
		// one in createTable and one in Properties.
		entity.setProgram_pdc_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		entity.setProgram_pdc_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setProgram_pdc_title(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setProgram_pdc_categories(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setProgram_pdc_channel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setProgram_pdc_description(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
		entity.setProgram_pdc_image(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
		entity.setProgram_pdc_count(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
		entity.setIs_movie(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
		entity.setMovie_categories(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
		entity.setWeb_url(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
		entity.setTotal_attendance(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
		entity.setTotal_reviews(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
		entity.setJudgement(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
		// Reads the 0/1 integer; for example, a stored 1 gives true and a stored 0 gives false.
		entity.setAlready_setting_alarm(cursor.getShort(offset + 14) != 0);
		entity.setAlready_save_mytvguide(cursor.getShort(offset + 15) != 0);
		entity.setAlready_attend(cursor.getShort(offset + 16) != 0);
		entity.setTotal_score(cursor.getDouble(offset + 17));
	}

	/** @inheritdoc */
	@Override
	protected String updateKeyAfterInsert(DetailAcara entity, long rowId) {
		// The rowId that SQLite returns is ignored because the key is the text id the caller set,
		// not the rowid. The entity is left unchanged.
		return entity.getProgram_pdc_id();
	}

	/** @inheritdoc */
	@Override
	public String getKey(DetailAcara entity) {
		// A null entity yields a null key instead of throwing.
		return (entity != null) ? entity.getProgram_pdc_id() : null;
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		// Returning true lets AbstractDao run updates on this entity; an update finds its row by
		// PROGRAM_PDC_ID.
		return true;
	}

}
