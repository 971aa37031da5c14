/*
 * Resume state for the static MovieRepository.enrichMovie. It keeps the Movie and an untyped state
 * value across suspension. Resuming saves the result, sets label's sign bit and calls enrichMovie
 * with the owner, a null movie and this continuation.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.model.Movie;

public final class CatalogSubscriptionContinuation extends ContinuationImpl {
   public int label;
   public Movie movie;
   public Object state;
   public Object result;
   public final MovieRepository this$0;

   public CatalogSubscriptionContinuation(MovieRepository owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return MovieRepository.enrichMovie(this.this$0, (Movie)null, this);
   }
}
