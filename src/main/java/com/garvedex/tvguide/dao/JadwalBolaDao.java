/*
 * Maps JadwalBola entities to the six-column JadwalBola table: createTable and dropTable manage
 * the schema, bindValues writes an entity's fields into a statement, and the two readEntity
 * methods rebuild fields from a cursor. The table has no key column, so the key type is Void and
 * every key method returns null. Column order is fixed by the Properties ordinals 0 to 5, which
 * serve as cursor offsets when reading and, plus one, as bind indexes 1 to 6 when writing.
 */
package com.garvedex.tvguide.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "JadwalBola".
*/
public class JadwalBolaDao extends AbstractDao<JadwalBola, Void> {

    public static final String TABLENAME = "JadwalBola";

    /**
     * Properties of entity JadwalBola.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Channel = new Property(0, String.class, "channel", false, "CHANNEL");
        public final static Property Club1 = new Property(1, String.class, "club1", false, "CLUB1");
        public final static Property Club2 = new Property(2, String.class, "club2", false, "CLUB2");
        public final static Property Time = new Property(3, String.class, "time", false, "TIME");
        public final static Property Days = new Property(4, String.class, "days", false, "DAYS");
        /**
         * The date is stored as an INTEGER of epoch milliseconds, not as text.
         */
        public final static Property Date = new Property(5, java.util.Date.class, "date", false, "DATE");
    };


    public JadwalBolaDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession uses this constructor so the DAO can reach its session; the single-argument one
     * above builds a DAO with no session.
     */
    public JadwalBolaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'JadwalBola' (" + //
                "'CHANNEL' TEXT," + // 0: channel
                "'CLUB1' TEXT," + // 1: club1
                "'CLUB2' TEXT," + // 2: club2
                "'TIME' TEXT," + // 3: time
                "'DAYS' TEXT," + // 4: days
                "'DATE' INTEGER);"); // 5: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'JadwalBola'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, JadwalBola entity) {
        // The statement object can be reused between rows, so earlier bindings are cleared first;
        // a field that is null is then left unbound and is written as SQL NULL.
        stmt.clearBindings();
 
        String channel = entity.getChannel();
        if (channel != null) {
            stmt.bindString(1, channel);
        }
 
        String club1 = entity.getClub1();
        if (club1 != null) {
            stmt.bindString(2, club1);
        }
 
        String club2 = entity.getClub2();
        if (club2 != null) {
            stmt.bindString(3, club2);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
 
        String days = entity.getDays();
        if (days != null) {
            stmt.bindString(5, days);
        }
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            // Stores the Date as milliseconds from getTime; for example 1000 is written for new
            // Date(1000), and readEntity turns it back with new Date(cursor.getLong(...)).
            stmt.bindLong(6, date.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Without a key column there is nothing to read, so null is returned for every row.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public JadwalBola readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; with offset 3, channel
        // comes from column 3 and date from column 8. Each column is checked with isNull first so
        // a NULL in the table becomes a null field.
        JadwalBola entity = new JadwalBola( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // channel
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // club1
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // club2
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // time
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // days
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)) // date
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, JadwalBola entity, int offset) {
        // Fills an existing entity in the same column order instead of allocating a new one.
        entity.setChannel(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setClub1(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setClub2(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDays(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(JadwalBola entity, long rowId) {
        // After an insert there is no key field to copy the row id into, so nothing is stored and
        // null is returned.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(JadwalBola entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
