/*
 * Suspension record for ChannelEmitter.emit, holding only the resume value and the state label;
 * resuming sets the sign bit of state and re-enters emit with this object and a null value.
 */
package app.catalog;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitContinuation2 extends ContinuationImpl {
    public Object result;
    public int state;
    public final ChannelEmitter owner;

    public EmitContinuation2(ChannelEmitter channelEmitter, Continuation continuation) {
        super(continuation);
        this.owner = channelEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
