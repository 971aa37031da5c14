package app.sync;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.model.Movie;

public interface CatalogRemoteSource {
   Object addItem(Movie movie, Continuation completion);

   kotlinx.coroutines.flow.Flow catalogFlow(String catalogId);

   Object fetchCatalog(String catalogId, Continuation completion);

   kotlinx.coroutines.flow.Flow homeFlow();

   /**
    * The movies of one category; a null category id selects every movie.
    */
   kotlinx.coroutines.flow.Flow<List<Movie>> getAllMovies(String categoryId);

   Object loadMeta(Movie movie, Continuation completion);

   Object loadStreams(Movie movie, Continuation completion);

   /**
    * Unlike the other suspend members, this one and syncItems take a ContinuationImpl, and
    * searchRemote takes a SuspendLambda. A plain Continuation does not fit them.
    */
   Object loadSubtitles(Movie movie, ContinuationImpl completion);

   Object removeItem(Movie movie, Continuation completion);

   Object searchRemote(String query, String type, String genre, String sort, SuspendLambda completion);

   Object syncItems(Movie movie, List items, ContinuationImpl completion);
}
