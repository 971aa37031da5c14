/*
 * Resumes the static StreamFetcher.fetchStreams by passing owner as its first argument, with three
 * nulls and this object after it.
 */
package app.remote;

import ra.ContinuationImpl;

public final class FetchStreamsContinuation extends ContinuationImpl {
    public Object result;
    public final StreamFetcher owner;
    public int labelBits;

    public FetchStreamsContinuation(StreamFetcher owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume; a new object starts with labelBits 0.
        labelBits |= Integer.MIN_VALUE;
        return StreamFetcher.fetchStreams(owner, null, null, null, this);
    }
}
