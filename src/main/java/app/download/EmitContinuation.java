/*
 * Resumes GuardedCollector.emit after a suspension: it saves the result, sets the top bit of
 * label, and calls emit again with a null value and this continuation.
 */
package app.download;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final GuardedCollector this$0;

    public EmitContinuation(GuardedCollector guardedCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = guardedCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
