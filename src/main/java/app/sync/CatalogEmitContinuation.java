/*
 * Carries the suspended state of MappingCollector.emit. When the coroutine resumes, the result
 * lands in value, label gets its sign bit set, and emit is re-entered with a null item and this
 * continuation.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CatalogEmitContinuation extends ContinuationImpl {
   public int label;
   public Object value;
   public final MappingCollector this$0;

   public CatalogEmitContinuation(MappingCollector owner, Continuation completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.value = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.emit(null, this);
   }
}
