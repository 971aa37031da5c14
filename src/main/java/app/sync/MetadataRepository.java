package app.sync;

import app.catalog.CategoryLoadAction;
import app.catalog.SeriesDetailContinuation;
import app.model.Series;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.Flow;

/**
 * Suspending Series metadata operations. Each takes a continuation last and returns an Object that
 * may be the coroutine suspension marker. The observe methods return a Flow instead and take no
 * continuation.
 */
public interface MetadataRepository {
    Object fetchById(String id, Continuation continuation);

    Object search(String query, String category, String language, String year, SuspendLambda continuation);

    Flow observeById(String id);

    Object loadDetail(Series series, SeriesDetailContinuation continuation);

    Object refresh(Series series, Continuation continuation);

    Object loadCategory(String category, CategoryLoadAction continuation);

    Flow observeAll();

    Object enrich(Series series, ContinuationImpl continuation);

    Object delete(Series series, Continuation continuation);

    Object updateEpisodes(Series series, List episodes, ContinuationImpl continuation);

    Object save(Series series, ContinuationImpl continuation);
}
