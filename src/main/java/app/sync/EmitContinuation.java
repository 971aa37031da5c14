/*
 * Resume state for MappingCollector.emit. invokeSuspend saves the resume value, sets label's top
 * bit and re-enters emit with this object so emission continues where it paused.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {

    public final MappingCollector collector;

    public EmitContinuation(MappingCollector collector, Continuation $completion) {
        super($completion);
        this.collector = collector;
    }

    public Object result;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= 0x80000000;
        return this.collector.emit(null, this);
    }

    public int label;
}
