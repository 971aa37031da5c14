/*
 * Resumes the static SupabaseAuthService.refreshSession with owner first, and declares that the
 * resume can throw TelemetryException.
 */
package app.remote;

import ra.ContinuationImpl;

public final class RefreshSessionContinuation extends ContinuationImpl {
    public Object result;
    public final SupabaseAuthService owner;
    public int labelBits;

    public RefreshSessionContinuation(SupabaseAuthService owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) throws TelemetryException {
        this.result = result;
        // The sign bit marks a resume; a fresh object has labelBits 0.
        labelBits |= Integer.MIN_VALUE;
        return SupabaseAuthService.refreshSession(owner, null, this);
    }
}
