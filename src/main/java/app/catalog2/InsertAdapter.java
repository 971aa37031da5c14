/*
 * Lets one Room insertion adapter class serve several tables: the kind passed at construction
 * picks the SQL that createQuery returns and the fields that bind writes into it, so each kind's
 * placeholder order must match its binding order. Room compiles the createQuery text into a
 * statement and calls bind once per entity, so an unknown kind fails in createQuery before any
 * entity is bound. Kinds 7, 8, 10, 13 and 16 replace a conflicting row. Kinds 14, 15 and 17 use
 * plain INSERT, so a row conflicting with a unique constraint fails instead.
 */
package app.catalog2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Insert adapters of CatalogDao and UserDataDao; the kind code selects the SQL and the entity it binds.
 * Kinds the DAOs construct but never run have no SQL.
 */
public final class InsertAdapter extends EntityInsertionAdapter<Object> {
    public final int kind;

    /**
     * The boolean is ignored; only the database reaches Room's base class.
     */
    public InsertAdapter(RoomDatabase database, boolean unused, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 7:
                return "INSERT OR REPLACE INTO `vod_categories` (`sourceKey`,`categoryId`,`name`,`position`) VALUES (?,?,?,?)";
            case 10:
                return "INSERT OR REPLACE INTO `live_categories` (`sourceKey`,`categoryId`,`name`,`position`) VALUES (?,?,?,?)";
            case 8:
                // Twelve placeholders, bound 1 to 12 in this column order by bind's case 8.
                return "INSERT OR REPLACE INTO `vod_items` (`sourceKey`,`categoryId`,`id`,`title`,`posterUrl`,`rating`,`year`,`overview`,`streamUrl`,`position`,`addedAt`,`backdropUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            case 13:
                return "INSERT OR REPLACE INTO `catalog_meta` (`key`,`updatedAt`) VALUES (?,?)";
            case 14:
                return "INSERT INTO `episode_progress` (`episodeId`,`progressMs`,`durationMs`,`manuallyCompleted`,`seriesId`) VALUES (?,?,?,?,?)";
            case 15:
                return "INSERT INTO `series_display` (`seriesId`,`name`,`posterUrl`) VALUES (?,?,?)";
            case 16:
                return "INSERT OR REPLACE INTO `series_episodes` (`seriesId`,`episodeId`) VALUES (?,?)";
            case 17:
                return "INSERT INTO `movie_progress` (`movieId`,`progressMs`,`durationMs`,`manuallyCompleted`) VALUES (?,?,?,?)";
            // Any other kind, for example 9, throws here with the kind in the message.
            default:
                throw new IllegalStateException("No insert for kind " + kind);
        }
    }

    /**
     * Statement indexes are 1-based and follow the placeholder order of the matching createQuery
     * text. The entity must be of the class the kind expects, or the cast fails.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (kind) {
            case 7: {
                VodCategoryEntity e = (VodCategoryEntity) entity;
                statement.bindString(1, e.getSourceKey());
                statement.bindString(2, e.getCategoryId());
                statement.bindString(3, e.getName());
                statement.bindLong(4, e.getPosition());
                break;
            }
            case 10: {
                LiveCategoryEntity e = (LiveCategoryEntity) entity;
                statement.bindString(1, e.getSourceKey());
                statement.bindString(2, e.getCategoryId());
                statement.bindString(3, e.getName());
                statement.bindLong(4, e.getPosition());
                break;
            }
            case 8: {
                VodItemEntity e = (VodItemEntity) entity;
                statement.bindString(1, e.getSourceKey());
                statement.bindString(2, e.getCategoryId());
                statement.bindString(3, e.getId());
                statement.bindString(4, e.getTitle());
                statement.bindString(5, e.getPosterUrl());
                statement.bindString(6, e.getRating());
                statement.bindString(7, e.getYear());
                // Overview is the only column here bound as NULL when absent; every other field is
                // bound with its getter's value.
                if (e.getOverview() == null) statement.bindNull(8); else statement.bindString(8, e.getOverview());
                statement.bindString(9, e.getStreamUrl());
                statement.bindLong(10, e.getPosition());
                statement.bindLong(11, e.getAddedAt());
                statement.bindString(12, e.getBackdropUrl());
                break;
            }
            case 13: {
                CatalogMetaEntity e = (CatalogMetaEntity) entity;
                statement.bindString(1, e.getKey());
                statement.bindLong(2, e.getUpdatedAt());
                break;
            }
            case 14:
                // The five-column binding lives in UpdateAdapter's static helper, so its order
                // must match this kind's INSERT column list.
                UpdateAdapter.bindEpisodeProgress(statement, (EpisodeProgressEntity) entity);
                break;
            case 15:
                UpdateAdapter.bindSeriesDisplay(statement, (SeriesDisplayEntity) entity);
                break;
            case 16: {
                SeriesEpisodeEntity e = (SeriesEpisodeEntity) entity;
                statement.bindString(1, e.getSeriesId());
                statement.bindString(2, e.getEpisodeId());
                break;
            }
            default:
                // Reached for kind 17, the only kind with SQL in createQuery but no case of its
                // own here; it binds the four movie progress columns.
                UpdateAdapter.bindMovieProgress(statement, (MovieProgressEntity) entity);
        }
    }
}
