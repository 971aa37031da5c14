/*
 * Room shared delete statement whose SQL text comes from its kind code. One class therefore gives
 * both DAOs reusable deletes for the series, progress, channel, category and vod tables.
 */
package app.catalog2;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

/**
 * The kind code selects the SQL. Kinds 0, 3, 20, 21, 23, 24, 26 and 28 have one placeholder, at
 * index 1, kind 22 has two; the others delete whole tables.
 */
public final class DeleteStatement extends SharedSQLiteStatement {
    /**
     * Set once at construction; createQuery reads it whenever Room compiles the statement.
     */
    public final int kind;

    public DeleteStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "DELETE FROM series_episodes WHERE seriesId = ?";
            case 1:
                return "DELETE FROM series_episodes";
            case 2:
                return "DELETE FROM series_display";
            case 3:
                return "DELETE FROM movie_progress WHERE movieId = ?";
            case 20:
                return "DELETE FROM channels WHERE sourceKey = ?";
            case 21:
            // Kinds 21 and 26 produce identical SQL.
            case 26:
                return "DELETE FROM live_categories WHERE sourceKey = ?";
            case 22:
                return "DELETE FROM channels WHERE sourceKey = ? AND categoryId = ?";
            case 23:
                return "DELETE FROM vod_categories WHERE sourceKey = ?";
            case 24:
                return "DELETE FROM vod_items WHERE sourceKey = ?";
            case 28:
                return "DELETE FROM episode_progress WHERE episodeId = ?";
            case 29:
                return "DELETE FROM episode_progress";
            // Any kind not listed above, including 4, 25 and 27, deletes every movie_progress row.
            default:
                return "DELETE FROM movie_progress";
        }
    }
}
