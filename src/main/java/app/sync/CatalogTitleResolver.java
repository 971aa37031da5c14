/*
 * A one-argument suspend job with four branches that take two captured values whose types depend
 * on the case. Cases 0 and 1 replace stored episode progress or watch history with a given list,
 * deleting first and then inserting inside one database transaction. Cases 2 and 3 return an
 * access token, preferring the live session and falling back to a captured StoredSession. invoke
 * always runs a fresh copy from create.
 */
package app.sync;

import app.auth2.StoredSession;
import app.catalog2.UserDataDao;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import app.remote.DownloadActivityRemote;
import app.remote.ScheduledRecordingRepository;

public final class CatalogTitleResolver extends SuspendLambda implements Function1 {
   /**
    * For cases 0 and 1 this is the List of rows to insert; for cases 2 and 3 it is the fallback
    * StoredSession.
    */
   public final Object $available;
   /**
    * The object the job works on: EpisodeProgressRepository, MovieProgressStore2,
    * DownloadActivityRemote or ScheduledRecordingRepository for cases 0 to 3.
    */
   public final Object $catalog;
   public final int $case;

   public CatalogTitleResolver(Object catalog, Object available, Continuation completion, int jobCase) {
      super(1, completion);
      this.$case = jobCase;
      this.$catalog = catalog;
      this.$available = available;
   }

   @Override
   public final Continuation create(Continuation completion) {
      Continuation job;
      switch(this.$case) {
      case 0:
         job = new CatalogTitleResolver((EpisodeProgressRepository)this.$catalog, (List)this.$available, completion, 0);
         break;
      case 1:
         job = new CatalogTitleResolver((MovieProgressStore2)this.$catalog, (List)this.$available, completion, 1);
         break;
      case 2:
         job = new CatalogTitleResolver((DownloadActivityRemote)this.$catalog, (StoredSession)this.$available, completion, 2);
         break;
      default:
         job = new CatalogTitleResolver((ScheduledRecordingRepository)this.$catalog, (StoredSession)this.$available, completion, 3);
      }

      return job;
   }

   @Override
   public final Object invoke(Object completion) {
      Object value;
      switch(this.$case) {
      case 0:
         value = ((CatalogTitleResolver)this.create((Continuation)completion)).invokeSuspend(Unit.INSTANCE);
         break;
      case 1:
         value = ((CatalogTitleResolver)this.create((Continuation)completion)).invokeSuspend(Unit.INSTANCE);
         break;
      default:
         value = ((CatalogTitleResolver)this.create((Continuation)completion)).invokeSuspend(Unit.INSTANCE);
      }

      return value;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      switch(this.$case) {
      case 0: {
         a5.e_2.V(result);
         UserDataDao dao = ((EpisodeProgressRepository)this.$catalog).dao;
         List items = (List)this.$available;
         // replace all episode progress in one transaction
         o2.m_2 database = dao.database;
         database.c();
         // Clearing and inserting share one try, so database.j() runs whether the insert succeeds
         // or throws. database.o() is reached only if both calls complete.
         try {
            dao.clearEpisodeProgress();
            // Passing an empty list leaves the table empty after the clear.
            dao.insertEpisodeProgress(items);
            database.o();
         } finally {
            database.j();
         }
         return Unit.INSTANCE;
      }
      case 1: {
         a5.e_2.V(result);
         UserDataDao dao = ((MovieProgressStore2)this.$catalog).dao;
         List items = (List)this.$available;
         // replace the watch history in one transaction
         o2.m_2 database = dao.database;
         database.c();
         try {
            dao.wipeWatchHistory();
            // Same order as case 0: the wipe comes first, so rows in items that match old rows are
            // not kept twice.
            dao.insertWatchHistory(items);
            database.o();
         } finally {
            database.j();
         }
         return Unit.INSTANCE;
      }
      case 2: {
         a5.e_2.V(result);
         StoredSession session = ((DownloadActivityRemote)this.$catalog).sessionStore.getSession();
         // Falls through to the fallback when there is no session or when the session's token is
         // null.
         if (session != null) {
            String token = session.accessToken;
            if (token != null) {
               return token;
            }
         }

         // The fallback StoredSession must be non-null here, or this line throws a
         // NullPointerException; its own token may still be null.
         return ((StoredSession)this.$available).accessToken;
      }
      default: {
         a5.e_2.V(result);
         // Same lookup as case 2, but on a ScheduledRecordingRepository's session store.
         StoredSession session = ((ScheduledRecordingRepository)this.$catalog).sessionStore.getSession();
         if (session != null) {
            String token = session.accessToken;
            if (token != null) {
               return token;
            }
         }

         return ((StoredSession)this.$available).accessToken;
      }
      }
   }
}
