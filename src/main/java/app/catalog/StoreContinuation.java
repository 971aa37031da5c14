/*
 * Suspension record for ChannelStore.collect, keeping the store, a string key, an item list, a
 * collector and the resume value across pauses. Resuming sets the sign bit of state and re-enters
 * collect with nulls for its two value arguments.
 */
package app.catalog;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreContinuation extends ContinuationImpl {
    public ChannelStore current;
    public String key;
    public List items;
    public ee.d_2 collector;
    public Object result;
    public int state;
    public final ChannelStore owner;

    public StoreContinuation(ChannelStore channelStore, ContinuationImpl continuation) {
        super(continuation);
        this.owner = channelStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return ChannelStore.collect(this.owner, null, null, this);
    }
}
