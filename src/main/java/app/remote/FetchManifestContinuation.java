/*
 * Resumes UpdateService.fetchManifest, whose only argument is this object. The constructor
 * parameter delegate is stored in owner.
 */
package app.remote;

import ra.ContinuationImpl;

public final class FetchManifestContinuation extends ContinuationImpl {
    public Object result;
    public final UpdateService owner;
    public int labelBits;

    public FetchManifestContinuation(UpdateService delegate, ContinuationImpl continuation) {
        super(continuation);
        this.owner = delegate;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit marks a resumed entry; a new object's labelBits is 0.
        labelBits |= Integer.MIN_VALUE;
        return owner.fetchManifest(this);
    }
}
