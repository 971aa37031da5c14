/*
 * Resume state for StreamResolver.resolveStreamUrl, holding the resume value, a label and a saved
 * resolver. invokeSuspend flags label's top bit and calls resolveStreamUrl again with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearContinuation extends ContinuationImpl {

    public final StreamResolver streamResolver;

    public ClearContinuation(StreamResolver streamResolver, ContinuationImpl $completion) {
        super($completion);
        this.streamResolver = streamResolver;
    }

    public Object result;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= 0x80000000;
        return this.streamResolver.resolveStreamUrl(null, this);
    }

    public int label; public StreamResolver cachedResolver;
}
