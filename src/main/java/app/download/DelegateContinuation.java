/*
 * Resumes StateSyncCollector.collectWithIndex after a suspension. invokeSuspend stores the result,
 * sets the top bit of label, and calls that method again with index 0 and this continuation, which
 * also carries L$0.
 */
package app.download;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegateContinuation extends ContinuationImpl {
    public StateSyncCollector L$0;
    public Object result;
    public int label;
    public final StateSyncCollector this$0;

    public DelegateContinuation(StateSyncCollector stateSyncCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = stateSyncCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collectWithIndex(0, this);
    }
}
