/*
 * Holds the suspended state of TmdbService.discoverTv. On resume it stores the value and calls
 * discoverTv with zeros, null and this object.
 */
package app.remote;

import ra.ContinuationImpl;

public final class DiscoverTvContinuation extends ContinuationImpl {
    public Object result;
    public final TmdbService owner;
    public int labelBits;

    public DiscoverTvContinuation(TmdbService owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume; a new object's labelBits is 0.
        labelBits |= Integer.MIN_VALUE;
        return owner.discoverTv(0, 0, null, this);
    }
}
