/*
 * Resumes the static XtreamApiClient.getLiveStreams by passing owner first, then four nulls and
 * this object.
 */
package app.remote;

import ra.ContinuationImpl;

public final class GetLiveStreamsContinuation extends ContinuationImpl {
    public Object result;
    public final XtreamApiClient owner;
    public int labelBits;

    public GetLiveStreamsContinuation(XtreamApiClient owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume; a fresh object's labelBits is 0.
        labelBits |= Integer.MIN_VALUE;
        return XtreamApiClient.getLiveStreams(owner, null, null, null, null, this);
    }
}
