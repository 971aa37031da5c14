/*
 * Resume state for XtreamSeriesRepository.getSeriesReviews, keeping a repository and query across
 * suspension. Resuming saves the result, sets label's sign bit and calls getSeriesReviews again
 * with a null string and this continuation.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CatalogSearchContinuation extends ContinuationImpl {
   public int label;
   public XtreamSeriesRepository repository;
   public String query;
   public Object result;
   public final XtreamSeriesRepository this$0;

   public CatalogSearchContinuation(XtreamSeriesRepository owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.getSeriesReviews((String)null, this);
   }
}
