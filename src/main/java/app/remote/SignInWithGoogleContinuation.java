/*
 * Resumes SupabaseAuthService.signInWithGoogle with three nulls and this object, and declares that
 * the resume can throw TelemetryException.
 */
package app.remote;

import ra.ContinuationImpl;

public final class SignInWithGoogleContinuation extends ContinuationImpl {
    public Object result;
    public final SupabaseAuthService owner;
    public int labelBits;

    public SignInWithGoogleContinuation(SupabaseAuthService owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) throws TelemetryException {
        this.result = result;
        // The sign bit marks a resume; a new object's labelBits is 0.
        labelBits |= Integer.MIN_VALUE;
        return owner.signInWithGoogle(null, null, null, this);
    }
}
