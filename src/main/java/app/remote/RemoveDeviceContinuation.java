/*
 * Resumes LicenseClient.removeDevice with a null argument and this object, after it stores the
 * resumed value in result.
 */
package app.remote;

import ra.ContinuationImpl;

public final class RemoveDeviceContinuation extends ContinuationImpl {
    public final LicenseClient owner;
    public Object result;
    public int labelBits;

    public RemoveDeviceContinuation(LicenseClient owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume; a new object's labelBits is 0.
        labelBits |= Integer.MIN_VALUE;
        return owner.removeDevice(null, this);
    }
}
