/*
 * Holds the state of RelayRateLimiter.acquire while it is suspended, including the cache and entry
 * it was using, and resumes it by calling acquire again.
 */
package app.remote;

import ee.CacheEntry;
import ra.ContinuationImpl;

public final class AcquireContinuation extends ContinuationImpl {
    public EventCache cache;
    public CacheEntry entry;
    public Object result;
    public final RelayRateLimiter owner;
    public int labelBits;

    public AcquireContinuation(RelayRateLimiter owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // A new object starts with labelBits 0, so setting the sign bit marks this entry as a
        // resume and not a first call.
        labelBits |= Integer.MIN_VALUE;
        return owner.acquire(null, this);
    }
}
