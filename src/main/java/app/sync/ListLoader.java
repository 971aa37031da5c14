/*
 * Serves eight cache operations for one sourceKey as a two-argument suspend lambda, with caseId
 * choosing which one runs. Cases 0 to 3 ask CacheKeys.isStale about the movie-category,
 * series-category, movie and series keys built from sourceKey. Cases 4 and 7 read
 * VodCategoryEntity rows from the DAO under the movie or series category key and map them to
 * VodCategory. Cases 5 and 6 read VodItemEntity rows under the movie or series key and map them to
 * Movie or Series. Each list case returns null in place of an empty list.
 */
package app.sync;

import ab.Function2;
import app.catalog2.VodCategoryEntity;
import app.catalog2.VodItemEntity;
import app.model.Movie;
import app.model.Series;
import app.model.VodCategory;
import la.Unit;
import pa.Continuation;
import qa.CoroutineSingletons;
import ra.SuspendLambda;
import vd.CoroutineScope;

import java.util.ArrayList;

public final class ListLoader extends SuspendLambda implements Function2 {
    /**
     * 0 to 3 are staleness checks, 4 loads movie categories, 5 movies, 6 series, and 7 or any
     * other value loads series categories.
     */
    public final int caseId;
    /**
     * Supplies both the key builders and the DAO that every case reads.
     */
    public final CacheKeys CacheKeys;
    /**
     * The single input to every key builder, so all eight cases act on the same source.
     */
    public final String sourceKey;

    public ListLoader(CacheKeys cacheKeys, String sourceKey, Continuation completion, int caseId) {
        super(2, completion);
        this.caseId = caseId;
        CacheKeys = cacheKeys;
        this.sourceKey = sourceKey;
    }

    /**
     * Values above 7 or below 0 become 7 in the copy, so they still load series categories.
     */
    public final Continuation create(Object value, Continuation completion) {
        switch (caseId) {
            case 0:
                return new ListLoader(CacheKeys, sourceKey, completion, 0);
            case 1:
                return new ListLoader(CacheKeys, sourceKey, completion, 1);
            case 2:
                return new ListLoader(CacheKeys, sourceKey, completion, 2);
            case 3:
                return new ListLoader(CacheKeys, sourceKey, completion, 3);
            case 4:
                return new ListLoader(CacheKeys, sourceKey, completion, 4);
            case 5:
                return new ListLoader(CacheKeys, sourceKey, completion, 5);
            case 6:
                return new ListLoader(CacheKeys, sourceKey, completion, 6);
            default:
                return new ListLoader(CacheKeys, sourceKey, completion, 7);
        }
    }

    /**
     * Every branch does the same thing; the caseId already stored in the copy picks the work.
     */
    public final Object invoke(Object scope, Object completion) {
        switch (caseId) {
            case 0:
                return ((ListLoader) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((ListLoader) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((ListLoader) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((ListLoader) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((ListLoader) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((ListLoader) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((ListLoader) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ListLoader) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    public final Object invokeSuspend(Object result) {
        ArrayList arrayList;
        switch (caseId) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                a5.e_2.V(result);
                // The key helpers and isStale are static calls that take the CacheKeys instance as
                // their first argument; this case returns what isStale reports for the
                // movie-category key.
                return CacheKeys.isStale(CacheKeys, CacheKeys.moviecatsKey(CacheKeys, sourceKey));
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                a5.e_2.V(result);
                // Same check as case 0, but on the key from seriescatsKey.
                return CacheKeys.isStale(CacheKeys, CacheKeys.seriescatsKey(CacheKeys, sourceKey));
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                a5.e_2.V(result);
                // Checks the movie item list key instead of a category key.
                return CacheKeys.isStale(CacheKeys, CacheKeys.moviesKey(CacheKeys, sourceKey));
            case 3:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                a5.e_2.V(result);
                // Checks the series item list key.
                return CacheKeys.isStale(CacheKeys, CacheKeys.seriesKey(CacheKeys, sourceKey));
            case 4:
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                a5.e_2.V(result);
                // Only categoryId and name are kept from each entity, in the order the DAO returns
                // them.
                final ArrayList movieCategoryEntities = CacheKeys.dao.getVodCategories(CacheKeys.moviecatsKey(CacheKeys, sourceKey));
                arrayList = new ArrayList(ma.w.R0(movieCategoryEntities, 10));
                for (VodCategoryEntity entity : (ArrayList<VodCategoryEntity>) movieCategoryEntities) {
                    arrayList.add(new VodCategory(entity.categoryId, entity.name));
                }
                // Callers get null, not an empty list, when no rows are stored under the key.
                if (arrayList.isEmpty()) {
                    return null;
                }
                return arrayList;
            case 5:
                CoroutineSingletons coroutineSingletons6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                a5.e_2.V(result);
                // Movies are read with getVodItems under the key from moviesKey.
                final ArrayList movieEntities = CacheKeys.dao.getVodItems(CacheKeys.moviesKey(CacheKeys, sourceKey));
                arrayList = new ArrayList(ma.w.R0(movieEntities, 10));
                for (VodItemEntity entity : (ArrayList<VodItemEntity>) movieEntities) {
                    // Copies id, title, categoryId, posterUrl, streamUrl, rating, year and
                    // overview. The other slots get null or 0L, and 30592 is passed as the last
                    // constructor argument.
                    arrayList.add(new Movie(entity.id, entity.title, entity.categoryId, entity.posterUrl, entity.streamUrl, entity.rating, entity.year, null, null, null, null, entity.overview, 0L, null, 30592));
                }
                if (arrayList.isEmpty()) {
                    return null;
                }
                return arrayList;
            case 6:
                CoroutineSingletons coroutineSingletons7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                a5.e_2.V(result);
                // Series items use the same getVodItems call as movies and differ only in the key
                // built by seriesKey.
                final ArrayList seriesEntities = CacheKeys.dao.getVodItems(CacheKeys.seriesKey(CacheKeys, sourceKey));
                arrayList = new ArrayList(ma.w.R0(seriesEntities, 10));
                for (VodItemEntity entity : (ArrayList<VodItemEntity>) seriesEntities) {
                    // Same shape as the movie mapping but without streamUrl. 129984 is passed as
                    // the last argument, and the other slots get null or 0L.
                    arrayList.add(new Series(entity.id, entity.title, entity.categoryId, entity.posterUrl, entity.rating, entity.year, null, null, null, null, entity.overview, null, null, null, 0L, null, 129984));
                }
                if (arrayList.isEmpty()) {
                    return null;
                }
                return arrayList;
            default:
                CoroutineSingletons coroutineSingletons8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                a5.e_2.V(result);
                // Reached for caseId 7 and for any value that create mapped to 7.
                final ArrayList seriesCategoryEntities = CacheKeys.dao.getVodCategories(CacheKeys.seriescatsKey(CacheKeys, sourceKey));
                arrayList = new ArrayList(ma.w.R0(seriesCategoryEntities, 10));
                for (VodCategoryEntity entity : (ArrayList<VodCategoryEntity>) seriesCategoryEntities) {
                    arrayList.add(new VodCategory(entity.categoryId, entity.name));
                }
                // As in the other list cases, an empty result becomes null.
                if (arrayList.isEmpty()) {
                    return null;
                }
                return arrayList;
        }
    }
}
