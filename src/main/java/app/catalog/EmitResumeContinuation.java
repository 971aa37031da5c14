/*
 * Keeps a resume value for ListTransformFlow.emit in the same way: on resume it marks stateFlags
 * with Integer.MIN_VALUE and re-enters emit with null and itself.
 */
package app.catalog;

public final class EmitResumeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ListTransformFlow emitter;
    public Object result;
    public int stateFlags;

    public EmitResumeContinuation(ListTransformFlow emitter, kotlin.coroutines.Continuation continuation) {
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
