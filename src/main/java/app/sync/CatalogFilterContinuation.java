/*
 * Resume state for the static XtreamMovieRepository.mergeMovieResults, with fields that keep a
 * loop alive across suspensions: the iterator, the collection being built, the current Movie and
 * the source list. Resuming stores the result, sets label's sign bit and calls mergeMovieResults
 * again with the owner, nulls for every other argument, and this continuation.
 */
package app.sync;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.model.Movie;

public final class CatalogFilterContinuation extends ContinuationImpl {
   public int label;
   public Iterator iterator;
   public Collection collection;
   public XtreamMovieRepository repository;
   public Movie movie;
   public List source;
   public Object result;
   public final XtreamMovieRepository this$0;

   public CatalogFilterContinuation(XtreamMovieRepository owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // The static method takes the owner explicitly as its first argument, since it is not called
      // on an instance.
      return XtreamMovieRepository.mergeMovieResults(this.this$0, (List)null, (List)null, (String)null, this);
   }
}
