/*
 * A one-argument suspend job with three branches chosen by the case number, each working on a
 * receiver of a different type. Case 0 clears episode progress and then runs two shared dao
 * statements in turn. Case 1 wipes the watch history. Any other case returns the current session's
 * access token. invoke always runs a fresh copy made by create.
 */
package app.sync;

import app.catalog2.UserDataDao;
import app.auth2.StoredSession;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import app.remote.RealtimeSubscriber;

public final class CatalogTaskRunner extends SuspendLambda implements Function1 {
   /**
    * Typed as Object because its real type depends on $case: EpisodeProgressRepository for 0,
    * MovieProgressStore2 for 1, RealtimeSubscriber otherwise.
    */
   public final Object $receiver;
   public final int $case;

   public CatalogTaskRunner(Object receiver, Continuation completion, int jobCase) {
      super(1, completion);
      this.$case = jobCase;
      this.$receiver = receiver;
   }

   @Override
   public final Continuation create(Continuation completion) {
      Continuation job;
      switch(this.$case) {
      case 0:
         job = new CatalogTaskRunner((EpisodeProgressRepository)this.$receiver, completion, 0);
         break;
      case 1:
         job = new CatalogTaskRunner((MovieProgressStore2)this.$receiver, completion, 1);
         break;
      default:
         job = new CatalogTaskRunner((RealtimeSubscriber)this.$receiver, completion, 2);
      }

      return job;
   }

   @Override
   public final Object invoke(Object completion) {
      Object value;
      switch(this.$case) {
      case 0:
         value = ((CatalogTaskRunner)this.create((Continuation)completion)).invokeSuspend(Unit.INSTANCE);
         break;
      case 1:
         value = ((CatalogTaskRunner)this.create((Continuation)completion)).invokeSuspend(Unit.INSTANCE);
         break;
      default:
         value = ((CatalogTaskRunner)this.create((Continuation)completion)).invokeSuspend(Unit.INSTANCE);
      }

      return value;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      switch(this.$case) {
      case 0: {
         a5.e_2.V(result);
         UserDataDao dao = ((EpisodeProgressRepository)this.$receiver).dao;
         // Progress rows are cleared before either statement runs, so the cleanup and purge see
         // the table already emptied.
         dao.clearEpisodeProgress();
         // each shared statement runs in its own transaction
         o2.m_2 database = dao.database;
         database.b();
         bd.w cleanupStatement = dao.cleanupStatement;
         x2.j_2 cleanup = cleanupStatement.a();
         // The nested finally blocks make database.j() and cleanupStatement.g(cleanup) run even if
         // the statement throws, so the statement object is handed back whatever happens.
         try {
            database.c();
            try {
               cleanup.i();
               database.o();
            } finally {
               database.j();
            }
         } finally {
            cleanupStatement.g(cleanup);
         }

         // The purge repeats the same acquire, run and release pattern with its own statement, and
         // only starts after the cleanup has fully finished.
         o2.m_2 purgeDatabase = dao.database;
         purgeDatabase.b();
         bd.w purgeStatement = dao.purgeStatement;
         x2.j_2 purge = purgeStatement.a();
         try {
            purgeDatabase.c();
            try {
               purge.i();
               purgeDatabase.o();
            } finally {
               purgeDatabase.j();
            }
         } finally {
            purgeStatement.g(purge);
         }
         return Unit.INSTANCE;
      }
      case 1:
         a5.e_2.V(result);
         ((MovieProgressStore2)this.$receiver).dao.wipeWatchHistory();
         return Unit.INSTANCE;
      default: {
         a5.e_2.V(result);
         // With no stored session the job returns null instead of throwing; a session with a null
         // token also yields null.
         StoredSession session = ((RealtimeSubscriber)this.$receiver).sessionStore.getSession();
         return session != null ? session.accessToken : null;
      }
      }
   }
}
