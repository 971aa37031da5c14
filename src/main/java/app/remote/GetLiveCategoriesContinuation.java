/*
 * Resumes the static XtreamApiClient.getLiveCategories by passing owner first, then three nulls
 * and this object.
 */
package app.remote;

import ra.ContinuationImpl;

public final class GetLiveCategoriesContinuation extends ContinuationImpl {
    public Object result;
    public final XtreamApiClient owner;
    public int labelBits;

    public GetLiveCategoriesContinuation(XtreamApiClient owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume; a fresh object's labelBits is 0.
        labelBits |= Integer.MIN_VALUE;
        return XtreamApiClient.getLiveCategories(owner, null, null, null, this);
    }
}
