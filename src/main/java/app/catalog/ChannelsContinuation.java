/*
 * Suspension record for ChannelRepository.fetchWithRetry, keeping the repository, two int counters
 * and the resume value in fields between pauses.
 */
package app.catalog;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelsContinuation extends ContinuationImpl {
    public ChannelRepository pending;
    public int index;
    public int size;
    public Object result;
    public int state;
    public final ChannelRepository owner;

    public ChannelsContinuation(ChannelRepository channelRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of state, then re-enters fetchWithRetry with this object and zero for
        // both int arguments; the ints it needs are kept in index and size.
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchWithRetry(0, 0, this);
    }
}
