/*
 * Carries the suspended state of XtreamAuthService.authenticate and resumes it by calling
 * authenticate with three null arguments and this object.
 */
package app.remote;

import ra.ContinuationImpl;

public final class AuthenticateContinuation extends ContinuationImpl {
    public Object result;
    public final XtreamAuthService owner;
    public int labelBits;

    public AuthenticateContinuation(XtreamAuthService owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit sets this entry apart from a first call, where labelBits is still 0.
        labelBits |= Integer.MIN_VALUE;
        return owner.authenticate(null, null, null, this);
    }
}
