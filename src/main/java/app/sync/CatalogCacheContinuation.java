/*
 * Holds the resume state for ConnectionCounter.countIncomingConnections as a Kotlin coroutine
 * continuation. On resumption it stores the result, flags label and calls back into that method.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CatalogCacheContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final ConnectionCounter this$0;

   public CatalogCacheContinuation(ConnectionCounter owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // The resumed value is kept here so the re-entered method can read it from this object
      // rather than from an argument.
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.countIncomingConnections(this);
   }
}
