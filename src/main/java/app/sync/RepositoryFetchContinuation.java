/*
 * Resume state for AggregatingSeriesRepository.fetchItem, with a Series slot that survives
 * suspension. Resuming saves the result, sets label's sign bit and re-enters fetchItem with a null
 * id and this continuation.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.model.Series;

public final class RepositoryFetchContinuation extends ContinuationImpl {
   public int label;
   public Series series;
   public Object result;
   public final AggregatingSeriesRepository this$0;

   public RepositoryFetchContinuation(AggregatingSeriesRepository owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchItem((String)null, this);
   }
}
