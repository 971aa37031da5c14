/*
 * Resume state for AggregatingSeriesRepository.fetchItems, with a slot for a Series. Resuming
 * saves the result, sets label's sign bit and calls fetchItems again with two null strings and
 * this continuation.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.model.Series;

public final class CatalogLoadContinuation extends ContinuationImpl {
   public int label;
   public Series series;
   public Object result;
   public final AggregatingSeriesRepository this$0;

   public CatalogLoadContinuation(AggregatingSeriesRepository owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchItems((String)null, (String)null, this);
   }
}
