/*
 * Resumes SupabaseAuthService.signOutAllSessions with a null argument and this object, after it
 * stores the resumed value in result.
 */
package app.remote;

import ra.ContinuationImpl;

public final class SignOutAllSessionsContinuation extends ContinuationImpl {
    public Object result;
    public final SupabaseAuthService owner;
    public int labelBits;

    public SignOutAllSessionsContinuation(SupabaseAuthService owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume; a new object's labelBits is 0.
        labelBits |= Integer.MIN_VALUE;
        return owner.signOutAllSessions(null, this);
    }
}
