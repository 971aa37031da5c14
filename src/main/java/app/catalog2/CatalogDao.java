/*
 * Room data access for the catalog database. It reads vod items and vod categories for one source
 * key, reads a stored update time by key, and writes lists or single rows through insert adapters.
 * Each read acquires a pooled query, binds the key at index 1 and runs it on the calling thread,
 * then closes the cursor and releases the query in finally. Each write runs in its own
 * transaction, which commits only when the adapter call returns without throwing. Delete
 * statements are built here from kind codes whose SQL is chosen in DeleteStatement.
 */
package app.catalog2;

import android.database.Cursor;

import com.dortedor.lovercast.data.local.CatalogDatabase_Impl;

import java.util.ArrayList;

import androidx.room.util.CursorUtil;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class CatalogDao {
    public final CatalogDatabase_Impl database;
    public final InsertAdapter insertAdapter7;
    /**
     * Kind-8 adapter; insertBatch writes through it.
     */
    public final InsertAdapter insertAdapter8;
    public final InsertAdapter insertAdapter9;
    /**
     * Kind-10 adapter; upsertCategories writes through it.
     */
    public final InsertAdapter insertAdapter10;
    /**
     * Kind-13 adapter; insertCatalogMeta writes through it.
     */
    public final InsertAdapter insertAdapter13;
    /**
     * Kind 26 deletes live_categories rows for one sourceKey, which is the same SQL as
     * statement21.
     */
    public final DeleteStatement statement26;
    /**
     * Kind 20 deletes the channels rows for one sourceKey, bound at index 1.
     */
    public final DeleteStatement statement20;
    public final DeleteStatement statement21;
    /**
     * Kind 22 takes two bindings: sourceKey at index 1 and categoryId at index 2.
     */
    public final DeleteStatement statement22;
    /**
     * Kind 23 deletes the vod_categories rows for one sourceKey.
     */
    public final DeleteStatement statement23;
    /**
     * Kind 24 deletes the vod_items rows for one sourceKey.
     */
    public final DeleteStatement statement24;

    /**
     * Each adapter and statement is created against the same database, and the kind number passed
     * to it selects its SQL.
     */
    public CatalogDao(CatalogDatabase_Impl database) {
        this.database = database;
        insertAdapter7 = new InsertAdapter(database, false, 7);
        insertAdapter8 = new InsertAdapter(database, false, 8);
        insertAdapter9 = new InsertAdapter(database, false, 9);
        insertAdapter10 = new InsertAdapter(database, false, 10);
        new InsertAdapter(database, false, 11);
        new InsertAdapter(database, false, 12);
        insertAdapter13 = new InsertAdapter(database, false, 13);
        statement26 = new DeleteStatement(database, 26);
        new DeleteStatement(database, 27);
        statement20 = new DeleteStatement(database, 20);
        statement21 = new DeleteStatement(database, 21);
        statement22 = new DeleteStatement(database, 22);
        statement23 = new DeleteStatement(database, 23);
        statement24 = new DeleteStatement(database, 24);
        new DeleteStatement(database, 25);
    }

    /**
     * Returns each vod_items row for the source key as a VodItemEntity, sorted by categoryId and
     * then by position. An unknown key yields an empty list, not null.
     */
    public final ArrayList getVodItems(String sourceKey) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM vod_items WHERE sourceKey = ? ORDER BY categoryId, position", 1);
        query.bindString(1, sourceKey);
        RoomDatabase db = database;
        // Room rejects this blocking read when it is called from inside a suspending transaction.
        db.assertNotSuspendingTransaction();
        Cursor cursor = db.query(query);
        ArrayList list;
        try {
            // Columns are found by name, so the SELECT * column order need not match the
            // constructor order. A missing column throws IllegalArgumentException.
            int sourceKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourceKey");
            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int posterUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "posterUrl");
            int ratingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
            int yearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "year");
            int overviewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "overview");
            int streamUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streamUrl");
            int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            int addedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "addedAt");
            int backdropUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "backdropUrl");
            // Sized from the row count, so the list does not regrow while it fills.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String itemSourceKey = cursor.getString(sourceKeyIndex);
                String categoryId = cursor.getString(categoryIdIndex);
                String id = cursor.getString(idIndex);
                String title = cursor.getString(titleIndex);
                String posterUrl = cursor.getString(posterUrlIndex);
                String rating = cursor.getString(ratingIndex);
                String year = cursor.getString(yearIndex);
                // Only overview is checked for SQL NULL; the other text columns go straight to
                // getString.
                String overview = cursor.isNull(overviewIndex) ? null : cursor.getString(overviewIndex);
                String streamUrl = cursor.getString(streamUrlIndex);
                int position = cursor.getInt(positionIndex);
                long addedAt = cursor.getLong(addedAtIndex);
                String backdropUrl = cursor.getString(backdropUrlIndex);
                list.add(new VodItemEntity(itemSourceKey, categoryId, id, title, posterUrl, rating, year, overview,
                        streamUrl, position, addedAt, backdropUrl));
            }
        } finally {
            // The cursor is closed and the query returned to Room's pool even when mapping a row
            // throws.
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Returns updatedAt for the key, or null when no row matches or the stored value is NULL. For
     * example, an absent key gives null and a stored 0 gives 0L.
     */
    public final Long getCatalogUpdatedAt(String key) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT updatedAt FROM catalog_meta WHERE `key` = ?", 1);
        query.bindString(1, key);
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = db.query(query);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Reads vod_categories the same way getVodItems reads vod_items, sorted only by position.
     */
    public final ArrayList getVodCategories(String sourceKey) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM vod_categories WHERE sourceKey = ? ORDER BY position", 1);
        query.bindString(1, sourceKey);
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = db.query(query);
        ArrayList list;
        try {
            int sourceKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourceKey");
            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String categorySourceKey = cursor.getString(sourceKeyIndex);
                String categoryId = cursor.getString(categoryIdIndex);
                String name = cursor.getString(nameIndex);
                int position = cursor.getInt(positionIndex);
                // VodCategoryEntity takes position first, ahead of the three strings.
                list.add(new VodCategoryEntity(position, categorySourceKey, categoryId, name));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Writes the whole list in one transaction. If the adapter throws, setTransactionSuccessful is
     * skipped, so endTransaction rolls back every row of the list.
     */
    public final void insertBatch(ArrayList list) {
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertAdapter8.insert(list);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Inserts or replaces live categories by (sourceKey, categoryId), in the same bracket as
     * insertBatch.
     */
    public final void upsertCategories(ArrayList list) {
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertAdapter10.insert(list);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Stores a single CatalogMetaEntity through the kind-13 adapter in its own transaction.
     */
    public final void insertCatalogMeta(CatalogMetaEntity entity) {
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertAdapter13.insert(entity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
