/*
 * Keeps the serializer that LicenseClient.redeemCode uses across a suspension. On resume the
 * incoming value goes into error, not into result, and redeemCode is called again.
 */
package app.remote;

import pe.KSerializer;
import ra.ContinuationImpl;

public final class RedeemCodeContinuation extends ContinuationImpl {
    public KSerializer serializer;
    public Object result;
    public final LicenseClient owner;
    public Object error;
    public int labelBits;

    public RedeemCodeContinuation(LicenseClient owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        error = value;
        // The sign bit marks a resume; labelBits is 0 on a fresh object.
        labelBits |= Integer.MIN_VALUE;
        return owner.redeemCode(null, this);
    }
}
