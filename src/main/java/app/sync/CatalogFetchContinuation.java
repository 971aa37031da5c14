/*
 * Resume state for XtreamMovieRepository.loadSubtitles, with a slot for the Movie being handled.
 * Resuming records the result, sets the sign bit of label and re-enters loadSubtitles with a null
 * movie and this continuation.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.model.Movie;

public final class CatalogFetchContinuation extends ContinuationImpl {
   public int label;
   public Movie movie;
   public Object result;
   public final XtreamMovieRepository this$0;

   public CatalogFetchContinuation(XtreamMovieRepository owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Only the sign bit changes, so the lower bits still hold the step to resume at.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.loadSubtitles((Movie)null, this);
   }
}
