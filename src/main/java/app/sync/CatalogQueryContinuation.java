/*
 * Resume state for the static XtreamMovieRepository.fetchVodStreams, with four untyped argument
 * slots and an error collector that survive suspension. Resuming records the result, sets label's
 * sign bit and calls fetchVodStreams again with the owner, a null string and this continuation.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CatalogQueryContinuation extends ContinuationImpl {
   public Object arg1;
   public Object arg2;
   public Object arg3;
   public Object arg4;
   public ee.d_2 errorCollector;
   public int label;
   public Object result;
   public final XtreamMovieRepository this$0;

   public CatalogQueryContinuation(XtreamMovieRepository owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return XtreamMovieRepository.fetchVodStreams(this.this$0, (String)null, this);
   }
}
