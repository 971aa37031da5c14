/*
 * Deletes the row with the given id through the store's DAO, as a one-argument suspend lambda.
 * create copies the store, id and caseId into a new instance bound to the completion, and invoke
 * runs it. Both branches, caseId 0 and any other value, call dao.deleteById(id) and return Unit.
 */
package app.sync;

import ab.Function1;
import la.Unit;
import pa.Continuation;
import qa.CoroutineSingletons;
import ra.SuspendLambda;

public final class DeleteEntryAction extends SuspendLambda implements Function1 {
    public final int caseId;
    public final MovieProgressStore2 SeriesRepository2;
    public final String id;

    public DeleteEntryAction(MovieProgressStore2 seriesRepository, String id, Continuation completion, int caseId) {
        super(1, completion);
        this.caseId = caseId;
        SeriesRepository2 = seriesRepository;
        this.id = id;
    }

    public final Continuation create(Continuation completion) {
        switch (caseId) {
            case 0:
                return new DeleteEntryAction(SeriesRepository2, id, completion, 0);
            default:
                // Any caseId other than 0 becomes 1 in the copy; the delete is the same either
                // way.
                return new DeleteEntryAction(SeriesRepository2, id, completion, 1);
        }
    }

    public final Object invoke(Object completion) {
        switch (caseId) {
            case 0:
                return ((DeleteEntryAction) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
        // The switch has no default, so this return handles every caseId except 0.
        return ((DeleteEntryAction) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        switch (caseId) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                a5.e_2.V(result);
                SeriesRepository2.dao.deleteById(id);
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                a5.e_2.V(result);
                SeriesRepository2.dao.deleteById(id);
                return Unit.INSTANCE;
        }
    }
}
