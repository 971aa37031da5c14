/*
 * Resume state for ProgressReporter.handleProgressUpdate, with a spare reporter slot. Resuming
 * stores the result, sets label's sign bit and re-enters handleProgressUpdate with a null string
 * and this continuation.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CatalogRefreshContinuation extends ContinuationImpl {
   public int label;
   public ProgressReporter reporter;
   public Object result;
   public final ProgressReporter this$0;

   public CatalogRefreshContinuation(ProgressReporter owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.handleProgressUpdate((String)null, this);
   }
}
