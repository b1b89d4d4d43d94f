/*
 * Maps Comment objects to rows of the SQLite "Comment" table for greenDAO's AbstractDao.
 * createTable and dropTable run raw SQL. bindValues binds the nine text fields at indexes 1 to 9,
 * and readEntity reads them at offset+0 to offset+8. Both follow the column order in Properties,
 * so a new column must be inserted at the same spot everywhere. The key is the text ID supplied by
 * the caller.
 */
package com.garvedex.tvguide.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "Comment".
*/
public class CommentDao extends AbstractDao<Comment, String> {

	/**
	 * The raw SQL below spells this name again inside quotes, so a rename must update both.
	 */
	public static final String TABLENAME = "Comment";

	/**
	 * Properties of entity Comment.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	*/
	public static class Properties {
		/**
		 * Each position argument equals the readEntity offset of that column and is one less than
		 * its bindValues index.
		 */
		public final static Property Id = new Property(0, String.class, "id", true, "ID");
		public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
		public final static Property ParentId = new Property(2, String.class, "parentId", false, "PARENT_ID");
		public final static Property ObjectType = new Property(3, String.class, "objectType", false, "OBJECT_TYPE");
		public final static Property ObjectId = new Property(4, String.class, "objectId", false, "OBJECT_ID");
		public final static Property MemberId = new Property(5, String.class, "memberId", false, "MEMBER_ID");
		/**
		 * DATE is TEXT here, so ordering by it compares strings, not times.
		 */
		public final static Property Date = new Property(6, String.class, "date", false, "DATE");
		public final static Property MemberName = new Property(7, String.class, "memberName", false, "MEMBER_NAME");
		public final static Property MemberImage = new Property(8, String.class, "memberImage", false, "MEMBER_IMAGE");
	};


	/**
	 * Both constructors only pass their arguments on to AbstractDao.
	 */
	public CommentDao(DaoConfig config) {
		super(config);
	}
	
	public CommentDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// With ifNotExists true, the call does nothing when the table already exists.
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		db.execSQL("CREATE TABLE " + constraint + "'Comment' (" + //
				"'ID' TEXT PRIMARY KEY NOT NULL," + // 0: id
				"'CONTENT' TEXT," + // 1: content
				"'PARENT_ID' TEXT," + // 2: parentId
				"'OBJECT_TYPE' TEXT," + // 3: objectType
				"'OBJECT_ID' TEXT," + // 4: objectId
				"'MEMBER_ID' TEXT," + // 5: memberId
				"'DATE' TEXT," + // 6: date
				"'MEMBER_NAME' TEXT," + // 7: memberName
				"'MEMBER_IMAGE' TEXT);"); // 8: memberImage
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		// With ifExists false, dropping a missing table makes execSQL throw.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Comment'";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, Comment entity) {
		// The statement is reused between comments. Clearing first makes a null field bind as NULL
		// rather than the previous comment's value.
		stmt.clearBindings();
 
		String id = entity.getId();
		// A null id leaves parameter 1 NULL, which the NOT NULL primary key rejects on insert.
		if (id != null) {
			stmt.bindString(1, id);
		}
 
		String content = entity.getContent();
		if (content != null) {
			stmt.bindString(2, content);
		}
 
		String parentId = entity.getParentId();
		if (parentId != null) {
			stmt.bindString(3, parentId);
		}
 
		String objectType = entity.getObjectType();
		if (objectType != null) {
			stmt.bindString(4, objectType);
		}
 
		String objectId = entity.getObjectId();
		if (objectId != null) {
			stmt.bindString(5, objectId);
		}
 
		String memberId = entity.getMemberId();
		if (memberId != null) {
			stmt.bindString(6, memberId);
		}
 
		String date = entity.getDate();
		if (date != null) {
			// date is bound as the raw string held by the entity, without any conversion.
			stmt.bindString(7, date);
		}
 
		String memberName = entity.getMemberName();
		if (memberName != null) {
			stmt.bindString(8, memberName);
		}
 
		String memberImage = entity.getMemberImage();
		if (memberImage != null) {
			stmt.bindString(9, memberImage);
		}
	}

	/** @inheritdoc */
	@Override
	public String readKey(Cursor cursor, int offset) {
		// offset shifts the column index, so the key is the first of this entity's columns
		// wherever they start.
		return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public Comment readEntity(Cursor cursor, int offset) {
		// Creates an empty Comment and fills it through the overload below, so both read paths
		// share one mapping.
		Comment entity = new Comment();
		readEntity(cursor, entity, offset);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, Comment entity, int offset) {
		// Each column is checked for NULL first, so a NULL column gives a null field, mirroring
		// bindValues.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setParentId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setObjectType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setObjectId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setMemberId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
		entity.setDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
		entity.setMemberName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
		entity.setMemberImage(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
	}

	/** @inheritdoc */
	@Override
	protected String updateKeyAfterInsert(Comment entity, long rowId) {
		// The caller-supplied id is the key, so the SQLite rowId from the insert is ignored.
		return entity.getId();
	}

	/** @inheritdoc */
	@Override
	public String getKey(Comment entity) {
		// A null entity yields a null key instead of an exception.
		return (entity != null) ? entity.getId() : null;
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		// true lets AbstractDao refill an existing Comment through the three-argument readEntity.
		return true;
	}

}
