/*
 * Resumes SupabaseAuthService.signOut with two nulls and this object, after it saves the resumed
 * value.
 */
package app.remote;

import ra.ContinuationImpl;

public final class SignOutContinuation extends ContinuationImpl {
    public Object result;
    public final SupabaseAuthService owner;
    public int labelBits;

    public SignOutContinuation(SupabaseAuthService owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume; a fresh object has labelBits 0.
        labelBits |= Integer.MIN_VALUE;
        return owner.signOut(null, null, this);
    }
}
