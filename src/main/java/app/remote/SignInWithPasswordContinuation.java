/*
 * Resumes signInWithPassword on delegate, not on owner, with two nulls and this object. The
 * constructor sets only delegate, and the resume can throw TelemetryException.
 */
package app.remote;

import ra.ContinuationImpl;

public final class SignInWithPasswordContinuation extends ContinuationImpl {
    public Object result;
    public final SupabaseAuthService delegate;
    public int labelBits;
    public SupabaseAuthService owner;

    public SignInWithPasswordContinuation(SupabaseAuthService delegate, ContinuationImpl continuation) {
        super(continuation);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) throws TelemetryException {
        this.result = result;
        // The sign bit marks a resume; a fresh object has labelBits 0.
        labelBits |= Integer.MIN_VALUE;
        return delegate.signInWithPassword(null, null, this);
    }
}
