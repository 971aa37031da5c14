/*
 * Room database class for user data: series episode links, series display rows, and movie and
 * episode progress, where progressMs and an episode's seriesId may be null. It follows the same
 * lifecycle as the catalogue database: SCHEMA runs on creation, TABLES drives the drops on a
 * destructive rebuild, the invalidation tracker is attached on each open, the identity hash
 * user_data_v1 is checked against the file, and one UserDataDao is created lazily.
 */
package com.dortedor.lovercast.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import app.catalog2.UserDataDao;

/**
 * Written by hand in the form Room's annotation processor gives, which this build can't run.
 * TABLES and SCHEMA list the same tables in the same order.
 */
public final class UserDataDatabase_Impl extends UserDataDatabase {
    private static final String[] TABLES = {"series_episodes", "series_display", "movie_progress", "episode_progress"};
    private static final String[] SCHEMA = {
            "CREATE TABLE IF NOT EXISTS `series_episodes` (`seriesId` TEXT NOT NULL, `episodeId` TEXT NOT NULL, PRIMARY KEY(`seriesId`, `episodeId`))",
            "CREATE TABLE IF NOT EXISTS `series_display` (`seriesId` TEXT NOT NULL, `name` TEXT NOT NULL, `posterUrl` TEXT NOT NULL, PRIMARY KEY(`seriesId`))",
            "CREATE TABLE IF NOT EXISTS `movie_progress` (`movieId` TEXT NOT NULL, `progressMs` INTEGER, `durationMs` INTEGER NOT NULL, `manuallyCompleted` INTEGER NOT NULL, PRIMARY KEY(`movieId`))",
            "CREATE TABLE IF NOT EXISTS `episode_progress` (`episodeId` TEXT NOT NULL, `progressMs` INTEGER, `durationMs` INTEGER NOT NULL, `manuallyCompleted` INTEGER NOT NULL, `seriesId` TEXT, PRIMARY KEY(`episodeId`))"
    };
    /**
     * Written once under the lock in userDataDao and read without it; volatile publishes the
     * finished DAO to that unlocked read.
     */
    private volatile UserDataDao _dao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Version 1: a file stored at another version needs a migration, or a destructive rebuild
        // that runs dropAllTables and then createAllTables.
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                for (String sql : SCHEMA) {
                    db.execSQL(sql);
                }
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                for (String table : TABLES) {
                    // Drops go by the names in TABLES, so a table added to SCHEMA but not to
                    // TABLES would survive a rebuild.
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "user_data_v1", "user_data_v1");
        // The file name comes from config.name, and the RoomOpenHelper above decides creation,
        // upgrade and the identity check when the file first opens.
        return config.sqliteOpenHelperFactory.create(
                SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views; observers are keyed by the four names in TABLES.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            // Ending the transaction in finally commits on success and rolls back after an
            // exception, which still propagates after the cleanup below.
            endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public UserDataDao userDataDao() {
        // Double-checked locking: the second null test under the lock stops two threads that both
        // saw null from building two DAOs.
        if (_dao == null) {
            synchronized (this) {
                if (_dao == null) {
                    _dao = new UserDataDao(this);
                }
            }
        }
        return _dao;
    }
}
