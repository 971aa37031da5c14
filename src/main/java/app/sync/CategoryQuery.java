/*
 * Runs one of two suspend bodies, chosen by caseId, against a channel repository's catalog DAO for
 * one sourceKey. Case 0 queries live_categories rows for that key in position order and builds a
 * LiveCategoryEntity from each cursor row. It then maps those entities to LiveCategory values that
 * hold only id and name. Any other caseId reads the catalog's stored update time and returns
 * whether it lies within twelve hours of now. create copies the repository, key and caseId into a
 * new instance bound to the completion, and invoke runs that copy's invokeSuspend, so each call
 * works on its own instance.
 */
package app.sync;

import android.database.Cursor;

import ab.Function2;
import app.catalog2.CatalogDao;
import app.catalog2.LiveCategoryEntity;
import app.model.LiveCategory;
import la.Unit;
import pa.Continuation;
import qa.CoroutineSingletons;
import ra.SuspendLambda;
import vd.CoroutineScope;

import java.util.ArrayList;

public final class CategoryQuery extends SuspendLambda implements Function2 {
    /**
     * Selects the body that invokeSuspend runs: 0 loads live categories, and every other value
     * checks freshness.
     */
    public final int caseId;
    public final ChannelRepository ChannelRepository;
    /**
     * Bound as the only query parameter in case 0 and passed to getCatalogUpdatedAt in the other
     * branch.
     */
    public final String sourceKey;

    public CategoryQuery(ChannelRepository channelRepository, String sourceKey, Continuation completion, int caseId) {
        // Arity 2 matches invoke, which takes a scope and a completion.
        super(2, completion);
        this.caseId = caseId;
        ChannelRepository = channelRepository;
        this.sourceKey = sourceKey;
    }

    /**
     * The incoming value is ignored. Only 0 is kept as is, and any other caseId becomes 1 in the
     * copy, so caseId 5 still takes the freshness branch.
     */
    public final Continuation create(Object value, Continuation completion) {
        switch (caseId) {
            case 0:
                return new CategoryQuery(ChannelRepository, sourceKey, completion, 0);
            default:
                return new CategoryQuery(ChannelRepository, sourceKey, completion, 1);
        }
    }

    public final Object invoke(Object scope, Object completion) {
        switch (caseId) {
            case 0:
                return ((CategoryQuery) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((CategoryQuery) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    public final Object invokeSuspend(Object result) {
        switch (caseId) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                a5.e_2.V(result);
                final CatalogDao dao = this.ChannelRepository.dao;
                // The SQL has one placeholder, filled with sourceKey below, and ORDER BY position
                // fixes the order of the returned list.
                final o2.n_2 query = o2.n_2.j(1, "SELECT * FROM live_categories WHERE sourceKey = ? ORDER BY position");
                query.R(1, sourceKey);
                final o2.m_2 db = dao.db;
                db.b();
                Cursor cursor = db.l(query);
                ArrayList entities;
                // The cursor is closed and query.k() is called in finally, so both happen even if
                // reading a column throws.
                try {
                    final int sourceKeyIndex = m3.b0_2.a0(cursor, "sourceKey");
                    final int categoryIdIndex = m3.b0_2.a0(cursor, "categoryId");
                    final int nameIndex = m3.b0_2.a0(cursor, "name");
                    final int positionIndex = m3.b0_2.a0(cursor, "position");
                    // Sized to the row count; when no rows match, the result is an empty list, not
                    // null.
                    entities = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String rowSourceKey = cursor.getString(sourceKeyIndex);
                        String categoryId = cursor.getString(categoryIdIndex);
                        String name = cursor.getString(nameIndex);
                        int position = cursor.getInt(positionIndex);
                        // Position is the first constructor argument here, ahead of the three
                        // strings.
                        entities.add(new LiveCategoryEntity(position, rowSourceKey, categoryId, name));
                    }
                } finally {
                    cursor.close();
                    query.k();
                }
                // Only categoryId and name are carried over, and the query's position order is
                // kept.
                ArrayList categories = new ArrayList(ma.w.R0(entities, 10));
                for (LiveCategoryEntity entity : (ArrayList<LiveCategoryEntity>) entities) {
                    categories.add(new LiveCategory(entity.categoryId, entity.name));
                }
                return categories;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                a5.e_2.V(result);
                Long updatedAt = this.ChannelRepository.dao.getCatalogUpdatedAt(sourceKey);
                boolean fresh;
                // A missing update time counts as stale. Otherwise 43200000 ms is 12 × 60 × 60 ×
                // 1000, so a catalog stamped 11 hours ago gives true and one stamped exactly 12
                // hours ago gives false.
                if (updatedAt != null) {
                    // fresh when updated less than 12 hours ago
                    if (System.currentTimeMillis() - updatedAt.longValue() < 43200000L) {
                        fresh = true;
                    } else {
                        fresh = false;
                    }
                } else {
                    fresh = false;
                }
                return Boolean.valueOf(fresh);
        }
    }
}
