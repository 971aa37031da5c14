/*
 * Resumes XtreamApiClient.getShortEpg with four nulls, a zero int and this object, after it saves
 * the resumed value.
 */
package app.remote;

import ra.ContinuationImpl;

public final class GetShortEpgContinuation extends ContinuationImpl {
    public Object result;
    public final XtreamApiClient owner;
    public int labelBits;

    public GetShortEpgContinuation(XtreamApiClient owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume; a new object has labelBits 0.
        labelBits |= Integer.MIN_VALUE;
        return owner.getShortEpg(null, null, null, null, 0, this);
    }
}
