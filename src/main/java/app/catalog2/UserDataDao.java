/*
 * Room data access for the user-data database: it deletes and upserts watch progress and series
 * rows and reads whole-table snapshots. Deletes acquire a shared compiled statement built from
 * DeleteStatement and bind an id where the SQL has a placeholder. They execute it inside a
 * transaction and release it in finally so it can be reused. Upserts go through
 * EntityUpsertionAdapter pairs of an insert and an update adapter, with each call in its own
 * transaction. Snapshot reads run a plain SELECT * and map each row into an entity list.
 */
package app.catalog2;

import android.database.Cursor;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dortedor.lovercast.data.local.UserDataDatabase_Impl;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomDatabase;


public final class UserDataDao {
    public final UserDataDatabase_Impl database;
    public final InsertAdapter insertAdapter;
    /**
     * Kind 28 deletes the episode_progress row for one episodeId; deleteByKey runs it.
     */
    public final DeleteStatement statement28;
    /**
     * Kind 29 deletes every episode_progress row; executeClear runs it.
     */
    public final DeleteStatement statement29;
    /**
     * Kind 0 deletes the series_episodes rows for one seriesId.
     */
    public final DeleteStatement deleteEpisodesBySeries;
    public final DeleteStatement clearSeriesEpisodes;
    public final DeleteStatement clearSeriesDisplay;
    public final DeleteStatement deleteMovieProgressById;
    public final DeleteStatement clearMovieProgress;
    /**
     * Room's upsert tries the insert adapter first and runs the paired update adapter when the
     * insert hits a unique-key conflict.
     */
    public final EntityUpsertionAdapter<Object> movieProgressUpsert;
    public final EntityUpsertionAdapter<Object> episodeProgressUpsert;
    public final EntityUpsertionAdapter<Object> seriesDisplayUpsert;

    public UserDataDao(UserDataDatabase_Impl database) {
        this.database = database;
        insertAdapter = new InsertAdapter(database, false, 16);
        statement28 = new DeleteStatement(database, 28);
        statement29 = new DeleteStatement(database, 29);
        deleteEpisodesBySeries = new DeleteStatement(database, 0);
        clearSeriesEpisodes = new DeleteStatement(database, 1);
        clearSeriesDisplay = new DeleteStatement(database, 2);
        deleteMovieProgressById = new DeleteStatement(database, 3);
        // Kind 4 falls to DeleteStatement's default branch, which deletes all movie_progress rows.
        clearMovieProgress = new DeleteStatement(database, 4);
        movieProgressUpsert = new EntityUpsertionAdapter<>(new InsertAdapter(database, false, 17), new UpdateAdapter(database, 1));
        episodeProgressUpsert = new EntityUpsertionAdapter<>(new InsertAdapter(database, false, 14), new UpdateAdapter(database, 2));
        seriesDisplayUpsert = new EntityUpsertionAdapter<>(new InsertAdapter(database, false, 15), new UpdateAdapter(database, 3));
    }

    /**
     * Empties episode_progress. The compiled statement is acquired before the transaction and
     * released after it ends, including on failure.
     */
    public final void executeClear() {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement statement = this.statement29;
        SupportSQLiteStatement compiled = statement.acquire();
        try {
            db.beginTransaction();
            try {
                compiled.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            statement.release(compiled);
        }
    }

    public final void clearAllMovieProgress() {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement statement = clearMovieProgress;
        SupportSQLiteStatement compiled = statement.acquire();
        try {
            db.beginTransaction();
            try {
                compiled.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            statement.release(compiled);
        }
    }

    /**
     * Deletes the episode_progress row whose episodeId equals key, bound at index 1.
     */
    public final void deleteByKey(String key) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement statement = this.statement28;
        SupportSQLiteStatement compiled = statement.acquire();
        compiled.bindString(1, key);
        try {
            db.beginTransaction();
            try {
                compiled.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            statement.release(compiled);
        }
    }

    /**
     * Binds movieId into the single placeholder of kind 3.
     */
    public final void deleteMovieProgress(String movieId) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement statement = deleteMovieProgressById;
        SupportSQLiteStatement compiled = statement.acquire();
        compiled.bindString(1, movieId);
        try {
            db.beginTransaction();
            try {
                compiled.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            statement.release(compiled);
        }
    }

    /**
     * Inserts the list with the kind-16 adapter in one transaction, so a failure rolls back all
     * the rows.
     */
    public final void insertAll(ArrayList list) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertAdapter.insert(list);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Inserts the entity, or updates it when its key already exists, inside one transaction.
     */
    public final void upsertMovieProgress(MovieProgressEntity entity) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            movieProgressUpsert.upsert(entity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * All rows are upserted in one transaction, so a failing row also rolls back the rows before
     * it.
     */
    public final void upsertMovieProgressList(List list) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            movieProgressUpsert.upsert(list);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public final void upsertSeriesDisplay(SeriesDisplayEntity entity) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            seriesDisplayUpsert.upsert(entity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public final void upsertSeriesDisplayList(List list) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            seriesDisplayUpsert.upsert(list);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public final void upsertEpisodeProgress(EpisodeProgressEntity entity) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            episodeProgressUpsert.upsert(entity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public final void upsertEpisodeProgressList(List list) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            episodeProgressUpsert.upsert(list);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes the series_episodes rows for seriesId through kind 0.
     */
    public final void clearProgressForSeries(String seriesId) {
        runDelete(deleteEpisodesBySeries, seriesId);
    }

    /**
     * Passes null because the SQL of kind 1 has no placeholder to bind.
     */
    public final void clearSeriesEpisodes() {
        runDelete(clearSeriesEpisodes, null);
    }

    /**
     * Shared delete path. arg is bound at index 1 only when it is non-null, so callers pass null
     * exactly when the statement has no placeholder.
     */
    private void runDelete(SharedSQLiteStatement statement, String arg) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement compiled = statement.acquire();
        if (arg != null) compiled.bindString(1, arg);
        try {
            db.beginTransaction();
            try {
                compiled.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            statement.release(compiled);
        }
    }

    /**
     * Reads every episode_progress row. progressMs and seriesId may be NULL and map to null.
     * manuallyCompleted is stored as an integer where any nonzero value means true, so 1 gives
     * true and 0 gives false.
     */
    public final List<EpisodeProgressEntity> getAllProgressSnapshot() {
        List<EpisodeProgressEntity> rows = new ArrayList<>();
        // try-with-resources closes the cursor even when a column lookup throws.
        try (Cursor c = query("SELECT * FROM episode_progress")) {
            int progress = c.getColumnIndexOrThrow("progressMs");
            int series = c.getColumnIndexOrThrow("seriesId");
            while (c.moveToNext()) {
                rows.add(new EpisodeProgressEntity(c.getString(c.getColumnIndexOrThrow("episodeId")),
                        c.isNull(progress) ? null : c.getLong(progress), c.getLong(c.getColumnIndexOrThrow("durationMs")),
                        c.getInt(c.getColumnIndexOrThrow("manuallyCompleted")) != 0, c.isNull(series) ? null : c.getString(series)));
            }
        }
        return rows;
    }

    /**
     * Reads every seriesId and episodeId pair in whatever order the table returns them, with no
     * sorting.
     */
    public final List<SeriesEpisodeEntity> getAllSeriesEpisodesSnapshot() {
        List<SeriesEpisodeEntity> rows = new ArrayList<>();
        try (Cursor c = query("SELECT * FROM series_episodes")) {
            while (c.moveToNext()) {
                rows.add(new SeriesEpisodeEntity(c.getString(c.getColumnIndexOrThrow("seriesId")), c.getString(c.getColumnIndexOrThrow("episodeId"))));
            }
        }
        return rows;
    }

    /**
     * Reads every series_display row into a SeriesDisplayEntity holding seriesId, name and
     * posterUrl.
     */
    public final List<SeriesDisplayEntity> getAllSeriesMetaSnapshot() {
        List<SeriesDisplayEntity> rows = new ArrayList<>();
        try (Cursor c = query("SELECT * FROM series_display")) {
            while (c.moveToNext()) {
                rows.add(new SeriesDisplayEntity(c.getString(c.getColumnIndexOrThrow("seriesId")),
                        c.getString(c.getColumnIndexOrThrow("name")), c.getString(c.getColumnIndexOrThrow("posterUrl"))));
            }
        }
        return rows;
    }

    /**
     * Runs the SQL with no bound arguments after Room's check against suspending transactions. The
     * caller owns the returned cursor and must close it.
     */
    private Cursor query(String sql) {
        this.database.assertNotSuspendingTransaction();
        return this.database.query(RoomSQLiteQuery.acquire(sql, 0));
    }
}
