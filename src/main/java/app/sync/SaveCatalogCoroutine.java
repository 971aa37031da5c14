/*
 * Writes one list of catalog data for a source into the local database, with variant choosing the
 * kind: 0 movie categories, 1 movies, 2 series, 3 series categories. Each run turns the items into
 * entities that record their list position, replaces the stored rows for a key derived from the
 * source key inside a c/o/j bracket on the DAO's database, then stamps that key with the current
 * time. Variant is fixed at construction and copied by create, so every copy writes the same kind.
 */
package app.sync;

import app.catalog2.CatalogDao;
import app.catalog2.CatalogMetaEntity;
import app.catalog2.VodCategoryEntity;
import app.catalog2.VodItemEntity;
import app.model.Movie;
import app.model.Series;
import app.model.VodCategory;
import app.util.AppUtils;
import java.util.ArrayList;
import java.util.List;
import la.Unit;
import o2.m_2;
import pa.Continuation;
import qa.CoroutineSingletons;
import ra.SuspendLambda;
import vd.CoroutineScope;
import ab.Function2;

public final class SaveCatalogCoroutine extends SuspendLambda implements Function2 {

    /**
     * Selects the branch in create, invoke and invokeSuspend; any value other than 0, 1 or 2 takes
     * the series category path.
     */
    public final int variant;
    public final CacheKeys cacheKeys;
    public final String sourceKey;
    /**
     * Element type must match the variant, VodCategory for 0 and 3, Movie for 1, Series for 2, or
     * the casts in invokeSuspend throw ClassCastException.
     */
    public final List items;

    public SaveCatalogCoroutine(CacheKeys cacheKeys, String sourceKey, List items, Continuation continuation, int variant) {
        // Arity 2 matches the scope and continuation pair that invoke receives.
        super(2, continuation);
        this.variant = variant;
        this.cacheKeys = cacheKeys;
        this.sourceKey = sourceKey;
        this.items = items;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh instance with the same cache keys, source key, items and variant but the
        // given continuation; the first argument is not kept.
        switch (variant) {
            case 0:
                return new SaveCatalogCoroutine(cacheKeys, sourceKey, items, continuation, 0);
            case 1:
                return new SaveCatalogCoroutine(cacheKeys, sourceKey, items, continuation, 1);
            case 2:
                return new SaveCatalogCoroutine(cacheKeys, sourceKey, items, continuation, 2);
            default:
                return new SaveCatalogCoroutine(cacheKeys, sourceKey, items, continuation, 3);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch creates a new instance and runs its body at once with Unit; every body path
        // returns Unit rather than a suspension marker, so its result is dropped and Unit
        // returned.
        switch (variant) {
            case 0:
                SaveCatalogCoroutine saveCatalogCoroutine = (SaveCatalogCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.a;
                saveCatalogCoroutine.invokeSuspend(unit);
                return unit;
            case 1:
                SaveCatalogCoroutine saveCatalogCoroutine2 = (SaveCatalogCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit2 = Unit.a;
                saveCatalogCoroutine2.invokeSuspend(unit2);
                return unit2;
            case 2:
                SaveCatalogCoroutine saveCatalogCoroutine3 = (SaveCatalogCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit3 = Unit.a;
                saveCatalogCoroutine3.invokeSuspend(unit3);
                return unit3;
            default:
                SaveCatalogCoroutine saveCatalogCoroutine4 = (SaveCatalogCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit4 = Unit.a;
                saveCatalogCoroutine4.invokeSuspend(unit4);
                return unit4;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (variant) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                a5.e_2.V(obj);

                // All rows and the timestamp written by this run share this one key.
                String strMoviecatsKey = CacheKeys.moviecatsKey(cacheKeys, sourceKey);

                CatalogDao catalogDao = cacheKeys.dao;
                Iterable iterable = items;
                // The value from ma.w.R0 becomes the list's initial capacity.
                ArrayList arrayList = new ArrayList(ma.w.R0(iterable, 10));
                int index = 0;

                for (Object obj2 : iterable) {
                    int nextIndex = index + 1;

                    // index turns negative only after the count wraps past Integer.MAX_VALUE; then
                    // ma.v.Q0 is called and the loop throws.
                    if (index < 0) {
                        ma.v.Q0();
                        throw null;
                    }
                    VodCategory vodCategory = (VodCategory) obj2;

                    // Position comes first: for categories [Action, Drama] the rows get positions
                    // 0 and 1, keeping the input order.
                    arrayList.add(new VodCategoryEntity(index, strMoviecatsKey, vodCategory.categoryId, vodCategory.name));

                    index = nextIndex;
                }

                m_2 database = catalogDao.database;

                // j() sits in finally so it runs even when the replace throws, while o() is
                // reached only when the replace returns normally.
                database.c();
                try {
                    AppUtils.replaceChannelEntries(catalogDao, strMoviecatsKey, arrayList);
                    database.o();

                } finally {
                    database.j();
                }

                // Written after the bracket, so a replace that throws leaves this key's timestamp
                // not updated.
                catalogDao.insertCatalogMeta(new CatalogMetaEntity(strMoviecatsKey, System.currentTimeMillis()));

                return Unit.a;

            case 1:
                coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                a5.e_2.V(obj);

                String strMoviesKey = CacheKeys.moviesKey(cacheKeys, sourceKey);

                CatalogDao catalogDao2 = cacheKeys.dao;

                Iterable iterable2 = items;
                ArrayList arrayList2 = new ArrayList(ma.w.R0(iterable2, 10));
                int movieIndex = 0;

                for (Object obj3 : iterable2) {
                    int nextMovieIndex = movieIndex + 1;

                    if (movieIndex < 0) {
                        ma.v.Q0();
                        throw null;
                    }

                    Movie movie = (Movie) obj3;
                    // Each movie row carries its stream URL and puts its list position last; three
                    // movies get positions 0, 1 and 2.
                    arrayList2.add(new VodItemEntity(strMoviesKey, movie.categoryId, movie.id, movie.name, movie.posterUrl, movie.rating, movie.year, movie.overview, movie.streamUrl, movieIndex));
                    movieIndex = nextMovieIndex;
                }

                m_2 database2 = catalogDao2.database;

                database2.c();
                try {
                    // Movies and series go through the program-entry replace, categories through
                    // the channel-entry replace.
                    AppUtils.replaceProgramEntries(catalogDao2, strMoviesKey, arrayList2);
                    database2.o();

                } finally {
                    database2.j();
                }

                catalogDao2.insertCatalogMeta(new CatalogMetaEntity(strMoviesKey, System.currentTimeMillis()));

                return Unit.a;

            case 2:
                coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                a5.e_2.V(obj);

                String strSeriesKey = CacheKeys.seriesKey(cacheKeys, sourceKey);

                CatalogDao catalogDao3 = cacheKeys.dao;

                Iterable iterable3 = items;
                ArrayList arrayList3 = new ArrayList(ma.w.R0(iterable3, 10));
                int seriesIndex = 0;

                for (Object obj4 : iterable3) {
                    int nextSeriesIndex = seriesIndex + 1;
                    if (seriesIndex < 0) {
                        ma.v.Q0();
                        throw null;
                    }

                    Series series = (Series) obj4;
                    // Series rows get an empty string in the stream URL slot; the list position is
                    // still the last field.
                    arrayList3.add(new VodItemEntity(strSeriesKey, series.categoryId, series.id, series.name, series.posterUrl, series.rating, series.year, series.overview, "", seriesIndex));

                    seriesIndex = nextSeriesIndex;
                }

                m_2 database3 = catalogDao3.database;

                database3.c();
                try {
                    AppUtils.replaceProgramEntries(catalogDao3, strSeriesKey, arrayList3);
                    database3.o();

                } finally {
                    database3.j();
                }

                // As in the other branches, the stamp uses the same key as the rows just replaced.
                catalogDao3.insertCatalogMeta(new CatalogMetaEntity(strSeriesKey, System.currentTimeMillis()));


                return Unit.a;

            default:
                coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                a5.e_2.V(obj);

                // Default branch handles series categories, built like variant 0 but under the
                // series category key.
                String strSeriescatsKey = CacheKeys.seriescatsKey(cacheKeys, sourceKey);

                CatalogDao catalogDao4 = cacheKeys.dao;

                Iterable iterable4 = items;
                ArrayList arrayList4 = new ArrayList(ma.w.R0(iterable4, 10));
                int categoryIndex = 0;

                for (Object obj5 : iterable4) {
                    int nextCategoryIndex = categoryIndex + 1;
                    if (categoryIndex < 0) {
                        ma.v.Q0();
                        throw null;
                    }

                    VodCategory vodCategory2 = (VodCategory) obj5;
                    // Same position-first layout as movie categories: for three categories the
                    // positions run 0, 1, 2.
                    arrayList4.add(new VodCategoryEntity(categoryIndex, strSeriescatsKey, vodCategory2.categoryId, vodCategory2.name));

                    categoryIndex = nextCategoryIndex;
                }

                m_2 database4 = catalogDao4.database;

                database4.c();
                try {

                    AppUtils.replaceChannelEntries(catalogDao4, strSeriescatsKey, arrayList4);
                    database4.o();

                } finally {
                    database4.j();
                }

                catalogDao4.insertCatalogMeta(new CatalogMetaEntity(strSeriescatsKey, System.currentTimeMillis()));

                return Unit.a;
        }
    }
}
