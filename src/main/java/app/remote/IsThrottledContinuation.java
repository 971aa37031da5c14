/*
 * Keeps the cache and an ErrorCollector entry for RelayRateLimiter.isThrottled across a
 * suspension, then resumes isThrottled with a null argument and this object.
 */
package app.remote;

import ee.ErrorCollector;
import ra.ContinuationImpl;

public final class IsThrottledContinuation extends ContinuationImpl {
    public EventCache cache;
    public ErrorCollector entry;
    public Object result;
    public final RelayRateLimiter owner;
    public int labelBits;

    public IsThrottledContinuation(RelayRateLimiter owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume; labelBits is 0 on a fresh object.
        labelBits |= Integer.MIN_VALUE;
        return owner.isThrottled(null, this);
    }
}
