/*
 * Builds Room's UPDATE statement for one of three tables and fills its placeholders from an
 * entity, the table being chosen once by kind: 1 movie_progress, 2 episode_progress, and any other
 * value series_display. createQuery returns the SQL and bind fills it. Bind first calls a static
 * helper that writes the SET columns from index 1 upward, then binds the key again at the index
 * after the last SET column.
 */
package app.catalog2;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The update halves of UserDataDao's upserts: 1 movie progress, 2 episode progress, 3 series display.
 * Each binds the row's columns, then its primary key for the WHERE clause.
 */
public final class UpdateAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    /**
     * Set only in the constructor and read by both createQuery and bind, so the SQL and the
     * binding always describe the same table.
     */
    public final int kind;

    public UpdateAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 1:
                return "UPDATE `movie_progress` SET `movieId` = ?,`progressMs` = ?,`durationMs` = ?,`manuallyCompleted` = ? WHERE `movieId` = ?";
            case 2:
                return "UPDATE `episode_progress` SET `episodeId` = ?,`progressMs` = ?,`durationMs` = ?,`manuallyCompleted` = ?,`seriesId` = ? WHERE `episodeId` = ?";
            default:
                return "UPDATE `series_display` SET `seriesId` = ?,`name` = ?,`posterUrl` = ? WHERE `seriesId` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (kind) {
            case 1:
                bindMovieProgress(statement, (MovieProgressEntity) entity);
                // Placeholder 5 is the WHERE key. It gets the same movieId as placeholder 1, so
                // the SET writes the key back with its own value.
                statement.bindString(5, ((MovieProgressEntity) entity).getMovieId());
                break;
            case 2:
                bindEpisodeProgress(statement, (EpisodeProgressEntity) entity);
                // Episode rows have five SET columns, so the WHERE key takes index 6.
                statement.bindString(6, ((EpisodeProgressEntity) entity).getEpisodeId());
                break;
            default:
                bindSeriesDisplay(statement, (SeriesDisplayEntity) entity);
                // Series rows have three SET columns, so the WHERE key takes index 4.
                statement.bindString(4, ((SeriesDisplayEntity) entity).getSeriesId());
        }
    }

    static void bindMovieProgress(SupportSQLiteStatement statement, MovieProgressEntity e) {
        statement.bindString(1, e.getMovieId());
        // A null progressMs is stored as SQL NULL; otherwise the boxed value is unboxed into
        // bindLong.
        if (e.getProgressMs() == null) statement.bindNull(2); else statement.bindLong(2, e.getProgressMs());
        statement.bindLong(3, e.getDurationMs());
        // SQLite has no boolean type, so manuallyCompleted is stored as 1 for true and 0 for
        // false.
        statement.bindLong(4, e.getManuallyCompleted() ? 1 : 0);
    }

    static void bindEpisodeProgress(SupportSQLiteStatement statement, EpisodeProgressEntity e) {
        statement.bindString(1, e.getEpisodeId());
        if (e.getProgressMs() == null) statement.bindNull(2); else statement.bindLong(2, e.getProgressMs());
        statement.bindLong(3, e.getDurationMs());
        statement.bindLong(4, e.getManuallyCompleted() ? 1 : 0);
        // An episode's seriesId may be null and is then bound as NULL.
        if (e.getSeriesId() == null) statement.bindNull(5); else statement.bindString(5, e.getSeriesId());
    }

    static void bindSeriesDisplay(SupportSQLiteStatement statement, SeriesDisplayEntity e) {
        statement.bindString(1, e.getSeriesId());
        statement.bindString(2, e.getName());
        statement.bindString(3, e.getPosterUrl());
    }
}
