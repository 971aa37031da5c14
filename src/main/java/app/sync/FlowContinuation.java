/*
 * Resume state for ChannelOrderSync.pushOrder. invokeSuspend stores the resume value, sets label's
 * sign bit and calls pushOrder again with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.channelOrderSync.pushOrder(this);
    }

    public FlowContinuation(ChannelOrderSync channelOrderSync, ContinuationImpl continuation) {
        super(continuation);
        this.channelOrderSync = channelOrderSync;
    }

    public final ChannelOrderSync channelOrderSync;
}
