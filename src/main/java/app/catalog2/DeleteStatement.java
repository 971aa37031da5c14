package app.catalog2;

import app.data.query.w;

import o2.m_2;

/**
 * The kind code selects the SQL. Kinds 0 and 3 have one placeholder, at index 1; the others delete
 * whole tables.
 */
public final class DeleteStatement extends w {
    public final int kind;

    public DeleteStatement(m_2 database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String e() {
        switch (kind) {
            case 0:
                return "DELETE FROM series_episodes WHERE seriesId = ?";
            case 1:
                return "DELETE FROM series_episodes";
            case 2:
                return "DELETE FROM series_display";
            case 3:
                return "DELETE FROM movie_progress WHERE movieId = ?";
            // Any kind other than 0–3, not just 4, empties movie_progress entirely.
            default:
                return "DELETE FROM movie_progress";
        }
    }
}
