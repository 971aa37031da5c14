/*
 * Wraps one deletion of a MovieProgressEntity through the store's DAO as a one-argument suspend
 * lambda. create builds a new copy that carries the same store, entry and caseId, and invoke runs
 * that copy's invokeSuspend with Unit. Every caseId, whether 0, 1 or any other value, takes the
 * same path: the entry is passed to dao.delete and Unit is returned. The case number therefore
 * changes only which copy create produces.
 */
package app.sync;

import ab.Function1;
import app.catalog2.MovieProgressEntity;
import la.Unit;
import pa.Continuation;
import qa.CoroutineSingletons;
import ra.SuspendLambda;

public final class DeleteChannelAction extends SuspendLambda implements Function1 {
    /**
     * In copies made by create, any value other than 0 or 1 becomes 2.
     */
    public final int caseId;
    public final MovieProgressStore2 MovieRepository2;
    public final MovieProgressEntity entry;

    public DeleteChannelAction(MovieProgressStore2 MovieRepository, MovieProgressEntity entry, Continuation completion, int caseId) {
        // Arity 1 matches invoke, which takes only the completion.
        super(1, completion);
        this.caseId = caseId;
        MovieRepository2 = MovieRepository;
        this.entry = entry;
    }

    public final Continuation create(Continuation completion) {
        switch (caseId) {
            case 0:
                return new DeleteChannelAction(MovieRepository2, entry, completion, 0);
            case 1:
                return new DeleteChannelAction(MovieRepository2, entry, completion, 1);
            default:
                return new DeleteChannelAction(MovieRepository2, entry, completion, 2);
        }
    }

    public final Object invoke(Object completion) {
        switch (caseId) {
            case 0:
                return ((DeleteChannelAction) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((DeleteChannelAction) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((DeleteChannelAction) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    public final Object invokeSuspend(Object result) {
        switch (caseId) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                a5.e_2.V(result);
                // Nothing here suspends, so the Unit returned is the lambda's result and not the
                // suspension marker.
                MovieRepository2.dao.delete(entry);
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                a5.e_2.V(result);
                MovieRepository2.dao.delete(entry);
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                a5.e_2.V(result);
                MovieRepository2.dao.delete(entry);
                return Unit.INSTANCE;
        }
    }
}
