/*
 * A one-argument suspend job that deletes one series' episodes through its owning repository's
 * dao. The series is identified by the id captured at construction. invoke builds a fresh copy
 * with create and runs it straight through, so each start is independent. Both cases do the same
 * work.
 */
package app.sync;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class CatalogSourceSyncJob extends SuspendLambda implements Function1 {
   public final int $case;
   public final String catalogId;
   public final EpisodeProgressRepository owner;

   /**
    * super(1, completion) declares one parameter; jobCase is stored so create can rebuild the same
    * kind of job.
    */
   public CatalogSourceSyncJob(EpisodeProgressRepository owner, String catalogId, Continuation completion, int jobCase) {
      super(1, completion);
      this.$case = jobCase;
      this.owner = owner;
      this.catalogId = catalogId;
   }

   @Override
   public final Continuation create(Continuation completion) {
      Continuation job;
      switch(this.$case) {
      case 0:
         job = new CatalogSourceSyncJob(this.owner, this.catalogId, completion, 0);
         break;
      default:
         job = new CatalogSourceSyncJob(this.owner, this.catalogId, completion, 1);
      }

      return job;
   }

   @Override
   public final Object invoke(Object completion) {
      Object value;
      switch(this.$case) {
      case 0:
         value = ((CatalogSourceSyncJob)this.create((Continuation)completion)).invokeSuspend(Unit.INSTANCE);
         break;
      default:
         value = ((CatalogSourceSyncJob)this.create((Continuation)completion)).invokeSuspend(Unit.INSTANCE);
      }

      return value;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      switch(this.$case) {
      case 0:
         a5.e_2.V(result);
         this.owner.dao.deleteEpisodesBySeries(this.catalogId);
         break;
      default:
         a5.e_2.V(result);
         this.owner.dao.deleteEpisodesBySeries(this.catalogId);
      }

      return Unit.INSTANCE;
   }
}
