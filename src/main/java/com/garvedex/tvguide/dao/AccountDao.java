/*
 * Maps Account objects to the Account table for greenDAO, using twelve columns: nine nullable TEXT
 * columns and three NOT NULL INTEGER flags. bindValues writes the fields by slot, and readEntity
 * reads them back at the same positions plus the cursor offset. The String id is the key. The
 * Properties list, the CREATE TABLE order, the bind slots and the cursor offsets must all change
 * together when a column is added.
 */
package com.garvedex.tvguide.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "Account".
 * password and avatar are not columns.
*/
public class AccountDao extends AbstractDao<Account, String> {

	public static final String TABLENAME = "Account";

	/**
	 * Properties of entity Account.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	*/
	public static class Properties {
		/**
		 * Index 0 and the true flag make id the primary key.
		 */
		public final static Property Id = new Property(0, String.class, "id", true, "ID");
		public final static Property Email = new Property(1, String.class, "email", false, "EMAIL");
		public final static Property Name = new Property(2, String.class, "name", false, "NAME");
		public final static Property Gender = new Property(3, String.class, "gender", false, "GENDER");
		public final static Property Birth_date = new Property(4, String.class, "birth_date", false, "BIRTH_DATE");
		public final static Property Image = new Property(5, String.class, "image", false, "IMAGE");
		public final static Property TotalFollower = new Property(6, String.class, "totalFollower", false, "TOTAL_FOLLOWER");
		public final static Property TotalFollowing = new Property(7, String.class, "totalFollowing", false, "TOTAL_FOLLOWING");
		public final static Property TotalAktifitas = new Property(8, String.class, "totalAktifitas", false, "TOTAL_AKTIFITAS");
		/**
		 * Declared as boolean while its column is INTEGER; the DAO converts at every bind and
		 * every read.
		 */
		public final static Property Tvguide_news = new Property(9, boolean.class, "tvguide_news", false, "TVGUIDE_NEWS");
		public final static Property Tvguide_offer = new Property(10, boolean.class, "tvguide_offer", false, "TVGUIDE_OFFER");
		public final static Property AlreadyFollwing = new Property(11, boolean.class, "alreadyFollwing", false, "ALREADY_FOLLWING");
	};


	public AccountDao(DaoConfig config) {
		super(config);
	}
	
	public AccountDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// With ifNotExists the statement does nothing when the table already exists.
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		// The three flag columns are NOT NULL and have no default, so every write must bind them,
		// which bindValues always does.
		db.execSQL("CREATE TABLE " + constraint + "'Account' (" + //
				"'ID' TEXT PRIMARY KEY NOT NULL," + // 0: id
				"'EMAIL' TEXT," + // 1: email
				"'NAME' TEXT," + // 2: name
				"'GENDER' TEXT," + // 3: gender
				"'BIRTH_DATE' TEXT," + // 4: birth_date
				"'IMAGE' TEXT," + // 5: image
				"'TOTAL_FOLLOWER' TEXT," + // 6: totalFollower
				"'TOTAL_FOLLOWING' TEXT," + // 7: totalFollowing
				"'TOTAL_AKTIFITAS' TEXT," + // 8: totalAktifitas
				"'TVGUIDE_NEWS' INTEGER NOT NULL," + // 9: tvguide_news
				"'TVGUIDE_OFFER' INTEGER NOT NULL," + // 10: tvguide_offer
				"'ALREADY_FOLLWING' INTEGER NOT NULL);"); // 11: alreadyFollwing
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		// Without ifExists, dropping a table that is not there throws an SQLiteException.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Account'";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, Account entity) {
		// The statement is reused, so clearing stops a null text field from keeping the previous
		// account's value; cleared slots bind as NULL.
		stmt.clearBindings();
 
		String id = entity.getId();
		// A null id leaves slot 1 NULL, which the NOT NULL key rejects on write.
		if (id != null) {
			// Slots are the property index plus one: email, property 1, binds at slot 2.
			stmt.bindString(1, id);
		}
 
		String email = entity.getEmail();
		if (email != null) {
			stmt.bindString(2, email);
		}
 
		String name = entity.getName();
		if (name != null) {
			stmt.bindString(3, name);
		}
 
		String gender = entity.getGender();
		if (gender != null) {
			stmt.bindString(4, gender);
		}
 
		String birth_date = entity.getBirth_date();
		if (birth_date != null) {
			stmt.bindString(5, birth_date);
		}
 
		String image = entity.getImage();
		if (image != null) {
			stmt.bindString(6, image);
		}
 
		String totalFollower = entity.getTotalFollower();
		if (totalFollower != null) {
			stmt.bindString(7, totalFollower);
		}
 
		String totalFollowing = entity.getTotalFollowing();
		if (totalFollowing != null) {
			stmt.bindString(8, totalFollowing);
		}
 
		String totalAktifitas = entity.getTotalAktifitas();
		if (totalAktifitas != null) {
			stmt.bindString(9, totalAktifitas);
		}
 
		// Flags are always bound, never skipped: true binds as 1 and false as 0, so the NOT NULL
		// columns always get a value.
		stmt.bindLong(10, entity.getTvguide_news() ? 1l: 0l);
 
		stmt.bindLong(11, entity.getTvguide_offer() ? 1l: 0l);
 
		stmt.bindLong(12, entity.getAlreadyFollwing() ? 1l: 0l);
	}

	/** @inheritdoc */
	@Override
	public String readKey(Cursor cursor, int offset) {
		// offset is where this entity's columns start in the cursor, so the key is the first of
		// them.
		return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public Account readEntity(Cursor cursor, int offset) {
		// password and avatar stay null on a loaded account, as no column holds them.
		Account entity = new Account();
		readEntity(cursor, entity, offset);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, Account entity, int offset) {
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		entity.setEmail(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setGender(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setBirth_date(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setImage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
		entity.setTotalFollower(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
		entity.setTotalFollowing(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
		entity.setTotalAktifitas(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
		// Any nonzero stored value reads as true, 2 as well as 1; no null check is needed because
		// the column is NOT NULL.
		entity.setTvguide_news(cursor.getShort(offset + 9) != 0);
		entity.setTvguide_offer(cursor.getShort(offset + 10) != 0);
		entity.setAlreadyFollwing(cursor.getShort(offset + 11) != 0);
	}

	/** @inheritdoc */
	@Override
	protected String updateKeyAfterInsert(Account entity, long rowId) {
		// The key is the account's own id, not SQLite's rowId, so an insert does not change it.
		return entity.getId();
	}

	/** @inheritdoc */
	@Override
	public String getKey(Account entity) {
		// A null entity gives a null key instead of throwing.
		return (entity != null) ? entity.getId() : null;
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		// true lets greenDAO update loaded accounts and write them back in place.
		return true;
	}

}
