/*
 * Resume point for ListTransformFlow.emit: invokeSuspend stores the value it is resumed with, sets
 * the sign bit of stateFlags and calls emit again with a null value and this continuation.
 */
package app.catalog;

public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ListTransformFlow emitter;
    public Object result;
    public int stateFlags;

    public EmitContinuation(ListTransformFlow emitter, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        stateFlags |= Integer.MIN_VALUE;
        return emitter.emit(null, this);
    }
}
