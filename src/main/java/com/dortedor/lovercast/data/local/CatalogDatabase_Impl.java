/*
 * Room database class for the catalogue cache: four content tables keyed by sourceKey and
 * categoryId (plus id for channels and vod_items) and a catalog_meta table keyed by key.
 * createOpenHelper wraps a schema-version-1 RoomOpenHelper delegate in the configured SQLite open
 * helper. Room calls createAllTables to run SCHEMA on a new file, dropAllTables when it rebuilds
 * the database destructively, and onOpen on every open to attach the invalidation tracker over
 * TABLES. clearAllTables empties every table in one transaction and then compacts the file, while
 * catalogDao hands out one lazily built CatalogDao.
 */
package com.dortedor.lovercast.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import app.catalog2.CatalogDao;

/**
 * Written by hand in the form Room's annotation processor gives, which this build can't run.
 * TABLES and SCHEMA list the same tables in the same order.
 */
public final class CatalogDatabase_Impl extends CatalogDatabase {
    private static final String[] TABLES = {"channels", "live_categories", "vod_categories", "vod_items", "catalog_meta"};
    private static final String[] SCHEMA = {
            "CREATE TABLE IF NOT EXISTS `channels` (`sourceKey` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `category` TEXT NOT NULL, `logoUrl` TEXT NOT NULL, `streamUrl` TEXT NOT NULL, `epgChannelId` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`sourceKey`, `categoryId`, `id`))",
            "CREATE TABLE IF NOT EXISTS `live_categories` (`sourceKey` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `name` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`sourceKey`, `categoryId`))",
            "CREATE TABLE IF NOT EXISTS `vod_categories` (`sourceKey` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `name` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`sourceKey`, `categoryId`))",
            "CREATE TABLE IF NOT EXISTS `vod_items` (`sourceKey` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `id` TEXT NOT NULL, `title` TEXT NOT NULL, `posterUrl` TEXT NOT NULL, `rating` TEXT NOT NULL, `year` TEXT NOT NULL, `overview` TEXT, `streamUrl` TEXT NOT NULL, `position` INTEGER NOT NULL, `addedAt` INTEGER NOT NULL, `backdropUrl` TEXT NOT NULL, PRIMARY KEY(`sourceKey`, `categoryId`, `id`))",
            "CREATE TABLE IF NOT EXISTS `catalog_meta` (`key` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`key`))"
    };
    /**
     * Volatile so a thread that passes the unlocked null check in catalogDao sees a fully
     * constructed DAO.
     */
    private volatile CatalogDao _dao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Runs in SCHEMA order; IF NOT EXISTS keeps a repeated call from failing on tables
                // already present.
                for (String sql : SCHEMA) {
                    db.execSQL(sql);
                }
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            // Nothing is seeded on creation, so a new cache starts with every table empty.
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Binds the invalidation tracker to this connection; without it, queries that
                // observe these tables would not be told of writes.
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Reports every schema as valid, so a table whose columns differ from SCHEMA is
                // opened as it is.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "catalog_cache_v1", "catalog_cache_v1");
        return config.sqliteOpenHelperFactory.create(
                SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // All deletes share one transaction, so a failing DELETE rolls every table back to its
            // rows.
            beginTransaction();
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Flushes the write-ahead log into the main file before the VACUUM below shrinks it;
            // the returned cursor is closed at once.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an enclosing
            // transaction is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public CatalogDao catalogDao() {
        if (_dao == null) {
            synchronized (this) {
                if (_dao == null) {
                    _dao = new CatalogDao(this);
                }
            }
        }
        return _dao;
    }
}
