/*
 * Resumes LicenseClient.deleteAccount, which takes only this object as its argument, after saving
 * the resumed value in result.
 */
package app.remote;

import ra.ContinuationImpl;

public final class DeleteAccountContinuation extends ContinuationImpl {
    public Object result;
    public int labelBits;
    public final LicenseClient owner;

    public DeleteAccountContinuation(LicenseClient owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, since a fresh object has labelBits 0.
        this.labelBits |= Integer.MIN_VALUE;
        return owner.deleteAccount(this);
    }
}
