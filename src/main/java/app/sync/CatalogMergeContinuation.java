/*
 * Resume state for RemoteWatchProgressRepository.pushWatchProgress. It keeps the repository, the
 * RemoteUserPreferences and an error collector alive across suspension. Resuming saves the result,
 * sets label's sign bit and re-enters pushWatchProgress with a null id and this continuation.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.remote.RemoteUserPreferences;

public final class CatalogMergeContinuation extends ContinuationImpl {
   public int label;
   public RemoteWatchProgressRepository repository;
   public RemoteUserPreferences preferences;
   public ee.d_2 errors;
   public Object result;
   public final RemoteWatchProgressRepository this$0;

   public CatalogMergeContinuation(RemoteWatchProgressRepository owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.pushWatchProgress((String)null, this);
   }
}
