/*
 * Suspension record for CategorySeriesViewModel.fetchSeriesWithRetry, keeping the view model, two
 * int counters and the resume value between pauses. Resuming sets the sign bit of state and
 * re-enters the method with zero for both int arguments.
 */
package app.catalog;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserListContinuation extends ContinuationImpl {
    public CategorySeriesViewModel current;
    public int index;
    public int size;
    public Object result;
    public int state;
    public final CategorySeriesViewModel owner;

    public UserListContinuation(CategorySeriesViewModel categorySeriesViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = categorySeriesViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchSeriesWithRetry(0, 0, this);
    }
}
