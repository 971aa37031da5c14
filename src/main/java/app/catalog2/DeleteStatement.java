package app.catalog2;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

/**
 * The kind code selects the SQL. Kinds 0 and 3 have one placeholder, at index 1; the others delete
 * whole tables.
 */
public final class DeleteStatement extends SharedSQLiteStatement {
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
            case 28:
                return "DELETE FROM episode_progress WHERE episodeId = ?";
            case 29:
                return "DELETE FROM episode_progress";
            // Any kind other than 0–3, not just 4, empties movie_progress entirely.
            default:
                return "DELETE FROM movie_progress";
        }
    }
}
