package app.catalog2;

import android.database.Cursor;

import com.dortedor.lovercast.data.local.CatalogDatabase_Impl;

import java.util.ArrayList;

import app.util.b0_2;

import o2.m_2;
import o2.n_2;

/**
 * Catalog database access. Every query releases both its cursor and its query object in finally,
 * even when a row fails to map.
 */
public final class CatalogDao {
    public final CatalogDatabase_Impl database;
    public final v3.b_2 insertAdapter7;
    public final v3.b_2 insertAdapter8;
    public final v3.b_2 insertAdapter9;
    public final v3.b_2 insertAdapter10;
    public final v3.b_2 insertAdapter13;
    public final v3.h_2 statement26;
    public final v3.h_2 statement20;
    public final v3.h_2 statement21;
    public final v3.h_2 statement22;
    public final v3.h_2 statement23;
    public final v3.h_2 statement24;

    public CatalogDao(CatalogDatabase_Impl database) {
        this.database = database;
        insertAdapter7 = new v3.b_2(database, false, 7);
        insertAdapter8 = new v3.b_2(database, false, 8);
        insertAdapter9 = new v3.b_2(database, false, 9);
        insertAdapter10 = new v3.b_2(database, false, 10);
        new v3.b_2(database, false, 11);
        new v3.b_2(database, false, 12);
        insertAdapter13 = new v3.b_2(database, false, 13);
        statement26 = new v3.h_2(database, 26);
        new v3.h_2(database, 27);
        statement20 = new v3.h_2(database, 20);
        statement21 = new v3.h_2(database, 21);
        statement22 = new v3.h_2(database, 22);
        statement23 = new v3.h_2(database, 23);
        statement24 = new v3.h_2(database, 24);
        new v3.h_2(database, 25);
    }

    /**
     * All VOD items for one source, ordered by category and then position. Returns an empty list
     * when nothing matches.
     */
    public final ArrayList getVodItems(String sourceKey) {
        n_2 query = n_2.j(1, "SELECT * FROM vod_items WHERE sourceKey = ? ORDER BY categoryId, position");
        query.R(1, sourceKey);
        m_2 db = database;
        db.b();
        Cursor cursor = db.l(query);
        ArrayList list;
        try {
            // Columns are found by name, so the column order of SELECT * does not matter.
            int sourceKeyIndex = b0_2.a0(cursor, "sourceKey");
            int categoryIdIndex = b0_2.a0(cursor, "categoryId");
            int idIndex = b0_2.a0(cursor, "id");
            int titleIndex = b0_2.a0(cursor, "title");
            int posterUrlIndex = b0_2.a0(cursor, "posterUrl");
            int ratingIndex = b0_2.a0(cursor, "rating");
            int yearIndex = b0_2.a0(cursor, "year");
            int overviewIndex = b0_2.a0(cursor, "overview");
            int streamUrlIndex = b0_2.a0(cursor, "streamUrl");
            int positionIndex = b0_2.a0(cursor, "position");
            int addedAtIndex = b0_2.a0(cursor, "addedAt");
            int backdropUrlIndex = b0_2.a0(cursor, "backdropUrl");
            // Sized to the row count so the list never has to grow.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String itemSourceKey = cursor.getString(sourceKeyIndex);
                String categoryId = cursor.getString(categoryIdIndex);
                String id = cursor.getString(idIndex);
                String title = cursor.getString(titleIndex);
                String posterUrl = cursor.getString(posterUrlIndex);
                String rating = cursor.getString(ratingIndex);
                String year = cursor.getString(yearIndex);
                // Only overview is null-checked; other text columns are read as they are stored.
                String overview = cursor.isNull(overviewIndex) ? null : cursor.getString(overviewIndex);
                String streamUrl = cursor.getString(streamUrlIndex);
                int position = cursor.getInt(positionIndex);
                long addedAt = cursor.getLong(addedAtIndex);
                String backdropUrl = cursor.getString(backdropUrlIndex);
                list.add(new VodItemEntity(itemSourceKey, categoryId, id, title, posterUrl, rating, year, overview,
                        streamUrl, position, addedAt, backdropUrl));
            }
        } finally {
            cursor.close();
            query.k();
        }
        return list;
    }

    /**
     * Returns null both when no row has the key and when updatedAt is NULL, so callers cannot tell
     * those apart.
     */
    public final Long getCatalogUpdatedAt(String key) {
        // The backquotes let the column named key be used as an identifier.
        n_2 query = n_2.j(1, "SELECT updatedAt FROM catalog_meta WHERE `key` = ?");
        query.R(1, key);
        m_2 db = database;
        db.b();
        Cursor cursor = db.l(query);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            cursor.close();
            query.k();
        }
    }

    /**
     * Categories for one source in position order. Returns an empty list when none match.
     */
    public final ArrayList getVodCategories(String sourceKey) {
        n_2 query = n_2.j(1, "SELECT * FROM vod_categories WHERE sourceKey = ? ORDER BY position");
        query.R(1, sourceKey);
        m_2 db = database;
        db.b();
        Cursor cursor = db.l(query);
        ArrayList list;
        try {
            int sourceKeyIndex = b0_2.a0(cursor, "sourceKey");
            int categoryIdIndex = b0_2.a0(cursor, "categoryId");
            int nameIndex = b0_2.a0(cursor, "name");
            int positionIndex = b0_2.a0(cursor, "position");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String categorySourceKey = cursor.getString(sourceKeyIndex);
                String categoryId = cursor.getString(categoryIdIndex);
                String name = cursor.getString(nameIndex);
                int position = cursor.getInt(positionIndex);
                // The constructor takes position first, unlike the column order read above.
                list.add(new VodCategoryEntity(position, categorySourceKey, categoryId, name));
            }
        } finally {
            cursor.close();
            query.k();
        }
        return list;
    }

    /**
     * The whole list goes through a single db.c / db.j bracket. db.o runs only if the insert
     * returns normally, and db.j always runs.
     */
    public final void insertBatch(ArrayList list) {
        m_2 db = database;
        db.b();
        db.c();
        try {
            insertAdapter8.k(list);
            db.o();
        } finally {
            db.j();
        }
    }

    /**
     * Same bracket as insertBatch, applied to a single meta row.
     */
    public final void insertCatalogMeta(CatalogMetaEntity entity) {
        m_2 db = database;
        db.b();
        db.c();
        try {
            insertAdapter13.j(entity);
            db.o();
        } finally {
            db.j();
        }
    }
}
