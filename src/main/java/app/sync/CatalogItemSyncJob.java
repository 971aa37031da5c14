/*
 * A one-argument suspend job that saves one EpisodeProgressEntity through its owning repository's
 * dao. It is started through invoke, which builds a fresh copy with create and runs it to
 * completion without suspending. The case number picks a branch, but all branches do the same
 * work.
 */
package app.sync;

import app.catalog2.EpisodeProgressEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class CatalogItemSyncJob extends SuspendLambda implements Function1 {
   public final EpisodeProgressEntity $record;
   public final int $case;
   public final EpisodeProgressRepository owner;

   /**
    * super(1, completion) declares one parameter, the completion continuation; jobCase is kept so
    * copies made by create take the same branch.
    */
   public CatalogItemSyncJob(EpisodeProgressRepository owner, EpisodeProgressEntity record, Continuation completion, int jobCase) {
      super(1, completion);
      this.$case = jobCase;
      this.owner = owner;
      this.$record = record;
   }

   @Override
   public final Continuation create(Continuation completion) {
      Continuation job;
      switch(this.$case) {
      case 0:
         job = new CatalogItemSyncJob(this.owner, this.$record, completion, 0);
         break;
      case 1:
         job = new CatalogItemSyncJob(this.owner, this.$record, completion, 1);
         break;
      default:
         job = new CatalogItemSyncJob(this.owner, this.$record, completion, 2);
      }

      return job;
   }

   @Override
   public final Object invoke(Object completion) {
      Object value;
      switch(this.$case) {
      case 0:
         value = ((CatalogItemSyncJob)this.create((Continuation)completion)).invokeSuspend(Unit.INSTANCE);
         break;
      case 1:
         value = ((CatalogItemSyncJob)this.create((Continuation)completion)).invokeSuspend(Unit.INSTANCE);
         break;
      default:
         value = ((CatalogItemSyncJob)this.create((Continuation)completion)).invokeSuspend(Unit.INSTANCE);
      }

      return value;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      switch(this.$case) {
      case 0:
         a5.e_2.V(result);
         // Persists the record captured at construction time; the same record is written on every
         // run of the job.
         this.owner.dao.persistSeriesMeta(this.$record);
         break;
      case 1:
         a5.e_2.V(result);
         this.owner.dao.persistSeriesMeta(this.$record);
         break;
      default:
         a5.e_2.V(result);
         this.owner.dao.persistSeriesMeta(this.$record);
      }

      return Unit.INSTANCE;
   }
}
