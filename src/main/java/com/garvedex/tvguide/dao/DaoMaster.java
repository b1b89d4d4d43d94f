/*
 * Builds and manages the SQLite schema for 24 greenDAO entity tables at schema version 21. The
 * static createAllTables and dropAllTables run each entity DAO's table statement in one fixed
 * order, and the constructor registers the same 24 DAO classes. A new entity must therefore be
 * added to all three lists. OpenHelper creates every table when Android first creates the database
 * file, and DevOpenHelper adds an upgrade path that drops and recreates them. A DaoMaster wraps an
 * open database and hands it, with the registered configs, to each new DaoSession.
 */
package com.garvedex.tvguide.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 21): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper as the database version. When a stored file has a lower version,
     * Android calls onUpgrade; for example, a file at 20 opened with 21 triggers onUpgrade(db, 20,
     * 21).
     */
    public static final int SCHEMA_VERSION = 21;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // The same flag goes to every DAO, so all 24 tables are created under one policy.
        TagDao.createTable(db, ifNotExists);
        ChannelDao.createTable(db, ifNotExists);
        FeatureProgramDao.createTable(db, ifNotExists);
        FilmDao.createTable(db, ifNotExists);
        AcaraSekarangDao.createTable(db, ifNotExists);
        BeritaDao.createTable(db, ifNotExists);
        SelebrityDao.createTable(db, ifNotExists);
        AccountDao.createTable(db, ifNotExists);
        DetailAcaraDao.createTable(db, ifNotExists);
        AktifitasDao.createTable(db, ifNotExists);
        NotificationDao.createTable(db, ifNotExists);
        RecommendedShowDao.createTable(db, ifNotExists);
        UlasanDao.createTable(db, ifNotExists);
        WatchListDao.createTable(db, ifNotExists);
        FotoDao.createTable(db, ifNotExists);
        CategoryDao.createTable(db, ifNotExists);
        ItemNewsDao.createTable(db, ifNotExists);
        NewsGroupDao.createTable(db, ifNotExists);
        JadwalBolaDao.createTable(db, ifNotExists);
        TerkaitDao.createTable(db, ifNotExists);
        VideoDao.createTable(db, ifNotExists);
        ZodiakDao.createTable(db, ifNotExists);
        ProfesiDao.createTable(db, ifNotExists);
        CommentDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // Uses the same order as createAllTables. Dropping removes every stored row, including the
        // Account table along with the content tables.
        TagDao.dropTable(db, ifExists);
        ChannelDao.dropTable(db, ifExists);
        FeatureProgramDao.dropTable(db, ifExists);
        FilmDao.dropTable(db, ifExists);
        AcaraSekarangDao.dropTable(db, ifExists);
        BeritaDao.dropTable(db, ifExists);
        SelebrityDao.dropTable(db, ifExists);
        AccountDao.dropTable(db, ifExists);
        DetailAcaraDao.dropTable(db, ifExists);
        AktifitasDao.dropTable(db, ifExists);
        NotificationDao.dropTable(db, ifExists);
        RecommendedShowDao.dropTable(db, ifExists);
        UlasanDao.dropTable(db, ifExists);
        WatchListDao.dropTable(db, ifExists);
        FotoDao.dropTable(db, ifExists);
        CategoryDao.dropTable(db, ifExists);
        ItemNewsDao.dropTable(db, ifExists);
        NewsGroupDao.dropTable(db, ifExists);
        JadwalBolaDao.dropTable(db, ifExists);
        TerkaitDao.dropTable(db, ifExists);
        VideoDao.dropTable(db, ifExists);
        ZodiakDao.dropTable(db, ifExists);
        ProfesiDao.dropTable(db, ifExists);
        CommentDao.dropTable(db, ifExists);
    }

    /**
     * Abstract because it implements onCreate but leaves SQLiteOpenHelper's abstract onUpgrade to
     * a subclass, which decides how a version change is handled.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Pinning the version to SCHEMA_VERSION means this helper opens the file at no other
            // version.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // onCreate runs only when the database file is new, so no table exists yet and
            // creation without existence checks is used.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping must come first, because onCreate passes false for ifNotExists and tables
            // still present would clash with it. Afterwards every earlier row is gone and the app
            // starts with empty tables.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * The database must already be open. The base class keeps it and builds one config per
     * registered DAO class in daoConfigMap, which every session below reads.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(TagDao.class);
        registerDaoClass(ChannelDao.class);
        registerDaoClass(FeatureProgramDao.class);
        registerDaoClass(FilmDao.class);
        registerDaoClass(AcaraSekarangDao.class);
        registerDaoClass(BeritaDao.class);
        registerDaoClass(SelebrityDao.class);
        registerDaoClass(AccountDao.class);
        registerDaoClass(DetailAcaraDao.class);
        registerDaoClass(AktifitasDao.class);
        registerDaoClass(NotificationDao.class);
        registerDaoClass(RecommendedShowDao.class);
        registerDaoClass(UlasanDao.class);
        registerDaoClass(WatchListDao.class);
        registerDaoClass(FotoDao.class);
        registerDaoClass(CategoryDao.class);
        registerDaoClass(ItemNewsDao.class);
        registerDaoClass(NewsGroupDao.class);
        registerDaoClass(JadwalBolaDao.class);
        registerDaoClass(TerkaitDao.class);
        registerDaoClass(VideoDao.class);
        registerDaoClass(ZodiakDao.class);
        registerDaoClass(ProfesiDao.class);
        registerDaoClass(CommentDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope: within one session, loading the same row key twice returns the same
        // entity object rather than a new copy.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the scope; for example, IdentityScopeType.None builds a fresh
        // entity object on each load.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
